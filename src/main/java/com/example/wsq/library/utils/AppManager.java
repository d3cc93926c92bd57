/*
 * Reads the app's version from the package manager and measures or empties the internal and
 * external cache directories. The version getters need init to have stored a context first, while
 * the cache methods take their own Context. Sizes are summed recursively and printed in the
 * largest unit that stays at or above 1.
 */
package com.example.wsq.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用版本与缓存（启动时由 Application 调用 init）
 */
public class AppManager {

    private static Context context;

    public static void init(Context c) {
        // Prefers the application context, so a passed Activity is not held by the static field.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    private static PackageInfo getPackageInfo() throws Exception {
        // If init was never called, this throws NullPointerException, and the getters below catch
        // it like any lookup failure.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 版本名，取不到时为 ""
     */
    public static String getAppVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 版本号，取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 内部与外部缓存目录的总大小，如 "0KB"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, which getFolderSize counts as 0.
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024;
        // Worked example: 3355443 bytes gives kb 3276.8 and mb about 3.2, printed "3.2MB".
        // Anything under 1024 bytes prints "0KB".
        if (kb < 1) return "0KB";
        double mb = kb / 1024;
        if (mb < 1) return format(kb) + "KB";
        double gb = mb / 1024;
        if (gb < 1) return format(mb) + "MB";
        double tb = gb / 1024;
        if (tb < 1) return format(gb) + "GB";
        return format(tb) + "TB";
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static String format(double value) {
        // Rounds half up to one decimal. stripTrailingZeros drops ".0", and toPlainString then
        // prints 10.0 as "10" rather than "1E+1".
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        // listFiles returns null for a regular file, so its own length is counted.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Recurses depth first, so each directory is emptied before its own delete. The starting
        // directory itself is kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
