/*
 * Runs the Android runtime-permission flow for one Activity, using the permissions, request code
 * and result callbacks supplied by a PermissionInterface. requestPermissions either asks the
 * system for the missing permissions or reports success at once. The Activity must forward its
 * onRequestPermissionsResult to requestPermissionsResult, which matches the request code and turns
 * the grant results into a single success or failure callback.
 */
package com.qz.jiecao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class PermissionHelper {
    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 申请还没有的权限,都已允许时直接回调成功
     */
    public void requestPermissions() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : mPermissionInterface.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Only permissions not yet granted are asked for, so a repeat call after everything is
        // granted calls requestPermissionsSuccess synchronously, with no system dialog.
        if (deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(mActivity, deniedPermissions.toArray(new String[0]),
                    mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }

    /**
     * 在Activity的onRequestPermissionsResult中调用
     *
     * @return 是否处理了这个请求码
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // Starting from length > 0 makes an empty result array, which the platform delivers when
        // the request is interrupted, count as failure. One denial, as in GRANTED then DENIED,
        // also fails.
        boolean isAllGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }
}
