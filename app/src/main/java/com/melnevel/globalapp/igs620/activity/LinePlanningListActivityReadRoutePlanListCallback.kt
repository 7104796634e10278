/*
 * Handles Bluetooth events from the IGPDeviceManager for the route-planning list screen; only the
 * route-plan handlers do any work of their own, and every other override just calls the
 * interface's default. Each handler reads or writes state on the activity: the current road id,
 * file size, file path and list index, plus the loading and progress dialogs and the route list
 * adapter. When setting a route fails because the route is not on the device, the file is
 * downloaded and sent. Progress events then drive the percentage dialog, and a completed send
 * calls setRoutePlanFile for that road. Reading the device's route list compares it with the
 * account's lines and deletes any route that exists only on the device.
 */
package com.melnevel.globalapp.igs620.activity

import android.bluetooth.BluetoothDevice
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView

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
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.bean.MyRoadId

import no.nordicsemi.android.ble.data.Data

/**
 * Keeps the manager so it can issue follow-up commands (set, send and delete route files) and the
 * activity whose dialogs, list and current-route fields it updates. Every override calls super
 * first, so the interface's default behaviour still runs before any screen-specific work.
 */
class LinePlanningListActivityReadRoutePlanListCallback(private val manager: IGPDeviceManager, val activity: LinePlanningListActivity) : IGPBleManagerCallback {
    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        super.onServicesDiscovered(device, optionalServicesFound)
    }

    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
    }

    override fun onSendTeamInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onSendTeamInformation(device, isSuccess)
    }

    @Deprecated("droped")
    override fun onReadWiFiStatus(device: BluetoothDevice, enable: Boolean) {
        super.onReadWiFiStatus(device, enable)
    }

    override fun onConnectWiFiResult(device: BluetoothDevice, error: Byte) {
        super.onConnectWiFiResult(device, error)
    }

    override fun onDelSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onDelSensorResult(device, success)
    }

    override fun onConnectSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onConnectSensorResult(device, success)
    }

    override fun onExitSensorPageResult(device: BluetoothDevice, exit: Boolean) {
        super.onExitSensorPageResult(device, exit)
    }

    override fun onSetSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onSetSensorResult(device, success)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        super.onDeviceDisconnecting(device)
    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {
        super.onLinkLossOccurred(device)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
    }

    override fun onBatteryOnVoltReceived(device: BluetoothDevice, value: Int) {
        super.onBatteryOnVoltReceived(device, value)
    }

    override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
        super.onBatteryDataReceived(device, data)
    }

    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {
        super.onDeviceNameDataReceived(device, name)
    }

    override fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) {
        super.onManufacturerNameDataReceived(device, data)
    }

    override fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onHardwareVersionDataReceived(device, data)
    }

    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onFirmwareVersionDataReceived(device, data)
    }

    override fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onSoftwareVersionDataReceived(device, data)
    }


    override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
        super.onUARTDataSent(device, data)
    }

    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    override fun onReadSensorList(device: BluetoothDevice, msg: List<Sensor.sensor_data_message>) {
        super.onReadSensorList(device, msg)
    }

    override fun onWriteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteBikeInformation(device, success)
    }

    override fun onWriteDeviceInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteDeviceInformation(device, success)
    }

    override fun onWriteUserInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteUserInformation(device, success)
    }

    override fun onWritePage(device: BluetoothDevice, success: Boolean) {
        super.onWritePage(device, success)
    }

    override fun onWriteSerialNumber(device: BluetoothDevice, success: Boolean) {
        super.onWriteSerialNumber(device, success)
    }

    override fun onFirmwareUpdateProgress(device: BluetoothDevice, progress: Int) {
        super.onFirmwareUpdateProgress(device, progress)
    }

    override fun onFirmwareUpdateStatus(device: BluetoothDevice, status: Byte) {
        super.onFirmwareUpdateStatus(device, status)
    }

    override fun onAddBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onAddBikeInformation(device, success)
    }

    override fun onDeleteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onDeleteBikeInformation(device, success)
    }

    override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {
        super.onReadDeviceInformation(device, settings)
    }

    override fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg) {
        super.onReadUserInformation(device, msg)
    }

    override fun onReadBikeInformation(device: BluetoothDevice, msg: List<Config.bike_msg>) {
        super.onReadBikeInformation(device, msg)
    }

    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {
        super.onReadPage(device, msg)
    }

    override fun onReadWiFiAutoStatus(device: BluetoothDevice, enable: Boolean) {
        super.onReadWiFiAutoStatus(device, enable)
    }

    override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onDeviceVersionDataReceived(device, data)
    }

    override fun onSetWiFiAutoStatus(device: BluetoothDevice, enable: Boolean) {
        super.onSetWiFiAutoStatus(device, enable)
    }

    @Deprecated("droped")
    override fun onSetWiFiStatus(device: BluetoothDevice, enable: Boolean) {
        super.onSetWiFiStatus(device, enable)
    }

    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
    }

    override fun onSendBondingStatus(device: BluetoothDevice, success: Boolean) {
        super.onSendBondingStatus(device, success)
    }

    override fun onCancelBondingStatus(device: BluetoothDevice, cancel: Boolean) {
        super.onCancelBondingStatus(device, cancel)
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) {
        super.onDeviceNotSupported(device)
    }

    override fun onBondingRequired(device: BluetoothDevice) {
        super.onBondingRequired(device)
    }

    override fun onBondingRequest(device: BluetoothDevice, bonding: Boolean) {
        super.onBondingRequest(device, bonding)
    }

    override fun onBonded(device: BluetoothDevice) {
        super.onBonded(device)
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        super.onBondingFailed(device)
    }

    override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {
        super.onHeartDataReceived(device, data)
    }

    override fun onCrankDataChanged(device: BluetoothDevice, crankCadence: Float, gearRatio: Float) {
        super.onCrankDataChanged(device, crankCadence, gearRatio)
    }

    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
        super.onCyclingStatusChange(device, cyclingStatus)
    }

    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
    }

    override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
        super.onUARTDataReceived(device, data)
    }

    override fun onConfigMapRotation(device: BluetoothDevice, rotation: Boolean) {
        super.onConfigMapRotation(device, rotation)
    }

    override fun onReadRssi(device: BluetoothDevice, rssi: Int) {
        super.onReadRssi(device, rssi)
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        super.onReadWiFiList(device, wiFiInformationList)
    }

    override fun onEnterDFU(device: BluetoothDevice, status: Byte) {
        super.onEnterDFU(device, status)
    }

    override fun onStartNotificationReceived(device: BluetoothDevice, isStartNotification: Boolean) {
        super.onStartNotificationReceived(device, isStartNotification)
    }

    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
    }

    override fun onTransmissionError(device: BluetoothDevice, msg: String, errorCode: Int) {
        super.onTransmissionError(device, msg, errorCode)
    }

    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        super.onError(device, message, errorCode)
    }

    override fun onParsingPBException(device: BluetoothDevice, errMsg: String) {
        super.onParsingPBException(device, errMsg)
    }

    /**
     * Ends one route file transfer: the progress dialog is closed on the UI thread whatever the
     * outcome, and only a complete transfer leads to a success toast and a set request.
     */
    override fun onSendRoutePlanFileComplete(device: BluetoothDevice, roadId: Long, fileType: String, isComplete: Boolean) {
        super.onSendRoutePlanFileComplete(device, roadId, fileType, isComplete)
        // The dismissal is posted to the UI thread, while showToast and setRoutePlanFile below run
        // on the thread that delivered this callback.
        activity.runOnUiThread { if (activity.dialog?.isShowing!!) activity.dialog!!.dismiss() }
        if (isComplete) {
            activity.showToast(activity.getString(R.string.line_send_complete))
            // Asks the device to set the road id and file type that were just transferred, so a
            // finished send is followed by a set request.
            manager.setRoutePlanFile(roadId, fileType)
        }
    }

    override fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, status: Byte) {
        super.onAllMapInSpecifiedIslandDeleteReceived(device, status)
    }

    override fun onMapProgressReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapProgressReceived(device, mapList)
    }

    override fun onMapUpdateStatus(device: BluetoothDevice, status: Byte) {
        super.onMapUpdateStatus(device, status)
    }

    override fun onMapDownloadStatus(device: BluetoothDevice, status: Byte) {
        super.onMapDownloadStatus(device, status)
    }

    override fun onMapUpdateError(device: BluetoothDevice, status: Byte) {
        super.onMapUpdateError(device, status)
    }

    override fun onMapListReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapListReceived(device, mapList)
    }

    override fun onMapDeleteReceived(device: BluetoothDevice, status: Byte) {
        super.onMapDeleteReceived(device, status)
    }

    override fun onMapDownloadReceived(device: BluetoothDevice, downloadingMapInfoList: List<MapData>) {
        super.onMapDownloadReceived(device, downloadingMapInfoList)
    }

    override fun onMapUpdateReceived(device: BluetoothDevice, mapList: List<MapData>) {
        super.onMapUpdateReceived(device, mapList)
    }

    override fun onRealTimeTrackingDataReceived(device: BluetoothDevice, activeId: Long, fitContent: ByteArray) {
        super.onRealTimeTrackingDataReceived(device, activeId, fitContent)
    }

    override fun onRealTimeTrackEnd(device: BluetoothDevice, activeId: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, activeId, fitContent)
    }

    override fun onChannelEnable(device: BluetoothDevice, enableChannel1: Boolean, enableChannel2: Boolean) {
        super.onChannelEnable(device, enableChannel1, enableChannel2)
    }

    override fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String) {
        super.onReadSerialNumber(device, serialNumber)
    }

    override fun onManufacturerIDReceived(device: BluetoothDevice, id: String) {
        super.onManufacturerIDReceived(device, id)
    }

    override fun onWriteDeviceNameReceived(device: BluetoothDevice, name: String) {
        super.onWriteDeviceNameReceived(device, name)
    }

    override fun onWriteManufacturerNameReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerNameReceived(device, success)
    }

    override fun onWriteManufacturerIDReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerIDReceived(device, success)
    }

    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
    }

    override fun onDeleteActivityFitFile(device: BluetoothDevice, success: Boolean) {
        super.onDeleteActivityFitFile(device, success)
    }

    override fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>) {
        super.onReadActivityReceived(device, activityList)
    }

    override fun onReadActivityFitFileComplete(device: BluetoothDevice, activityId: Long, fitByteArray: ByteArray, result: FitDecodeResult?) {
        super.onReadActivityFitFileComplete(device, activityId, fitByteArray, result)
    }

    override fun onReadActivityFitFileProgress(device: BluetoothDevice, activityId: Long, progress: Int) {
        super.onReadActivityFitFileProgress(device, activityId, progress)
    }

    override fun onReadActivityFitFileError(device: BluetoothDevice, activityId: Long, error: ErrorCode.CyclingDataError) {
        super.onReadActivityFitFileError(device, activityId, error)
    }

    override fun onDistanceChanged(device: BluetoothDevice, totalDistance: Float, distance: Float, speed: Float) {
        super.onDistanceChanged(device, totalDistance, distance, speed)
    }

    /**
     * Compares the route ids stored on the device with the lines held on the server for this user
     * and deletes any route that exists only on the device.
     */
    override fun onReadRoutePlanList(device: BluetoothDevice, routeIDList: List<String>) {
        super.onReadRoutePlanList(device, routeIDList)
        Log.e(LinePlanningListActivity.TAG, "roadIdsInDevice = $routeIDList")
        // Lines are looked up with the activity's uidEncrypted; the device ids in routeIDList are
        // captured and used inside the asynchronous result.
        NetSynchronizationHelper.checkMyLine(activity, activity.uidEncrypted, object : NetSynchronizationHelper.CheckMyLineCallback {
            override fun onCheckMyLineComplete(resultCode: Int, list: MutableList<MyRoadId>?, errorBean: ErrorBean?) {
                // Only resultCode 0 is acted on; any other code, and any errorBean, is ignored, so
                // nothing is deleted when the server lookup fails.
                if (resultCode == 0) {
                    // Each server line's roadName is compared as a string with the device ids, so
                    // both sides must use the same text form of an id.
                    val roadIdsInWeb = list!!.map { it.roadName }
                    Log.e(LinePlanningListActivity.TAG, "roadIdsInWeb = $roadIdsInWeb")
                    //获取在设备但是不在网络上的roadId
                    val roadIdsInDevice = routeIDList.toSet()
                    // Set difference: device ["12", "34", "34", "56"] becomes {"12", "34", "56"},
                    // and with server names ["34"] the result is {"12", "56"}. Duplicate device
                    // ids are merged by toSet, so each id is deleted at most once.
                    val roadIdsToDelete = roadIdsInDevice.subtract(roadIdsInWeb)
                    Log.e(LinePlanningListActivity.TAG, "need to delete roadIds = $roadIdsToDelete")
                    val size = roadIdsToDelete.size
                    // With an empty difference no delete command is sent; otherwise all ids go to
                    // the device in a single vararg call.
                    if (size > 0) {
                        manager.deleteRoutePlanFile(*roadIdsToDelete.toTypedArray())
                    }
                }
            }

        })
    }

    override fun onRoutePlanFileProgress(device: BluetoothDevice, roadId: Long, currentSize: Long) {
        super.onRoutePlanFileProgress(device, roadId, currentSize)
        // Progress arrives on the transfer's thread; the dialogs are changed on the UI thread.
        activity.runOnUiThread {
            // The first progress event closes the loading dialog that was opened while the set,
            // download or send was starting.
            if (activity.loadingDialog != null && activity.loadingDialog?.isShowing!!) {
                activity.loadingDialog?.dismiss()
            }
            Log.e(LinePlanningListActivity.TAG, "onRoutePlanFileProgress id = $roadId , totalSize = ${activity.currentFileSize} ,currentSize = $currentSize")

            // Only progress for the route the activity is tracking updates the dialog; the Long
            // roadId is converted with toInt to match currentRoadId.
            if (activity.currentRoadId==roadId.toInt()) {
                activity.customView?.findViewById<TextView>(R.id.tv_road_id)?.text = "#" + "" + activity.currentRoadId
                activity.customView?.findViewById<TextView>(com.melnevel.igpsportandroid.R.id.tv_title)?.text = activity.currentTitle
                // Worked example: currentSize 512 of currentFileSize 2048 gives 512.0 / 2048 * 100
                // = 25. The division is done in Double, so a currentFileSize of 0 gives NaN (0 /
                // 0, which becomes 0) or Infinity (which becomes Int.MAX_VALUE and is then capped
                // below).
                var completeProgress = (currentSize * 1.0 / activity.currentFileSize * 100).toInt()
                Log.e(LinePlanningListActivity.TAG, "onRoutePlanFileProgress progress1 = $completeProgress")
                // Caps the percentage at 100, for example 2100 of 2048 bytes gives 102, which is
                // shown as 100.
                if (completeProgress >= 100) {
                    completeProgress = 100
                }
                Log.e(LinePlanningListActivity.TAG, "onRoutePlanFileProgress progress2 = $completeProgress")
                activity.customView?.findViewById<ProgressBar>(R.id.pb_percent)?.progress = completeProgress
                activity.customView?.findViewById<TextView>(R.id.tv_percent)?.text = "$completeProgress%"
                // show is called on every matching progress event, so the dialog stays visible for
                // the whole transfer until onSendRoutePlanFileComplete dismisses it.
                activity.dialog?.show()
            }
        }
    }

    /**
     * Reports the outcome of a send request; the code is always logged.
     */
    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte) {
        super.onSendRoutePlanFileStatus(device, errorCode)
        Log.e(LinePlanningListActivity.TAG, "onSendRoutePlanFileStatus errorCode = $errorCode")
        // Only the NUM_FULL code gets a response, which is posted to the UI thread as a runnable
        // given this callback. Every other code is only logged.
        if (LinePlanningListActivity.NUM_FULL==errorCode){
            activity.runOnUiThread(LinePlanningListFileNumFullRunnable(this))
        }
    }

    /**
     * Handles the device's answer to a request to set a route, with a separate branch for success,
     * bad data and a route that is not on the device.
     */
    override fun onRoutePlanFileSet(device: BluetoothDevice, errorCode: Byte) {
        super.onRoutePlanFileSet(device, errorCode)
        Log.e("onRoutePlanFileSet", "status = $errorCode")
        // For LINE_NOT_EXIST the loading dialog stays open, because a download and send follow. It
        // is closed later by the first progress event or by a failed download.
        if (errorCode != LinePlanningListActivity.LINE_NOT_EXIST) activity.runOnUiThread {
            if (activity.loadingDialog != null && activity.loadingDialog?.isShowing == true) activity.loadingDialog?.dismiss()
        }
        // Codes other than these three only close the loading dialog and log the status.
        when (errorCode) {
            LinePlanningListActivity.SUCCESS -> {
                activity.showToast(activity.getString(R.string.line_set_success))
            }
            LinePlanningListActivity.DATA_ERROR -> {
                activity.showToast(activity.getString(R.string.line_set_error))
            }
            LinePlanningListActivity.LINE_NOT_EXIST -> {
                Log.e(LinePlanningListActivity.TAG, "线路不存在,下发到码表")
                // The first "~" anywhere in currentXmlPath is removed before downloading, for
                // example "~/lines/r1.gpx" becomes "/lines/r1.gpx".
                NetSynchronizationHelper.downloadLine(
                        activity.applicationContext, activity.currentXmlPath.replaceFirst("~", "")
                ) { resultCode, data ->
                    if (resultCode == 0) {
                        // The file type is the text after the last '.', so "/lines/r1.gpx" gives
                        // "gpx". If the path has no dot, lastIndexOf returns -1 and the whole path
                        // is used as the file type.
                        val fileType = activity.currentXmlPath.substring(activity.currentXmlPath.lastIndexOf('.') + 1)
                        Log.e(LinePlanningListActivity.TAG, "fileType = $fileType")
                        // The downloaded bytes are sent under currentRoadId; currentFileSize is
                        // then set to their length, and onRoutePlanFileProgress divides by it to
                        // get the percentage.
                        manager.sendRoutePlanFile(activity.currentRoadId.toLong(), fileType, data)
                        activity.currentFileSize = (data.size).toLong()
                    } else {
                        // On a failed download the loading dialog is closed on the UI thread, and
                        // an error toast is shown instead of a send.
                        activity.runOnUiThread {
                            if (activity.loadingDialog != null && activity.loadingDialog?.isShowing == true) activity.loadingDialog?.dismiss()
                        }
                        activity.showToast(activity.getString(R.string.line_set_error))
                    }
                }
            }
        }
    }

    /**
     * Handles the device's answer to a delete request, whether it came from the user or from the
     * cleanup in onReadRoutePlanList.
     */
    override fun onDeleteRoutePlanFile(device: BluetoothDevice, errorCode: Byte) {
        super.onDeleteRoutePlanFile(device, errorCode)
        Log.e("onDeleteRoutePlanFile", "errorCode = $errorCode")
        // The loading dialog is closed for every code before the code is checked.
        activity.runOnUiThread(Runnable {
            if (activity.loadingDialog != null && activity.loadingDialog?.isShowing == true) {
                activity.loadingDialog?.dismiss()
            }
        })
        when (errorCode) {
            LinePlanningListActivity.SUCCESS -> {
                Log.e("onDeleteRoutePlanFile", "删除成功")
                activity.showToast(activity.getString(R.string.del_success))

                // The row at currentIndex is removed on the UI thread, the same thread that drives
                // the adapter. A value of -1 means no row is pending, which is the case for
                // deletes started by the cleanup. The index is reset to -1 afterwards so a later
                // success removes nothing by mistake.
                activity.runOnUiThread(Runnable {
                    if (activity.currentIndex != -1) {
                        activity.myLineInfoList.removeAt(activity.currentIndex)
                        activity.mineLineAdapter?.notifyDataSetChanged()
                        activity.currentIndex = -1
                    }
                })
            }
            // A route that is in use on the device is not removed from the list; the user is told
            // through a runnable posted to the UI thread.
            LinePlanningListActivity.LINE_IS_BEING_USED -> {
                activity.runOnUiThread(LinePlanningListDeleteInUseRunnable(this))
            }
        }
    }

    /**
     * Called when a written command gets no reply in time, and the device may be null here. The
     * command's name is logged, and the command is passed to a runnable on the UI thread so the
     * error shown can depend on which command timed out.
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        super.onSendCommandTimeOut(device, writeCommand)
        Log.e("onSendCommandTimeOut", "writeCommand = ${writeCommand.name}")
        activity.runOnUiThread(LinePlanningListSendErrorRunnable(this, writeCommand))

    }


}
