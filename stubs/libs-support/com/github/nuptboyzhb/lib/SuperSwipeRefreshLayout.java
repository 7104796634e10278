// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib): a FrameLayout holding the list, a header and a footer view; refresh and load-more states are set by the caller and reported to the listeners.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends FrameLayout {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private View headerView, footerView;
    private boolean refreshing, loadMore;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushListener = listener;
    }

    public void setHeaderView(View view) {
        headerView = replace(headerView, view, Gravity.TOP);
    }

    public void setFooterView(View view) {
        footerView = replace(footerView, view, Gravity.BOTTOM);
    }

    public void setHeaderViewBackgroundColor(int color) {
        if (headerView != null) headerView.setBackgroundColor(color);
    }

    /** The list does not move with a pull here, so this changes nothing. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
    }

    /** Shows the header while refreshing; starting a refresh tells the pull listener. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (headerView != null) headerView.setVisibility(refreshing ? VISIBLE : GONE);
        if (start && pullListener != null) pullListener.onRefresh();
    }

    /** Shows the footer while loading more; starting tells the push listener. */
    public void setLoadMore(boolean loadMore) {
        boolean start = loadMore && !this.loadMore;
        this.loadMore = loadMore;
        if (footerView != null) footerView.setVisibility(loadMore ? VISIBLE : GONE);
        if (start && pushListener != null) pushListener.onLoadMore();
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }
}
