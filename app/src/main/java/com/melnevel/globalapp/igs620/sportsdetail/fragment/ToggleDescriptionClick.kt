/*
 * Collapses or expands the description body of the summary view on each click. The handler finds
 * the details text view under the observer's view and flips it between GONE and VISIBLE. It sets
 * the icon to icon_collapse when it hides the text and to icon_expand when it shows it.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.RideActivityDescriptionBean

/**
 * 用于控制收起/展开描述正文区域的点击事件
 */
class ToggleDescriptionClick(expandIcon: ImageView, bean: RideActivityDescriptionBean, outer: SportsSummaryObserver, summary: RideActivityDescriptionBean) : View.OnClickListener {
    private val expandIcon = expandIcon
    private val bean=bean
    private val outer = outer
    private val summary = summary
    override fun onClick(view: View?) {
        // The details view's visibility is the only toggle state. GONE and INVISIBLE both count as
        // collapsed.
        if (outer.view.findViewById<TextView>(R.id.tv_description_details).visibility == View.VISIBLE) {
            //collapse
            expandIcon.setImageResource(R.drawable.icon_collapse)
            // GONE rather than INVISIBLE also frees the text's space in the layout.
            outer.view.findViewById<TextView>(R.id.tv_description_details).visibility = View.GONE
        } else {
            expandIcon.setImageResource(R.drawable.icon_expand)
            outer.view.findViewById<TextView>(R.id.tv_description_details).visibility = View.VISIBLE
        }
    }

}
