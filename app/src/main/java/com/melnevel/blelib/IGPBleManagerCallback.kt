/*
 * Gathers the Nordic BLE connection callbacks and the device-feature callbacks of
 * CSCManager.CSCManagerCallback into one listener type. Every method has an empty body, so an
 * implementer overrides only the events it cares about. Each event is a call that names the
 * BluetoothDevice it came from and carries one of these: raw Nordic Data, a decoded bean, a
 * message object, a status byte or a success flag. Most methods are marked @WorkerThread, so lint
 * expects them to be called off the main thread, and implementations that update views must hand
 * that work to the main thread. The interface holds no state and sets no order of calls.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import androidx.annotation.WorkerThread

import com.google.protobuf.InvalidProtocolBufferException
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.utils.ErrorCode

import no.nordicsemi.android.ble.BleManagerCallbacks
import no.nordicsemi.android.ble.data.Data

/**
 * Because it extends both supertypes, one implementation can be passed wherever either callback
 * type is expected. If a supertype gains an abstract method, existing implementers keep compiling
 * only if this interface gives that method a default body.
 */
interface IGPBleManagerCallback : CSCManager.CSCManagerCallback, BleManagerCallbacks {
    /**
     * ota状态回调
     */
    @WorkerThread
    override fun onFirmwareUpdateStatus(device: BluetoothDevice, errorCode: Byte) {
    }

    /**
     * 固件更新进度
     */
    @WorkerThread
    override fun onFirmwareUpdateProgress(device: BluetoothDevice, progress: Int) {
    }

