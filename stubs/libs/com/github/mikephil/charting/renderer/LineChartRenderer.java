// Stand-in for MPAndroidChart 3.0.3: draws each line data set as a path with optional fill and circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Entries shown under the animation's x phase. */
    private int visibleCount(List<Entry> values) {
        return (int) Math.ceil(values.size() * mAnimator.getPhaseX());
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet s : data.getDataSets()) {
            if (!(s instanceof LineDataSet) || s.getValues().isEmpty()) continue;
            LineDataSet set = (LineDataSet) s;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            List<Entry> values = set.getValues();
            int n = visibleCount(values);
            if (n == 0) continue;
            Path line = new Path();
            float phaseY = mAnimator.getPhaseY();
            float px = t.pixelX(values.get(0).getX()), py = t.pixelY(values.get(0).getY() * phaseY);
            line.moveTo(px, py);
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            for (int i = 1; i < n; i++) {
                float x = t.pixelX(values.get(i).getX()), y = t.pixelY(values.get(i).getY() * phaseY);
                if (cubic) {
                    // HORIZONTAL_BEZIER matches MPAndroidChart, with both control points at the x
                    // midpoint; for CUBIC_BEZIER MPAndroidChart derives control points from
                    // neighbouring entries, not from intensity × 2.5 of this gap.
                    float dx = (x - px) * (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER ? set.getCubicIntensity() * 2.5f : 0.5f);
                    line.cubicTo(px + dx, py, x - dx, y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, py);
                    line.lineTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // Fills to the content bottom; MPAndroidChart fills to its fill formatter's line,
                // by default zero when the set spans it.
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(px, bottom);
                fill.lineTo(t.pixelX(values.get(0).getX()), bottom);
                fill.close();
                if (set.getFillDrawable() != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) bottom);
                    set.getFillDrawable().draw(c);
                    c.restoreToCount(save);
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getFillColor());
                    mRenderPaint.setAlpha(set.getFillAlpha());
                    c.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    float x = t.pixelX(values.get(i).getX()), y = t.pixelY(values.get(i).getY() * phaseY);
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                    // The hole is white at half the radius; MPAndroidChart reads the hole's colour
                    // and radius from the set, by default white and 4.
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(android.graphics.Color.WHITE);
                        c.drawCircle(x, y, set.getCircleRadius() / 2f, mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getValues().isEmpty()) continue;
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            List<Entry> values = set.getValues();
            int n = visibleCount(values);
            for (int i = 0; i < n; i++) {
                // Labels sit a fixed 8 px above the point; MPAndroidChart lifts them by 1.75 × the
                // circle radius, halved when circles are off.
                Entry e = values.get(i);
                c.drawText(formatValue(e.getY()), t.pixelX(e.getX()), t.pixelY(e.getY() * mAnimator.getPhaseY()) - 8f, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight h : indices) {
            ILineDataSet s = data.getDataSetByIndex(h.getDataSetIndex());
            if (!(s instanceof LineDataSet)) continue;
            LineDataSet set = (LineDataSet) s;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            float x = t.pixelX(h.getX()), y = t.pixelY(h.getY() * mAnimator.getPhaseY());
            h.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled())
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled())
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
    }
}
