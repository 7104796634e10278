// Stand-in for williamchart 2.x: a bar chart view drawing its sets' bars from the bottom, with the first set's labels under them.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {
    private final List<BarSet> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBarSpacing, mSetSpacing, mRoundCorners, mAxisThickness = 1f;
    private boolean mYAxis = true, mXAxis = true, mShown;
    private AxisRenderer.LabelPosition mYLabels = AxisRenderer.LabelPosition.OUTSIDE;

    public BarChartView(Context context) { this(context, null); }

    public BarChartView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * Ignores attrs, so the chart's XML attributes leave this view at its defaults, where
     * williamchart's view reads them.
     */
    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLabelPaint.setColor(Color.GRAY);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void reset() { mData.clear(); mShown = false; invalidate(); }
    public void setBarSpacing(float spacing) { mBarSpacing = spacing; }
    public void setSetSpacing(float spacing) { mSetSpacing = spacing; }
    public void setRoundCorners(float radius) { mRoundCorners = radius; }
    public void setYLabels(AxisRenderer.LabelPosition position) { mYLabels = position; }
    public void setAxisThickness(float thickness) { mAxisThickness = thickness; }
    public void setYAxis(boolean enabled) { mYAxis = enabled; }
    public void setXAxis(boolean enabled) { mXAxis = enabled; }
    public void addData(BarSet set) { mData.add(set); }
    public void show() { mShown = true; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShown || mData.isEmpty()) return;
        int columns = 0;
        float max = 0f;
        for (BarSet set : mData) {
            columns = Math.max(columns, set.size());
            for (Bar bar : set.getBars()) max = Math.max(max, bar.getValue());
        }
        if (columns == 0) return;
        float labelSpace = mLabelPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft() + (mYLabels == AxisRenderer.LabelPosition.OUTSIDE ? mLabelPaint.measureText(String.valueOf((int) max)) + 8f : 0f);
        float right = getWidth() - getPaddingRight(), top = getPaddingTop(), bottom = getHeight() - getPaddingBottom() - labelSpace;
        float column = (right - left) / columns;
        float barWidth = Math.max(1f, (column - mBarSpacing - mSetSpacing * (mData.size() - 1)) / mData.size());
        for (int s = 0; s < mData.size(); s++) {
            List<Bar> bars = mData.get(s).getBars();
            for (int i = 0; i < bars.size(); i++) {
                Bar bar = bars.get(i);
                float x = left + column * i + (column - barWidth * mData.size() - mSetSpacing * (mData.size() - 1)) / 2f + s * (barWidth + mSetSpacing);
                float h = max > 0 ? bar.getValue() / max * (bottom - top) : 0f;
                mPaint.setColor(bar.getColor());
                canvas.drawRoundRect(new RectF(x, bottom - h, x + barWidth, bottom), mRoundCorners, mRoundCorners, mPaint);
                if (s == 0 && bar.getLabel() != null) canvas.drawText(bar.getLabel(), left + column * i + column / 2f, getHeight() - getPaddingBottom() - labelSpace / 4f, mLabelPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mAxisThickness);
        if (mAxisThickness > 0 && mXAxis) canvas.drawLine(left, bottom, right, bottom, mPaint);
        if (mAxisThickness > 0 && mYAxis) canvas.drawLine(left, top, left, bottom, mPaint);
        // Labels the Y axis with only "0" at the bottom and the largest value cut to an int at the
        // top, where williamchart writes labels at each step between the axis border values.
        if (mYLabels == AxisRenderer.LabelPosition.OUTSIDE) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf((int) max), left - 4f, top + mLabelPaint.getTextSize(), mLabelPaint);
            canvas.drawText("0", left - 4f, bottom, mLabelPaint);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
