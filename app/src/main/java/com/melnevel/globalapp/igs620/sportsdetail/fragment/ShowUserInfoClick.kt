/*
 * On click, opens the user info screen from the activity of the observer's fragment, with both
 * flags false.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import com.melnevel.globalapp.bean.RideActivityDescriptionBean
import com.melnevel.globalapp.igs620.activity.UserInfoActivity

class ShowUserInfoClick(outer: SportsSummaryObserver, summary: RideActivityDescriptionBean) : View.OnClickListener {
    private val outer = outer
    private val summary = summary
    override fun onClick(view: View?) {
        UserInfoActivity.jump(outer.fragment.activity!!, false, false)
    }

}
