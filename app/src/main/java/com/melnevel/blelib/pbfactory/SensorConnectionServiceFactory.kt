/*
 * Serializes a sensor message and returns it with confirmCommandByteArray(), taking the command
 * byte from the message's own operate type.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Sensor.SENSOR_OPERATE_TYPE
import com.melnevel.blelib.bean.Sensor.sensor_message

//传感器服务消息
class SensorConnectionServiceFactory : BaseFactory() {
    override val mainServiceType: service_type_index get() {
        return service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR
    }

    fun getMessage(
        sensorMsg: sensor_message? = null
    ): Pair<ByteArray, ByteArray> {

        // A supplied message is sent unchanged, including its service type. Only when it is null
        // is a default built, using this service and operate type NONE.
        val sMsg = sensorMsg ?: sensor_message.newBuilder()
            .setServiceType(mainServiceType)
            .setSensorOperateType(SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_NONE)
            .build()
        data = sMsg.toByteArray()
        mainCommandByte = sMsg.sensorOperateType.ordinal.toByte()
        return Pair(data, confirmCommandByteArray())

    }
}
