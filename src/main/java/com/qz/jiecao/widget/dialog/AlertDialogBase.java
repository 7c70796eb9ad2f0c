/*
 * Builds a prompt dialog with a message area and two buttons, sizes its window as a fraction of
 * the screen, and forwards button taps to an optional listener. The constructor inflates the
 * layout, applies the size, wires both buttons to onClick and fills the message from HTML. Callers
 * register the listener afterwards with setOnBtnClickLinistener. Without a listener only the
 * cancel button has an effect, which is to close the dialog.
 */
package com.qz.jiecao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qz.jiecao.R;

import java.util.EventListener;

/**
 * 通用提示对话框
 */
public class AlertDialogBase extends Dialog implements View.OnClickListener {

    private View view;
    private Button btn_update;
    private TextView btn_no_update;
    private OnBtnClickListener mOnBtnClickLinistener;
    private TextView tv_update_info;

    public AlertDialogBase(Context context, double width, double height, String text) {
        super(context, R.style.easy_dialog_style1);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.up_dialog, null);
        setContentView(view);
        //获取屏幕宽高
        Display dis = getWindow().getWindowManager().getDefaultDisplay();
        //自适应各种分辨率
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // width and height are fractions of the display size. For example, a 1080-pixel-wide
        // screen with width 0.8 gives 864 pixels, and the int cast truncates.
        params.width = (int) (dis.getWidth() * width);
        // A height of zero or less keeps the window height that the theme gives.
        if (height > 0)
            params.height = (int) (dis.getHeight() * height);
        getWindow().setAttributes(params);

        // Taps outside the window are ignored, so only the buttons or the back key can close it.
        this.setCanceledOnTouchOutside(false);
        btn_update = (Button) view.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        btn_no_update = (TextView) view.findViewById(R.id.btn_no_update);
        btn_no_update.setOnClickListener(this);

        tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);
        // The text is parsed as HTML. Null or empty text leaves the message that the layout
        // defines.
        if (!TextUtils.isEmpty(text))
            tv_update_info.setText(Html.fromHtml(text));
    }

    public void setOnBtnClickLinistener(OnBtnClickListener mOnBtnClickLinistener) {
        this.mOnBtnClickLinistener = mOnBtnClickLinistener;
    }

    public interface OnBtnClickListener extends EventListener {
        void onOkClicked();

        void onCancelClicked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_update:
                if (mOnBtnClickLinistener != null) {
                    mOnBtnClickLinistener.onCancelClicked();
                }
                dismiss();
                break;
            // The confirm path does not dismiss, so closing after confirm is up to the listener.
            case R.id.btn_update:
                if (null != mOnBtnClickLinistener) {
                    mOnBtnClickLinistener.onOkClicked();
                }
                break;
        }
    }
}
