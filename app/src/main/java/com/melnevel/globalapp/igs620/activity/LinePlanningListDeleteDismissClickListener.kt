package com.melnevel.globalapp.igs620.activity

import android.view.View

internal class LinePlanningListDeleteDismissClickListener(private val owner: LinePlanningListDeleteInUseRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closes the error dialog. Throws if it is null.
        owner.owner.activity.dialogErrorState!!.dismiss()
    }
}
