/*
 * Turns route-plan events from the BLE device manager into dialog, progress and toast updates on
 * the route detail screen. The main path starts when a set request is answered with a "line not
 * exist" status. The route is then downloaded and handed to sendRoutePlanFile, and its byte count
 * is stored in the activity. Progress callbacks fill the progress view, and a successful
 * completion is followed by setRoutePlanFile. All state is shared through the activity's fields
 * (loading and progress dialogs, custom view, current road id, title, file size, XML path, view
 * model), which must be filled before these callbacks arrive; command timeouts raise a confirm
 * dialog, and most other callbacks only call the interface's implementation.
 */
package com.melnevel.globalapp.igs620.activity

import android.bluetooth.BluetoothDevice
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.afollestad.materialdialogs.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import no.nordicsemi.android.ble.data.Data

/**
 * The manager is used here to send and to set route files. The activity supplies the views that
 * get updated and the current-route fields that decide which events are shown.
 */
class LinePlanningDetailCallback(private val manager: IGPDeviceManager, private val activity: LinePlanningDetailActivity) : IGPBleManagerCallback {
    /**
     * Closes the loading dialog on every progress report. It fills the progress view only for the
     * route whose id equals the activity's currentRoadId; reports for any other id are only
     * logged.
     */
    override fun onRoutePlanFileProgress(device: BluetoothDevice, id: Long, currentSize: Long) {
        super.onRoutePlanFileProgress(device, id, currentSize)
        // Progress arrives on the transfer's thread; the dialogs are changed on the UI thread.
        activity.runOnUiThread {
            // This hands over from the loading dialog to the progress dialog, so once bytes start
            // moving only one dialog stays visible.
            if (activity.loadingDialog != null) {
                if (activity.loadingDialog!!.isShowing) {
                    activity.loadingDialog?.dismiss()
                }
            }
            Log.e(LinePlanningDetailActivity.TAG, "onRoutePlanFileProgress id = $id , totalSize = ${activity.currentFileSize} ,currentSize = $currentSize")
            // The Long id is cut to Int with toInt before the compare. currentRoadId was widened
            // to Long when the send began, so ids inside Int range round-trip and match.
            if (activity.currentRoadId == id.toInt()) {
                activity.customView?.findViewById<TextView>(R.id.tv_road_id)?.run {
                    text = "#${activity.currentRoadId}"
                }
                // The title view id comes from a different R class than the other views in this
                // custom view, so the layout must contain an id from that package for the title to
                // be set.
                activity.customView?.findViewById<TextView>(com.melnevel.igpsportandroid.R.id.tv_title)?.run {
                    text = activity.currentTitle
                }
                // The percent is bytes sent divided by currentFileSize, times 100, then truncated:
                // 512 of 2048 gives 25, and 2047 of 2048 gives 99.95, which shows as 99. If
                // currentFileSize is still 0, the double division yields Infinity, toInt turns it
                // into Int.MAX_VALUE, and the clamp below shows 100. Zero over zero yields NaN,
                // which toInt turns into 0.
                val progress1 = ((currentSize!!.toDouble() / activity.currentFileSize.toDouble()) * 100).toInt()
                Log.e(LinePlanningDetailActivity.TAG, "onRoutePlanFileProgress progress1 = $progress1")
                // The clamp keeps a report larger than the stored size in range, so 2100 of 2048
                // (102) still draws a full bar and "100%".
                val progress = if (progress1 < 100) {
                    progress1
                } else
                    100
                Log.e(LinePlanningDetailActivity.TAG, "onRoutePlanFileProgress progress2 = $progress")
                // The bar and the text label are set from the same clamped value, so they always
                // agree.
                activity.customView?.findViewById<ProgressBar>(R.id.pb_percent)?.run {
                    this.progress = progress
                }
                activity.customView?.findViewById<TextView>(R.id.tv_percent)?.run {
                    this.text = progress.toString() + "%"
                }
                // show is called on every matching report, not only the first one.
                val dialog = activity.dialog
                if (dialog != null) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Handles the device's answer to a request to use a route. Any status other than
     * LINE_NOT_EXIST closes the loading dialog. LINE_NOT_EXIST leaves it open, because a download
     * and send follow and the progress callback closes it later. SUCCESS and DATA_ERROR each show
     * a toast, and any other status shows nothing.
     */
    override fun onRoutePlanFileSet(device: BluetoothDevice, status: Byte) {
        super.onRoutePlanFileSet(device, status)
        Log.e("onRoutePlanFileSet", "status = $status")
        if (status != LinePlanningListActivity.LINE_NOT_EXIST) activity.runOnUiThread {
            if (activity.loadingDialog != null) {
                if (activity.loadingDialog!!.isShowing) {
                    activity.loadingDialog?.dismiss()
                }
            }
        }
        when (status) {
            LinePlanningListActivity.SUCCESS -> activity.showToast(activity.getString(R.string.line_set_success))
            LinePlanningListActivity.DATA_ERROR -> activity.showToast(activity.getString(R.string.line_set_error))
            // The route is missing on the device: download it and send it over
            LinePlanningListActivity.LINE_NOT_EXIST -> {
                Log.e(LinePlanningDetailActivity.TAG, "线路不存在,下发到码表")
                // The first "~" in the stored XML path is removed before the download, so
                // "~/routes/12" is requested as "/routes/12".
                NetSynchronizationHelper.downloadLine(activity, activity.currentXmlPath.replaceFirst("~", ""), object : NetSynchronizationHelper.DownloadMapCallback {
                    override fun onDownloadMapComplete(code: Int, data: ByteArray?) {
                        // Only code 0 leads to a send. Any other code sends nothing, closes the
                        // loading dialog and reports the failure.
                        if (code == 0) {
                            // The file type is read from the view model when the download
                            // finishes, not when the request started. The route id comes from
                            // currentRoadId, the same value the progress callback later compares
                            // against.
                            val fileType = activity.mViewModel?.fileType?.value!!
                            Log.e(LinePlanningDetailActivity.TAG, "fileType = $fileType , dataSize = ${data!!.size}")
                            val id: Long = activity.currentRoadId.toLong()
                            manager.sendRoutePlanFile(id = id, fileType = fileType, data = data)
                            // The progress percent is divided by currentFileSize, so it is set to
                            // the byte count of the file just handed to the manager.
                            activity.currentFileSize = data.size.toLong()
                        } else {
                            activity.runOnUiThread {
                                if (activity.loadingDialog?.isShowing == true) {
                                    activity.loadingDialog?.dismiss()
                                }
                                activity.showToast(activity.getString(R.string.line_set_error))
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * From here on, overrides whose body is only the super call add no behaviour of their own.
     * Events about bikes, bonding, connection state, sensors, maps, Wi-Fi, activity files and
     * device information are left entirely to the interface's implementation.
     */
    override fun onAddBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onAddBikeInformation(device, success)
    }

    override fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, status: Byte) {
        super.onAllMapInSpecifiedIslandDeleteReceived(device, status)
    }

    override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
        super.onBatteryDataReceived(device, data)
    }

    override fun onBatteryOnVoltReceived(device: BluetoothDevice, voltage: Int) {
        super.onBatteryOnVoltReceived(device, voltage)
    }

    override fun onBonded(device: BluetoothDevice) {
        super.onBonded(device)
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        super.onBondingFailed(device)
    }

    override fun onBondingRequest(device: BluetoothDevice, success: Boolean) {
        super.onBondingRequest(device, success)
    }

    override fun onBondingRequired(device: BluetoothDevice) {
        super.onBondingRequired(device)
    }

    override fun onCancelBondingStatus(device: BluetoothDevice, success: Boolean) {
        super.onCancelBondingStatus(device, success)
    }

    override fun onChannelEnable(device: BluetoothDevice, isDataChannelEnable: Boolean, isControlChannelEnable: Boolean) {
        super.onChannelEnable(device, isDataChannelEnable, isControlChannelEnable)
    }

    override fun onConfigMapRotation(device: BluetoothDevice, success: Boolean) {
        super.onConfigMapRotation(device, success)
    }

    override fun onConnectSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onConnectSensorResult(device, success)
    }

    override fun onConnectWiFiResult(device: BluetoothDevice, status: Byte) {
        super.onConnectWiFiResult(device, status)
    }

    override fun onCrankDataChanged(device: BluetoothDevice, crankCadence: Float, gearRatio: Float) {
        super.onCrankDataChanged(device, crankCadence, gearRatio)
    }

    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
        super.onCyclingStatusChange(device, cyclingStatus)
    }

    override fun onDelSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onDelSensorResult(device, success)
    }

    override fun onDeleteActivityFitFile(device: BluetoothDevice, success: Boolean) {
        super.onDeleteActivityFitFile(device, success)
    }

    override fun onDeleteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onDeleteBikeInformation(device, success)
    }

    /**
     * Delete results are not reflected on this screen.
     */
    override fun onDeleteRoutePlanFile(device: BluetoothDevice, status: Byte) {
        super.onDeleteRoutePlanFile(device, status)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
    }

    /**
     * Nothing in this class closes the loading or progress dialog when the device disconnects or
     * the link is lost.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        super.onDeviceDisconnecting(device)
    }

    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {
        super.onDeviceNameDataReceived(device, name)
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) {
        super.onDeviceNotSupported(device)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
    }

    override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onDeviceVersionDataReceived(device, data)
    }

    override fun onDistanceChanged(device: BluetoothDevice, totalDistance: Float, distance: Float, speed: Float) {
        super.onDistanceChanged(device, totalDistance, distance, speed)
    }

    override fun onEnterDFU(device: BluetoothDevice, status: Byte) {
        super.onEnterDFU(device, status)
    }

    /**
     * Errors reported here are not shown on this screen. Any open loading or progress dialog stays
     * as it was.
     */
    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        super.onError(device, message, errorCode)
    }

    override fun onExitSensorPageResult(device: BluetoothDevice, success: Boolean) {
        super.onExitSensorPageResult(device, success)
    }

    override fun onFirmwareUpdateProgress(device: BluetoothDevice, progress: Int) {
        super.onFirmwareUpdateProgress(device, progress)
    }

    override fun onFirmwareUpdateStatus(device: BluetoothDevice, status: Byte) {
        super.onFirmwareUpdateStatus(device, status)
    }

    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onFirmwareVersionDataReceived(device, data)
    }

    override fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onHardwareVersionDataReceived(device, data)
    }

    override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {
        super.onHeartDataReceived(device, data)
    }

    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {
        super.onLinkLossOccurred(device)
    }

    override fun onManufacturerIDReceived(device: BluetoothDevice, id: String) {
        super.onManufacturerIDReceived(device, id)
    }

    override fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) {
        super.onManufacturerNameDataReceived(device, data)
    }

