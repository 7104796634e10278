/*
 * Turns a user configuration into a protobuf command for the user-config service and returns its
 * bytes with the confirm command. The optional bean is copied field by field into a nested data
 * message; without a bean only service and operate type are set.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.UserConfigBean

class UserConfigureServiceFactory : BaseFactory() {

    override val mainServiceType: Common.service_type_index
        get() = Common.service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG

    fun getMessage(operationType: UserConfig.USER_CONFIG_OPERATE_TYPE, userConfigBean: UserConfigBean? = null): Pair<ByteArray, ByteArray> {
        val msg = UserConfig.user_config_msg.newBuilder().apply {
            serviceType = mainServiceType
            userConfigOperateType = operationType
            userConfigBean?.let {
                userConfigDataMessage =
                    UserConfig.user_config_data_msg.newBuilder().apply {
                        sex = it.sex
                        // Weight is scaled by ten, so 65 is sent as 650; bikeWeight is scaled the
                        // same way below.
                        weight = it.weight * 10
                        age = it.age
                        height = it.height
                        wheelDia = it.wheelDia
                        bikeWeight = it.bikeWeight * 10
                        timeZone = it.timeZone
                        memberId = it.memberId
                    }.build()
            }
        }.build()

        data = msg.toByteArray()
        // The enum's ordinal, not its protobuf number, becomes the command byte, and toByte keeps
        // only its low eight bits.
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }

}
