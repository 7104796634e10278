/*
 * Triggers paging for a RecyclerView with a LinearLayoutManager. After each scroll it checks
 * whether the item count has grown since the last load; once the last item is on screen and no
 * load is pending, it increments currentPage and calls onLoadMore.
 */
package com.melnevel.globalapp.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    int  visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    private int previousTotal = 0;
    /**
     * loading starts as true, so the first scroll only records the initial count, and the first
     * onLoadMore receives page 2. If a load adds no items, loading stays true.
     */
    private boolean loading = true;
    private int currentPage = 1;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 20 items in total, 5 on screen and the first visible at 15, the check is 15 <= 15,
        // so the end has been reached.
        if (!loading && (totalItemCount - visibleItemCount)
                <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);

}
