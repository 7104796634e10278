/*
 * Adds Battery Service discovery on top of HRSManager. During optional-service checks it looks up
 * the Battery Level characteristic and stores it for subclasses, and it clears the characteristic
 * on disconnect. Its callback interface adds battery-level and battery-voltage events for
 * listeners.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import no.nordicsemi.android.ble.data.Data
import java.util.UUID

abstract class BatteryManager<T : BatteryManager.BatteryManagerCallback>(context: Context) : HRSManager<T>(context) {

    companion object {
        internal val BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
        internal val BATTERY_LEVEL_CHARACTERISTIC_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb")
    }

    protected var mBatteryLevelCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * BatteryManagerGattCallback extends HRSManagerGattCallback
     */
    protected abstract inner class BatteryManagerGattCallback : HRSManager<T>.HRSManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {

            // The ?. chain leaves the field null when either the service or the characteristic is
            // absent.
            mBatteryLevelCharacteristic = gatt.getService(BATTERY_SERVICE_UUID)?.getCharacteristic(BATTERY_LEVEL_CHARACTERISTIC_UUID)

            // super is called first, so the parent's lookups always run; the result is true if the
            // parent or the battery characteristic succeeded.
            return super.isOptionalServiceSupported(gatt) || mBatteryLevelCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mBatteryLevelCharacteristic = null
        }
    }


    /**
     * BatteryManagerCallback extends HRSManagerCallback
     */
    interface BatteryManagerCallback : HRSManagerCallback {
        fun onBatteryDataReceived(device: BluetoothDevice, data: Data)

        fun onBatteryOnVoltReceived(device: BluetoothDevice, data: Int)
    }

}
