/*
 * Switches status bar icons between dark and light by toggling one flag on the window's decor
 * view.
 */
package com.melnevel.globalapp.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    /**
     * dark 为 true 时状态栏文字和图标为深色（浅色背景用）
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // The light-status-bar flag exists only from API 23; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only this bit changes; the other system UI flags are kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
