/*
 * Draws a strip of the theme's list divider below and to the right of every visible child of a
 * RecyclerView, and reserves space for those strips. The constructor reads the divider once.
 * getItemOffsets makes each item's right and bottom edges larger by the divider's size, and onDraw
 * then paints into that gap. If the theme has no divider, both methods do nothing and items sit
 * flush.
 */
package com.melnevel.igpsportandroidapp.v4.adapter.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a grid (the theme's list divider below and right of each cell).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Drawable.getIntrinsicHeight and getIntrinsicWidth return -1 when a drawable has no
        // intrinsic size, so the floor of 1 keeps every line at least one pixel thick.
        int h = Math.max(1, divider.getIntrinsicHeight());
        int w = Math.max(1, divider.getIntrinsicWidth());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            int right = child.getRight() + lp.rightMargin;
            // The bottom strip runs to right + w so it also fills the corner square. For example,
            // with right 100, bottom 50 and w = h = 2, the bottom strip covers x 100..102 and y
            // 50..52, and the right strip stops at y 50.
            divider.setBounds(child.getLeft() - lp.leftMargin, bottom, right + w, bottom + h);
            divider.draw(c);
            divider.setBounds(right, child.getTop() - lp.topMargin, right + w, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Only the right and bottom get room, so there is no line above the first row or to the
        // left of the first column.
        outRect.set(0, 0, Math.max(1, divider.getIntrinsicWidth()), Math.max(1, divider.getIntrinsicHeight()));
    }
}
