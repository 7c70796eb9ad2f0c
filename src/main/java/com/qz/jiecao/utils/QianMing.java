/*
 * Reads the app's own package info with its signatures and logs the MD5 digest of each signature
 * as lowercase hex at error level, one line per signature.
 */
package com.qz.jiecao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * 打印app签名的MD5
 */
public class QianMing {
    private static final String TAG = "QianMing";

    public static void getQianMing(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                Log.e(TAG, "no signature");
                return;
            }
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff maps the signed byte to 0 to 255, so %02x prints exactly
                    // two digits: byte -1 gives ff and byte 10 gives 0a.
                    sb.append(String.format("%02x", b & 0xff));
                }
                Log.e(TAG, "MD5 = " + sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
