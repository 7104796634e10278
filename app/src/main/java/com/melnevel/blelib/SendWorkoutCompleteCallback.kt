/*
 * Writes the transfer-complete bytes once the workout file body has been written. It refreshes
 * their CRC, writes them to the control RX characteristic, and then starts the command timeout on
 * the task of the characteristic that carried the file.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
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
    /**
     * The timer is armed inside done, so it starts only if the complete command write succeeds.
     * The !! on the task lookup throws when mTaskMap lacks that characteristic.
     */
    override fun onRequestCompleted(device: BluetoothDevice) {
        sender.manager.writeCharacteristic(
            sender.manager.mControlRxCharacteristic,
            BaseFactory.updateCRC(secondData)
        ).done {
            // The timeout uses the task of the RX characteristic the file went to, with a 6000 ms
            // limit.
            sender.manager.setCommandSendTimeoutTimer(
                sender.manager.mTaskMap[if (sender.manager.iGPDeviceType is IGS520Version1) sender.manager.mFourthRxCharacteristic else sender.manager.mRxCharacteristic]!!,
                commandId,
                6000
            )
        }.enqueue()
    }
}
