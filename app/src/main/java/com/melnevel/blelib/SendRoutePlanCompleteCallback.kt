/*
 * Writes the transfer-complete bytes once the route plan file body has been written. It refreshes
 * their CRC, writes them to the control RX characteristic, and only after that write succeeds
 * starts the command timeout with IGPDeviceManager.SEND_ROUTE_FILE_TIMEOUT_TIME.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.pbfactory.BaseFactory
import no.nordicsemi.android.ble.callback.SuccessCallback

/**
 * 传输完成回调
 */
internal class SendRoutePlanCompleteCallback(
    private val sender: SendRoutePlanFileLambda,
    private val secondData: ByteArray,
    private val commandId: Long
) :
    SuccessCallback {
    override fun onRequestCompleted(device: BluetoothDevice) {
        sender.manager.writeCharacteristic(
            sender.manager.mControlRxCharacteristic,
            BaseFactory.updateCRC(secondData)
        ).done {
            // Picks the task of the characteristic the file went to: the fourth RX characteristic
            // for IGS520Version1, otherwise RX. The !! throws if mTaskMap holds no task for it.
            val task =
                if (sender.manager.iGPDeviceType is IGS520Version1) sender.manager.mTaskMap[sender.manager.mFourthRxCharacteristic]!! else sender.manager.mTaskMap[sender.manager.mRxCharacteristic]!!
            sender.manager.setCommandSendTimeoutTimer(task, commandId, IGPDeviceManager.SEND_ROUTE_FILE_TIMEOUT_TIME)
        }.enqueue()
    }
}
