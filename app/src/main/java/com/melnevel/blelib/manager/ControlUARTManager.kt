/*
 * Adds a control channel on top of the generic access layer. During service discovery the GATT
 * callback looks up a control service and keeps its write and notify characteristics, and on
 * disconnect it drops them again. Subclasses decide what happens once the channel is enabled and
 * how notifications from the TX characteristic are handled. They report the results through a
 * callback interface with one method per control-channel event. The two characteristic fields are
 * shared state: they are valid only between a discovery that found them and the next disconnect.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.google.protobuf.InvalidProtocolBufferException
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WiFiData
import java.io.IOException
import java.util.UUID
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/**
 * T must implement ControlUARTManagerCallback, which extends the generic access callback, so one
 * callback object receives events from this layer and from every base manager the type is passed
 * up to.
 */
abstract class ControlUARTManager<T : ControlUARTManager.ControlUARTManagerCallback>(context: Context) :
    GenericAccessManager<T>(context) {
    /**
     * Write side of the control channel. Outside code can read it to tell whether the connected
     * device offers the channel, but only this class and its subclasses assign it. It is null
     * until discovery finds it and becomes null again after a disconnect.
     */
    var mControlRxCharacteristic: BluetoothGattCharacteristic? = null
        protected set
    /**
     * Notify side of the control channel, with the same lifetime as mControlRxCharacteristic.
     */
    protected var mControlTxCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Hook for subclasses, given the device whose control channel was enabled.
     */
    protected abstract fun onControlChannelEnabled(device: BluetoothDevice)

    @Throws(
        IOException::class,
        BluetoothDisabledException::class,
        DeviceDisconnectedException::class,
        InvalidRequestException::class,
        RequestFailedException::class
    )
    protected abstract fun onControlTxReceived(
        device: BluetoothDevice,
        data: Data,
        characteristic: BluetoothGattCharacteristic
    )

    /**
     * Control-channel events, each reported for a device. Results come in three shapes: a success
     * flag, a Byte error code, or parsed data such as protobuf messages and lists.
     */
    interface ControlUARTManagerCallback : GenericAccessManager.GenericAccessManagerCallback {
        //以下为控制通道下的控制接口
        fun onTransmissionError(device: BluetoothDevice, msg: String, errorCode: Int) //数据传输过程中出现错误
        fun onTimeOut(device: BluetoothDevice) //超时
        fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) //发送绑定状态回调
        fun onCancelBondingStatus(device: BluetoothDevice, isSuccess: Boolean)
        fun onChannelEnable(device: BluetoothDevice, isDataChannelEnable: Boolean, isControlChannelEnable: Boolean)
        fun onStartNotificationReceived(device: BluetoothDevice, isSuccess: Boolean) //通知已启动/已关闭

        //bonding
        fun onBondingRequest(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData)
        // The only method here that accepts a null device. It also carries the WriteCommand that
        // timed out.
        fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand)
        fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus)

        // Implementations may parse the data as protobuf and let InvalidProtocolBufferException
        // propagate to the caller.
        @Throws(InvalidProtocolBufferException::class)
        fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data)
        fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte)
        fun onRoutePlanFileProgress(device: BluetoothDevice, id: Long, size: Long)
        fun onSendRoutePlanFileComplete(device: BluetoothDevice, id: Long, fileType: String, isSuccess: Boolean)

        fun onWriteUserInformation(device: BluetoothDevice, isSuccess: Boolean)
        fun onDeleteBikeInformation(device: BluetoothDevice, isSuccess: Boolean)
        fun onAddBikeInformation(device: BluetoothDevice, isSuccess: Boolean)
        fun onSendTeamInformation(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadUserInformation(device: BluetoothDevice, msg: Config.user_data_msg)
        fun onReadBikeInformation(device: BluetoothDevice, msg: List<Config.bike_msg>)
        fun onWritePage(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>)
        fun onSetSensorResult(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadSensorList(device: BluetoothDevice, msg: List<Sensor.sensor_data_message>)
        fun onWriteBikeInformation(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg)
        fun onWriteSerialNumber(device: BluetoothDevice, isSuccess: Boolean)
        fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String)

        fun onReadWiFiStatus(device: BluetoothDevice, isOpen: Boolean)

        fun onSetWiFiStatus(device: BluetoothDevice, isSuccess: Boolean)

        fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>)

        fun onConnectWiFiResult(device: BluetoothDevice, errorCode: Byte)

        fun onReadWiFiAutoStatus(device: BluetoothDevice, isOpen: Boolean)

        fun onSetWiFiAutoStatus(device: BluetoothDevice, isSuccess: Boolean)
        fun onMapListReceived(device: BluetoothDevice, mapList: List<MapData>)
        fun onMapDownloadReceived(device: BluetoothDevice, downloadingMapInfoList: List<MapData>)
        fun onMapDeleteReceived(device: BluetoothDevice, errorCode: Byte)
        fun onMapDownloadStatus(device: BluetoothDevice, errorCode: Byte)
        fun onAllMapInSpecifiedIslandDeleteReceived(device: BluetoothDevice, errorCode: Byte)
        fun onMapUpdateReceived(device: BluetoothDevice, mapList: List<MapData>)
        fun onMapUpdateStatus(device: BluetoothDevice, errorCode: Byte)
        fun onMapProgressReceived(device: BluetoothDevice, mapList: List<MapData>)
        fun onMapUpdateError(device: BluetoothDevice, errorCode: Byte)
        fun onReadRoutePlanList(device: BluetoothDevice, routeIDList: List<String>)
        fun onDeleteRoutePlanFile(device: BluetoothDevice, errorCode: Byte)
        fun onRoutePlanFileSet(device: BluetoothDevice, errorCode: Byte)
        fun onRealTimeTrackingDataReceived(device: BluetoothDevice, id: Long, fitContent: ByteArray)
        fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray)
        fun onExitSensorPageResult(device:BluetoothDevice, isSuccess: Boolean)
        fun onRequestEnvironmentInformation(device: BluetoothDevice)
        fun onConnectSensorResult(device: BluetoothDevice, isSuccess: Boolean)
        fun onPhoneCallReject(device: BluetoothDevice)
        fun onFirmwareUpdateStatus(device: BluetoothDevice, errorCode: Byte)
        fun onFirmwareUpdateProgress(device: BluetoothDevice, progress: Int)
        fun onEnterDFU(device: BluetoothDevice, errorCode: Byte)
        fun onDelSensorResult(device: BluetoothDevice, isSuccess: Boolean)
        fun onConfigMapRotation(device: BluetoothDevice, isSuccess: Boolean)
    }

    /**
     * Still abstract, so the concrete manager completes the GATT callback. This layer adds only
     * the control-channel lookup and its cleanup.
     */
    protected abstract inner class ControlUARTManagerGattCallback : GenericAccessManagerGattCallback() {
        /**
         * Base state is cleared first and this layer's characteristics after it, so no references
         * from the old connection reach the next discovery.
         */
        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mControlRxCharacteristic = null
            mControlTxCharacteristic = null
        }

        /**
         * The result only reports whether this or any base layer found an optional service.
         * Whether a device is rejected is decided by isRequiredServiceSupported.
         */
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            //支持控制通道的神行太保（携带控制通道，则应该获取）
            val service = gatt.getService(Control_UART_SERVICE_UUID)
            // When the service is absent, the fields keep their value, which is null after
            // onDeviceDisconnected. When the service lacks one characteristic, getCharacteristic
            // yields null for that one alone.
            if (service != null) {
                mControlTxCharacteristic = service.getCharacteristic(Control_TX_CHAR_UUID)
                mControlRxCharacteristic = service.getCharacteristic(Control_RX_CHAR_UUID)
            }
            // super is evaluated first so the base layers always run their own lookups; putting
            // the local checks first would let a true result skip them. Example: a device offering
            // no other optional service gets false from super, then true from the RX check.
            return super.isOptionalServiceSupported(gatt)
                    || mControlRxCharacteristic != null // 全新的控制通道是否支持
                    || mControlTxCharacteristic != null // 全新的控制通道是否支持
        }
    }

    /**
     * Internal, so other managers in the module can use these keys. A device must expose these
     * exact UUIDs for the fields to be filled.
     */
    companion object {
        //control_channal
        internal val Control_UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca8e")
        internal val Control_RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca8e") //write
        internal val Control_TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca8e") //notify
    }
}
