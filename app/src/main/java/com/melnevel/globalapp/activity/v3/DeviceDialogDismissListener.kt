package com.melnevel.globalapp.activity.v3

import android.view.View

class DeviceDialogDismissListener(private val owner: DeviceDialogRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Follows the owner chain five levels up to reach the dialog.
        owner.owner.owner.owner.owner.dialog!!.dismiss()
    }

}
