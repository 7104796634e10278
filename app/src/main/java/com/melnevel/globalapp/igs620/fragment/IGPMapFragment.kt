/*
 * Shows a Google map and tells a listener each time a finger touches or leaves it. onCreateView
 * lays a transparent TouchableWrapper over the map view. The wrapper's dispatchTouchEvent calls
 * the listener on press and release, then passes the event on so map gestures still work.
 * setListener must come before the first touch, since the listener is dereferenced with !!.
 */
package com.melnevel.globalapp.igs620.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.SupportMapFragment

class IGPMapFragment : SupportMapFragment() {
    private var mListener: OnTouchListener? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, bundle)
        // A transparent layer stretched over the map, so every touch passes through it first.
        val frameLayout = TouchableWrapper(activity!!)
        frameLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
        (view as ViewGroup).addView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setListener(listener: OnTouchListener) {
        mListener = listener
    }


    interface OnTouchListener {
        fun onTouch()
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // Move and cancel events are ignored, so a single tap calls onTouch twice.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mListener!!.onTouch()
                MotionEvent.ACTION_UP -> mListener!!.onTouch()
            }
            // Passing the event on keeps the map underneath receiving it.
            return super.dispatchTouchEvent(event)
        }
    }
}
