/*
 * Returns the app's versionName through the package manager, using an application Context kept in
 * a static field.
 */
package com.qz.jiecao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {
    private static VersionUtils mInstance;
    private static Context mContext;

    private VersionUtils() {
    }

    public static VersionUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VersionUtils();
        }
        // The context is replaced on every call, so getInstance must run before the static
        // getVersionName, which reads this field. An unknown package name gives an empty string.
        mContext = context.getApplicationContext();
        return mInstance;
    }

    /**
     * @return app的versionName
     */
    public static String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
