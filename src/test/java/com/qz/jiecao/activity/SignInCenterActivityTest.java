/*
 * Checks the sign-in screen twice. Without a login, tapping the sign-in button starts
 * LoginActivity. After login(), a first tap toasts success and sets the status and a one-day
 * streak, and a second tap on the same day only toasts that sign-in is already done and leaves the
 * status as it was.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInCenterActivityTest extends Fixture {

    @Test
    public void signsInOnceADayAndAsksForLoginFirst() {
        session();
        // Built before login() so that this screen sees no logged-in user; a new activity is built
        // for the logged-in half.
        SignInCenterActivity guest = Robolectric.buildActivity(SignInCenterActivity.class).setup().get();
        tap(guest.findViewById(R.id.btn_sign_in));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login();
        SignInCenterActivity activity = Robolectric.buildActivity(SignInCenterActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_sign_status);
        TextView days = activity.findViewById(R.id.tv_sign_days);
        // Settled before the tap so the screen's own start-up loading has run first.
        settle();
        tap(activity.findViewById(R.id.btn_sign_in));
        waitFor(() -> "签到成功".equals(toast()));
        assertEquals("已签到", status.getText().toString());
        assertEquals("已连续签到1天", days.getText().toString());
        tap(activity.findViewById(R.id.btn_sign_in));
        waitFor(() -> "今天已经签到过了".equals(toast()));
        assertEquals("已签到", status.getText().toString());
    }
}
