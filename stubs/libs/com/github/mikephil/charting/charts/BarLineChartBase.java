// Stand-in for MPAndroidChart 3.0.3: a chart with x and y axes, a grid and a content area its data is drawn into.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    /**
     * Unlike the library, this stub only stores the zoom and double-tap flags and has no drag or
     * pinch handling; the library's bar and line charts pan and zoom through a touch listener that
     * reads them.
     */
    protected boolean mDrawGridBackground, mDrawBorders, mPinchZoom, mScaleXEnabled, mScaleYEnabled, mDoubleTapToZoomEnabled;
    protected float mBorderWidth, mMinOffset;
    protected Paint mGridBackgroundPaint, mBorderPaint, mAxisPaint, mAxisLabelPaint;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mScaleXEnabled = mScaleYEnabled = mDoubleTapToZoomEnabled = true;
        mBorderWidth = 1f;
        mMinOffset = 15f;
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public Transformer getTransformer(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public float getBorderWidth() { return mBorderWidth; }
    /**
     * This stub stores the width and draws it as pixels; the library's setBorderWidth converts it
     * from dp.
     */
    public void setBorderWidth(float width) { mBorderWidth = width; }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoom; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = mScaleYEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    protected void calcXRange() { mXAxis.calculate(mData.getXMin(), mData.getXMax()); }

    protected void calcMinMax() {
        calcXRange();
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        applyLabelStyle(axis);
        float w = 0f;
        for (float v : axis.computeEntries()) w = Math.max(w, mAxisLabelPaint.measureText(axis.getFormattedLabel(v)));
        return w + dp(5f);
    }

    protected void calculateOffsets() {
        float left = labelWidth(mAxisLeft), right = labelWidth(mAxisRight), top = 0f, bottom = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = dp(mXAxis.getTextSize()) + dp(4f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float h = dp(mLegend.getTextSize()) + dp(10f);
            if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) top += h;
            else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM) bottom += h;
        }
        float min = dp(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeftOffset), Math.max(min, top + mExtraTopOffset),
                Math.max(min, right + mExtraRightOffset), Math.max(min, bottom + mExtraBottomOffset));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    private void applyLabelStyle(AxisBase axis) {
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        mAxisLabelPaint.setTextSize(dp(axis.getTextSize()));
        mAxisLabelPaint.setColor(axis.getTextColor());
    }

    private void applyGridStyle(AxisBase axis) {
        mAxisPaint.setColor(axis.getGridColor());
        mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
        mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void applyAxisLineStyle(AxisBase axis) {
        mAxisPaint.setColor(axis.getAxisLineColor());
        mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
        mAxisPaint.setPathEffect(null);
    }

    protected void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();
        float[] entries = mXAxis.computeEntries();
        applyGridStyle(mXAxis);
        if (mXAxis.isDrawGridLinesEnabled())
            for (float v : entries) { float x = mLeftAxisTransformer.pixelX(v); c.drawLine(x, top, x, bottom, mAxisPaint); }
        applyAxisLineStyle(mXAxis);
        boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = atTop ? top : bottom;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) return;
        applyLabelStyle(mXAxis);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float size = mAxisLabelPaint.getTextSize();
        for (float v : entries) {
            float x = mLeftAxisTransformer.pixelX(v);
            String label = mXAxis.getFormattedLabel(v);
            if (label == null) continue;
            switch (mXAxis.getPosition()) {
                case TOP: c.drawText(label, x, top - dp(4f), mAxisLabelPaint); break;
                case TOP_INSIDE: c.drawText(label, x, top + size, mAxisLabelPaint); break;
                case BOTTOM_INSIDE: c.drawText(label, x, bottom - dp(4f), mAxisLabelPaint); break;
                case BOTH_SIDED: c.drawText(label, x, top - dp(4f), mAxisLabelPaint); // and below
                default: c.drawText(label, x, bottom + size + dp(2f), mAxisLabelPaint);
            }
        }
    }

    protected void drawYAxis(Canvas c, YAxis axis, Transformer t) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float[] entries = axis.computeEntries();
        applyGridStyle(axis);
        if (axis.isDrawGridLinesEnabled())
            for (float v : entries) { float y = t.pixelY(v); c.drawLine(l, y, r, y, mAxisPaint); }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            mAxisPaint.setColor(axis.getZeroLineColor());
            mAxisPaint.setPathEffect(null);
            c.drawLine(l, t.pixelY(0f), r, t.pixelY(0f), mAxisPaint);
        }
        applyAxisLineStyle(axis);
        if (axis.isDrawAxisLineEnabled()) c.drawLine(left ? l : r, mViewPortHandler.contentTop(), left ? l : r, mViewPortHandler.contentBottom(), mAxisPaint);
        // Limit lines are drawn here before the data, so bars and lines cover them; the library
        // draws them after the data unless told to draw them behind it.
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = t.pixelY(line.getLimit());
            mAxisPaint.setColor(line.getLineColor());
            mAxisPaint.setStrokeWidth(line.getLineWidth());
            mAxisPaint.setPathEffect(line.getDashPathEffect());
            c.drawLine(l, y, r, y, mAxisPaint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                applyLabelStyle(line);
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(line.getLabel(), r - dp(4f), y - dp(4f), mAxisLabelPaint);
            }
        }
        mAxisPaint.setPathEffect(null);
        if (!axis.isDrawLabelsEnabled()) return;
        applyLabelStyle(axis);
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : entries)
            c.drawText(axis.getFormattedLabel(v), left ? l - dp(3f) : r + dp(3f), t.pixelY(v) + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
    }

    private void applyLabelStyle(LimitLine line) {
        mAxisLabelPaint.setTypeface(line.getTypeface());
        mAxisLabelPaint.setTextSize(dp(line.getTextSize()));
        mAxisLabelPaint.setColor(line.getTextColor());
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null) {
            super.onDraw(c);
            return;
        }
        // Axis ranges are recomputed on every draw here, so changed entries show at once; in the
        // library they update in setData and notifyDataSetChanged, and edited entries need that
        // call.
        calcMinMax();
        calculateOffsets();
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawXAxis(c);
        drawYAxis(c, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(c, mAxisRight, mRightAxisTransformer);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(c);
        mRenderer.drawHighlighted(c, mIndicesToHighlight);
        c.restoreToCount(save);
        mRenderer.drawValues(c);
        if (mDrawBorders) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawDescription(c);
        drawLegend(c);
        drawMarkers(c);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Transformer t = getTransformer(set.getAxisDependency());
            for (Entry e : set.getValues()) {
                float d = Math.abs(t.pixelX(e.getX()) - x);
                if (d < bestDistance || (d == bestDistance && best != null && Math.abs(t.pixelY(e.getY()) - y) < Math.abs(t.pixelY(best.getY()) - y))) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
