// Stand-in for ShadowLayout 1.0.x: a FrameLayout that draws a shadow behind each child at the set angle, radius, distance and colour.
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsShadowed = true;
    private float mShadowAngle = 45f, mShadowRadius = 30f, mShadowDistance = 15f;
    private int mShadowColor = Color.DKGRAY;

    public ShadowLayout(Context context) { this(context, null); }

    public ShadowLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * Ignores attrs, so XML shadow attributes have no effect and the defaults above hold until a
     * setter runs; the library's constructor reads them.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isShadowed() { return mIsShadowed; }
    public void setIsShadowed(boolean isShadowed) { mIsShadowed = isShadowed; postInvalidate(); }
    public float getShadowAngle() { return mShadowAngle; }
    public void setShadowAngle(float angle) { mShadowAngle = Math.max(0f, Math.min(360f, angle)); postInvalidate(); }
    public float getShadowRadius() { return mShadowRadius; }
    public void setShadowRadius(float radius) { mShadowRadius = Math.max(0.1f, radius); postInvalidate(); }
    public float getShadowDistance() { return mShadowDistance; }
    public void setShadowDistance(float distance) { mShadowDistance = distance; postInvalidate(); }
    public int getShadowColor() { return mShadowColor; }
    public void setShadowColor(int color) { mShadowColor = color; postInvalidate(); }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shadows each visible child's bounding rectangle, so shadows are always rectangular; the
        // library builds them from the children's drawn alpha, following their shape.
        if (mIsShadowed) {
            double angle = Math.toRadians(mShadowAngle);
            mPaint.setColor(mShadowColor);
            mPaint.setShadowLayer(mShadowRadius, (float) (Math.cos(angle) * mShadowDistance), (float) (Math.sin(angle) * mShadowDistance), mShadowColor);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE)
                    canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
