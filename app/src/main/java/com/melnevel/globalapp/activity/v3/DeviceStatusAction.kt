/*
 * Checks the device's Wi-Fi status before starting the activity described by the given intent. It
 * returns quietly when there is no device service and starts the intent directly when the firmware
 * code is below 117. Otherwise it sets a listener on the manager, requests a status read and shows
 * the loading dialog. The reply hides the loading dialog, then either shows the activity's dialog
 * for an upload or map status or starts the intent, and finally removes the listener.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.util.Log
import android.widget.TextView
import android.view.View
import com.melnevel.blelib.DeviceStatusListener
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R

class DeviceStatusAction(private val activity: DeviceConnectActivity, private val intent: Intent) :() -> Unit {
    override fun invoke() {
        val deviceService = MelnevelApp.igpDeviceService ?: kotlin.run {
            return
        }
        if (deviceService.firmwareCode < 117) {

            activity.startActivity(intent)
            return
        }
        deviceService.manager?.let {
            it.setDeviceStatusListener(object : DeviceStatusListener {

                override fun onReadDeviceStatus(msg: DevStatus.dev_status_msg) {
                    activity.runOnUiThread(Runnable { activity.loadingDialog.dismiss() })
                    Log.e("onReadDeviceStatus2", "status = " + msg.wifiStatus)

                    // Unlike the check-progress action, a firmware status is not treated as busy
                    // here, so it falls to the branch that starts the intent.
                    if (msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD || msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_MAP) {
                        activity.runOnUiThread {
                            // Both lookups find the same text view, and takeIf lets exactly one
                            // assignment apply: upload gets the sync text and map gets the map
                            // text.
                            activity.customView?.findViewById<TextView>(R.id.tv_content)?.takeIf {
                                msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD
                            }?.text = activity.getString(R.string.syncing_with_wifi)
                            activity.customView?.findViewById<TextView>(R.id.tv_content)?.takeIf {
                                msg.wifiStatus !== DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD
                            }?.text = activity.getString(R.string.downloading_maps_please_try_again_later)

                            activity.customView?.findViewById<TextView>(R.id.tv_i_know)?.setOnClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    activity.dialog!!.dismiss()
                                }
                            })
                            activity.dialog?.show()
                        }
                    } else {
                        activity.startActivity(intent)
                    }
                    // Clearing the listener after the first reply means each invocation handles a
                    // single status message.
                    deviceService.manager?.setDeviceStatusListener(null)
                }
            })
        }
        // The read is issued after the listener is set, so the reply has a receiver.
        MelnevelApp.igpDeviceService?.manager?.readDeviceStatus()
        activity.runOnUiThread(object :Runnable{
            override fun run() {
                activity.loadingDialog.show()
            }
        })
    }

}
