// Stand-in for MPAndroidChart 3.0.3: a line's entries and how the line, circles, fill and highlight look.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f, mCubicIntensity = 0.2f, mCircleRadius = 8f;
    private boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled;
    private int mCircleColor = Color.rgb(140, 234, 255), mFillColor = Color.rgb(140, 234, 255), mFillAlpha = 85;
    private Drawable mFillDrawable;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawVerticalHighlight = true, mDrawHorizontalHighlight = true;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Clamps to 0.2–10 but keeps the width in dp; MPAndroidChart also converts it to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public float getCubicIntensity() { return mCubicIntensity; }
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * Any radius is stored as given; MPAndroidChart converts it from dp and rejects radii under 1.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawVerticalHighlight = enabled; mDrawHorizontalHighlight = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlight; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
}
