/*
 * Shows a connect-timeout toast, posted as a Runnable, for either the firmware-detection screen or
 * the Wi-Fi settings screen. The public constructor used decides which single owner is set, and
 * run() checks the firmware owner first before falling back to the Wi-Fi owner.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R

/**
 * Resolves the text through getString before showing a short toast. On the firmware screen every
 * timeout shows it; on the Wi-Fi screen only the Wi-Fi commands do.
 */
internal class ConnectTimeoutToastRunnable private constructor(
    private val firmwareOwner: FirmwareDetectionCallback?,
    private val wifiOwner: WifiSettingSetDeviceCallbackLambda?,
    private val writeCommand: WriteCommand?
) : Runnable {

    constructor(owner: FirmwareDetectionCallback) : this(owner, null, null)

    /**
     * The command that timed out decides whether anything is shown; a null command equals none of
     * the constants checked below, so run() then does nothing.
     */
    constructor(owner: WifiSettingSetDeviceCallbackLambda, writeCommand: WriteCommand?) : this(null, owner, writeCommand)

    override fun run() {
        if (firmwareOwner != null) {
            Toast.makeText(firmwareOwner.activity, firmwareOwner.activity.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show()
            return
        }
        // Both public constructors leave exactly one owner set, so a null firmwareOwner means
        // wifiOwner is present here.
        val owner = wifiOwner!!
        if (writeCommand == WriteCommand.ReadWiFiStatus || writeCommand == WriteCommand.SetWiFiStatus
            || writeCommand == WriteCommand.ReadWiFiList || writeCommand == WriteCommand.ConnectWiFi || writeCommand == WriteCommand.ReadWiFiAutoStatus
            || writeCommand == WriteCommand.SetWiFiAutoStatus) {
            // On a Wi-Fi timeout the loading dialog is closed before the toast, but only if it
            // exists and is still showing.
            if (owner.activity.loadingDialog != null) {
                if (owner.activity.loadingDialog!!.isShowing) {
                    owner.activity.loadingDialog?.dismiss()
                }
            }
            Toast.makeText(owner.activity, owner.activity.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show()
        }
    }

}
