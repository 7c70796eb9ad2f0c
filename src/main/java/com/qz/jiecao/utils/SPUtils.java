/*
 * Reads and writes string and int values in one private SharedPreferences file, looked up by name
 * on every call. Writes use apply, which updates the in-memory values at once and saves to disk in
 * the background.
 */
package com.qz.jiecao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class SPUtils {
    private static final String FILE_NAME = "jiecao_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as an empty string here and as 0 in getInt, so callers cannot tell an
     * absent value from a stored empty one.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }
}
