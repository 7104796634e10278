/*
 * Logs the write, then writes the bytes that Command.modifyFactoryId builds from the message to
 * the RX characteristic. WriteManufacturerIdBeforeCallback sets status and timeout as the write
 * starts, and a null message throws.
 */
package com.melnevel.blelib

import com.melnevel.blelib.utils.Command

/**
 * 写入制造商ID
 */
internal class WriteManufacturerIdLambda(val manager: IGPDeviceManager) :
    (WriteCommand, String?, Long) -> Unit {
    override fun invoke(writeCommand: WriteCommand, message: String?, commandId: Long) {
        manager.log("writeUART", "WriteID")
        manager.writeCharacteristic(
            manager.mRxCharacteristic,
            Command.modifyFactoryId(message!!)
        ).before(WriteManufacturerIdBeforeCallback(this, commandId)).enqueue()
    }
}
