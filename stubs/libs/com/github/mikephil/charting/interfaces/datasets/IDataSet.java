// Stand-in for MPAndroidChart 3.0.3: what the chart and renderers read of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getValues();

    String getLabel();

    int getColor();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    Typeface getValueTypeface();

    void setValueTextColor(int color);

    void setValueTypeface(Typeface tf);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
