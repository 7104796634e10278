package com.melnevel.blelib

internal class SendEnterDfuLambda(private val manager: IGPDeviceManager) : Function3<WriteCommand, Any?, Long, Unit> {
    override fun invoke(p1: WriteCommand, p2: Any?, p3: Long) {
        // If there is no device type, nothing is sent.
        manager.getIGPDeviceType()?.also {
            // enterDfuCommand must be a Pair for protobuf devices and a raw ByteArray otherwise,
            // or the cast fails.
            if (it.isSupportProtoBuf) {
                val serviceMessage = it.getEnterDfuCommand()
                manager.writeProtoBufWithControlCommand(
                    serviceMessage as Pair<ByteArray, ByteArray>,
                    p3
                )

            } else {
                manager.writeCharacteristic(
                    manager.mRxCharacteristic,
                    it.getEnterDfuCommand() as ByteArray
                )
                    .before {
                        manager.setCommandSendTimeoutTimer(manager.mTaskMap[manager.mRxCharacteristic]!!, p3)
                    }
                    .enqueue()
            }
        }
    }
}
