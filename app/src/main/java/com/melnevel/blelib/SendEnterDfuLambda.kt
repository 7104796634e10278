/*
 * Sends the device's enter-DFU command by a path chosen by whether the device type supports
 * protobuf. If it does, the command goes as a pair of byte arrays through the manager's protobuf
 * control write. Otherwise it goes as raw bytes to the RX characteristic. Nothing is sent when the
 * manager reports no device type.
 */
package com.melnevel.blelib

internal class SendEnterDfuLambda(private val manager: IGPDeviceManager) : Function3<WriteCommand, Any?, Long, Unit> {
    override fun invoke(writeCommand: WriteCommand, data: Any?, commandId: Long) {
        manager.getIGPDeviceType()?.also {
            if (it.isSupportProtoBuf) {
                val serviceMessage = it.getEnterDfuCommand()
                manager.writeProtoBufWithControlCommand(
                    serviceMessage as Pair<ByteArray, ByteArray>,
                    commandId
                )

            } else {
                manager.writeCharacteristic(
                    manager.mRxCharacteristic,
                    it.getEnterDfuCommand() as ByteArray
                )
                    .before {
                        // Starts the send-timeout timer just before the write runs, for the task
                        // stored under the RX characteristic, and throws if that task is absent.
                        manager.setCommandSendTimeoutTimer(manager.mTaskMap[manager.mRxCharacteristic]!!, commandId)
                    }
                    .enqueue()
            }
        }
    }
}
