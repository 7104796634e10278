/*
 * Makes the device name characteristic of the generic access service required: discovery keeps it
 * and disconnect clears it.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID

abstract class GenericAccessManager<T : GenericAccessManager.GenericAccessManagerCallback>(context: Context) :
    DeviceInformationManager<T>(context) {
    // 设备名称
    protected var mDeviceNameCharacteristic: BluetoothGattCharacteristic? = null

    interface GenericAccessManagerCallback : DeviceInformationManager.DeviceInformationManagerCallback {
        fun onDeviceNameDataReceived(device: BluetoothDevice, name: String)
    }

    protected abstract inner class GenericAccessManagerGattCallback :
        DeviceInformationManagerGattCallback() {
        /**
         * Unlike the optional checks, this does not consult super. The result rests on the device
         * name characteristic alone, so the library rejects a device without it even if every
         * other service is present.
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(GENERIC_ACCESS_SERVICE)
            // If the service is missing, the field keeps its value, which is null after a
            // disconnect, so the check returns false.
            if (service != null) {
                mDeviceNameCharacteristic = service.getCharacteristic(DEVICE_NAME)
            }
            return (mDeviceNameCharacteristic != null)
        }

        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mDeviceNameCharacteristic = null
        }
    }

    companion object {
        // 通用访问
        internal val GENERIC_ACCESS_SERVICE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")
        internal val DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb") // read 读取设备名称
    }
}
