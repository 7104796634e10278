/*
 * Runs as a no-argument function that opens navigation. On newer firmware it first reads the
 * device status, and `DeviceStatusHandler` decides what to show. Nothing happens when the service
 * is null.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.igs620.navigation.NavigationMapActivity

class FirmwareCheckAction(val owner: NavigationMapAction) : () -> Unit {
    override fun invoke() {
        MelnevelApp.igpDeviceService?.let {
            // Firmware below 117 opens navigation without reading the device status first
            if (it.firmwareCode < 117) {
                owner.activity.startActivity(Intent(owner.activity, NavigationMapActivity::class.java))
            } else {
                // The listener is set before the read so the reply cannot arrive with no handler
                // in place.
                it.manager?.setDeviceStatusListener(DeviceStatusHandler(it, this))
                MelnevelApp.igpDeviceService?.manager?.readDeviceStatus()
                owner.activity.runOnUiThread(Runnable {
                    owner.activity.loadingDialog.show()
                })
            }
        }
    }
}
