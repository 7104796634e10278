/*
 * Decides, gesture by gesture, whether SwipeRefreshLayout may intercept touches. A DOWN records
 * the start point and clears the flag. On a MOVE, once sideways travel is past the touch slop and
 * larger than vertical travel, the flag is set, and each later MOVE of that gesture returns false
 * without asking the superclass. UP and CANCEL clear the flag.
 */
package com.melnevel.globalapp.personal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that leaves horizontal drags to a ViewPager (or other horizontal scroller)
 * inside it and only starts a refresh on a vertical pull.
 */
class VpSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var draggingHorizontally = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                draggingHorizontally = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggingHorizontally) return false
                val dx = abs(ev.x - startX)
                // With a slop of 16 px, moving 20 px sideways and 5 px down marks the drag
                // horizontal. Moving 20 px sideways and 30 px down leaves the choice to the
                // superclass.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    draggingHorizontally = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingHorizontally = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
