/*
 * Receives the device status that `FirmwareCheckAction` requested. It closes that action's loading
 * dialog, then opens navigation unless a Wi-Fi upload or firmware upgrade is running. In that case
 * it shows a message through `ShowMessageRunnable`.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.util.Log
import com.melnevel.blelib.DeviceStatusListener
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.igs620.navigation.NavigationMapActivity
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class DeviceStatusHandler(private val service: IGPDeviceService, val owner: FirmwareCheckAction) : DeviceStatusListener {
    override fun onReadDeviceStatus(msg: DevStatus.dev_status_msg) {
        // Dismisses the loading dialog that `FirmwareCheckAction` showed before it requested the
        // status.
        owner.owner.activity.runOnUiThread(Runnable {
            owner.owner.activity.loadingDialog.dismiss()
        })
        Log.e("onReadDeviceStatus1", "status = ${msg.wifiStatus}")
        // While the device uploads over Wi-Fi or upgrades firmware, show a message instead of opening navigation
        if (msg.wifiStatus == DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_UPLOAD || msg.wifiStatus == DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_FIRMWARE) {
            owner.owner.activity.runOnUiThread(ShowMessageRunnable(this, msg))
        } else {
            owner.owner.activity.startActivity(Intent(owner.owner.activity, NavigationMapActivity::class.java))
        }
        // Unregistering the listener makes the handler react to a single status read, so later
        // reads do not open navigation again.
        service.manager?.setDeviceStatusListener(null)

    }

}
