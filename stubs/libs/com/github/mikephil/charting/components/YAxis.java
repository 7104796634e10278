// Stand-in for MPAndroidChart 3.0.3: a y axis on the left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    protected float mSpacePercentTop = 10f, mSpacePercentBottom = 10f;
    protected boolean mDrawZeroLine;
    protected int mZeroLineColor = android.graphics.Color.GRAY;

    public YAxis() { this(AxisDependency.LEFT); }

    public YAxis(AxisDependency position) { mAxisDependency = position; mXOffset = 0f; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public int getZeroLineColor() { return mZeroLineColor; }

    /** Old form of setAxisMinimum(0f). */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f); else resetAxisMinimum();
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // Equal values give a range of |dataMax|, or 1 at zero; MPAndroidChart instead widens the
        // data by 1 each side, giving a range of 2.
        if (range == 0f) range = Math.abs(dataMax) > 0 ? Math.abs(dataMax) : 1f;
        mSpaceMin = range / 100f * mSpacePercentBottom;
        mSpaceMax = range / 100f * mSpacePercentTop;
        super.calculate(dataMin, dataMax);
    }
}
