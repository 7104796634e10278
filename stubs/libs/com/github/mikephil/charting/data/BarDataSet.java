// Stand-in for MPAndroidChart 3.0.3: a set of bars and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarShadowColor = Color.rgb(215, 215, 215);

    /**
     * Unlike MPAndroidChart, stack sizes are not counted here.
     */
    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }

    @Override public int getBarShadowColor() { return mBarShadowColor; }
    public void setBarShadowColor(int color) { mBarShadowColor = color; }
}
