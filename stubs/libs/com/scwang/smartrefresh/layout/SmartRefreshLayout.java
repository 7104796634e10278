// Stand-in for SmartRefreshLayout 1.x: a layout around one content view; pulling the content down past the header refreshes, pulling it up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mHeader, mFooter, mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true, mRefreshing, mLoading, mDragging;
    private int mSpinner;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only views from the layout or from setRefreshHeader and setRefreshFooter are used; the
     * library installs a default header and footer when none is given.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) mHeader = child;
            else if (child instanceof RefreshFooter && mFooter == null) mFooter = child;
            else if (mContent == null) mContent = child;
        }
    }

    private View swap(View old, Object part) {
        if (old != null) removeView(old);
        View v = (View) part;
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) { mHeader = swap(mHeader, header); return this; }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) { mFooter = swap(mFooter, footer); return this; }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) { mEnableLoadMore = enabled; return this; }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) mHeader.setActivated(false);
        // The content jumps straight back to rest, where the library slides it back with an
        // animation.
        moveSpinner(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (mFooter != null) mFooter.setActivated(false);
        moveSpinner(0);
        return this;
    }

    /** Starts a refresh once the current work on the main thread is done, so listeners set afterwards are called. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        // The header appears at full height in one step; the library animates the pull down before
        // calling onRefresh.
        post(this::startRefresh);
        return true;
    }

    public boolean isRefreshing() { return mRefreshing; }

    public boolean isLoading() { return mLoading; }

    private int threshold(View part) {
        return part != null && part.getMeasuredHeight() > 0 ? part.getMeasuredHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mHeader != null) mHeader.setActivated(true);
        moveSpinner(threshold(mHeader));
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter != null) mFooter.setActivated(true);
        moveSpinner(-threshold(mFooter));
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
        invalidate();
    }

    private boolean canPullDown() { return !mRefreshing && !mLoading && (mContent == null || !mContent.canScrollVertically(-1)); }

    private boolean canPullUp() {
        return mEnableLoadMore && !mRefreshing && !mLoading && (mContent == null || !mContent.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                mDragging = (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A fixed half-rate drag, where the library applies its own damping curve to the
                // pull.
                float dy = (ev.getY() - mDownY) / 2f;
                if (dy > 0 && canPullDown()) moveSpinner((int) dy);
                else if (dy < 0 && canPullUp()) moveSpinner((int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mSpinner >= threshold(mHeader) && !mRefreshing) startRefresh();
                else if (mSpinner <= -threshold(mFooter) && !mLoading && mEnableLoadMore) startLoadMore();
                else if (!mRefreshing && !mLoading) moveSpinner(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) measureChild(child, widthMeasureSpec, heightMeasureSpec);
            else child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContent != null) h = mContent.getMeasuredHeight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && mContent != null) w = mContent.getMeasuredWidth();
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (mContent != null) mContent.layout(0, mSpinner, w, mSpinner + h);
        if (mHeader != null) mHeader.layout(0, mSpinner - mHeader.getMeasuredHeight(), w, mSpinner);
        if (mFooter != null) mFooter.layout(0, h + mSpinner, w, h + mSpinner + mFooter.getMeasuredHeight());
    }
}
