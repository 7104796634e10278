// Stand-in for MPAndroidChart 3.0.3: the data sets a chart shows and their bounds.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) { mDataSets = dataSets == null ? new ArrayList<>() : dataSets; }

    @SafeVarargs
    public ChartData(T... dataSets) { this(new ArrayList<>(Arrays.asList(dataSets))); }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }
    /**
     * A null set is added too; MPAndroidChart ignores null here.
     */
    public void addDataSet(T set) { mDataSets.add(set); }

    public int getEntryCount() { int n = 0; for (T s : mDataSets) n += s.getValues().size(); return n; }

    /**
     * Bounds are computed on each call, so entry edits show at once; MPAndroidChart caches them
     * until notifyDataChanged.
     */
    public float getXMin() { float m = Float.MAX_VALUE; for (T s : mDataSets) if (!s.getValues().isEmpty()) m = Math.min(m, s.getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T s : mDataSets) if (!s.getValues().isEmpty()) m = Math.max(m, s.getXMax()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T s : mDataSets) if (!s.getValues().isEmpty()) m = Math.min(m, s.getYMin()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (T s : mDataSets) if (!s.getValues().isEmpty()) m = Math.max(m, s.getYMax()); return m; }

    public float getYMin(YAxis.AxisDependency axis) {
        float m = Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getAxisDependency() == axis && !s.getValues().isEmpty()) m = Math.min(m, s.getYMin());
        return m == Float.MAX_VALUE ? getYMin() : m;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float m = -Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getAxisDependency() == axis && !s.getValues().isEmpty()) m = Math.max(m, s.getYMax());
        return m == -Float.MAX_VALUE ? getYMax() : m;
    }

    public void setValueTypeface(Typeface tf) { for (T s : mDataSets) s.setValueTypeface(tf); }
    public void setValueTextColor(int color) { for (T s : mDataSets) s.setValueTextColor(color); }
}
