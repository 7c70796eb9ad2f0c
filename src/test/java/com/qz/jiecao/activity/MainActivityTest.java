package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends Fixture {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};

    private MainActivity start(boolean allow) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        int[] results = new int[PERMISSIONS.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        activity.onRequestPermissionsResult(10000, PERMISSIONS, results);
        return activity;
    }

    @Test
    public void startGetsATokenAndShowsTheFeed() {
        MainActivity activity = start(true);
        waitFor(() -> !SPUtils.getString(app, "token").isEmpty());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        backend.setVersion("1.1.0");
        start(true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedPermissionsCloseTheScreen() {
        assertTrue(start(false).isFinishing());
    }
}
