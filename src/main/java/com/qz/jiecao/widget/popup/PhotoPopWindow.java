/*
 * Shows a bottom panel with take-photo, choose-from-album and cancel buttons, and routes each tap
 * to a caller-set OnClickLinstener. The constructor inflates the views, configures the window,
 * then makes this class the click handler of all three buttons. A release on the content view
 * above the panel area closes it. onClick calls the listener directly, so setOnPopClickLinstener
 * must be called before any button is tapped.
 */
package com.qz.jiecao.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qz.jiecao.R;

/**
 * 拍照/选择图片弹出框
 */

public class PhotoPopWindow extends PopupWindow implements View.OnClickListener {

    private TextView btnTakePhoto;
    private TextView btnCancel;
    private TextView btnSelect;
    private View mPopView;
    private Context context;
    private OnClickLinstener linstener;

    /**
     * init must run before setPopupWindow and the listener wiring, because both use the views that
     * it finds.
     */
    public PhotoPopWindow(Context context) {
        super(context);
        this.context = context;
        init(context);
        setPopupWindow();
        btnTakePhoto.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_photo_select,
                null);
        btnTakePhoto = (TextView) mPopView.findViewById(R.id.btn_take_photo);
        btnSelect = (TextView) mPopView.findViewById(R.id.btn_select);
        btnCancel = (TextView) mPopView.findViewById(R.id.btn_cancel);

    }

    /**
     * 设置窗口的相关属性
     */
    private void setPopupWindow() {

        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_photo_bg));
        mPopView.setOnTouchListener(new View.OnTouchListener() {// 设置触摸监听器

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel dismisses on release when the touch lies above the top edge of
                // layout_pop. For example, with a top of 600, a release at y 200 closes it and a
                // release at y 700 does not.
                int height = mPopView.findViewById(R.id.layout_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (height > y) {
                        dismiss();
                    }
                }
                // Returns true for every event, so each touch is consumed even when it does not
                // dismiss.
                return true;
            }
        });
    }

    public void setOnPopClickLinstener(OnClickLinstener linstener) {
        this.linstener = linstener;
    }


    public interface OnClickLinstener {
        /**
         * 打开相册
         *
         * @param v
         */
        void onSelectPhotoClick(View v);

        /**
         * 取消按钮
         *
         * @param v
         */
        void onCancelClick(View v);

        /**
         * 拍照
         *
         * @param v
         */
        void onTakePhotoClick(View v);
    }

    @Override
    public void onClick(View v) {
        // The buttons only notify the listener and none of them dismisses the popup, so the caller
        // must close it.
        switch (v.getId()) {
            case R.id.btn_cancel:
                linstener.onCancelClick(v);
                break;
            case R.id.btn_select:
                linstener.onSelectPhotoClick(v);
                break;
            case R.id.btn_take_photo:
                linstener.onTakePhotoClick(v);
                break;
        }
    }
}
