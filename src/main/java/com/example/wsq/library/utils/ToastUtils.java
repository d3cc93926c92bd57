/*
 * Shows a short toast using the application context stored by init, so callers need no Context.
 * Until init has run, onToast silently does nothing.
 */
package com.example.wsq.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司（启动时由 Application 调用 init）
 */
public class ToastUtils {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static void onToast(String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
