/*
 * Stores the converted value of each received packet in a shared Ref so the caller can read it
 * afterwards. A later packet overwrites an earlier one, and a null packet value throws.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

/**
 * 单条命令数据回调
 */
internal class WriteCommandDataCallback(
    private val result: Ref.ObjectRef<Any?>,
    private val convertMethod: (ByteArray?) -> Any?
) : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        result.element = convertMethod.invoke(data.value!!)
    }
}
