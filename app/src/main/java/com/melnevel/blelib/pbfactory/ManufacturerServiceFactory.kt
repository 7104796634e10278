/*
 * Builds the factory-service protobuf request for one operation, optionally carrying a serial
 * number, and returns its bytes paired with confirmCommandByteArray(). getMessage assigns the
 * inherited data and mainCommandByte fields before that call, so each call replaces the values
 * left by the previous one.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Factory.FACTORY_OPERATE_TYPE
import com.melnevel.blelib.bean.Factory.factory_data_message
import com.melnevel.blelib.bean.Factory.factory_msg

///工厂服务消息
class ManufacturerServiceFactory : BaseFactory() {
    override val mainServiceType: service_type_index get() {

        return service_type_index.enum_SERVICE_TYPE_INDEX_FACTORY

    }


    /**
     * 获取工厂服务消息
     * @param operationType  操作
     * @param snNumber  序列号，为空时不附带数据
     * @return proto byte
     */
    fun getMessage(
        operationType: FACTORY_OPERATE_TYPE,
        snNumber: String? = null
    ): Pair<ByteArray, ByteArray> {


        val sMsg = factory_msg.newBuilder().apply {
            this.serviceType = mainServiceType
            this.factoryOperateType = operationType
            // Only a null snNumber leaves out the data entry; any other value adds exactly one
            // factory_data_message.
            if (snNumber != null) {
                val factoryData = factory_data_message.newBuilder().setSn(snNumber).build()
                this.addFactoryDataMsg(factoryData)
            }
        }.build()

        data = sMsg.toByteArray()
        mainCommandByte = operationType.ordinal.toByte()
        return Pair(data, confirmCommandByteArray())

    }
}
