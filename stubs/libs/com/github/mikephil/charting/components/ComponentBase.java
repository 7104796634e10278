// Stand-in for MPAndroidChart 3.0.3: the enabled flag, text look and offsets a chart component shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f, mYOffset = 5f;
    protected Typeface mTypeface;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public float getTextSize() { return mTextSize; }
    /** In dp, as the library takes it; charts scale it with the display density. */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }
    public Typeface getTypeface() { return mTypeface; }
    public void setTypeface(Typeface tf) { mTypeface = tf; }
}
