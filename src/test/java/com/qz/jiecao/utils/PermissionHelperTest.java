/*
 * Tests how MainActivity asks for runtime permissions under Robolectric. With all four permissions
 * granted up front, it asks for nothing. Otherwise it asks only for RECORD_AUDIO and
 * READ_PHONE_STATE, with request code 10000, and the answer passed to onRequestPermissionsResult
 * decides the outcome: the activity either goes on and a token shows up in SPUtils, or it
 * finishes. startWithStorage is the shared setup for the last two tests: it grants the storage
 * pair and checks the request before returning the activity.
 */
package com.qz.jiecao.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class PermissionHelperTest extends Fixture {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    /**
     * assertArrayEquals compares element by element, so MISSING must list the permissions in the
     * same order MainActivity requests them.
     */
    private static final String[] MISSING = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    /** MainActivity started with the storage permissions already granted; the rest are asked for. */
    private MainActivity startWithStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(MISSING, request.requestedPermissions);
        // 10000 is the activity's own request code. A result with any other code, such as 1 in the
        // last test, must not change anything.
        assertEquals(10000, request.requestCode);
        return activity;
    }

    @Test
    public void allGrantedAtOnceSucceedsWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, MISSING[0], MISSING[1]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        waitFor(() -> !SPUtils.getString(app, "token").isEmpty());
    }

    @Test
    public void onlyTheMissingAreAskedAndGrantingThemSucceeds() {
        MainActivity activity = startWithStorage();
        // Grants them in the shadow too, so the app's own permission checks agree with the GRANTED
        // results passed just below.
        shadowOf(app).grantPermissions(MISSING);
        activity.onRequestPermissionsResult(10000, MISSING, new int[] {GRANTED, GRANTED});
        waitFor(() -> !SPUtils.getString(app, "token").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherRequestIsLeftAloneAndOneRefusalFails() {
        MainActivity activity = startWithStorage();
        // Request code 1 does not belong to the activity, so even two denials must leave it
        // running.
        activity.onRequestPermissionsResult(1, MISSING, new int[] {DENIED, DENIED});
        assertFalse(activity.isFinishing());
        // A single DENIED among the results is enough to make the activity finish.
        activity.onRequestPermissionsResult(10000, MISSING, new int[] {GRANTED, DENIED});
        assertTrue(activity.isFinishing());
        settle();
        // Once a permission is refused, no token may be stored.
        assertTrue(SPUtils.getString(app, "token").isEmpty());
    }
}
