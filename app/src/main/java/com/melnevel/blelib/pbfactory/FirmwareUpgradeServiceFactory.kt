/*
 * Serializes a firmware_msg with an operate type and, when given, a firmware_data_message built
 * from FirmwareData. It then returns the message with the 20-byte header built from the stored
 * payload and operate byte.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.Firmware.FIRMWARE_OPERATE_TYPE
import com.melnevel.blelib.bean.Firmware.firmware_data_message
import com.melnevel.blelib.bean.FirmwareData

/***
 *
 * 升级
 */
internal class FirmwareUpgradeServiceFactory: BaseFactory() {

    override val mainServiceType get()
    = Common.service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE

    /***
     * 获取数据流中的命令
     *
     * @param operationType 操作命令类型 [FIRMWARE_OPERATE_TYPE]
     * @param firmwareData 升级配置信息
     *
     * @return Pairs [ByteArray] 为PB数据 [ByteArray] 为确认命令
     */
    fun getMessage(
        operationType: FIRMWARE_OPERATE_TYPE,
        firmwareData: FirmwareData? = null
    ): Pair<ByteArray, ByteArray> {
        val messageBuilder = Firmware.firmware_msg.newBuilder()

        messageBuilder.setServiceType(mainServiceType)

        messageBuilder.firmwareOperateType = operationType
        // Only non-null fields of FirmwareData are copied. An instance whose fields are all null
        // still attaches an empty firmware_data_message, while a null firmwareData attaches none.
        firmwareData?.let {
            val firmwareMessage = firmware_data_message.newBuilder().apply {
                it.bleVersion?.let {
                    bleFirmwareVer = it
                }
                it.firmwareSize?.let {
                    this.firmwareSize = it
                }
                it.mcuVersion?.let {
                    mcuFirmwareVer = it
                }
                // progress is written to the proto field named process.
                it.progress?.let {
                    this.process = it
                }
                it.url?.let {
                    this.url = it
                }
            }.build()
            messageBuilder.firmwareDataMsg = firmwareMessage
        }

        data = messageBuilder.build().toByteArray()

        // secondServiceByte is not set here, so the header's sub-service byte stays 0xFF.
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }
}
