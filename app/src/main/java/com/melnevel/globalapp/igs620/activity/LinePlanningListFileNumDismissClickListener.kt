package com.melnevel.globalapp.igs620.activity

import android.view.View

internal class LinePlanningListFileNumDismissClickListener(private val owner: LinePlanningListFileNumFullRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closes the error dialog. Throws if it is null.
        owner.owner.activity.dialogErrorState!!.dismiss()
    }
}
