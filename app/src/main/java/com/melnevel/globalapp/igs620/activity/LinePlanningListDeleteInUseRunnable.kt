package com.melnevel.globalapp.igs620.activity

import android.widget.TextView
import com.melnevel.globalapp.R

/**
 * Shows the "line in use" notice in the error dialog. Unlike the file-number notice, it leaves
 * the loading dialog as it is.
 */
internal class LinePlanningListDeleteInUseRunnable(val owner: LinePlanningListActivityReadRoutePlanListCallback) :
    Runnable {
    override fun run() {
        val tvContent =
            owner.activity.customViewErrorState?.findViewById<TextView>(R.id.tv_content)
        tvContent?.text = owner.activity.getString(R.string.del_failed_this_line_is_being_used)
        val tvIKnow =
            owner.activity.customViewErrorState?.findViewById<TextView>(R.id.tv_i_know)
        tvIKnow?.setOnClickListener(LinePlanningListDeleteDismissClickListener(this))
        owner.activity.dialogErrorState?.show()

    }
}
