/*
 * Adds a fourth data channel on top of the third. Discovery looks up one more service and keeps
 * its write and notify characteristics, and disconnect clears them.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID

abstract class FourthUARTManager<T: FourthUARTManager.FourthUARTManagerCallback>(context: Context) : ThirdUARTManager<T>(context) {
    /**
     * These share the control channel's layout but name a different service, so a device can
     * expose both.
     */
    companion object {
        internal val UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca6e")
        internal val RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca6e") // write
        internal val TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca6e") // notify
    }

    /**
     * Public read and protected write, like the control channel. It is null whenever the service
     * was not found or the device has disconnected.
     */
    var mFourthRxCharacteristic: BluetoothGattCharacteristic? = null
        protected set
    protected var mFourthTxCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Adds no events of its own, so this channel reports through the inherited callbacks.
     */
    interface FourthUARTManagerCallback : ThirdUARTManager.ThirdUARTManagerCallback

    protected abstract inner class FourthUARTManagerGattCallback : ThirdUARTManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            //支持控制通道的神行太保（携带数据通道，则应该获取）
            val service = gatt.getService(UART_SERVICE_UUID)
            if (service != null) {
                mFourthTxCharacteristic = service.getCharacteristic(TX_CHAR_UUID)
                mFourthRxCharacteristic = service.getCharacteristic(RX_CHAR_UUID)
            }
            // super comes first so the base layers' lookups always run. The result is true if any
            // layer found something.
            return super.isOptionalServiceSupported(gatt) ||
                    mFourthTxCharacteristic != null ||
                    mFourthRxCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mFourthRxCharacteristic = null
            mFourthTxCharacteristic = null
        }
    }
}
