package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import com.melnevel.blelib.pbfactory.BaseFactory
import no.nordicsemi.android.ble.callback.SuccessCallback

/**
 * 训练传输完成回调
 */
internal class SendWorkoutCompleteCallback(
    private val sender: SendWorkoutFileLambda,
    private val secondData: ByteArray,
    private val commandId: Long
) :
    SuccessCallback {
    override fun onRequestCompleted(device: BluetoothDevice) {
        // Once all chunks are written, the completion command gets its CRC updated and is sent on
        // the control characteristic.
        sender.manager.writeCharacteristic(
            sender.manager.mControlRxCharacteristic,
            BaseFactory.updateCRC(secondData)
        ).done {
            // The timeout always uses the fourth RX characteristic's task, with a 6000 ms limit.
            // The !! throws if that task is absent.
            sender.manager.setCommandSendTimeoutTimer(
                sender.manager.mTaskMap[sender.manager.mFourthRxCharacteristic]!!,
                commandId,
                6000
            )
        }.enqueue()
    }
}
