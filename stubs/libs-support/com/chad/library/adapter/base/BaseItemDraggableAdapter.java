// Stand-in for BaseRecyclerViewAdapterHelper 2.x (support-library flavour): an adapter whose rows can be dragged to reorder and swiped away (with ItemDragAndSwipeCallback).
package com.chad.library.adapter.base;

import android.graphics.Canvas;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, enabling drag here binds no long-press or toggle view on the rows to start a
 * drag. enableDragItem also takes only the helper, without the library's toggle-view and
 * long-press variants.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected boolean itemDragEnabled, itemSwipeEnabled;
    protected ItemTouchHelper mItemTouchHelper;
    protected OnItemDragListener mOnItemDragListener;
    protected OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) { super(layoutResId, data); }

    public BaseItemDraggableAdapter(List<T> data) { super(data); }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
    }

    public void disableDragItem() { itemDragEnabled = false; mItemTouchHelper = null; }

    public boolean isItemDraggable() { return itemDragEnabled; }

    public void enableSwipeItem() { itemSwipeEnabled = true; }

    public void disableSwipeItem() { itemSwipeEnabled = false; }

    public boolean isItemSwipeEnable() { return itemSwipeEnabled; }

    public void setOnItemDragListener(OnItemDragListener listener) { mOnItemDragListener = listener; }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) { mOnItemSwipeListener = listener; }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) { return viewHolder.getAdapterPosition() - getHeaderLayoutCount(); }

    private boolean inRange(int position) { return position >= 0 && position < mData.size(); }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source), to = getViewHolderPosition(target);
        if (inRange(from) && inRange(to)) {
            if (from < to) for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
            else for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (mOnItemDragListener != null && itemDragEnabled) mOnItemDragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) mOnItemSwipeListener.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder));
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) mOnItemSwipeListener.clearView(viewHolder, getViewHolderPosition(viewHolder));
    }

    /** Tells the listener, then removes the swiped row's item from the data. */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int pos = getViewHolderPosition(viewHolder);
        if (mOnItemSwipeListener != null && itemSwipeEnabled) mOnItemSwipeListener.onItemSwiped(viewHolder, pos);
        if (inRange(pos)) {
            mData.remove(pos);
            notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (mOnItemSwipeListener != null && itemSwipeEnabled) mOnItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
    }
}
