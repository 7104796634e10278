// Stand-in for williamchart 2.x: one labelled bar value and its colour.
package com.db.chart.model;

import android.graphics.Color;

public class Bar {
    private final String mLabel;
    private final float mValue;
    private int mColor = Color.BLACK;

    public Bar(String label, float value) { mLabel = label; mValue = value; }

    public String getLabel() { return mLabel; }
    public float getValue() { return mValue; }
    public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
}
