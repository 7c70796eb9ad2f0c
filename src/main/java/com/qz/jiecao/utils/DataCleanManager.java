/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize and
 * clearAllCache each walk both trees with a recursive helper, and skip the external one when the
 * platform returns none. The byte total is turned into a B, KB or MB string by getFormatSize.
 */
package com.qz.jiecao.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清除缓存
 */
public class DataCleanManager {

    /**
     * @return 缓存大小,如 12.50KB
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            cacheSize += getFolderSize(externalCacheDir);
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteDir(externalCacheDir);
        }
    }

    /**
     * 删除文件夹里的所有文件,文件夹本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, so an absent
        // cache is a no-op here and counts as 0 in getFolderSize.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a directory that still has entries.
            // The delete result is ignored, so a file that cannot be removed stays and the loop
            // moves on.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小:B、KB、MB
     */
    private static String getFormatSize(long size) {
        // Units are 1024-based and MB is the largest unit: 1023 gives 1023B, 1536 gives 1.50KB and
        // 3145728 gives 3.00MB. Locale.US keeps the decimal separator a dot.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }
}
