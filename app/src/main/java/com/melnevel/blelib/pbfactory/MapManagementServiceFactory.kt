/*
 * Serializes a map-management request holding the operation type plus one map_data_message for
 * each MapData argument, in argument order. It returns the bytes together with
 * confirmCommandByteArray(). The inherited data and mainCommandByte fields are set before that
 * call, so a later call replaces them.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE
import com.melnevel.blelib.bean.Map.map_data_message
import com.melnevel.blelib.bean.Map.map_msg
import com.melnevel.blelib.bean.MapData

//地图管理服务消息
class MapManagementServiceFactory: BaseFactory(){
    override val mainServiceType: service_type_index get() {
        return service_type_index.enum_SERVICE_TYPE_INDEX_MAP
    }

    fun getMessage(
        operationType: MAP_OPERATE_TYPE, vararg mapData: MapData
    ): Pair<ByteArray, ByteArray> {
        val sMsg = map_msg.newBuilder()
            .setServiceType(mainServiceType)
            .setMapOperateType(operationType)
            .apply {
                // With no MapData arguments the loop adds nothing, and the message carries only
                // the service and operation type.
                mapData.forEach {
                    val mapDataMsg = map_data_message.newBuilder().apply {
                        // Each field is copied only when it is non-null, because protobuf builder
                        // setters reject null; fields left unset keep their proto defaults.
                        if (it.areaId != null) {
                            setAreaId(it.areaId)
                        }
                        if (it.areaType != null) {
                            setAreaType(it.areaType)
                        }
                        if (it.config != null) {
                            setConfig(it.config)
                        }
                        if (it.mapId!= null) {
                            setMapId(it.mapId)
                        }
                        if (it.progress != null) {
                            setProgress(it.progress)
                        }
                        if (it.size != null) {
                            setSize(it.size)
                        }
                        if (it.url != null) {
                            setUrl(it.url)
                        }
                        if (it.version != null) {
                            setVersion(it.version)
                        }
                    }.build()
                    addMapDataMsg(mapDataMsg)
                }
            }.build()

        data = sMsg.toByteArray()
        // This uses the enum's declaration index, not its proto number: an ordinal of 3 becomes
        // 0x03, and any ordinal above 127 wraps to a negative byte.
        mainCommandByte = operationType.ordinal.toByte()
        return Pair(data, confirmCommandByteArray())

    }
}
