/*
 * Hands data that arrives on a characteristic to the device manager on a new thread, keyed by the
 * data channel the manager reads from the payload. Protobuf parsing failures are reported to the
 * manager's receive callback. After such a failure, and after a failed request, the task for that
 * channel is told to continue. Any other exception is rethrown on the worker thread.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import com.google.protobuf.InvalidProtocolBufferException
import kotlin.concurrent.thread
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.RequestFailedException

internal class InitCharacteristicCallback(private val manager: IGPDeviceManager) :
    DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        synchronized(manager.mLock) {
            thread {
                val recvDataChannel = manager.checkDataChannel(data)
                try {
                    manager.onControlTxReceived(device, data, recvDataChannel)
                } catch (e: Exception) {
                    when (e) {
                        is InvalidProtocolBufferException -> {
                            manager.mReceivedCallback?.onParsingPBException(device, e.toString())
                            // The task goes on with the manager's strict-mode flag, and nothing
                            // happens if no task is stored for this channel.
                            manager.mTaskMap[recvDataChannel]?.continueDrive(manager.isStrictMode)
                        }
                        is RequestFailedException -> {
                            manager.mTaskMap[recvDataChannel]?.continueDrive(manager.isStrictMode)
                        }
                        else -> {
                            throw e
                        }
                    }
                }
            }
        }
    }
}
