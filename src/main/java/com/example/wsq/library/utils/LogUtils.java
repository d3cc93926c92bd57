/*
 * Writes debug messages under one fixed tag. String.valueOf turns a null message into "null".
 */
package com.example.wsq.library.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
