/*
 * Converts dp to pixels by screen density; the added 0.5 rounds positive results to the nearest
 * pixel.
 */
package com.melnevel.globalapp.common;

import android.content.Context;

public class PixelUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
