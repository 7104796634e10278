// Stand-in for MPAndroidChart 3.0.3: draws each bar from zero to its value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            mRenderPaint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                float top = t.pixelY(e.getY() * mAnimator.getPhaseY()), base = t.pixelY(0f);
                c.drawRect(t.pixelX(e.getX() - half), Math.min(top, base), t.pixelX(e.getX() + half), Math.max(top, base), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            // Every label goes 6 px above the bar's end, negative bars included; MPAndroidChart
            // puts labels of negative bars below them.
            for (BarEntry e : set.getValues())
                c.drawText(formatValue(e.getY()), t.pixelX(e.getX()), t.pixelY(e.getY() * mAnimator.getPhaseY()) - 6f, mValuePaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        float half = data.getBarWidth() / 2f;
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            // Uses the shadow colour; MPAndroidChart paints a highlighted bar in the set's
            // highlight colour and highlight alpha.
            mRenderPaint.setColor(set.getBarShadowColor());
            mRenderPaint.setAlpha(120);
            float top = t.pixelY(h.getY() * mAnimator.getPhaseY()), base = t.pixelY(0f);
            h.setDraw(t.pixelX(h.getX()), top);
            c.drawRect(t.pixelX(h.getX() - half), Math.min(top, base), t.pixelX(h.getX() + half), Math.max(top, base), mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}
