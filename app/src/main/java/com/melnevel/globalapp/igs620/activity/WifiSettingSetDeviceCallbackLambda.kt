/*
 * Handles the BLE manager callbacks behind the Wi-Fi settings screen. A successful Wi-Fi status
 * write starts a network list read, but only while the screen has Wi-Fi on. Each list reply
 * rebuilds the activity's shared wlanInfoArrayList and then hands one runnable to the screen to
 * redraw it. Connect results and command timeouts are turned into toasts, refreshes or a password
 * prompt.
 */
package com.melnevel.globalapp.igs620.activity

import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.bean.WlanInfo

/**
 * The Wi-Fi screen's device callback: once the device's Wi-Fi is on, its network list is read; the
 * list (the connected network shown in its own row, "other network" last), connect results and
 * timeouts reach the screen through its runnables.
 */
internal class WifiSettingSetDeviceCallbackLambda(val activity: WifiSettingActivity) : IGPBleManagerCallback {

    override fun onSetWiFiStatus(device: BluetoothDevice, isSuccess: Boolean) {
        // The dialog is dismissed whatever the outcome, and only if it is still showing.
        activity.runOnUiThread { activity.loadingDialog?.takeIf { it.isShowing }?.dismiss() }
        if (isSuccess && activity.isWifiOpened) MelnevelApp.igpDeviceService?.manager?.readWiFiList()
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        // This is taken from the incoming list before the UI block runs. Only the first entry with
        // status 1 and a non-null ssid counts as connected.
        val connected = wiFiInformationList.firstOrNull { it.status == 1 && it.ssid != null }
        activity.runOnUiThread {
            val list = activity.wlanInfoArrayList!!
            list.clear()
            // An openStatus of 0 marks the network as encrypted, and a missing strength becomes
            // -100. For example, openStatus 0 with a null strength gives WlanInfo(ssid, true,
            // -100).
            wiFiInformationList.forEach { list.add(WlanInfo(it.ssid, it.openStatus == 0, it.signal_strength ?: -100)) }
            list.add(WlanInfo(activity.getString(R.string.other_network), false, -1))
        }
        // This is queued after the rebuild above, so the runnable sees the new list. With a
        // connected network, its ssid, openStatus and strength go along; otherwise the adapter is
        // only refreshed.
        activity.runOnUiThread(
            if (connected != null) ConnectedWifiUpdateRunnable(this, connected.ssid!!, connected.openStatus, connected.signal_strength ?: -100)
            else AdapterRefreshRunnable(this)
        )
    }

    override fun onConnectWiFiResult(device: BluetoothDevice, errorCode: Byte) {
        activity.runOnUiThread { activity.loadingDialog?.takeIf { it.isShowing }?.dismiss() }
        // Any code not listed here only dismisses the dialog.
        when (errorCode) {
            WifiSettingActivity.STATUS_CONNECT_SUCCESSFUL -> {
                activity.showToast(activity.getString(R.string.connect_success))
                activity.runOnUiThread(ConnectedWifiRefreshRunnable(this))
            }
            WifiSettingActivity.STATUS_WRONG_PASSWORD -> activity.runOnUiThread(WrongPasswordToastRunnable(this))
            WifiSettingActivity.STATUS_CONNECT_TIME_OUT -> activity.showToast(activity.getString(R.string.connect_time_out_try_again))
            // The password screen gets the current ssid under the "ssid" extra and answers with
            // REQUEST_CODE_ENTER_WIFI_PASSWORD.
            WifiSettingActivity.STATUS_PLEASE_ENTER_PASSWORD -> activity.startActivityForResult(
                Intent(activity, EnterWifiPasswordActivity::class.java).putExtra("ssid", activity.currentSsid),
                WifiSettingActivity.REQUEST_CODE_ENTER_WIFI_PASSWORD
            )
        }
    }

    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        // The timed-out command is passed on so the runnable can tell which request failed.
        activity.runOnUiThread(ConnectTimeoutToastRunnable(this, writeCommand))
    }
}
