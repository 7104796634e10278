// Stand-in for MPAndroidChart 3.0.3: an axis: range, grid, axis line, labels and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mGridColor = Color.GRAY, mAxisLineColor = Color.GRAY;
    protected float mGridLineWidth = 1f, mAxisLineWidth = 1f;
    protected DashPathEffect mGridDashPathEffect;
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    protected float mSpaceMin, mSpaceMax;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void disableGridDashedLine() { mGridDashPathEffect = null; }
    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); mForceLabels = false; }
    public void setLabelCount(int count, boolean force) { setLabelCount(count); mForceLabels = force; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isForceLabelsEnabled() { return mForceLabels; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }

    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
    public float getSpaceMax() { return mSpaceMax; }
    public void setSpaceMax(float spaceMax) { mSpaceMax = spaceMax; }

    /** Sets the range from the data's minimum and maximum, keeping any custom bound. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) { max += 1f; min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** The values where labels and grid lines go: evenly spread when forced, else on granular steps. */
    public float[] computeEntries() {
        int n = mLabelCount;
        // A zero range gives labelCount equal entries here; the library's axis renderer gives no
        // entries then.
        if (mForceLabels || mAxisRange <= 0f) {
            float[] e = new float[n];
            for (int i = 0; i < n; i++) e[i] = mAxisMinimum + mAxisRange * i / (n - 1);
            return e;
        }
        // This stub takes the step from the range over count minus one, rounded up at the leading
        // digit; the library starts from the range over the label count.
        double step = mAxisRange / (n - 1);
        double mag = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.ceil(step / mag) * mag;
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        double first = Math.ceil(mAxisMinimum / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= mAxisMaximum + step * 1e-6; v += step) values.add((float) v);
        float[] e = new float[values.size()];
        for (int i = 0; i < e.length; i++) e[i] = values.get(i);
        return e;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null)
            mAxisValueFormatter = (value, axis) -> String.format(Locale.getDefault(), value == Math.rint(value) ? "%.0f" : "%.1f", value);
        return mAxisValueFormatter;
    }
    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
    public String getFormattedLabel(float value) { return getValueFormatter().getFormattedValue(value, this); }

    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
}
