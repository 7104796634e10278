/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Each touch the
 * RecyclerView offers for interception goes to a GestureDetectorCompat. Its single-tap and
 * long-press handlers find the child view under the touch point and pass that view and its adapter
 * position to the listener. Touches that miss every child, or arrive while no listener is set, are
 * dropped.
 */
package com.melnevel.globalapp.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    //点击监听接口
    public interface OnItemClickListener {
        //点击事件
        void onItemClick(View view, int position);
        //长按事件
        void onItemLongClick(View view, int position);
    }

    //定义Recycler View 手势探测
    private GestureDetectorCompat gestureDetector;
    //点击监听器
    private OnItemClickListener clickListener;

    //构造函数
    public ItemClickListener(final RecyclerView recyclerView, OnItemClickListener listener)
    {
        clickListener = listener;
        //手势代理处理
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener(){
            //单击事件
            public boolean onSingleTapUp(MotionEvent e)
            {
                // Only the event coordinates are used to find the item, so taps on the gaps
                // between children match no view.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(childView != null && clickListener != null)
                {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), so the
                    // listener has to handle that value.
                    clickListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
                // Returning true consumes the tap, even when no item was under it.
                return true;
            }

            //长按事件
            public void onLongPress(MotionEvent event)
            {
                View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if(childView != null && clickListener != null)
                {
                    clickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }

        });
    }
    //拦截事件处理
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e)
    {
        gestureDetector.onTouchEvent(e);
        // Returning false never intercepts, so children and scrolling still get every event; the
        // detector only watches the event stream.
        return false;
    }

}
