/*
 * Serializes an ins_msg request from a sub-service type, an operate type and either optional phone
 * data or an on/off flag. It then stores the payload and the two type bytes so
 * confirmCommandByteArray can build the 20-byte header that is returned beside it.
 */
package com.melnevel.blelib.pbfactory

import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Ins.INS_OPERATE_TYPE
import com.melnevel.blelib.bean.Ins.INS_SERVICE_TYPE
import com.melnevel.blelib.bean.Ins.ins_data_message
import com.melnevel.blelib.bean.Ins.ins_msg
import com.melnevel.blelib.bean.UserPhone

internal class AlertNotificationServiceFactory : BaseFactory(){

    override val mainServiceType get() = Common.service_type_index.enum_SERVICE_TYPE_INDEX_INS

    fun getMessage(
        secondServiceType: INS_SERVICE_TYPE,
        operationType: INS_OPERATE_TYPE,
        userPhone: UserPhone? = null,
        isOpen: Boolean? = null
    ): Pair<ByteArray, ByteArray> {
        val messageBuilder = ins_msg.newBuilder().apply {
            setServiceType(mainServiceType)
            setInsServiceType(secondServiceType)
            setInsOperateType(operationType)

            // A null userPhone leaves the data message unset; the phone number is stored as UTF-8
            // bytes.
            userPhone?.let { phone ->
                val insDataMsg = ins_data_message.newBuilder().apply {
                    setTelNum(ByteString.copyFromUtf8(phone.telNumber))
                    setName(phone.name)
                    setContent(phone.content)
                    setTime(phone.time)
                }.build()

                setInsDataMsg(insDataMsg)
            }

            // true becomes config 1 and false becomes 0; null leaves config unset.
            isOpen?.let { enable ->
                setConfig(if (enable) 1 else 0)
            }
        }.build()

        data = messageBuilder.toByteArray()
        // Header bytes are enum ordinals, so the first INS_SERVICE_TYPE constant gives 0x00.
        secondServiceByte = secondServiceType.ordinal.toByte()
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }
}
