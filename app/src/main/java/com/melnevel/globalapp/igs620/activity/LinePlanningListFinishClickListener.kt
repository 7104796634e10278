/*
 * Finishes the activity, reached through the error runnable's owner, when its button is clicked.
 */
package com.melnevel.globalapp.igs620.activity

import android.view.View

internal class LinePlanningListFinishClickListener(private val owner: LinePlanningListSendErrorRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.owner.activity.finish()
    }
}
