// Stand-in for PinnedSectionItemDecoration 1.x (support-library flavour): keeps the section header above the first visible row drawn at the top of the list, and optionally draws a divider under every row.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeaderType, mDividerId;
    private final boolean mEnableDivider;
    private int mDataPositionOffset;
    private Drawable mDivider;
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = -1;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.mHeaderType;
        mDividerId = builder.mDividerId;
        mEnableDivider = builder.mEnableDivider;
    }

    /** Rows before this adapter position (e.g. an adapter's own header) never pin. */
    public void setDataPositionOffset(int offset) {
        mDataPositionOffset = offset;
        mPinnedPosition = -1;
    }

    private Drawable divider(RecyclerView parent) {
        if (mDivider == null && mDividerId != 0) mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        return mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = mEnableDivider ? divider(parent) : null;
        outRect.set(0, 0, 0, d == null ? 0 : d.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = mEnableDivider ? divider(parent) : null;
        if (d == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            d.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + d.getIntrinsicHeight());
            d.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= mDataPositionOffset && (header >= adapter.getItemCount() || adapter.getItemViewType(header) != mHeaderType)) header--;
        if (header < mDataPositionOffset) return;
        if (mPinnedHolder == null) mPinnedHolder = adapter.createViewHolder(parent, mHeaderType);
        if (header != mPinnedPosition) {
            adapter.bindViewHolder(mPinnedHolder, header);
            mPinnedPosition = header;
        }
        View view = mPinnedHolder.itemView;
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(next);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mHeaderType) {
                if (next.getTop() < top + view.getMeasuredHeight()) top = Math.min(top, next.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), top);
        view.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final int mHeaderType;
        private int mDividerId;
        private boolean mEnableDivider;

        public Builder(int headerType) { mHeaderType = headerType; }

        public Builder setDividerId(int dividerId) { mDividerId = dividerId; return this; }

        public Builder enableDivider(boolean enable) { mEnableDivider = enable; return this; }

        public PinnedHeaderItemDecoration create() { return new PinnedHeaderItemDecoration(this); }
    }
}
