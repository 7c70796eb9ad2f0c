/*
 * Static helpers for count display, phone-number checks and plain-text clipboard copying; they
 * share no state.
 */
package com.qz.jiecao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

/**
 * 常用工具方法
 */
public class MyUtils {

    /**
     * 数量显示,一万及以上显示为 x.x万
     */
    public static String conversion(int count) {
        // Counts of 10000 and up are shown in units of 10000 to one decimal: 12345 gives 1.2万, and
        // 99990 rounds to 10.0万.
        if (count >= 10000) {
            return String.format(Locale.US, "%.1f", count / 10000f) + "万";
        }
        return String.valueOf(count);
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so only an 11-character string of a 1 followed by
        // ten digits passes.
        return phone.matches("1\\d{10}");
    }

    /**
     * 复制到剪贴板
     */
    public static boolean copyLink(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("link", text));
        return true;
    }
}
