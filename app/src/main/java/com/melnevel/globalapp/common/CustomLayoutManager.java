/*
 * Offers a vertical LinearLayoutManager whose scrolling can be switched off, and which logs layout
 * exceptions instead of letting them escape.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {

    private String TAG = "CustomLayoutManager";

    private boolean isScrollEnabled = true;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * While disabled, vertical scrolling is refused even if the base manager would allow it.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

    /**
     * Any exception thrown while laying out children is logged and printed here, so it does not
     * propagate out of this call.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e(TAG, "onLayoutChildren: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
