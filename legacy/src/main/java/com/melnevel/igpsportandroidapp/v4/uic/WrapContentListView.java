package com.melnevel.igpsportandroidapp.v4.uic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list as tall as all its rows, for use inside a scroll view (commonui's WrapContentListView).
 */
public class WrapContentListView extends com.melnevel.commonui.WrapContentListView {
    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
