/*
 * Writes the reset command to the manager's RX characteristic; its before block marks the RX
 * task's status as Rest and starts a send timeout tied to commandId, then the write is queued.
 */
package com.melnevel.blelib

import com.melnevel.blelib.utils.Command

internal class SendRestLambda(private val manager: IGPDeviceManager) : Function3<WriteCommand, Any?, Long, Unit> {
    override fun invoke(writeCommand: WriteCommand, data: Any?, commandId: Long) {
        manager.writeCharacteristic(
            manager.mRxCharacteristic,
            Command.sendResetCommand.invoke()
        )
            .before {
                // Without an RX task this throws before any timer starts.
                manager.mTaskMap[manager.mRxCharacteristic]?.apply { containerCommandStatus = WriteCommand.Rest }
                    ?: throw NullPointerException()

                manager.setCommandSendTimeoutTimer(manager.mTaskMap[manager.mRxCharacteristic]!!, commandId)

            }
            .enqueue()
    }
}
