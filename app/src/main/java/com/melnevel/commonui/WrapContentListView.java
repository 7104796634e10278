/*
 * A ListView whose height fits all of its rows, for use inside a ScrollView or similar container.
 * Its onMeasure swaps the height spec for an AT_MOST bound of Integer.MAX_VALUE >> 2, which is
 * large enough for every row and fits in the size bits of a MeasureSpec.
 */
package com.melnevel.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Listview
 * 适用于包含在scrollview或其它需要兼容控件内的自适应listview
 */
public class WrapContentListView extends ListView {
    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MAX_VALUE >> 2
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以极大的AT_MOST高度测量，使所有条目都被展开显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
