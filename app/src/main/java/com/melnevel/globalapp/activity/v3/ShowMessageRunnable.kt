package com.melnevel.globalapp.activity.v3

import android.view.View
import android.widget.TextView
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.R

class ShowMessageRunnable(val owner: DeviceStatusHandler, private val msg: DevStatus.dev_status_msg) : Runnable {
    override fun run() {
        val customView = owner.owner.owner.activity.customView
        if (customView != null) {
            val tvContent = customView.findViewById<TextView>(R.id.tv_content)
            // Any status other than upload gets the firmware-upgrade text, since the handler only
            // sends these two.
            tvContent?.text = if (msg.wifiStatus == DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD) owner.owner.owner.activity.getString(R.string.syncing_with_wifi) else owner.owner.owner.activity.getString(R.string.firmware_upgrading_please_try_again_later)
        }
        val customView1 = owner.owner.owner.activity.customView
        if (customView1 != null) {
            val tvIKnow = customView1.findViewById<TextView>(R.id.tv_i_know)
            tvIKnow?.setOnClickListener(DismissDialogClickListener(this))
        }
        // The dialog is still shown when the custom view is null, but then its text and button are
        // left unset.
        owner.owner.owner.activity.dialog?.show()
    }
}
