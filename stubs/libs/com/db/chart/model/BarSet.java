// Stand-in for williamchart 2.x: a set of bars drawn side by side with the other sets' bars of the same index.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public class BarSet {
    private final List<Bar> mBars = new ArrayList<>();

    public void addBar(Bar bar) { mBars.add(bar); }

    public List<Bar> getBars() { return mBars; }

    public int size() { return mBars.size(); }
}
