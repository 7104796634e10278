// Stand-in for SmartRefreshHeader 1.x BezierCircleHeader: a header band with a ball that spins while refreshing (activated).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAngle;

    public BezierCircleHeader(Context context) {
        super(context);
        setMinimumHeight((int) (100 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x33, 0xaa, 0xff));
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 8f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The activated flag set by this stub's layout drives the spin; the library's header
        // animates through its RefreshHeader callbacks instead.
        if (isActivated()) {
            double a = Math.toRadians(mAngle);
            canvas.drawCircle(cx + (float) Math.cos(a) * r * 2f, cy + (float) Math.sin(a) * r * 2f, r / 2f, mPaint);
            mAngle = (mAngle + 10f) % 360f;
            postInvalidateOnAnimation();
        } else {
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
