// Stand-in for SmartRefreshLayout 1.x: a footer of three dots that pulse while the layout loads more (activated).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        mPaint.setColor(Color.GRAY);
    }

    /**
     * The style is only stored, and nothing in this stub reads it, while the library moves the
     * footer by it.
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 10f, cy = getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = -1; i <= 1; i++) {
            float scale = isActivated() ? 0.5f + 0.5f * (float) Math.abs(Math.sin((t / 300.0) + i)) : 1f;
            canvas.drawCircle(getWidth() / 2f + i * r * 3f, cy, r * scale, mPaint);
        }
        if (isActivated()) postInvalidateOnAnimation();
    }
}
