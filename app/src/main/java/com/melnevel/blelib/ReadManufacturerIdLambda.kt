/*
 * Writes the read-factory-id command to the manager's RX characteristic; before the write runs,
 * the RX task is marked ReadID and a send timeout tied to commandId is started.
 */
package com.melnevel.blelib

import com.melnevel.blelib.utils.Command

internal class ReadManufacturerIdLambda(private val manager: IGPDeviceManager) : Function3<WriteCommand, Any?, Long, Unit>{
    override fun invoke(writeCommand: WriteCommand, data: Any?, commandId: Long) {
        manager.log("writeUART", "ReadID")
        manager.writeCharacteristic(
            manager.mRxCharacteristic,
            Command.readFactoryIdCommand.invoke()
        )
            .before {
                // A missing RX task throws here.
                manager.mTaskMap[manager.mRxCharacteristic]?.apply { containerCommandStatus = WriteCommand.ReadID }
                    ?: throw NullPointerException()

                manager.setCommandSendTimeoutTimer(manager.mTaskMap[manager.mRxCharacteristic]!!, commandId)
            }
            .enqueue()
    }
}
