// Stand-in for MPAndroidChart 3.0.3: draws a chart's data, values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(2f);
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    protected void applyValueTextStyle(IDataSet<?> set) {
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    /**
     * Whole numbers print without decimals, others with one in the default locale; MPAndroidChart
     * formats through each data set's value formatter.
     */
    protected static String formatValue(float v) {
        return v == Math.rint(v) ? String.valueOf((int) v) : String.format(java.util.Locale.getDefault(), "%.1f", v);
    }
}
