/*
 * Extends the UART manager so that service discovery also looks for the standard Heart Rate
 * service and its Heart Rate Measurement characteristic. It reports support when either the UART
 * part or the heart rate part is found, and disconnect clears both.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import java.util.UUID

import no.nordicsemi.android.ble.data.Data

abstract class HRSManager<T : HRSManager.HRSManagerCallback>(context: Context) :
    UARTManager<T>(context) {
    companion object {
        //HR Service UUID
        internal var HR_SERVICE_UUID = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb")

        //HR Characteristic UUID
        internal var HEART_RATE_MEASUREMENT_CHARACTERISTIC_UUID =
            UUID.fromString("00002A37-0000-1000-8000-00805f9b34fb")
    }

    //===================成员变量BLE===================
    protected var mHeartRateCharacteristic: BluetoothGattCharacteristic? = null

    //===================成员方法BLE===================
    protected abstract inner class HRSManagerGattCallback : UARTManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(HR_SERVICE_UUID)
            // This is null when the service or the characteristic is absent; the safe call stops a
            // missing service from throwing.
            mHeartRateCharacteristic = service?.getCharacteristic(HEART_RATE_MEASUREMENT_CHARACTERISTIC_UUID)
            // super sits on the left of ||, so the UART lookup always runs; for example, no UART
            // service but a heart rate characteristic still returns true.
            return super.isOptionalServiceSupported(gatt) || mHeartRateCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mHeartRateCharacteristic = null
        }

    }

    //===================回调===================
    interface HRSManagerCallback : UARTDataReceivedCallback {
        fun onHeartDataReceived(device: BluetoothDevice, data: Data)
    }
    //===================回调===================
}
