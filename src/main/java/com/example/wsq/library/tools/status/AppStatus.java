/*
 * Adjusts an Activity's status bar. On Android 5.0 and later it can make the bar transparent with
 * content drawn under it, and on 6.0 and later it picks dark or light status bar icons.
 */
package com.example.wsq.library.tools.status;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class AppStatus {

    /**
     * @param translucent 透明状态栏，内容延伸到状态栏下
     * @param darkText    状态栏深色文字（6.0+）
     */
    public static void translucentStatusBar(Activity activity, boolean translucent, boolean darkText) {
        // Below API 21 nothing changes, since setStatusBarColor does not exist there.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags, so other system UI bits already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // The translucent flag must be cleared and the bar background flag set, or the
            // transparent color is not applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When translucent is false, this bit is the only one that changes.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
