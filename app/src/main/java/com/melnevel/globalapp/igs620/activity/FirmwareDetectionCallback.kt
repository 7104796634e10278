/*
 * Turns BLE manager events into actions for the firmware detection screen. The two version
 * messages are decoded from protobuf and logged, then passed with the activity's devName to
 * NetSynchronizationHelper.getFirmwareCheck along with a FirmwareCheckCallback that holds this
 * object and the two decoded versions. Firmware progress, update status and DFU entry are turned
 * into runnables posted with runOnUiThread, with status bytes mapped to string resources.
 * Connection changes post toasts, and both a disconnect and a link loss call activity.startScan
 * again. State is shared only through the activity's loadingDialog, igpDevice and devName, which
 * several handlers read or close.
 */
package com.melnevel.globalapp.igs620.activity

import kotlin.jvm.internal.Ref
import android.bluetooth.BluetoothDevice
import android.util.Log

import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DevVerInfo
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper

import no.nordicsemi.android.ble.data.Data

/**
 * Bridges BLE manager events to FirmwareDetectionActivity. Most overrides only delegate to the
 * interface default. Only version reads, firmware update progress and status, DFU entry,
 * connection changes and one command timeout reach the activity.
 */
internal class FirmwareDetectionCallback(val activity: FirmwareDetectionActivity) : IGPBleManagerCallback {
    /**
     * A generic error only reaches the interface default. It does not dismiss loadingDialog or
     * show anything, so the screen keeps whatever state it was in.
     */
    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        super.onError(device, message, errorCode)
    }

    /**
     * Manufacturer name and hardware version reads are left to the default. Only the firmware and
     * device version messages below start a firmware check.
     */
    override fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) {
        super.onManufacturerNameDataReceived(device, data)
    }

    override fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onHardwareVersionDataReceived(device, data)
    }

    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onFirmwareVersionDataReceived(device, data)
        // The payload is decoded as a protobuf message. Bytes that do not parse make parseFrom
        // throw, so nothing after this line runs for that packet.
        val device_version_message = Firmware.firmware_data_message.parseFrom(data.value)
        // These two values are the only decoded fields passed on, as the two version arguments of
        // FirmwareCheckCallback. The other three fields are read only for logging.
        val mcuFirmwareVer = device_version_message.mcuFirmwareVer
        val bleFirmwareVer = device_version_message.bleFirmwareVer
        // All five values are logged at error level whatever their content. This is logging only
        // and does not affect control flow.
        Log.e(
            "mcuFirmwareVer",
            mcuFirmwareVer.toString()
        )
        Log.e(
            "bleFirmwareVer",
            bleFirmwareVer.toString()
        )
        Log.e(
            "firmwareSize",
            device_version_message.firmwareSize.toString()
        )
        Log.e(
            "url",
            device_version_message.url.toString()
        )
        Log.e(
            "process",
            device_version_message.process.toString()
        )
        // The third argument is 1 for every flavor except "cn". onDeviceVersionDataReceived uses a
        // different rule, giving 1 only to "global". A flavor named anything else gets 1 here but
        // 0 there.
        NetSynchronizationHelper.getFirmwareCheck(
            activity.applicationContext,
            activity.devName,
            if (BuildConfig.FLAVOR != "cn") 1 else 0,
            FirmwareCheckCallback(
                this,
                mcuFirmwareVer,
                bleFirmwareVer
            )
        )
    }

    override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onDeviceVersionDataReceived(device, data)
        // This is a separate protobuf message from the one in onFirmwareVersionDataReceived,
        // carrying BLE boot and app versions instead of MCU and BLE firmware versions.
        val version_message = DevVerInfo.version_msg.parseFrom(data.value)
        // bleBootVer and bleAppVer go into the same two FirmwareCheckCallback slots that
        // mcuFirmwareVer and bleFirmwareVer fill in the other handler. Whatever the callback
        // compares therefore gets boot and app versions when this message arrives.
        val bleBootVer = version_message.bleBootVer
        val bleAppVer = version_message.bleAppVer
        Log.e(
            "bleBootVer",
            bleBootVer.toString()
        )
        Log.e(
            "bleAppVer",
            bleAppVer.toString()
        )
        // protocolVer is logged but not passed on, so the firmware check below does not depend on
        // it.
        Log.e(
            "protocolVer",
            version_message.protocolVer.toString()
        )
        // The third argument is 1 only when the flavor is exactly "global". Every other flavor,
        // "cn" included, sends 0.
        NetSynchronizationHelper.getFirmwareCheck(
            activity.applicationContext,
            activity.devName,
            if (BuildConfig.FLAVOR == "global") 1 else 0,
            FirmwareCheckCallback(
                this,
                bleBootVer,
                bleAppVer
            )
        )
    }

    /**
     * The software version and battery reads are not used on this screen and go only to the
     * default.
     */
    override fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onSoftwareVersionDataReceived(device, data)
    }

    override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
        super.onBatteryDataReceived(device, data)
    }

    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {
        super.onDeviceNameDataReceived(device, name)
    }

    override fun onWriteDeviceNameReceived(device: BluetoothDevice, name: String) {
        super.onWriteDeviceNameReceived(device, name)
    }

    override fun onManufacturerIDReceived(device: BluetoothDevice, msg: String) {
        super.onManufacturerIDReceived(device, msg)
    }

    override fun onWriteManufacturerIDReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerIDReceived(device, success)
    }

    override fun onWriteManufacturerNameReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerNameReceived(device, success)
    }

    override fun onReadSerialNumber(device: BluetoothDevice, msg: String) {
        super.onReadSerialNumber(device, msg)
    }

    override fun onWriteSerialNumber(device: BluetoothDevice, success: Boolean) {
        super.onWriteSerialNumber(device, success)
    }

    override fun onStartNotificationReceived(device: BluetoothDevice, success: Boolean) {
        super.onStartNotificationReceived(device, success)
    }

    /**
     * RSSI and the riding data callbacks that follow are not used for firmware detection, so each
     * one only calls the default.
     */
    override fun onReadRssi(device: BluetoothDevice, rssi: Int) {
        super.onReadRssi(device, rssi)
    }

    override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {
        super.onHeartDataReceived(device, data)
    }

    override fun onDistanceChanged(
        device: BluetoothDevice,
        totalDistance: Float,
        distance: Float,
        speed: Float
    ) {
        super.onDistanceChanged(device, totalDistance, distance, speed)
    }

    override fun onCrankDataChanged(device: BluetoothDevice, crankCadence: Float, gearRatio: Float) {
        super.onCrankDataChanged(device, crankCadence, gearRatio)
    }

    /**
     * UART traffic in both directions is left to the default. Version data reaches this class
     * through the two parsed callbacks above, not through these.
     */
    override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
        super.onUARTDataReceived(device, data)
    }

    override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
        super.onUARTDataSent(device, data)
    }

    /**
     * The WiFi connect result is not turned into a message here. A WiFi problem is shown to the
     * user only when onFirmwareUpdateStatus receives the WiFi-not-connected code.
     */
    override fun onConnectWiFiResult(device: BluetoothDevice, errorCode: Byte) {
        super.onConnectWiFiResult(device, errorCode)
    }

    override fun onAddBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onAddBikeInformation(device, success)
    }

    override fun onWriteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteBikeInformation(device, success)
    }

    override fun onDeleteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onDeleteBikeInformation(device, success)
    }

    override fun onWriteUserInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteUserInformation(device, success)
    }

    override fun onWriteDeviceInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteDeviceInformation(device, success)
    }

    override fun onWritePage(device: BluetoothDevice, success: Boolean) {
        super.onWritePage(device, success)
    }

    override fun onSetWiFiStatus(device: BluetoothDevice, success: Boolean) {
        super.onSetWiFiStatus(device, success)
    }

    override fun onSetWiFiAutoStatus(device: BluetoothDevice, success: Boolean) {
        super.onSetWiFiAutoStatus(device, success)
    }

    override fun onReadWiFiStatus(device: BluetoothDevice, success: Boolean) {
        super.onReadWiFiStatus(device, success)
    }

    override fun onReadWiFiAutoStatus(device: BluetoothDevice, success: Boolean) {
        super.onReadWiFiAutoStatus(device, success)
    }

    /**
     * Bike, user, device and page settings reads are not used on this screen and pass straight to
     * the default.
     */
    override fun onReadBikeInformation(device: BluetoothDevice, msg: List<Config.bike_msg>) {
        super.onReadBikeInformation(device, msg)
    }

    override fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg) {
        super.onReadUserInformation(device, msg)
    }

    override fun onReadDeviceInformation(device: BluetoothDevice, msg: DeviceSettings) {
        super.onReadDeviceInformation(device, msg)
    }

    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {
        super.onReadPage(device, msg)
    }

    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
    }

    override fun onSetSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onSetSensorResult(device, success)
    }

    override fun onConnectSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onConnectSensorResult(device, success)
    }

    override fun onDelSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onDelSensorResult(device, success)
    }

    override fun onReadSensorList(device: BluetoothDevice, msg: List<Sensor.sensor_data_message>) {
        super.onReadSensorList(device, msg)
    }

    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
    }

    /**
     * A cycling status change does not affect the update flow here. Only the default sees it.
     */
    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
        super.onCyclingStatusChange(device, cyclingStatus)
    }

    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
    }

    override fun onExitSensorPageResult(device: BluetoothDevice, isSuccess: Boolean) {
        super.onExitSensorPageResult(device, isSuccess)
    }

    /**
     * The route plan transfer callbacks, from file status through completion, are not used by
     * firmware detection.
     */
    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte) {
        super.onSendRoutePlanFileStatus(device, errorCode)
    }

    override fun onRoutePlanFileProgress(device: BluetoothDevice, id: Long, size: Long) {
        super.onRoutePlanFileProgress(device, id, size)
    }

    override fun onRoutePlanFileSet(device: BluetoothDevice, errorCode: Byte) {
        super.onRoutePlanFileSet(device, errorCode)
    }

    override fun onReadRoutePlanList(device: BluetoothDevice, res: List<String>) {
        super.onReadRoutePlanList(device, res)
    }

    override fun onDeleteRoutePlanFile(device: BluetoothDevice, errorCode: Byte) {
        super.onDeleteRoutePlanFile(device, errorCode)
    }

    override fun onSendRoutePlanFileComplete(
        device: BluetoothDevice,
        id: Long,
        fileType: String,
        isSuccessful: Boolean
    ) {
        super.onSendRoutePlanFileComplete(device, id, fileType, isSuccessful)
    }

    override fun onBatteryOnVoltReceived(device: BluetoothDevice, voltage: Int) {
        super.onBatteryOnVoltReceived(device, voltage)
    }

    override fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onSendBondingStatus(device, isSuccess)
    }

    /**
     * The map download, update, list and delete callbacks below are all left to the default. None
     * of them touches loadingDialog.
     */
    override fun onMapDownloadReceived(
        device: BluetoothDevice,
        downloadingMapInfoList: List<MapData>
    ) {
        super.onMapDownloadReceived(device, downloadingMapInfoList)
    }

    override fun onMapUpdateReceived(
        device: BluetoothDevice,
        downloadingMapInfoList: List<MapData>
    ) {
        super.onMapUpdateReceived(device, downloadingMapInfoList)
    }

    override fun onMapListReceived(device: BluetoothDevice, onlineMapInfoList: List<MapData>) {
        super.onMapListReceived(device, onlineMapInfoList)
    }

    override fun onMapDownloadStatus(device: BluetoothDevice, errCode: Byte) {
        super.onMapDownloadStatus(device, errCode)
    }

    override fun onMapDeleteReceived(device: BluetoothDevice, errCode: Byte) {
        super.onMapDeleteReceived(device, errCode)
    }

    override fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, errCode: Byte) {
        super.onAllMapInSpecifiedIslandDeleteReceived(device, errCode)
    }

    override fun onMapUpdateStatus(device: BluetoothDevice, errCode: Byte) {
        super.onMapUpdateStatus(device, errCode)
    }

    override fun onMapUpdateError(device: BluetoothDevice, errCode: Byte) {
        super.onMapUpdateError(device, errCode)
    }

    override fun onConfigMapRotation(device: BluetoothDevice, success: Boolean) {
        super.onConfigMapRotation(device, success)
    }

    override fun onSendTeamInformation(device: BluetoothDevice, success: Boolean) {
        super.onSendTeamInformation(device, success)
    }

    /**
     * Channel enable, bonding and phone call events are not tied to the update flow and are not
     * forwarded to the activity.
     */
    override fun onChannelEnable(device: BluetoothDevice, start: Boolean, complete: Boolean) {
        super.onChannelEnable(device, start, complete)
    }

    override fun onBonded(device: BluetoothDevice) {
        super.onBonded(device)
    }

    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
    }

    /**
     * The status value is logged and passed through unchanged. The UI update is posted with
     * runOnUiThread rather than done on the thread that delivered the callback.
     */
    override fun onFirmwareUpdateProgress(device: BluetoothDevice, status: Int) {
        super.onFirmwareUpdateProgress(device, status)
        // Each progress event is logged at error level before it is posted. A fast stream of
        // updates gives one log line and one runnable per event.
        Log.e(
            "onFirmwareUpdateProgress",
            "progress = $status"
        )
        // The runnable is built with this callback and the status of this call. Each posted
        // runnable therefore carries its own value, even if several are queued before the UI
        // thread runs them.
        activity.runOnUiThread(FirmwareProgressRunnable(this, status))
    }

    /**
     * A status of 0x00 returns right away, so the loading dialog stays up and no message is shown.
     * Any other value closes the dialog and shows an error.
     */
    override fun onFirmwareUpdateStatus(device: BluetoothDevice, status: Byte) {
        // The default handler runs first, even for the 0x00 status that returns right after.
        super.onFirmwareUpdateStatus(device, status)
        Log.e(
            "onFirmwareUpdateStatus",
            "errorCode = $status"
        )
        //3电量不足无法升级固件  19wifi未连接无法升级固件
        if (status == FirmwareDetectionActivity.STATUS_DECODING_SUCCESSFUL) return
        // Checking for null first keeps the !! calls from throwing when no dialog was ever
        // created.
        if (null != activity.loadingDialog && activity.loadingDialog!!.isShowing) activity.loadingDialog!!.dismiss()
        // The dismiss above runs on the thread that delivered the callback, not through
        // runOnUiThread. msg starts as unknown_error, and the branches below replace it only for
        // the two known codes.
        var msg: String = activity.getString(R.string.unknown_error)
        // Only two codes have their own messages. 0x03 is 3 and 0x13 is 19, matching the codes in
        // the comment above. Any other non-zero status, such as 0x05, falls back to unknown_error.
        if (status == FirmwareDetectionActivity.STATUS_LOW_POWER) {
            msg =
                activity.getString(R.string.device_is_low_power_unable_to_upgrade_firmware)
        } else if (status == FirmwareDetectionActivity.STATUS_WIFI_IS_NOT_CONNECTED) {
            msg =
                activity.getString(R.string.the_device_wifi_is_not_connected_please_connect_wifi_first)
        }
        // Activity.runOnUiThread runs the runnable at once when already on the UI thread, and
        // otherwise queues it. The message is handed over inside a Ref.ObjectRef holder, not as a
        // bare String.
        activity.runOnUiThread(
            PromptDialogRunnable(
                this,
                Ref.ObjectRef<String>().apply { element = msg }
            )
        )
    }

    /**
     * A DFU-entry status goes through the same handling as an update status. 0x00 is silent, and
     * 0x03, 0x13 or any other value shows the matching error text.
     */
    override fun onEnterDFU(device: BluetoothDevice, status: Byte) {
        super.onEnterDFU(device, status)
        // Calling the override, not super, means the default onFirmwareUpdateStatus also runs,
        // right after the default onEnterDFU. A DFU status of 0x13, for example, reaches both
        // defaults and then shows the WiFi message.
        onFirmwareUpdateStatus(device, status)
    }

    /**
     * Transmission errors are not forwarded. They do not dismiss loadingDialog or show a message.
     */
    override fun onTransmissionError(device: BluetoothDevice, msg: String, error: Int) {
        super.onTransmissionError(device, msg, error)
    }

    /**
     * Order matters here. The old connection is closed first, then the UI is told about the loss,
     * then scanning starts again. The safe call skips the close when igpDevice is null.
     */
    override fun onLinkLossOccurred(device: BluetoothDevice) {
        super.onLinkLossOccurred(device)
        // Unlike onDeviceDisconnected, a link loss also closes igpDevice before scanning resumes.
        activity.igpDevice?.close()
        // The toast is posted to the UI thread, but the close above and startScan below run on the
        // calling thread.
        activity.runOnUiThread(DisconnectedToastRunnable(this))
        // Scanning restarts on every link loss, with nothing here checking whether a scan is
        // already running.
        activity.startScan()
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) {
        super.onDeviceNotSupported(device)
    }

    override fun onBondingRequired(device: BluetoothDevice) {
        super.onBondingRequired(device)
    }

    /**
     * A plain disconnect updates the UI and restarts scanning but does not close igpDevice.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
        // The log text says that Bluetooth was disconnected.
        Log.e(
            "onDeviceDisconnected",
            "蓝牙断开"
        )
        activity.runOnUiThread(DisconnectedToastRunnable(this))
        // startScan is called on the callback thread right after the toast is queued, so the scan
        // can start before the toast appears.
        activity.startScan()
    }

    /**
     * The connected state is posted to the UI thread. Nothing else is started from here.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        // This is logged under the tag onServicesDiscovered, while the real onServicesDiscovered
        // override below logs nothing. Filtering logs by that tag shows connection events.
        Log.e(
            "onServicesDiscovered",
            "连接成功"
        )
        activity.runOnUiThread(ConnectedToastRunnable(this))
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
    }

    /**
     * Neither service discovery nor device ready triggers a version read from this class.
     */
    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        super.onServicesDiscovered(device, optionalServicesFound)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        super.onDeviceDisconnecting(device)
    }

    /**
     * Real-time tracking data and track end carry FIT content that this screen ignores.
     */
    override fun onRealTimeTrackingDataReceived(
        device: BluetoothDevice,
        id: Long,
        fitContent: ByteArray
    ) {
        super.onRealTimeTrackingDataReceived(device, id, fitContent)
    }

    override fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, id, fitContent)
    }

    /**
     * Bond cancellation results go only to the default.
     */
    override fun onCancelBondingStatus(device: BluetoothDevice, canceledSuccessful: Boolean) {
        super.onCancelBondingStatus(device, canceledSuccessful)
    }

    /**
     * device may be null for a timeout, and this override never reads it.
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, command: WriteCommand) {
        super.onSendCommandTimeOut(device, command)
        // Only a timeout of ReadFirmwareVersionByPB is acted on. Timeouts of any other command
        // just reach the default handler, and the loading dialog stays up.
        if (command == WriteCommand.ReadFirmwareVersionByPB) {
            // The dialog is closed before the timeout notice is posted, so the notice is not shown
            // underneath the loading dialog.
            if (null != activity.loadingDialog && activity.loadingDialog!!.isShowing) activity.loadingDialog!!.dismiss()
            // The toast is posted after the dismiss on the calling thread. A
            // ReadFirmwareVersionByPB timeout leaves the screen with no loading dialog and a
            // timeout notice.
            activity.runOnUiThread(ConnectTimeoutToastRunnable(this))
        }
    }

    /**
     * A general timeout is left to the default. Unlike a ReadFirmwareVersionByPB command timeout,
     * it leaves loadingDialog open.
     */
    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    override fun onDeleteActivityFitFile(device: BluetoothDevice, success: Boolean) {
        super.onDeleteActivityFitFile(device, success)
    }

    /**
     * Activity history listing and FIT file read progress, errors and completion are not used by
     * firmware detection.
     */
    override fun onReadActivityReceived(
        device: BluetoothDevice,
        activityList: List<HistoryActivity>
    ) {
        super.onReadActivityReceived(device, activityList)
    }

    override fun onReadActivityFitFileError(
        device: BluetoothDevice,
        fileID: Long,
        error: ErrorCode.CyclingDataError
    ) {
        super.onReadActivityFitFileError(device, fileID, error)
    }

    override fun onReadActivityFitFileProgress(device: BluetoothDevice, fileID: Long, progress: Int) {
        super.onReadActivityFitFileProgress(device, fileID, progress)
    }

    override fun onReadActivityFitFileComplete(
        device: BluetoothDevice,
        fileID: Long,
        fitByteArray: ByteArray,
        result: FitDecodeResult?
    ) {
        super.onReadActivityFitFileComplete(device, fileID, fitByteArray, result)
    }

    /**
     * Invalid data only reaches the default, so the two version handlers above never see a packet
     * reported here.
     */
    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        super.onBondingFailed(device)
    }

    override fun onBondingRequest(device: BluetoothDevice, ready: Boolean) {
        super.onBondingRequest(device, ready)
    }

    /**
     * Map progress and the WiFi network list are not shown on this screen.
     */
    override fun onMapProgressReceived(device: BluetoothDevice, downloadingMapInfoList: List<MapData>) {
        super.onMapProgressReceived(device, downloadingMapInfoList)
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        super.onReadWiFiList(device, wiFiInformationList)
    }

    /**
     * Protobuf parsing problems the library reports here only reach the default. They do not
     * dismiss loadingDialog or show a prompt.
     */
    override fun onParsingPBException(device: BluetoothDevice, exception: String) {
        super.onParsingPBException(device, exception)
    }
}
