/*
 * Carries the results of Bluetooth Wi‑Fi commands from the device back into a WifiSettingActivity,
 * reading and writing that activity's fields directly and keeping no state of its own. A
 * successful Wi‑Fi switch leads to readWiFiList. That result either shows one connected network or
 * rebuilds the network list with an extra "other network" row. Connection results update the
 * status header, the switch and interConnectInfo, or reopen EnterWifiPasswordActivity. Most UI
 * changes are posted with runOnUiThread as small Runnable classes, and several paths drop
 * loadingDialog after it is dismissed.
 */
package com.melnevel.globalapp.igs620.activity

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.bean.WlanInfo

class WifiSettingDeviceCallback(private val wifiActivity: WifiSettingActivity) : IGPBleManagerCallback {

    override fun onSetWiFiStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onSetWiFiStatus(device, isSuccess)
        Log.e("onSetWiFiStatus", "isSuccess = $isSuccess")
        // The dialog is dismissed on both success and failure, before the result is checked.
        if (wifiActivity.loadingDialog != null && wifiActivity.loadingDialog?.isShowing!!) {
            wifiActivity.loadingDialog?.dismiss()
        }

        if (isSuccess) {
            // The list is read, or the failure toast shown, only while isWifiOpened is set, so a
            // successful switch-off does nothing further here.
            if (wifiActivity.isWifiOpened) {
                wifiActivity.igpDevice?.readWiFiList()
            }
        } else {
            if (wifiActivity.isWifiOpened) {
                wifiActivity.showToast(wifiActivity.getString(R.string.failed_to_open_device_wifi_please_try_again))
            }
        }
    }

    /**
     * Handles the case where the device reports exactly one network with status 1.
     */
    private inner class SingleWifiRunnable(private val ssid: String?,
                                           private val openStatus: Int?,
                                           private val signalStrength: Int?) : Runnable {

        override fun run() {
            // With openStatus 0 it opens the password screen for this ssid, passing wifiMessage
            // and request code 0. With any other value, including null, the list is replaced by
            // this one network and handler message 0 is sent after 1000 ms.
            if (openStatus == 0) {
                wifiActivity.isConnectedBefore = true
                val intent = Intent(wifiActivity, EnterWifiPasswordActivity::class.java)
                intent.putExtra("ssid", ssid)
                intent.putExtra(EnterWifiPasswordActivity.PARAM_WIFI_MESSAGE, wifiActivity.wifiMessage)
                wifiActivity.startActivityForResult(intent, 0)
            } else {
                wifiActivity.currentSsid = ssid
                wifiActivity.wlanInfoArrayList!!.clear()
                wifiActivity.wlanInfoArrayList!!.add(WlanInfo(ssid, false, signalStrength!!))
                wifiActivity.wifiListAdapter?.notifyDataSetChanged()
                wifiActivity.uiHandler!!.sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        super.onReadWiFiList(device, wiFiInformationList)
        Log.e(WifiSettingActivity.TAG, "onReadWiFiList")

        // An empty result leaves the current list and adapter untouched.
        if (wiFiInformationList.isEmpty()) {
            return
        }

        // The single-network path needs status exactly 1. A one-entry list with status 0 or null
        // falls to the general branch and shows that entry plus the "other network" row.
        if (wiFiInformationList.size == 1 &&
                wiFiInformationList[0].status != null &&
                wiFiInformationList[0].status == 1) {
            val status = wiFiInformationList[0].status
            val ssid = wiFiInformationList[0].ssid
            val openStatus = wiFiInformationList[0].openStatus
            val signalStrength = wiFiInformationList[0].signal_strength
            Log.e("onReadWiFiList", "status = $status , ssid = $ssid" +
                    " , openStatus = $openStatus , signal_strength = $signalStrength")
            wifiActivity.runOnUiThread(SingleWifiRunnable(ssid, openStatus, signalStrength))
        } else {
            Log.e("onReadWiFiList", "count = ${wiFiInformationList.size}")
            // The new list is built on the calling thread, and every entry must carry a signal
            // strength.
            val wlanInfoList = ArrayList<WlanInfo>()
            for (msg in wiFiInformationList) {
                Log.e("Wifi list", "${msg.status}")
                wlanInfoList
                        .add(WlanInfo(msg.ssid, msg.openStatus != null &&
                                        msg.openStatus == 0, msg.signal_strength!!))
            }

            // Clearing, refilling and appending the "other network" row with signal -1 happen in
            // one UI task. For example, three networks become four rows.
            wifiActivity.runOnUiThread {
                wifiActivity.wlanInfoArrayList!!.clear()
                wifiActivity.wlanInfoArrayList!!.addAll(wlanInfoList)
                if (null != wifiActivity.wlanInfoArrayList) {
                    wifiActivity.wlanInfoArrayList?.add(WlanInfo(wifiActivity.getString(R.string.other_network), false, -1))
                }
            }
            // Posted after the list update, so the adapter refresh below sees the finished list.
            wifiActivity.runOnUiThread(WifiListRunnable())
        }
    }

    private inner class WifiListRunnable : Runnable {
        override fun run() {
            // Refreshes the list, sets the header to the device name followed by the suffix
            // string, and sends handler message 0 at once.
            wifiActivity.wifiListAdapter?.notifyDataSetChanged()
            wifiActivity.headerWlanListView
                    ?.setHeaderText(DeviceUtil.getDeviceName(wifiActivity.wifiMessage)
                            + " " + wifiActivity.getString(R.string.is_devices))
            wifiActivity.uiHandler!!.sendEmptyMessage(0)
        }
    }

    override fun onConnectWiFiResult(device: BluetoothDevice, result: Byte) {
        super.onConnectWiFiResult(device, result)
        Log.e("onConnectWiFiResult", "$result")
        if (wifiActivity.loadingDialog != null && wifiActivity.loadingDialog?.isShowing!!) {
            wifiActivity.loadingDialog?.dismiss()
        }
        // Codes other than the four below are ignored beyond the dialog dismissal above.
        when (result.toInt()) {
            // 连接成功
            0x10 -> {
                wifiActivity.showToast(wifiActivity.getString(R.string.connect_success))
                wifiActivity.runOnUiThread(ConnectSuccessRunnable())
            }
            // 连接失败
            0x11 -> {
                // The header shows the failure; the password screen is reopened only after an
                // earlier connection or a password prompt.
                wifiActivity.runOnUiThread(ConnectFailedRunnable())
                if (wifiActivity.isConnectedBefore) {
                    val intent = Intent(wifiActivity, EnterWifiPasswordActivity::class.java)
                    intent.putExtra("ssid", wifiActivity.currentSsid)
                    wifiActivity.startActivityForResult(intent, 0)
                    wifiActivity.loadingDialog = null
                }
            }
            // 连接超时
            0x12 -> {
                wifiActivity.showToast(wifiActivity.getString(R.string.connect_time_out_try_again))
            }
            // Unlike 0x11, this code reopens the password screen for currentSsid regardless of
            // isConnectedBefore.
            0x14 -> {
                val intent = Intent(wifiActivity, EnterWifiPasswordActivity::class.java)
                intent.putExtra("ssid", wifiActivity.currentSsid)
                wifiActivity.startActivityForResult(intent, 0)
                wifiActivity.loadingDialog = null
            }
        }
    }

    private inner class ConnectSuccessRunnable : Runnable {
        override fun run() {
            wifiActivity.isConnectedBefore = true
            // A null or empty currentSsid is shown as the unknown string.
            wifiActivity.wifiStatusHeaderListView
                ?.setWifiStatusInfo(wifiActivity.getString(R.string.wifi_connected),
                    if (TextUtils.isEmpty(wifiActivity.currentSsid)) wifiActivity.getString(R.string.unknown) else wifiActivity.currentSsid)
            wifiActivity.binding.wifiSwitch.isChecked = true
            // Copies the latest quality and version values into interConnectInfo and marks it
            // connected.
            wifiActivity.interConnectInfo?.signal_quality = wifiActivity.qualityData
            wifiActivity.interConnectInfo?.porVersion = wifiActivity.porVersionData
            wifiActivity.interConnectInfo?.wifiStatus = true
            wifiActivity.loadingDialog = null
        }
    }

    private inner class ConnectFailedRunnable : Runnable {
        override fun run() {
            wifiActivity.wifiStatusHeaderListView
                    ?.setWifiStatusInfo(wifiActivity.getString(R.string.unable_to_access_network),
                            if (TextUtils.isEmpty(wifiActivity.currentSsid))
                                wifiActivity.getString(R.string.unknown) else wifiActivity.currentSsid)
            wifiActivity.loadingDialog = null
        }
    }

    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        super.onSendCommandTimeOut(device, writeCommand)
        // Runs for a timeout of any written command.
        wifiActivity.runOnUiThread(SendCommandTimeOutRunnable(writeCommand))
    }

    private inner class SendCommandTimeOutRunnable(private val command: WriteCommand) : Runnable {
        override fun run() {
            // The header changes only when currentSsid is non-null; an empty string still passes
            // here, unlike the TextUtils.isEmpty checks elsewhere.
            wifiActivity.currentSsid?.let {
                wifiActivity.wifiStatusHeaderListView
                    ?.setWifiStatusInfo(
                        wifiActivity.getString(R.string.unable_to_access_network), it)
            }

            // Both values are reset to "0" and pushed into interConnectInfo, which is marked
            // disconnected.
            wifiActivity.qualityData = "0"
            wifiActivity.porVersionData = "0"
            wifiActivity.interConnectInfo?.signal_quality = wifiActivity.qualityData
            wifiActivity.interConnectInfo?.porVersion = wifiActivity.porVersionData
            wifiActivity.interConnectInfo?.wifiStatus = false
        }
    }

    override fun onParsingPBException(device: BluetoothDevice, errMsg: String) {
        super.onParsingPBException(device, errMsg)
        // Parse errors are only logged; no UI state changes.
        Log.e("onParsingPBException", "errMsg = $errMsg")
    }

    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
        Log.e("time Out", "timeout")
        // The dialog is dismissed, but the loadingDialog reference is left set here.
        if (null != wifiActivity.loadingDialog) {
            wifiActivity.loadingDialog?.dismiss()
        }
        wifiActivity.showToast(wifiActivity.getString(R.string.invalid_command_try_again))
    }

}
