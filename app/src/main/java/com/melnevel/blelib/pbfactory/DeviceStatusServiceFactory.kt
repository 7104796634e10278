/*
 * Serializes a dev_status_msg that carries only the service type and an operate type, and returns
 * it paired with the 20-byte header that confirmCommandByteArray builds from it.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DevStatus.DEV_STATUS_OPERATE_TYPE

/***
 * 设备状态
 *
 */
internal class DeviceStatusServiceFactory : BaseFactory() {

    override val mainServiceType get() =
        Common.service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS

    /***
     * 获取数据流中的命令
     * @param operationType 操作命令 [DEV_STATUS_OPERATE_TYPE]
     *
     * @return Pairs [ByteArray] 为PB数据 [ByteArray] 为确认命令
     */
    fun getMessage(
        operationType: DEV_STATUS_OPERATE_TYPE
    ): Pair<ByteArray, ByteArray> {
        val messageBuilder = DevStatus.dev_status_msg.newBuilder()

        messageBuilder.setServiceType(mainServiceType)

        messageBuilder.setOpType(operationType)

        data = messageBuilder.build().toByteArray()

        // The operate type's ordinal becomes the header's main command byte; the sub-service byte
        // is never set here and stays 0xFF.
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }
}
