/*
 * Base BLE manager that finds a UART service during discovery, keeps its RX and TX
 * characteristics, and holds one listener of type T for the many device events that subclasses
 * report. Discovery assigns both fields when the service exists and reports support if either is
 * non-null. Disconnect resets them to null, so a later connection begins with both unset.
 * Subclasses chain their own discovery and disconnect steps onto this callback through super and
 * implement the abstract data hooks.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.utils.ErrorCode

import java.util.UUID

import no.nordicsemi.android.ble.BleManagerCallbacks
import no.nordicsemi.android.ble.data.Data

abstract class UARTManager<T : UARTManager.UARTDataReceivedCallback>(context: Context) :
    LoggableBleManager<BleManagerCallbacks>(context) {
    companion object {
        internal val UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        internal val RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        internal val TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    }

    //===================成员变量BLE===================
    var mRxCharacteristic: BluetoothGattCharacteristic? = null
        /**
         * Outside code may read the RX characteristic, but only this class and its subclasses
         * assign it.
         */
        protected set
    protected var mTxCharacteristic: BluetoothGattCharacteristic? = null


    //===================成员方法BLE===================
    protected abstract fun onDataChannelEnable(
        device: BluetoothDevice,
        dataCharacteristic: BluetoothGattCharacteristic
    )

    //===================成员方法BLE===================

    //===================其它===================

    var mReceivedCallback: T? = null

    /**
     * Replaces any earlier listener, and passing null detaches it; only one listener is held at a
     * time.
     */
    fun setReceivedCallback(callback: T?) {
        mReceivedCallback = callback
    }

    //===================其它===================

    //===================回调===================
    /**
     * All partial callbacks.
     */
    interface UARTDataReceivedCallback {
        fun onUARTDataReceived(device: BluetoothDevice, data: Data)
        fun onUARTDataSent(device: BluetoothDevice, data: Data)
        fun onReadRssi(device: BluetoothDevice, rssi: Int)
        fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings)
        fun onWriteManufacturerNameReceived(device: BluetoothDevice, isSuccessful: Boolean)
        fun onWriteDeviceNameReceived(device: BluetoothDevice, deviceName: String)
        fun onWriteManufacturerIDReceived(device: BluetoothDevice, isSuccess: Boolean)
        fun onManufacturerIDReceived(
            device: BluetoothDevice,
            manufacturerID: String
        )

        fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>)

        fun onParsingPBException(device: BluetoothDevice, method: String)
        fun onDeleteActivityFitFile(device: BluetoothDevice, isSuccess: Boolean)
        fun onWriteDeviceInformation(device: BluetoothDevice, isSuccess: Boolean)
        /**
         * fitDecodeResult is nullable, so implementations must handle raw FIT bytes that arrive
         * without a decode result.
         */
        fun onReadActivityFitFileComplete(device: BluetoothDevice, fileID: Long, fitByteArray: ByteArray, fitDecodeResult: FitDecodeResult?)

        fun onReadActivityFitFileError(
            device: BluetoothDevice,
            fileID: Long,
            errorCode: ErrorCode.CyclingDataError
        )

        /**
         * Reports progress for the file named by fileID, the same ID that the completion and error
         * callbacks carry.
         */
        fun onReadActivityFitFileProgress(device: BluetoothDevice, fileID: Long, rate: Int)
    }

    //===================回调===================
    protected abstract inner class UARTManagerGattCallback : BleManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(UART_SERVICE_UUID)
            // If the service is missing, neither field is touched and each keeps its earlier
            // value, which onDeviceDisconnected resets to null.
            if (service != null) {
                mTxCharacteristic = service.getCharacteristic(TX_CHAR_UUID)
                mRxCharacteristic = service.getCharacteristic(RX_CHAR_UUID)
            }
            // Either characteristic alone is enough; for example, a service exposing only TX
            // returns true while mRxCharacteristic stays null.
            return mRxCharacteristic != null || mTxCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            // This override calls no super. HRSManager's override calls it first and then clears
            // its heart rate field.
            mRxCharacteristic = null
            mTxCharacteristic = null
        }
    }

    //===================成员方法BLE===================
    protected abstract fun onDataTxReceived(
        device: BluetoothDevice,
        data: Data,
        dataCharacteristic: BluetoothGattCharacteristic
    )
}
