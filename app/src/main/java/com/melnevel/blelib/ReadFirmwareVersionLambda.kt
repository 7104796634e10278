/*
 * Builds a version-query protobuf message chosen by the device's generation and sends it through
 * the manager's control-command path, tagged with the caller's commandId; the writeCommand and
 * data arguments are not used.
 */
package com.melnevel.blelib

import com.melnevel.blelib.bean.DevVerInfo
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.pbfactory.DeviceVersionInfoServiceFactory
import com.melnevel.blelib.pbfactory.FirmwareUpgradeServiceFactory

internal class ReadFirmwareVersionLambda(
    private val device: IGPDevice,
    private val manager: IGPDeviceManager
) :
    Function3<WriteCommand, Any?, Long, Unit> {
    override fun invoke(writeCommand: WriteCommand, data: Any?, commandId: Long) {

        val serviceMessage: Pair<ByteArray, ByteArray>?
        when (device.generation) {
            // Generation 2 asks the firmware-upgrade service for its version, generation 3 asks
            // the device-version-info service with a get operation; each yields a pair of byte
            // arrays.
            2 -> {
                serviceMessage = FirmwareUpgradeServiceFactory().getMessage(
                    Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_GET_VERSION
                )
            }
            3 -> {
                serviceMessage = DeviceVersionInfoServiceFactory().getMessage(
                    DevVerInfo.OPERATE_TYPE.enum_OPERATE_TYPE_GET
                )
            }
            else -> {
                // Any other generation leaves this null, so the call below throws
                // NullPointerException.
                serviceMessage = null
            }
        }

        manager.writeProtoBufWithControlCommand(serviceMessage!!, commandId)
    }
}
