/*
 * Runs when the manufacturer name write starts. It marks the RX characteristic's task as holding a
 * WriteManufacturerName command, then starts that task's command timeout without an explicit
 * limit. The !! throws if no task exists.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.BeforeCallback

/**
 * 设置制造商名称命令开始回调
 */
internal class WriteManufacturerNameBeforeCallback(
    private val sender: WriteManufacturerNameLambda,
    private val commandId: Long
) :
    BeforeCallback {
    override fun onRequestStarted(device: BluetoothDevice) {
        sender.manager.mTaskMap[sender.manager.mRxCharacteristic]!!
            .containerCommandStatus = WriteCommand.WriteManufacturerName
        sender.manager.setCommandSendTimeoutTimer(
            sender.manager.mTaskMap[sender.manager.mRxCharacteristic]!!,
            commandId
        )
    }
}
