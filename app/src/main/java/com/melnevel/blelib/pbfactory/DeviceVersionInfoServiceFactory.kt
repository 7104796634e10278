/*
 * Serializes a dev_ver_info_msg holding just the service type and an operate type, then pairs it
 * with the 20-byte header built from the stored payload.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.DevVerInfo
import com.melnevel.blelib.bean.DevVerInfo.OPERATE_TYPE

/***
 * 固件版本信息
 *
 */
internal class DeviceVersionInfoServiceFactory : BaseFactory() {

    override val mainServiceType get() =
        Common.service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO

    /***
     * 获取数据流中的命令
     * @param mOperationType 操作类型 [OPERATE_TYPE]
     *
     * @return Pairs [ByteArray] 为PB数据 [ByteArray] 为确认命令
     */
    fun getMessage(
        mOperationType: OPERATE_TYPE
    ): Pair<ByteArray, ByteArray> {
        val messageBuilder = DevVerInfo.dev_ver_info_msg.newBuilder()

        messageBuilder.setServiceType(mainServiceType)

        messageBuilder.setOperateType(mOperationType)

        // data must be assigned before confirmCommandByteArray, which reads its size and CRC8 for
        // the header.
        data = messageBuilder.build().toByteArray()

        mainCommandByte = mOperationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }
}
