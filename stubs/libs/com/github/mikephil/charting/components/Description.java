// Stand-in for MPAndroidChart 3.0.3: the text drawn in the chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public Description() { mTextSize = 8f; }

    public String getText() { return mText; }
    public void setText(String text) { mText = text; }
}
