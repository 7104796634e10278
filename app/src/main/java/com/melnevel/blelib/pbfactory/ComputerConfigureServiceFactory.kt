/*
 * Serializes a config_msg, either the caller's or a default with NONE service and operate types,
 * and returns it with the header built from it.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.Config.CONFIG_OPERATE_TYPE
import com.melnevel.blelib.bean.Config.CONFIG_SERVICE_TYPE
import com.melnevel.blelib.bean.Config.config_msg

internal class ComputerConfigureServiceFactory : BaseFactory() {

    override val mainServiceType get() = Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG

    fun getMessage(computerConfig: config_msg? = null): Pair<ByteArray, ByteArray> {
        // The header's service byte still comes from mainServiceType, whatever serviceType a
        // supplied message carries.
        val message = computerConfig ?: let {
            return@let Config.config_msg.newBuilder()
                .setServiceType(mainServiceType)
                .setConfigSeviceType(CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_NONE)
                .setConfigOperateType(CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_NONE)
                .build()
        }

        data = message.toByteArray()

        // Both header bytes are ordinals read back from the message itself.
        secondServiceByte = message.configSeviceType.ordinal.toByte()

        mainCommandByte = message.configOperateType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }
}
