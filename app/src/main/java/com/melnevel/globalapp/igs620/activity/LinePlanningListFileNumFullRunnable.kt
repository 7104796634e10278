/*
 * Closes any visible loading dialog, then fills in and shows the list activity's error dialog. The
 * dialog carries the file-number-full message and an acknowledge button that dismisses it.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.TextView
import com.melnevel.globalapp.R

/**
 * Shows the "file number full" notice in the activity's error dialog.
 */
internal class LinePlanningListFileNumFullRunnable(val owner: LinePlanningListActivityReadRoutePlanListCallback) :
    Runnable {
    override fun run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog!!.isShowing) {
            owner.activity.loadingDialog?.dismiss()
        }
        val content = owner.activity.getString(R.string.route_plan_file_num_full)
        val tvContent =
            owner.activity.customViewErrorState?.findViewById<TextView>(R.id.tv_content)
        tvContent?.text = content
        val tvIKnow =
            owner.activity.customViewErrorState?.findViewById<TextView>(R.id.tv_i_know)
        // The listener gets this runnable so it can reach the error dialog through its owner
        // chain.
        tvIKnow?.setOnClickListener(LinePlanningListFileNumDismissClickListener(this))
        owner.activity.dialogErrorState?.show()
    }
}
