// Stand-in for NavigationTabStrip 1.0.x: a row of tab titles with a strip under the selected one; a tap selects a tab and tells the listener.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mStripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTitles = new String[0];
    private int mIndex = -1;
    private OnTabStripSelectedIndexListener mListener;

    public NavigationTabStrip(Context context) { this(context, null); }

    public NavigationTabStrip(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * Ignores attrs, so XML titles and colours have no effect and titles must come from setTitles,
     * unlike the library, which reads them from XML.
     */
    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mStripPaint.setColor(Color.rgb(0x5b, 0x4a, 0xf5));
    }

    public void setTitles(String... titles) { mTitles = titles; invalidate(); }

    public String[] getTitles() { return mTitles; }

    public int getTabIndex() { return mIndex; }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) { mListener = listener; }

    /**
     * Switches the tab at once and calls both listener methods straight away, where the library
     * animates the strip and calls them at the animation's start and end.
     */
    public void setTabIndex(int index) {
        mIndex = index;
        invalidate();
        if (mListener != null) {
            String title = index >= 0 && index < mTitles.length ? mTitles[index] : null;
            mListener.onStartTabSelected(title, index);
            mListener.onEndTabSelected(title, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTitles.length == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) Math.max(0, Math.min(mTitles.length - 1, event.getX() / (getWidth() / (float) mTitles.length)));
            if (index != mIndex) setTabIndex(index);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.length == 0) return;
        float w = getWidth() / (float) mTitles.length;
        for (int i = 0; i < mTitles.length; i++) {
            mTitlePaint.setColor(i == mIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(mTitles[i], w * i + w / 2f, getHeight() / 2f + mTitlePaint.getTextSize() / 3f, mTitlePaint);
        }
        if (mIndex >= 0 && mIndex < mTitles.length)
            canvas.drawRect(w * mIndex, getHeight() - 5 * getResources().getDisplayMetrics().density, w * (mIndex + 1), getHeight(), mStripPaint);
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
