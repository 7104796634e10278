package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that lays out all its rows (for a RecyclerView inside a scrolling page) and does not scroll itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
