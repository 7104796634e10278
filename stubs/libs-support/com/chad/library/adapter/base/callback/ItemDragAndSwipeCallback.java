// Stand-in for BaseRecyclerViewAdapterHelper 2.x (support-library flavour): the ItemTouchHelper callback that drives a BaseItemDraggableAdapter's drag and swipe.
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;
import android.view.View;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter mAdapter;
    private int mDragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int mSwipeMoveFlags = ItemTouchHelper.END;
    /**
     * Only one dragged and one swiped holder are tracked, in these fields. The library's callback
     * marks each row view with a tag instead, so here clearView ends a drag or a swipe only for
     * the holder selected last.
     */
    private RecyclerView.ViewHolder mDragging, mSwiping;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) { mAdapter = adapter; }

    public void setDragMoveFlags(int dragMoveFlags) { mDragMoveFlags = dragMoveFlags; }

    public void setSwipeMoveFlags(int swipeMoveFlags) { mSwipeMoveFlags = swipeMoveFlags; }

    @Override
    public boolean isLongPressDragEnabled() { return mAdapter.isItemDraggable(); }

    @Override
    public boolean isItemViewSwipeEnabled() { return mAdapter.isItemSwipeEnable(); }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!mAdapter.isDataViewType(viewHolder.getItemViewType())) return makeMovementFlags(0, 0);
        return makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mDragging = viewHolder;
            mAdapter.onItemDragStart(viewHolder);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            mSwiping = viewHolder;
            mAdapter.onItemSwipeStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder == mDragging) {
            mDragging = null;
            mAdapter.onItemDragEnd(viewHolder);
        }
        if (viewHolder == mSwiping) {
            mSwiping = null;
            mAdapter.onItemSwipeClear(viewHolder);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        mAdapter.onItemDragMoving(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (mAdapter.isDataViewType(viewHolder.getItemViewType())) mAdapter.onItemSwiped(viewHolder);
    }

    /** While swiping, lets the adapter's listener draw in the strip the row has uncovered. */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && mAdapter.isDataViewType(viewHolder.getItemViewType())) {
            View item = viewHolder.itemView;
            int save = c.save();
            if (dX > 0) {
                c.clipRect(item.getLeft(), item.getTop(), item.getLeft() + dX, item.getBottom());
                c.translate(item.getLeft(), item.getTop());
            } else {
                c.clipRect(item.getRight() + dX, item.getTop(), item.getRight(), item.getBottom());
                c.translate(item.getRight() + dX, item.getTop());
            }
            mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restoreToCount(save);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
