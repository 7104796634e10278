/*
 * Returns the screen width and height in pixels, as reported by the display metrics of the
 * context's resources.
 */
package com.melnevel.globalapp.common;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class BaseTools {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
