/*
 * Handles a single device-status reading before opening the screen behind a firmware-upgrade
 * prompt. Each reading first dismisses the loading dialog. If the device's Wi-Fi is uploading or
 * downloading maps, it fills in and shows the activity's custom dialog instead of navigating;
 * otherwise it starts action.intent. Afterwards it removes itself from the service's manager, so
 * only the first reading is acted on.
 */
package com.melnevel.globalapp.activity.v3

import android.util.Log
import android.view.View
import android.widget.TextView
import com.melnevel.blelib.DeviceStatusListener
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.service.IGPDeviceService

internal class PromptFirmwareStatusListener(
    private val service: IGPDeviceService,
    private val action: PromptFirmwareUpgradeAction
) : DeviceStatusListener{
    override fun onReadDeviceStatus(msg: DevStatus.dev_status_msg) {
        // The dialog is dismissed on every outcome, before the status is inspected.
        action.activity.runOnUiThread { action.activity.loadingDialog.dismiss() }

        Log.e("onReadDeviceStatus2","status = "+msg.getWifiStatus())
        if (msg.getWifiStatus() === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD ||
            msg.getWifiStatus() ===DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_MAP){

            action.activity.runOnUiThread(object :Runnable{
                override fun run() {

                    action.activity.customView?.findViewById<TextView>(R.id.tv_content)?.let {
                        // Only UPLOAD and MAP reach this block, so the else branch always means
                        // the map download.
                        val message = when (msg.getWifiStatus()) {
                            DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD -> {
                                R.string.syncing_with_wifi
                            }
                            else ->
                                R.string.downloading_maps_please_try_again_later
                        }
                        it.text = action.activity.getString(message)
                    }
                    action.activity.customView?.findViewById<TextView>(R.id.tv_i_know)?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            action.activity.dialog!!.dismiss()
                        }
                    })
                    action.activity.dialog?.show()
                }
            })
        }else{
            action.activity.startActivity(action.intent)
        }
        // Clearing the listener runs right away, even before the posted dialog runnable may have
        // executed.
        service.manager?.setDeviceStatusListener(null)
    }

}
