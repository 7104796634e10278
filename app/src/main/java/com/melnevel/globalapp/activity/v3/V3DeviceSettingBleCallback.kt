/*
 * Receives Bluetooth LE events from the device library for the V3 device-setting screen and holds
 * a reference to that activity. Every override first calls the interface's default implementation
 * through `super`, so the library's own handling always runs. Only three callbacks add anything
 * after that call: reading device information, writing device information and command timeouts.
 * Each of them switches to the activity's main thread with `runOnUiThread` and returns there if
 * the activity is finishing or destroyed. `runOnUiThread` runs the block at once when the caller
 * is already on the main thread, and otherwise queues it on that thread. All other callbacks add
 * nothing beyond the `super` call.
 */
package com.melnevel.globalapp.activity.v3

import android.bluetooth.BluetoothDevice

import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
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

import no.nordicsemi.android.ble.data.Data

/**
 * The activity is a constructor property, so this object keeps it reachable for as long as the
 * object itself is reachable. The lifecycle checks below are needed because callbacks can arrive
 * after the screen has started closing.
 */
class V3DeviceSettingBleCallback(private val activity: V3DeviceSettingActivity): IGPBleManagerCallback {
    /**
     * The parse error text is handed to the default handler exactly as received, with no logging
     * or mapping here.
     */
    override fun onParsingPBException(device: BluetoothDevice, errMsg: String) {
        super.onParsingPBException(device, errMsg)
    }

