/*
 * Robolectric tests of the SMS login screen in its normal mode and in the bind mode chosen by the
 * from extra. sendCode types a number, taps the code button and waits until the backend holds a
 * new code for that number. enterCode types a code and taps the login button. The tests then check
 * the tip text, the countdown on the code button, the stored adminid and whether the activity
 * finished.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends Fixture {
    /**
     * A second number next to Fixture's PHONE, used for binding and for a second account.
     */
    private static final String OTHER = "13900139000";
    private LoginActivity activity;

    private void open(String from) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("from", from);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void sendCode(String phone) {
        // The code held before the tap is kept, so the wait ends only on a new code, even when the
        // number already had one.
        String earlier = backend.smsCode(phone);
        view(R.id.et_phone_number).setText(phone);
        tap(view(R.id.btn_yanzhengma));
        waitFor(() -> backend.smsCode(phone) != null && !backend.smsCode(phone).equals(earlier));
    }

    private void enterCode(String code) {
        view(R.id.et_yanzhengma).setText(code);
        tap(view(R.id.btn_login));
    }

    private static String otherThan(String code) {
        // Returns a six-digit code that differs from the given one (000000 gives 111111, anything
        // else gives 000000), so the login is sure to fail.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void refusesBadNumbersCountsDownAndLogsInWithTheRightCode() {
        session();
        open(null);
        TextView tip = view(R.id.tv_tishi);
        Button send = (Button) view(R.id.btn_yanzhengma);
        tap(send);
        assertEquals("手机号不能为空", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // A ten-digit number gets a different message than an empty one.
        view(R.id.et_phone_number).setText("2380013800");
        tap(send);
        assertEquals("手机号填写有误", tip.getText().toString());

        sendCode(PHONE);
        assertEquals(View.INVISIBLE, tip.getVisibility());
        assertEquals("验证码已发送，请等待", toast());
        assertFalse(send.isEnabled());
        // While sending is disabled, the button counts down from 60s; idling the main looper one
        // second shows 59s.
        assertEquals("60s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", send.getText().toString());

        view(R.id.et_yanzhengma).setText("12345");
        // A five-digit code leaves the login button disabled.
        assertFalse(view(R.id.btn_login).isEnabled());
        enterCode(otherThan(backend.smsCode(PHONE)));
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code stores no adminid and keeps the screen open.
        assertEquals("", SPUtils.getString(app, "adminid"));
        assertFalse(activity.isFinishing());

        // Sixty more seconds end the countdown and put back the enabled button with its original
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        // The right code still works after the countdown ended; the screen finishes and stores
        // adminid 10001.
        enterCode(backend.smsCode(PHONE));
        waitFor(() -> activity.isFinishing());
        assertEquals("登录成功!", toast());
        assertEquals("10001", SPUtils.getString(app, "adminid"));
    }

    @Test
    public void bindModeBindsTheNumberAndAnswersTen() {
        login();
        open("bangding");
        assertEquals("绑定手机号", view(R.id.tv_denglu1).getText().toString());
        assertEquals("立即绑定", view(R.id.btn_login).getText().toString());
        // Bind mode changes the title and button texts and hides ll_weixin.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_weixin).getVisibility());
        sendCode(OTHER);
        enterCode(backend.smsCode(OTHER));
        waitFor(() -> activity.isFinishing());
        // The screen finishes with result code 10, and the server now reports OTHER as the
        // logged-in account's phone.
        assertEquals(10, shadowOf(activity).getResultCode());
        assertEquals(OTHER, call("user_info").getAsJsonObject("returnData").get("phone").getAsString());
    }

    @Test
    public void bindingANumberOfAnotherAccountIsRefused() {
        session();
        // Logs OTHER in once through the API, so the number already belongs to its own account
        // before the logged-in user tries to bind it.
        call("sendsms", "inputName", OTHER);
        call("login", "inputName", OTHER, "code", backend.smsCode(OTHER));
        login();
        open("bangding");
        sendCode(OTHER);
        enterCode(backend.smsCode(OTHER));
        waitFor(() -> "该手机号已绑定其他账号".equals(toast()));
        assertFalse(activity.isFinishing());
        // The refused bind leaves the account's phone at PHONE.
        assertEquals(PHONE, call("user_info").getAsJsonObject("returnData").get("phone").getAsString());
    }
}
