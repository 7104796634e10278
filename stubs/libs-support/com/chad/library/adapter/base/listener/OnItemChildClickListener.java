// Stand-in for BaseRecyclerViewAdapterHelper 2.x (support-library flavour): a touch listener that reports taps on a clickable child view of a BaseQuickAdapter's data row.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View row = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return false;
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
                    if (!adapter.isDataViewType(holder.getItemViewType())) return false;
                    // The library reports only child views whose ids were registered through the
                    // holder's addOnClickListener, but this stub reports the innermost visible
                    // clickable child under the tap, whether or not it was registered.
                    View child = clickableChild(row, ev.getX() - row.getLeft(), ev.getY() - row.getTop());
                    if (child == null) return false;
                    onSimpleItemChildClick(adapter, child, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    return true;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /** The innermost clickable view under (x, y) inside the row, not the row itself. */
    private static View clickableChild(View view, float x, float y) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View c = group.getChildAt(i);
            if (c.getVisibility() != View.VISIBLE || x < c.getLeft() || x >= c.getRight() || y < c.getTop() || y >= c.getBottom()) continue;
            View inner = clickableChild(c, x - c.getLeft(), y - c.getTop());
            if (inner != null) return inner;
            if (c.isClickable()) return c;
        }
        return null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
