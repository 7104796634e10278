/*
 * Switches the summary screen between its two layouts. The current state is kept in the shared
 * isFullscreen flag, and the new state is reported to the fragment's listener if one is set.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.melnevel.globalapp.R
import kotlin.jvm.internal.Ref

/**
 * 将视图切换为地图模式或分析模式的点击事件
 */
class FullscreenClickListener(fullscreenIcon: ImageView, fragment: SportsSummaryFragment, isFullscreen: Ref.BooleanRef, rootView: View) : View.OnClickListener {
    val fullscreenIcon=fullscreenIcon
    val fragment=fragment
    val isFullscreen=isFullscreen
    val rootView=rootView
    override fun onClick(clickedView: View?) {
        if (isFullscreen.element) {
            fullscreenIcon.setImageResource(R.drawable.icon_zoom_in_map)
            // A zero height with weight 1.6 gives the content area its share of the parent's
            // height again. Weight 0 in the other branch collapses it to no height.
            rootView.findViewById<View>(R.id.content_layout).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.6F)
            rootView.findViewById<View>(R.id.detail_msg_layout_in_map).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.ic_share).visibility = View.VISIBLE
        } else {
            fullscreenIcon.setImageResource(R.drawable.icon_zoom_out)
            rootView.findViewById<View>(R.id.content_layout).layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0F)
            rootView.findViewById<View>(R.id.detail_msg_layout_in_map).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ic_share).visibility = View.GONE
        }
        // The flag is flipped only after the views change, so the listener gets the new state:
        // true after the else branch ran.
        isFullscreen.element = !isFullscreen.element
        fragment.listener?.onFullscreenClick(isFullscreen.element)

    }
}
