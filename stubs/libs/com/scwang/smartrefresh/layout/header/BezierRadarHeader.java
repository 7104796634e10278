// Stand-in for SmartRefreshLayout 1.x: a plain header band; a ring spins in it while the layout refreshes (activated).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierRadarHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEnableHorizontalDrag;
    private float mAngle;

    public BezierRadarHeader(Context context) {
        super(context);
        setMinimumHeight((int) (100 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x11, 0xbb, 0xff));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * The flag is only stored here; in the library, it lets the wave follow a sideways drag.
     */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        mEnableHorizontalDrag = enable;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 5f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, mAngle, isActivated() ? 270f : 360f, false, mPaint);
        if (isActivated()) {
            mAngle = (mAngle + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
