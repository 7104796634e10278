/*
 * Draws the image clipped to a rounded rectangle covering the whole view.
 */
package com.melnevel.igpsportandroidapp.v4.uic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageView;

/**
 * 聊天气泡图片：图片裁剪成圆角气泡形状显示
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at density 2.0 the radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the clip follows size changes.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save/restore keeps the clip from affecting later drawing on the canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
