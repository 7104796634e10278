/*
 * Renders a ScrollView's whole content, including the part scrolled out of view, into a bitmap.
 */
package com.melnevel.globalapp.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

public class ScreenUtil {
    /**
     * 截取 ScrollView 的全部内容（含未显示部分）
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // Summing the child heights covers the off-screen part, which the view's own height does
        // not include.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Each side is kept at least 1 so a view that has not been laid out still gets a bitmap;
        // RGB_565 has no alpha, hence the white fill.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
