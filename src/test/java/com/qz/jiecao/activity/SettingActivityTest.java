/*
 * Drives the settings screen in one test. A 2048-byte file in the cache directory shows as
 * "2.00KB". The clear-cache dialog keeps the file on its negative button and empties the directory
 * on its positive one. The about row starts AboutUsActivity, whose version text is checked, and
 * logout blanks the stored "adminid" and finishes the screen. The file and "adminid" are written
 * before the activity is built, because the size label is read straight after setup().
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends Fixture {

    /**
     * Clicks one of the DialogInterface.BUTTON_* buttons on the most recently shown AlertDialog,
     * then settles so the assertions that follow see what the click changed.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void showsTheCacheClearsItOpensAboutAndLogsOut() throws Exception {
        File cached = new File(app.getCacheDir(), "cover.png");
        // 2048 bytes / 1024 = 2.00, which is the KB text expected on the cache label below.
        Files.write(cached.toPath(), new byte[2048]);
        SPUtils.putString(app, "adminid", "10001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache);
        assertEquals("2.00KB", size.getText().toString());

        tap(activity.findViewById(R.id.rl_clear_cache));
        // Cancelling must leave the file in place; only the positive answer clears it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        tap(activity.findViewById(R.id.rl_clear_cache));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0B", size.getText().toString());
        // Checks the directory itself as well as the label, so a label reset without any deletion
        // would fail here.
        assertEquals(0, app.getCacheDir().list().length);

        tap(activity.findViewById(R.id.rl_about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The intent the about row started is replayed into AboutUsActivity so that its version
        // text can be read.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("版本号：V1.0.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());

        tap(activity.findViewById(R.id.btn_logout));
        // After logout, "adminid" reads back as the empty string.
        assertEquals("", SPUtils.getString(app, "adminid"));
        assertTrue(activity.isFinishing());
    }
}
