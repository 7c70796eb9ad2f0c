/*
 * Drives a countdown on a verification-code button. While ticking, the button is disabled and
 * shows the remaining seconds; at the end it is re-enabled with the text it had when the timer was
 * created.
 */
package com.qz.jiecao.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时
 */
public class MyCountDownTimer extends CountDownTimer {

    private Button mButton;
    private CharSequence mText;

    public MyCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    //计时过程中按钮不可点击，显示剩余秒数
    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division floors, so 59500 ms left shows 59s.
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    //计时结束恢复按钮
    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}