    /**
     * 接受到软件版本号消息回调
     * @param data software version 数据
     */
    override fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) {
    }

    /**
     * 接收到硬件版本号消息回调
     * @param data hardware version 数据
     */
    override fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) {
    }

    /**
     * 接收到UART数据消息回调
     * @param data UART数据消息
     */
    override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
    }

    /**
     * Counterpart of onUARTDataReceived for outgoing UART payloads; it also gets the undecoded
     * Data wrapper and declares no thread.
     */
    override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
    }

    /**
     * Gets the battery reading already reduced to an Int, whereas onBatteryDataReceived gets the
     * raw Data bytes; an implementer that wants both forms overrides both.
     */
    override fun onBatteryOnVoltReceived(device: BluetoothDevice, data: Int) {
    }

    override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
    }

    /**
     * isSuccess is the only result, so with this empty default a failed start goes unreported
     * unless the method is overridden.
     */
    @WorkerThread
    override fun onStartNotificationReceived(device: BluetoothDevice, isSuccess: Boolean) {
    }

    /**
     * 地图包上传状态回调
     */
    @WorkerThread
    override fun onMapUpdateStatus(device: BluetoothDevice, errorCode: Byte) {
    }

    /**
     * 地图包上传错误消息回调
     * @param device  设备
     */
    @WorkerThread
    override fun onMapUpdateError(device: BluetoothDevice, errorCode: Byte) {
    }

    /**
     * 地图传输进度回调
     */
    @WorkerThread
    override fun onMapUpdateReceived(device: BluetoothDevice, mapList: List<MapData>) {

    }

    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {

    }

    /**
     *  路书文件设置结果回调
     */
    @WorkerThread
    override fun onRoutePlanFileSet(device: BluetoothDevice, errorCode: Byte) {}

    /**
     * 路书文件传输进度回调
     * @param id 路书id
     *
     */
    @WorkerThread
    override fun onRoutePlanFileProgress(device: BluetoothDevice, id: Long, size: Long) {}
    /**
     * The status and delete callbacks carry raw error bytes, while onSendRoutePlanFileComplete
     * gives the plan id, fileType and a success flag; this interface gives the byte values no
     * meaning.
     */
    @WorkerThread
    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte) {}

    @WorkerThread
    override fun onSendRoutePlanFileComplete(device: BluetoothDevice, id: Long, fileType: String, isSuccess: Boolean) {}

    @WorkerThread
    override fun onDeleteRoutePlanFile(device: BluetoothDevice, errorCode: Byte) {}
    /**活动文件读取异常返回
     */
    @WorkerThread
    override fun onReadActivityFitFileError(device: BluetoothDevice, fileID: Long, error: ErrorCode.CyclingDataError) {}

    /**活动文件读取进度返回*
     * @param size:已读取文件size
     */
    @WorkerThread
    override fun onReadActivityFitFileProgress(device: BluetoothDevice, fileID: Long, size: Int) {}

    /**活动文件读取完成返回
     */
    @WorkerThread
    override fun onReadActivityFitFileComplete(
        device: BluetoothDevice,
        fileID: Long,
        fitByteArray: ByteArray,
        fitDecodeResult: FitDecodeResult?
    ) {}

    /**
     * Only a success flag arrives and no fileID, so a caller that issues several deletions has to
     * track which result belongs to which request.
     */
    @WorkerThread
    override fun onDeleteActivityFitFile(device: BluetoothDevice, isSuccess: Boolean) {}

    /**
     * The device is the only argument; any reply has to go out through other calls made by the
     * implementer.
     */
    @WorkerThread
    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {}

    /**获取wifi状态回调
     * @param isOpen wifi状态
     */
    @Deprecated("droped")
    @WorkerThread
    override fun onReadWiFiStatus(device: BluetoothDevice, isOpen: Boolean) {}

    /**设置wifi状态回调
     * @param isSuccess wifi状态是否设置成功
     */
    @Deprecated("droped")
    @WorkerThread
    override fun onSetWiFiStatus(device: BluetoothDevice, isSuccess: Boolean) {}

    /**获取wifi自动上传状态回调
     * @param isOpen true 自动上传 false 手动上传
     */
    @WorkerThread
    override fun onReadWiFiAutoStatus(device: BluetoothDevice, isOpen: Boolean) {}

    /**设置wifi自动上传状态回调
     */
    @WorkerThread
    override fun onSetWiFiAutoStatus(device: BluetoothDevice, isSuccess: Boolean) {}

    /**
     * The list is passed as received and may be empty; nothing here filters or sorts it.
     */
    @WorkerThread
    override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {}

    /**连接wifi结果
     * @param errorCode 错误原因
     */
    @WorkerThread
    override fun onConnectWiFiResult(device: BluetoothDevice, errorCode: Byte) {}

    /**地图下载状态回调
     * @param errorCode 异常码
     */
    @WorkerThread
    override fun onMapDownloadStatus(device: BluetoothDevice, errorCode: Byte) {}

    /**
     * onMapUpdateReceived, onMapListReceived and onMapProgressReceived also receive List<MapData>,
     * so a shared handler must tell them apart by which callback fired.
     */
    @WorkerThread
    override fun onMapDownloadReceived(device: BluetoothDevice, downloadingMapInfoList: List<MapData>) {}

    /**删除地图结果
     * @param errorCode 异常码
     */
    @WorkerThread
    override fun onMapDeleteReceived(device: BluetoothDevice, errorCode: Byte) {}

    /**删除指定岛屿下所有地图结果
     * @param errorCode 异常码
     */
    @WorkerThread
    override fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, errorCode: Byte) {}

    /**
     * Reports the outcome of entering firmware-update mode as a raw byte, in the same style as
     * onFirmwareUpdateStatus.
     */
    @WorkerThread
    override fun onEnterDFU(device: BluetoothDevice, errorCode: Byte) {}

    @WorkerThread
    override fun onConfigMapRotation(device: BluetoothDevice, isSuccess: Boolean) {}

    @WorkerThread
    override fun onExitSensorPageResult(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onSendTeamInformation(device: BluetoothDevice, isSuccess: Boolean) {

    }

    /**
     * @param isDataChannelEnable true:开启数据传输通道 false:关闭数据传输通道
     * @param isControlChannelEnable true:开启控制通道 false:关闭控制通道
     */
    @WorkerThread
    override fun onChannelEnable(
        device: BluetoothDevice,
        isDataChannelEnable: Boolean,
        isControlChannelEnable: Boolean
    ) {

    }


    /**
     * Hands over bytes that could not be interpreted, so they can be logged or inspected; the
     * default discards them.
     */
    @WorkerThread
    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {

    }

    /**
     * Only a message string is passed, not the exception, so implementers get no stack trace.
     */
    @WorkerThread
    override fun onParsingPBException(device: BluetoothDevice, errMsg: String) {

    }

    /**
     * Cadence and gear ratio arrive as computed Floats; this interface fixes no units.
     */
    @WorkerThread
    override fun onCrankDataChanged(
        device: BluetoothDevice,
        crankCadence: Float,
        gearRatio: Float
    ) {

    }

    /**
     * The three Floats are positional and share a type, so swapping totalDistance and distance in
     * an override or call compiles without error.
     */
    @WorkerThread
    override fun onDistanceChanged(
        device: BluetoothDevice,
        totalDistance: Float,
        distance: Float,
        speed: Float
    ) {

    }

    /**
     * Has the same message-plus-Int-code shape as onError, but it is a separate method, so
     * collecting all errors in one place means overriding both.
     */
    @WorkerThread
    override fun onTransmissionError(device: BluetoothDevice, msg: String, errorCode: Int) {

    }

    @WorkerThread
    override fun onPhoneCallReject(device: BluetoothDevice) {

    }

    /**
     * Read results carry the decoded object, while the matching write reports only isSuccess;
     * pages, user information, bikes and serial number below follow the same read/write pairing.
     */
    @WorkerThread
    override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {

    }

    @WorkerThread
    override fun onWriteDeviceInformation(device: BluetoothDevice, isSuccess: Boolean) {

    }

    @WorkerThread
    override fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>) {

    }

    /**
     * Message objects such as DevStatus.dev_status_msg, Config.page_msg and
     * Sensor.sensor_data_message are passed as they are, so implementers read their fields
     * directly.
     */
    @WorkerThread
    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {

    }

    @WorkerThread
    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {

    }
    @WorkerThread
    override fun onWritePage(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg) {

    }
    @WorkerThread
    override fun onWriteUserInformation(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onReadSensorList(device: BluetoothDevice, msg: List<Sensor.sensor_data_message>){

    }
    @WorkerThread
    override fun onSetSensorResult(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onConnectSensorResult(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onDelSensorResult(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onReadBikeInformation (device: BluetoothDevice, msg: List<Config.bike_msg>){

    }
    @WorkerThread
    override fun onAddBikeInformation (device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onWriteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onDeleteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {

    }
    /**
     * Route plans are listed by String id here, whereas the route transfer callbacks above
     * identify a plan by a Long id.
     */
    @WorkerThread
    override fun onReadRoutePlanList(device: BluetoothDevice, routeIDList: List<String>) {

    }
    @WorkerThread
    override fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String) {

    }
    @WorkerThread
    override fun onWriteSerialNumber(device: BluetoothDevice, isSuccess: Boolean) {

    }
    /**
     * Both real-time callbacks deliver FIT bytes with a Long id, and that id is how an implementer
     * matches tracking data to the end event.
     */
    @WorkerThread
    override fun onRealTimeTrackingDataReceived(device: BluetoothDevice, id: Long, fitContent: ByteArray) {

    }

    @WorkerThread
    override fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray) {

    }
    @WorkerThread
    override fun onCancelBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {

    }
    /**
     * These three are Nordic's bonding-state callbacks, separate from the bonding results reported
     * by onSendBondingStatus, onCancelBondingStatus and onBondingRequest.
     */
    @WorkerThread
    override fun onBondingRequired(device: BluetoothDevice) {

    }
    @WorkerThread
    override fun onBonded(device: BluetoothDevice) {

    }
    @WorkerThread
    override fun onBondingFailed(device: BluetoothDevice) {

    }
    /**
     * Android reports RSSI in dBm, so the value is normally negative; no range check is done here.
     */
    @WorkerThread
    override fun onReadRssi(device: BluetoothDevice, rssi: Int) {

    }
    /**
     * This is the only callback whose device parameter is nullable, so overrides must handle a
     * null device; writeCommand identifies the command that timed out.
     */
    @WorkerThread
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {

    }
    /**
     * Unlike onSendCommandTimeOut, this timeout names the device but not the command.
     */
    @WorkerThread
    override fun onTimeOut(device: BluetoothDevice) {

    }
    @WorkerThread
    override fun onBondingRequest(device: BluetoothDevice, isSuccess: Boolean) {

    }
    /**
     * Status byte of the device's reply to a bonding request; 0 means accepted.
     */
    @WorkerThread
    fun onRequestBindResult(status: Int) {}
    /**
     * Like onRequestBindResult, this method lacks the override modifier, so it exists only on this
     * interface and code typed against either supertype cannot call it.
     */
    @WorkerThread
    fun onSetAntsEnabled(device: BluetoothDevice, enable: Boolean) {}
    @WorkerThread
    override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {}
    @WorkerThread
    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {

    }
    @WorkerThread
    @Throws(InvalidProtocolBufferException::class)
    override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {

    }
    /**
     * A device-name write reports back the name String, whereas manufacturer ID and name writes
     * report only isSuccess.
     */
    @WorkerThread
    override fun onWriteDeviceNameReceived(device: BluetoothDevice, name: String) {

    }
    @WorkerThread
    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {

    }
    @WorkerThread
    override fun onManufacturerIDReceived(device: BluetoothDevice, id: String) {

    }
    @WorkerThread
    override fun onWriteManufacturerIDReceived(device: BluetoothDevice, isSuccess: Boolean) {

    }
    @WorkerThread
    override fun onWriteManufacturerNameReceived(device: BluetoothDevice, isSuccess: Boolean) {

    }
    /**
     * The manufacturer name arrives as raw Data while the ID arrives as a String, so overrides
     * must decode the name bytes themselves.
     */
    @WorkerThread
    override fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) {

    }
    @WorkerThread
    override fun onMapListReceived(device: BluetoothDevice, mapList: List<MapData>) {

    }
    @WorkerThread
    override fun onMapProgressReceived(device: BluetoothDevice, mapList: List<MapData>) {

    }
    @WorkerThread
    override fun onDeviceNotSupported(device: BluetoothDevice) {

    }

    /**
     * These Nordic lifecycle callbacks carry no thread annotation; a connection normally passes
     * through connecting, connected, onServicesDiscovered and then onDeviceReady.
     */
    override fun onDeviceConnecting(device: BluetoothDevice) {

    }

    override fun onDeviceConnected(device: BluetoothDevice) {

    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {

    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {

    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {

    }

    /**
     * optionalServicesFound tells whether the optional services were present as well as the
     * required ones.
     */
    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {

    }

    override fun onDeviceReady(device: BluetoothDevice) {

    }

    /**
     * Nordic's general error callback; the Int code is passed unchanged and no mapping to
     * ErrorCode happens here.
     */
    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {

    }
}
