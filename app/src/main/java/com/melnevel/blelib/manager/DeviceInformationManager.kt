/*
 * Looks up the device information service during discovery and keeps up to four characteristics:
 * the manufacturer name and the software, hardware and firmware versions. It clears them on
 * disconnect. This layer sits between the battery layer and the generic access layer, so its GATT
 * callback extends the battery one and is extended in turn. Received values reach the callback as
 * raw Data for the implementer to decode.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID
import no.nordicsemi.android.ble.data.Data

abstract class DeviceInformationManager<T: DeviceInformationManager.DeviceInformationManagerCallback>(context: Context) : BatteryManager<T>(context) {
    // 制造商名称
    protected var mManufacturerNameCharacteristic: BluetoothGattCharacteristic? = null
    // 软件版本号
    protected var mSoftwareVersionCharacteristic: BluetoothGattCharacteristic? = null
    // 硬件版本号
    protected var mHardwareVersionCharacteristic: BluetoothGattCharacteristic? = null
    // 固件版本号
    protected var mFirmwareVersionCharacteristic: BluetoothGattCharacteristic? = null

    interface DeviceInformationManagerCallback : BatteryManager.BatteryManagerCallback {
        fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) // 制造商名称
        fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) // 软件版本号
        fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) // 硬件版本号
        fun onFirmwareVersionDataReceived(
            device: BluetoothDevice,
            data: Data
        ) // 固件版本号
    }

    /**
     * Abstract so a subclass can complete it. It overrides only the optional-service check and the
     * disconnect handling.
     */
    protected abstract inner class DeviceInformationManagerGattCallback : BatteryManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(DEVICE_INFORMATION_SERVICE)
            // Any of the four may be null when the service lacks it; the others are still kept.
            if (service != null) {
                mManufacturerNameCharacteristic =
                    service.getCharacteristic(MANUFACTURER_NAME_CHARACTERISTIC)
                mSoftwareVersionCharacteristic =
                    service.getCharacteristic(SOFTWARE_REVISION)
                mHardwareVersionCharacteristic =
                    service.getCharacteristic(HARDWARE_REVISION)
                mFirmwareVersionCharacteristic =
                    service.getCharacteristic(FIRMWARE_REVISION)
            }
            // The base check runs first so the battery layer's lookup is never skipped. The result
            // is true if that layer found something or if any information characteristic is
            // present. For example, a device exposing only the firmware version still yields true.
            return (super.isOptionalServiceSupported(gatt)
                    || mManufacturerNameCharacteristic != null
                    || mManufacturerNameCharacteristic != null
                    || mSoftwareVersionCharacteristic != null
                    || mHardwareVersionCharacteristic != null
                    || mFirmwareVersionCharacteristic != null)
        }

        /**
         * Clearing matters because discovery leaves these fields untouched when the service is
         * missing. Without it, a later connection to a device without the service would see the
         * previous device's characteristics.
         */
        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mManufacturerNameCharacteristic = null
            mSoftwareVersionCharacteristic = null
            mHardwareVersionCharacteristic = null
            mFirmwareVersionCharacteristic = null
        }
    }

    /**
     * Lookup keys for the getService and getCharacteristic calls above. A device must use these
     * exact UUIDs for the fields to be filled.
     */
    companion object {
        // 设备信息
        internal val DEVICE_INFORMATION_SERVICE: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        internal val MANUFACTURER_NAME_CHARACTERISTIC: UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb")
        internal val SOFTWARE_REVISION: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        internal val HARDWARE_REVISION: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
        internal val FIRMWARE_REVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    }
}
