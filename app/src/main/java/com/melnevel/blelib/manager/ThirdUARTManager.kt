/*
 * Adds a second UART-style service lookup on top of ControlUARTManager. Discovery stores this
 * service's RX and TX characteristics in separate fields and reports support if the parent chain
 * or either of them succeeds. Disconnect clears the parent's state first, then these fields.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import java.util.UUID

abstract class ThirdUARTManager<T : ThirdUARTManager.ThirdUARTManagerCallback>(context: Context) :
    ControlUARTManager<T>(context) {
    //===================成员变量BLE===================
// UART service, RX and TX characteristic UUIDs
    companion object {
        /**
         * Inside this class these shadow UARTManager's same-named constants, whose UUIDs differ
         * only in the last byte.
         */
        internal val UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca7e")
        internal val RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca7e")
        internal val TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca7e")
    }

    protected var mThirdRxCharacteristic: BluetoothGattCharacteristic? = null
    protected var mThirdTxCharacteristic: BluetoothGattCharacteristic? = null

    interface ThirdUARTManagerCallback : ControlUARTManagerCallback {
    }

    protected abstract inner class ThirdUARTManagerGattCallback : ControlUARTManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(UART_SERVICE_UUID)
            // When the service is absent, both fields keep their earlier values, which
            // onDeviceDisconnected sets back to null.
            if (service != null) {
                mThirdTxCharacteristic = service.getCharacteristic(TX_CHAR_UUID)
                mThirdRxCharacteristic = service.getCharacteristic(RX_CHAR_UUID)
            }
            // super runs first as the left operand of ||, so the parent lookups happen whatever
            // this service yields.
            return super.isOptionalServiceSupported(gatt) || mThirdTxCharacteristic != null
                    || mThirdRxCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            super.onDeviceDisconnected()
            mThirdRxCharacteristic = null
            mThirdTxCharacteristic = null
        }
    }

}