    override fun onMapDeleteReceived(device: BluetoothDevice, status: Byte) {
        super.onMapDeleteReceived(device, status)
    }

    override fun onMapDownloadReceived(device: BluetoothDevice, downloadingMapInfoList: List<MapData>) {
        super.onMapDownloadReceived(device, downloadingMapInfoList)
    }

    override fun onMapDownloadStatus(device: BluetoothDevice, status: Byte) {
        super.onMapDownloadStatus(device, status)
    }

    override fun onMapListReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapListReceived(device, mapList)
    }

    override fun onMapProgressReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapProgressReceived(device, mapList)
    }


    override fun onMapUpdateError(device: BluetoothDevice, status: Byte) {
        super.onMapUpdateError(device, status)
    }

    override fun onMapUpdateReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapUpdateReceived(device, mapList)
    }

    override fun onMapUpdateStatus(device: BluetoothDevice, status: Byte) {
        super.onMapUpdateStatus(device, status)
    }

    override fun onParsingPBException(device: BluetoothDevice, errMsg: String) {
        super.onParsingPBException(device, errMsg)
    }

    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
    }

    override fun onReadActivityFitFileComplete(device: BluetoothDevice, id: Long, fitByteArray: ByteArray, result: FitDecodeResult?) {
        super.onReadActivityFitFileComplete(device, id, fitByteArray, result)
    }

    override fun onReadActivityFitFileError(device: BluetoothDevice, id: Long, error: ErrorCode.CyclingDataError) {
        super.onReadActivityFitFileError(device, id, error)
    }

    override fun onReadActivityFitFileProgress(device: BluetoothDevice, id: Long, fileSize: Int) {
        super.onReadActivityFitFileProgress(device, id, fileSize)
    }

    override fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>) {
        super.onReadActivityReceived(device, activityList)
    }

    override fun onReadBikeInformation(device: BluetoothDevice, msg: List<Config.bike_msg>) {
        super.onReadBikeInformation(device, msg)
    }

    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
    }

    override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {
        super.onReadDeviceInformation(device, settings)
    }

    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
    }

    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {
        super.onReadPage(device, msg)
    }

    /**
     * The device's route list is not read by this screen, so whether the current route already
     * exists is learned only from the set status.
     */
    override fun onReadRoutePlanList(device: BluetoothDevice, routeIDList: List<String>) {
        super.onReadRoutePlanList(device, routeIDList)
    }

    override fun onReadRssi(device: BluetoothDevice, rssi: Int) {
        super.onReadRssi(device, rssi)
    }

    override fun onReadSensorList(device: BluetoothDevice, msg: List<Sensor.sensor_data_message>) {
        super.onReadSensorList(device, msg)
    }

    override fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String) {
        super.onReadSerialNumber(device, serialNumber)
    }

    override fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg) {
        super.onReadUserInformation(device, msg)
    }

    override fun onReadWiFiAutoStatus(device: BluetoothDevice, success: Boolean) {
        super.onReadWiFiAutoStatus(device, success)
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        super.onReadWiFiList(device, wiFiInformationList)
    }

    /**
     * The deprecated override keeps its annotation, and its body only calls super.
     */
    @Deprecated("droped")
    override fun onReadWiFiStatus(device: BluetoothDevice, success: Boolean) {
        super.onReadWiFiStatus(device, success)
    }

    override fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, id, fitContent)
    }

    override fun onRealTimeTrackingDataReceived(device: BluetoothDevice, id: Long, fitContent: ByteArray) {
        super.onRealTimeTrackingDataReceived(device, id, fitContent)
    }

    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
    }

    override fun onSendBondingStatus(device: BluetoothDevice, success: Boolean) {
        super.onSendBondingStatus(device, success)
    }

    /**
     * On any command timeout, whichever command it was, this shows a confirm dialog with the
     * timeout message. The callback passed in is empty, so confirming does nothing beyond what the
     * dialog does by itself. The isShowing check keeps show from being called on a dialog that is
     * already up. device may be null here and is not read.
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        super.onSendCommandTimeOut(device, writeCommand)
        activity.runOnUiThread {
            val callback = object : DialogCallback {
                override fun invoke(dialog: MaterialDialog) {
                }
            }
            val dialog = activity.confirmDialog(activity.getString(R.string.error_ble_time_out_tip), callback)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Runs when a route file transfer ends. The progress dialog is dismissed whatever the outcome.
     * On success a toast follows, and setRoutePlanFile asks the device to use the route with the
     * same id and file type that were sent. On failure nothing else happens: there is no toast and
     * no set request.
     */
    override fun onSendRoutePlanFileComplete(device: BluetoothDevice, id: Long, fileType: String, success: Boolean) {
        super.onSendRoutePlanFileComplete(device, id, fileType, success)
        activity.runOnUiThread { if (activity.dialog?.isShowing!!) activity.dialog!!.dismiss() }
        if (success) {
            activity.showToast(activity.getString(R.string.line_send_complete))
            manager.setRoutePlanFile(id, fileType)
        }
    }

    /**
     * Only NUM_FULL is acted on, and only by dismissing the progress dialog. Every other code is
     * just logged. No message is shown to the user for NUM_FULL either.
     */
    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte) {
        super.onSendRoutePlanFileStatus(device, errorCode)
        Log.e(LinePlanningDetailActivity.TAG, "onSendRoutePlanFileStatus errorCode = $errorCode")
        when (errorCode) {
            LinePlanningListActivity.NUM_FULL -> {
                activity.runOnUiThread {
                    activity.dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Team, service, sensor and Wi-Fi results from here on are passed to the interface's
     * implementation only.
     */
    override fun onSendTeamInformation(device: BluetoothDevice, success: Boolean) {
        super.onSendTeamInformation(device, success)
    }

    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        super.onServicesDiscovered(device, optionalServicesFound)
    }

    override fun onSetSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onSetSensorResult(device, success)
    }

    override fun onSetWiFiAutoStatus(device: BluetoothDevice, success: Boolean) {
        super.onSetWiFiAutoStatus(device, success)
    }

    /**
     * This deprecated override behaves like the one for reading Wi-Fi status and only calls super.
     */
    @Deprecated("droped")
    override fun onSetWiFiStatus(device: BluetoothDevice, success: Boolean) {
        super.onSetWiFiStatus(device, success)
    }

    override fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onSoftwareVersionDataReceived(device, data)
    }

    override fun onStartNotificationReceived(device: BluetoothDevice, success: Boolean) {
        super.onStartNotificationReceived(device, success)
    }

    /**
     * Unlike onSendCommandTimeOut, this timeout shows no dialog here.
     */
    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    /**
     * Transmission errors do not close the progress dialog in this class. Only a completion or the
     * NUM_FULL status does that.
     */
    override fun onTransmissionError(device: BluetoothDevice, msg: String, errorCode: Int) {
        super.onTransmissionError(device, msg, errorCode)
    }

    /**
     * Raw UART traffic in both directions is not inspected by this screen.
     */
    override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
        super.onUARTDataReceived(device, data)
    }

    override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
        super.onUARTDataSent(device, data)
    }

    /**
     * Write results for bike, device, manufacturer, page, serial number and user data need no
     * handling on this screen, so each of these last overrides only calls super.
     */
    override fun onWriteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteBikeInformation(device, success)
    }

    override fun onWriteDeviceInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteDeviceInformation(device, success)
    }

    override fun onWriteDeviceNameReceived(device: BluetoothDevice, name: String) {
        super.onWriteDeviceNameReceived(device, name)
    }

    override fun onWriteManufacturerIDReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerIDReceived(device, success)
    }

    override fun onWriteManufacturerNameReceived(device: BluetoothDevice, result: Boolean) {
        super.onWriteManufacturerNameReceived(device, result)
    }

    override fun onWritePage(device: BluetoothDevice, success: Boolean) {
        super.onWritePage(device, success)
    }

    override fun onWriteSerialNumber(device: BluetoothDevice, success: Boolean) {
        super.onWriteSerialNumber(device, success)
    }

    override fun onWriteUserInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteUserInformation(device, success)
    }
}
