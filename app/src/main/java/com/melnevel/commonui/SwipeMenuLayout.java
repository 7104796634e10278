/*
 * Opens and closes by scrolling the whole layout sideways: scrollX 0 is closed, and menuWidth is
 * fully open. onMeasure sets menuWidth, which the touch handlers use as both the scroll limit and
 * the halfway threshold. onInterceptTouchEvent and onTouchEvent share downX, downY, lastX and
 * dragging, since a gesture that starts in a child can be taken over partway through. The listener
 * is told only from quickClose.
 */
package com.melnevel.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row: the first child is the content, filling the row; the other children are the menu,
 * laid out to its right. Dragging the row left slides the content aside to show the menu; on
 * release it opens fully if more than half the menu shows, else it closes. A tap on the content
 * while the menu is open closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface CloseMenuListener {
        void onCloseMenu();
    }

    private final int touchSlop;
    private CloseMenuListener closeMenuListener;
    /**
     * The summed widths of the visible children after the first, set in onMeasure; 0 means the row
     * cannot open.
     */
    private int menuWidth;
    /**
     * lastX is the previous event's x, so each move scrolls only by its own delta.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCloseMenuListener(CloseMenuListener closeMenuListener) {
        this.closeMenuListener = closeMenuListener;
    }

    /**
     * Closes the menu at once.
     */
    public void quickClose() {
        // Skipped when the row is already closed, so the listener fires only on a real close.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            if (closeMenuListener != null) closeMenuListener.onCloseMenu();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content gets exactly the row width; the menu children take their own layout
            // widths.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        int exactHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        // This second pass stretches the children to the row height: 40-pixel buttons in an
        // 80-pixel row are measured again at 80, keeping their widths.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), exactHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Padding is ignored; the children sit in one strip, so the menu starts at the row's
            // right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // With width 400 and scrollX 120, the content shows below x 280. A touch at 100 is
            // taken here and its UP closes the row, while a touch at 300 reaches the menu.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // With the menu open, a touch on the content closes it instead of reaching it.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag needs horizontal travel past the slop that also exceeds the vertical
                // travel; dx 20 with dy 30 is left to a vertical scroll.
                dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the drag latches for the rest of the gesture, with no
                // vertical test here.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    // Keeps ancestors from intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    // Clamped to the menu: with menuWidth 200 and scrollX 190, a further 30 to the
                    // left stops at 200.
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 200, a release past 100 snaps open, while 100 or less closes.
                // CANCEL acts the same, and a tap without a drag always closes.
                if (dragging && getScrollX() > menuWidth / 2) {
                    scrollTo(menuWidth, 0);
                } else {
                    quickClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
