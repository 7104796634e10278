/*
 * Runs inside the activity's checkProgress callback and, once that callback fires, opens the
 * line-planning list screen.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.LinePlanningListActivity
import com.melnevel.globalapp.util.Utils

class LinePlanningAction(private val activity: DeviceConnectActivity) :() -> Unit {
    override fun invoke() {
        activity.checkProgress {
            if ("cn" != "cn" && !Utils.isAppInstalled(activity, "com.google.android.apps.maps")) {
                val notSupportGoogleMap = activity.getString(R.string.not_support_google_map)
                activity.showToast(notSupportGoogleMap)
                return@checkProgress
            }
            // The screen is started from within the callback, so nothing opens unless
            // checkProgress invokes it.
            activity.startActivity(Intent(activity, LinePlanningListActivity::class.java))
        }
    }
}
