/*
 * Invoked as a no-argument function, it either starts the given intent at once or, on newer
 * firmware, registers PromptFirmwareStatusListener with itself, requests the device status and
 * shows the loading dialog. With no device service, it does nothing.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import com.melnevel.globalapp.MelnevelApp

internal class PromptFirmwareUpgradeAction(
    val activity: DeviceConnectActivity,
    val intent: Intent,
) : () -> Unit {
    override fun invoke() {
        promptUpgrade()
    }

    fun promptUpgrade() {
        val igpDeviceService = MelnevelApp.igpDeviceService ?: return
        // Firmware below 117 goes straight to the upgrade screen; newer firmware reads the device status first
        if (igpDeviceService.firmwareCode < 117) {
            activity.startActivity(intent)
        } else {
            igpDeviceService.manager?.setDeviceStatusListener(
                PromptFirmwareStatusListener(igpDeviceService, this)
            )
            MelnevelApp.igpDeviceService?.manager?.readDeviceStatus()
            // Goes through runOnUiThread, so promptUpgrade may be called from any thread.
            activity.runOnUiThread {
                activity.loadingDialog.show()
            }
        }
    }
}