    override fun onAddBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onAddBikeInformation(device, success)
    }

    /**
     * The status arrives as a raw `Byte` and is not decoded here; the default handler receives the
     * same value.
     */
    override fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, status: Byte) {
        super.onAllMapInSpecifiedIslandDeleteReceived(device, status)
    }

    /**
     * Battery payloads arrive as undecoded `Data` and are passed on as the same reference.
     */
    override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
        super.onBatteryDataReceived(device, data)
    }

    override fun onBatteryOnVoltReceived(device: BluetoothDevice, volt: Int) {
        super.onBatteryOnVoltReceived(device, volt)
    }

    /**
     * Bonding callbacks (`onBonded` through `onCancelBondingStatus`) each defer entirely to the
     * default handler, so this screen does not react to bonding changes itself.
     */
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

    /**
     * The flags for both channels are forwarded together in the same order they arrived.
     */
    override fun onChannelEnable(device: BluetoothDevice, firstEnabled: Boolean, secondEnabled: Boolean) {
        super.onChannelEnable(device, firstEnabled, secondEnabled)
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

    override fun onCrankDataChanged(device: BluetoothDevice, value1: Float, value2: Float) {
        super.onCrankDataChanged(device, value1, value2)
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

    override fun onDeleteRoutePlanFile(device: BluetoothDevice, status: Byte) {
        super.onDeleteRoutePlanFile(device, status)
    }

    /**
     * Connection lifecycle callbacks (connecting, connected, disconnecting, disconnected, ready)
     * rely only on the default handling, so no screen state changes when the link changes.
     */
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

    override fun onDistanceChanged(device: BluetoothDevice, value1: Float, value2: Float, value3: Float) {
        super.onDistanceChanged(device, value1, value2, value3)
    }

    override fun onEnterDFU(device: BluetoothDevice, status: Byte) {
        super.onEnterDFU(device, status)
    }

    /**
     * The message and numeric error code are forwarded as given; no error code is translated or
     * filtered here.
     */
    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        super.onError(device, message, errorCode)
    }

    override fun onExitSensorPageResult(device: BluetoothDevice, success: Boolean) {
        super.onExitSensorPageResult(device, success)
    }

    /**
     * The progress value is passed on without any range check, so values outside any expected
     * range are not clamped here.
     */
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

    /**
     * Invalid payloads are not rejected here; they go to the default handler unchanged.
     */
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

    /**
     * Map list callbacks pass the received lists by reference, and empty lists too, without
     * filtering or sorting.
     */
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

    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
    }

    /**
     * `result` is nullable and is forwarded even when null. The FIT byte array is passed as the
     * same reference, not a copy.
     */
    override fun onReadActivityFitFileComplete(
        device: BluetoothDevice,
        activityId: Long,
        fitByteArray: ByteArray,
        result: FitDecodeResult?
    ) {
        super.onReadActivityFitFileComplete(device, activityId, fitByteArray, result)

    }

    /**
     * The typed cycling-data error and the activity id reach the default handler together, so a
     * failure stays tied to its activity.
     */
    override fun onReadActivityFitFileError(
        device: BluetoothDevice,
        activityId: Long,
        error: ErrorCode.CyclingDataError
    ) {
        super.onReadActivityFitFileError(device, activityId, error)

    }

    override fun onReadActivityFitFileProgress(
        device: BluetoothDevice,
        activityId: Long,
        progress: Int
    ) {
        super.onReadActivityFitFileProgress(device, activityId, progress)
    }

    /**
     * The history list is forwarded as received, with no deduplication or ordering applied here.
     */
    override fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>) {
        super.onReadActivityReceived(device, activityList)
    }

    override fun onReadBikeInformation(
        device: BluetoothDevice,
        msg: List<Config.bike_msg>
    ) {
        super.onReadBikeInformation(device, msg)
    }

    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
    }

    /**
     * `super` runs first, on the callback's own thread, before any main-thread work is scheduled.
     * That ordering puts the default handling ahead of the UI block.
     */
    override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {
        super.onReadDeviceInformation(device, settings)
        activity.runOnUiThread {
            // `isFinishing` becomes true once `finish()` has been called and `isDestroyed` after
            // `onDestroy`. Either one ends the block, so any code added below runs only while the
            // activity is still alive.
            if(activity.isDestroyed || activity.isFinishing)
                return@runOnUiThread

        }
    }

    /**
     * The device status message object is forwarded unchanged; no fields are read from it here.
     */
    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
    }

    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {
        super.onReadPage(device, msg)
    }

    override fun onReadRoutePlanList(device: BluetoothDevice, routeIDList: List<String>) {
        super.onReadRoutePlanList(device, routeIDList)
    }

    override fun onReadRssi(device: BluetoothDevice, rssi: Int) {
        super.onReadRssi(device, rssi)
    }

    override fun onReadSensorList(
        device: BluetoothDevice,
        msg: List<Sensor.sensor_data_message>
    ) {
        super.onReadSensorList(device, msg)
    }

    override fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String) {
        super.onReadSerialNumber(device, serialNumber)
    }

    override fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg) {
        super.onReadUserInformation(device, msg)
    }

    override fun onReadWiFiAutoStatus(device: BluetoothDevice, enabled: Boolean) {
        super.onReadWiFiAutoStatus(device, enabled)
    }

    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
        super.onReadWiFiList(device, wiFiInformationList)
    }

    @Deprecated("droped")
    override fun onReadWiFiStatus(device: BluetoothDevice, enabled: Boolean) {
        super.onReadWiFiStatus(device, enabled)
    }

    /**
     * The end-of-track FIT content and activity id are forwarded as received; this class keeps no
     * per-activity state between tracking callbacks.
     */
    override fun onRealTimeTrackEnd(device: BluetoothDevice, activityId: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, activityId, fitContent)
    }

    override fun onRealTimeTrackingDataReceived(
        device: BluetoothDevice,
        activityId: Long,
        fitContent: ByteArray
    ) {
        super.onRealTimeTrackingDataReceived(device, activityId, fitContent)
    }

    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
    }

    /**
     * `sent` and `total` are forwarded as raw counts, and no ratio is computed from them here.
     */
    override fun onRoutePlanFileProgress(device: BluetoothDevice, sent: Long, total: Long) {
        super.onRoutePlanFileProgress(device, sent, total)
    }

    override fun onRoutePlanFileSet(device: BluetoothDevice, status: Byte) {
        super.onRoutePlanFileSet(device, status)
    }

    override fun onSendBondingStatus(device: BluetoothDevice, success: Boolean) {
        super.onSendBondingStatus(device, success)
    }

    /**
     * File id, type and success flag are forwarded together, so the default handler can match the
     * completion to the file that was sent.
     */
    override fun onSendRoutePlanFileComplete(
        device: BluetoothDevice,
        fileId: Long,
        fileType: String,
        success: Boolean
    ) {
        super.onSendRoutePlanFileComplete(device, fileId, fileType, success)

    }

    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, status: Byte) {
        super.onSendRoutePlanFileStatus(device, status)
    }

    override fun onSendTeamInformation(device: BluetoothDevice, success: Boolean) {
        super.onSendTeamInformation(device, success)
    }

    override fun onServicesDiscovered(device: BluetoothDevice, success: Boolean) {
        super.onServicesDiscovered(device, success)
    }

    override fun onSetSensorResult(device: BluetoothDevice, success: Boolean) {
        super.onSetSensorResult(device, success)
    }

    override fun onSetWiFiAutoStatus(device: BluetoothDevice, success: Boolean) {
        super.onSetWiFiAutoStatus(device, success)
    }

    /**
     * This is a deprecated override kept alongside its replacement `onSetWiFiAutoStatus`, and it
     * also only defers to the default.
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

    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    /**
     * A transmission failure is reported with a text and a numeric code, which are passed on
     * unchanged, as in `onError`.
     */
    override fun onTransmissionError(device: BluetoothDevice, msg: String, errorCode: Int) {
        super.onTransmissionError(device, msg, errorCode)
    }

    override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
        super.onUARTDataReceived(device, data)
    }

    override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
        super.onUARTDataSent(device, data)
    }

    override fun onWriteBikeInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteBikeInformation(device, success)
    }

    /**
     * This follows the same pattern as `onReadDeviceInformation`. The two lifecycle checks appear
     * in the opposite order, but both are side-effect-free, so the order does not change the
     * outcome.
     */
    override fun onWriteDeviceInformation(device: BluetoothDevice, success: Boolean) {
        super.onWriteDeviceInformation(device, success)
        activity.runOnUiThread {
            if(activity.isFinishing || activity.isDestroyed)
                return@runOnUiThread


        }
    }

    override fun onWriteDeviceNameReceived(device: BluetoothDevice, name: String) {
        super.onWriteDeviceNameReceived(device, name)
    }

    override fun onWriteManufacturerIDReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerIDReceived(device, success)
    }

    override fun onWriteManufacturerNameReceived(device: BluetoothDevice, success: Boolean) {
        super.onWriteManufacturerNameReceived(device, success)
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

    /**
     * `device` is nullable here, unlike the other callbacks, and it is passed to `super` even when
     * null. The `WriteCommand` that timed out is forwarded as well.
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        super.onSendCommandTimeOut(device, writeCommand)
        activity.runOnUiThread {
            // This guard keeps main-thread work from touching the activity if the timeout arrives
            // after the screen is finishing or destroyed.
            if(activity.isDestroyed || activity.isFinishing)
                return@runOnUiThread

        }
    }


}
