/*
 * Asks the owning activity to refresh its connected Wi-Fi display, passing false.
 */
package com.melnevel.globalapp.igs620.activity

internal class ConnectedWifiRefreshRunnable(private val owner: WifiSettingSetDeviceCallbackLambda) : Runnable {

    override fun run() {
        owner.activity.refreshConnectedWifi(false)
    }

}
