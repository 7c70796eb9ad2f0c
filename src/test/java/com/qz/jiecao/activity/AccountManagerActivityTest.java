/*
 * Robolectric tests of the account screen. Each test logs in, builds the activity, waits for the
 * nickname to load and taps the phone row, which starts the login activity for a result. photoPop
 * opens the avatar popup from its row. choose taps one popup button, checks that the popup closed,
 * and returns the activity the button started, or null when it started none. Results go back in
 * through the shadow's receiveResult, and the tests then read the phone label and the avatar
 * drawable to see how the screen reacted.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AccountManagerActivityTest extends Fixture {
    /**
     * Set by open and read by photoPop and choose, so open must run first in each test.
     */
    private AccountManagerActivity activity;

    private PopupWindow photoPop() {
        tap(activity.findViewById(R.id.rl_touxiang));
        // The popup is taken from the application shadow as the latest one shown, so it has to be
        // read right after the tap that opened it.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    private ShadowActivity.IntentForResult choose(int button) {
        PopupWindow pop = photoPop();
        tap(pop.getContentView().findViewById(button));
        assertFalse(pop.isShowing());
        // Returns null when the tapped button started nothing, which the cancel check below relies
        // on.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private ShadowActivity.IntentForResult open() {
        login();
        activity = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        // The nickname arrives asynchronously, and waiting for it keeps the later taps from racing
        // the profile load.
        waitFor(() -> "用户8000".equals(nickname.getText().toString()));
        tap(activity.findViewById(R.id.rl_phone));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void bindsThePhoneAndTakesAPictureForTheAvatar() {
        ShadowActivity.IntentForResult bind = open();
        assertEquals(LoginActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals("bangding", bind.intent.getStringExtra("from"));
        // Result code 10 is what the login screen answers with in bind mode (see
        // LoginActivityTest), and the screen reacts by switching the phone label to its bound
        // text.
        shadowOf(activity).receiveResult(bind.intent, 10, null);
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        ShadowActivity.IntentForResult pick = choose(R.id.btn_select);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Cancel closes the popup without starting any activity.
        assertNull(choose(R.id.btn_cancel));
        ShadowActivity.IntentForResult camera = choose(R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera result carries the picture under the data extra, and the avatar is expected
        // to hold that same bitmap inside a rounded drawable.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        ImageView avatar = activity.findViewById(R.id.img_touxiang);
        assertEquals(picture, ((RoundedBitmapDrawable) avatar.getDrawable()).getBitmap());
    }

    @Test
    public void aCancelledBindOrPhotoLeavesTheScreenAsItWas() {
        ShadowActivity.IntentForResult bind = open();
        shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        assertEquals("去绑定", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        ImageView avatar = activity.findViewById(R.id.img_touxiang);
        ShadowActivity.IntentForResult camera = choose(R.id.btn_take_photo);
        // Taken after the camera is chosen, so only the cancelled result could change it;
        // assertSame requires the very same drawable object to remain.
        Object before = avatar.getDrawable();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, avatar.getDrawable());
    }
}
