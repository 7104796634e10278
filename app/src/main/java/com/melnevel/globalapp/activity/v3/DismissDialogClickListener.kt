/*
 * Closes the activity's message dialog by walking the owner chain from the runnable.
 */
package com.melnevel.globalapp.activity.v3

import android.view.View

class DismissDialogClickListener(private val owner: ShowMessageRunnable) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The `!!` throws if the activity's dialog is null.
        owner.owner.owner.owner.activity.dialog!!.dismiss()
    }
}
