/*
 * Stacks two bitmaps vertically into one new ARGB_8888 bitmap after scaling one of them to a
 * shared width.
 */
package com.melnevel.globalapp.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapMerger {
    /**
     * 合并两张bitmap为一张
     * @param first 上方的图片
     * @param second 下方的图片
     * @param isUseMax 为true时结果的宽取first和second宽的最大值，否则取最小值
     * @return Bitmap
     */
    public static Bitmap mergeBitmap_TB(Bitmap first, Bitmap second, boolean isUseMax) {
        // Any missing or recycled input gives null instead of a bitmap, so callers must check the
        // result.
        if(first == null || first.isRecycled() || second == null || second.isRecycled()) {
            return null;
        }
        int width = 0;
        if (isUseMax) {
            if (first.getWidth() > second.getWidth()) {
                width = first.getWidth();
            } else {
                width = second.getWidth();
            }
        } else {
            if (first.getWidth() < second.getWidth()) {
                width = first.getWidth();
            } else {
                width = second.getWidth();
            }
        }
        // The chosen width always equals one of the two input widths, so at most one image needs
        // scaling, and its height is scaled by the same factor. Example: first 200x100, second
        // 400x300, isUseMax true gives width 400, so first becomes 400x(100/200*400) = 400x200.
        if (first.getWidth() != width) {
            first = Bitmap.createScaledBitmap(first, width, (int) (first.getHeight() * 1f / first.getWidth() * width), false);
        } else if (second.getWidth() != width) {
            second = Bitmap.createScaledBitmap(second, width, (int) (second.getHeight() * 1f / second.getWidth() * width), false);
        }
        // Continuing the example, the height is 200 + 300 = 500, giving a 400x500 result.
        int height = first.getHeight() + second.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Rect firstRect = new Rect(0, 0, first.getWidth(), first.getHeight());
        final Rect secondRect = new Rect(0, 0, second.getWidth(), second.getHeight());
        // Places the second image directly below the first, starting at the first image's height
        // and filling the rest of the canvas.
        final Rect secondRect2 = new Rect(0, first.getHeight(), width, height);
        canvas.drawBitmap(first, firstRect, firstRect, null);
        canvas.drawBitmap(second, secondRect, secondRect2, null);
        return newBitmap;
    }
}
