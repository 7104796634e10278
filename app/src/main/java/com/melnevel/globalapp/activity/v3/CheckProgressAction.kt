/*
 * Runs inside the activity's checkProgress callback and decides whether the Wi-Fi setting screen
 * may open. With no device service it does nothing, and with a firmware code below 117 it opens
 * the screen at once. Otherwise it sets a status listener on the device manager, asks for a status
 * read and shows the loading dialog. The listener hides the loading dialog when the reply arrives.
 * It then either fills in and shows the activity's dialog for an upload, firmware or map status,
 * or opens the setting screen, and finally clears itself.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.util.Log
import android.widget.TextView
import com.melnevel.blelib.DeviceStatusListener
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.WifiSettingActivity

/**
 * Implements the no-argument function type, so an instance can be invoked like a plain lambda.
 */
class CheckProgressAction(private val activity: DeviceConnectActivity) : () -> Unit{
    override fun invoke() {
        activity.checkProgress {
            // Returning from the checkProgress lambda when no device service exists means nothing
            // opens and no dialog shows.
            val service = MelnevelApp.igpDeviceService?:return@checkProgress
            // Example: a firmware code of 116 skips the status query and goes straight to the
            // setting screen, while 117 or higher takes the query path below.
            if (service.firmwareCode  < 117 ) {
                activity.startActivity(Intent(activity, WifiSettingActivity::class.java))
            }else{
                service.manager?.setDeviceStatusListener(object : DeviceStatusListener{
                    // View work in this callback is wrapped in runOnUiThread, so it runs on the
                    // main thread whichever thread delivers the reply.
                    override fun onReadDeviceStatus(msg: DevStatus.dev_status_msg) {
                        activity.runOnUiThread {
                            activity.loadingDialog.dismiss()
                        }
                        Log.e("onReadDeviceStatus3", "status = " + msg.wifiStatus)
                        // Upload, firmware and map are the busy statuses that block the setting
                        // screen; any other status falls through to opening it.
                        if (msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD || msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_FIRMWARE
                            || msg.wifiStatus === DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_MAP
                        ) {
                            activity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    var content = ""
                                    // Picks the message text for each busy status; the outer check
                                    // has already limited the value to these three.
                                    when (msg.wifiStatus) {
                                        DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD -> {
                                            content = activity.getString(R.string.syncing_with_wifi)
                                        }
                                        DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_FIRMWARE -> {
                                            content =
                                                activity.getString(R.string.firmware_upgrading_please_try_again_later)
                                        }
                                        DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_MAP -> {
                                            content =
                                                activity.getString(R.string.downloading_maps_please_try_again_later)
                                        }
                                        else -> {}
                                    }
                                    // customView and dialog are nullable, so if either is absent
                                    // the text, click setup or show step is silently skipped.
                                    activity.customView?.findViewById<TextView>(R.id.tv_content)
                                        ?.text = content
                                    activity.customView?.findViewById<TextView>(R.id.tv_i_know)
                                        ?.setOnClickListener { activity.dialog!!.dismiss() }
                                    activity.dialog?.show()
                                }

                            })
                        } else {
                            //未安装固件、未下载地图、空闲状态 去浏览设置页
                            activity.startActivity(Intent(activity, WifiSettingActivity::class.java))
                        }
                        //!!!!!!!!!移除！！！！！监听！！！！！
                        service.manager?.setDeviceStatusListener(null)
                    }

                })
                // The read is requested only after the listener is in place, and the listener
                // removes itself after its first reply, so each invocation handles one status.
                MelnevelApp.igpDeviceService?.manager?.readDeviceStatus()
                // The loading dialog shown here stays up until the listener dismisses it on the
                // status reply.
                activity.runOnUiThread {
                    activity.loadingDialog.show()
                }
            }
        }
    }
}
