/*
 * Converts dp to fractional pixels from the display metrics, unrounded: 10 dp at density 1.5 gives
 * 15.0.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUnit {
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
