/*
 * Shows a full-width popup with a text field and a send button for entering a comment or a reply.
 * The constructor stores the callback and pid, then builds the window. Pressing the button with
 * non-empty text hands that text and the pid to the callback and clears the field. Half a second
 * after construction the popup asks the input method to show the keyboard for the field.
 */
package com.qz.jiecao.widget.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qz.jiecao.R;

//小窗模式下的评论/回复框
public class SmallCommentSubPop extends PopupWindow {


    private View parentView;
    private String pid;//回复时用到了
    private String videoId;
    private EditText edittext;
    private TextView btn_fabu;
    private SubmitPopClick submitPopClick;
    private Handler handler = new Handler();
    private Context context;


    /**
     * Receives the entered text together with the pid given to the constructor.
     */
    public interface SubmitPopClick {
        void onSubmitComment(String content, String pid);
    }





    /**
     * The fields must be set before initViews, which reads context, pid and submitPopClick; the
     * parentView argument is replaced by the inflated layout there.
     */
    public SmallCommentSubPop(Context context, View parentView, String pid, SubmitPopClick submitPopClick) {
        this.context = context;
        this.parentView = parentView;
        this.submitPopClick = submitPopClick;
        this.pid = pid;
        initViews();
    }

    private void initViews() {
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_comment_submit, null);

        setContentView(parentView);

        edittext = (EditText) parentView.findViewById(R.id.edittext);
        btn_fabu = (TextView) parentView.findViewById(R.id.btn_fabu);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // PopupWindow heights are in pixels, so this is 100 px whatever the screen density.
        setHeight(100);
        // Focusable so the EditText inside the popup can take keyboard input.
        setFocusable(true);

        setAnimationStyle(R.style.mypopwindow_anim_style);

        // Lets the popup window resize when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_list_pop_bg));

        btn_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is ignored; text made only of spaces is still submitted.
                if (!TextUtils.isEmpty(edittext.getText())) {

                    submitPopClick.onSubmitComment(edittext.getText().toString(), pid);

                    // Cleared after the callback returns, so the callback gets the full text
                    // first.
                    edittext.setText("");
                }
            }
        });

        // The Handler is bound to the thread that built the popup, so this runs on that thread 500
        // ms later.
        handler.postDelayed(new Runnable() {//让输入框自动弹出键盘
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edittext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edittext, 0);
            }
        }, 500);

    }
}
