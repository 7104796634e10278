/*
 * Serializes a cycling_data_msg with an operate type and optional file flags, file content and
 * Wi-Fi auto-upload message, then returns it with the 20-byte header built from it. Only
 * mainCommandByte is set here, so secondServiceByte stays at its 0xFF default.
 */
package com.melnevel.blelib.pbfactory

import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.CyclingData.CYCLING_DATA_OPERATE_TYPE
import com.melnevel.blelib.bean.CyclingData.cycling_data_auto_upload_message
import com.melnevel.blelib.bean.CyclingData.cycling_data_file_flag_message

/***
 * 骑行数据命令
 *
 */
internal class CyclingDataServiceFactory : BaseFactory() {

    override val mainServiceType get() =
        Common.service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA

    /***
     * 获取数据流中的命令
     *
     * @param operationType 操作命令类型 [CYCLING_DATA_OPERATE_TYPE]
     * @param cyclingData 骑行数据文件 [cycling_data_file_flag_message]
     * @param fileData 文件数据 仅在骑行数据传递时 进行设置
     * @param wifiUploadData WiFi上传数据 [cycling_data_auto_upload_message]
     *
     */
    fun getMessage(
        operationType: CYCLING_DATA_OPERATE_TYPE,
        vararg cyclingData: cycling_data_file_flag_message,
        fileData: ByteArray? = null,
        wifiUploadData: cycling_data_auto_upload_message? = null
    ): Pair<ByteArray, ByteArray> {
        val messageBuilder = CyclingData.cycling_data_msg.newBuilder()

        messageBuilder.setServiceType(mainServiceType)

        messageBuilder.setCyclingDataOperateType(operationType)

        // Flags are added in argument order; passing none leaves the repeated field empty.
        cyclingData.forEach {
            messageBuilder.addCyclingDataFileFlagMsg(it)
        }

        // The bytes are copied into a ByteString, so later changes to fileData do not alter the
        // message.
        fileData?.let {
            messageBuilder.fileContent = ByteString.copyFrom(it)
        }

        wifiUploadData?.let {
            messageBuilder.cyclingDataAutoUploadMsg = it
        }

        val messageByte = messageBuilder.build().toByteArray()

        data = messageByte

        mainCommandByte = operationType.ordinal.toByte()


        // messageByte is the same array stored in data, so the payload matches the length and CRC
        // in the header.
        return Pair(messageByte, confirmCommandByteArray())
    }
}
