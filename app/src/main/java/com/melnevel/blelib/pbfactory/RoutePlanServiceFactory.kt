/*
 * Serializes a route-plan request holding the operation, optional line ids and optional file
 * content, and returns the bytes paired with confirmCommandByteArray().
 */
package com.melnevel.blelib.pbfactory

import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.RoutePlan.ROUTE_PLAN_OPERATE_TYPE
import com.melnevel.blelib.bean.RoutePlan.route_plan_data_msg

//路线规划服务消息
class RoutePlanServiceFactory : BaseFactory() {

    override val mainServiceType: service_type_index get() {

        return service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN

    }


    fun getMessage(
        operationType: ROUTE_PLAN_OPERATE_TYPE,
        lineID:Array<String> = emptyArray(),
        fileType: Array<String>? = null,
        fileData: ByteArray? = null
    ): Pair<ByteArray, ByteArray> {
        // Each lineID entry is paired by index with fileType. When lineID is non-empty, fileType
        // must be non-null and at least as long, or the build throws. For example, id r7 with type
        // gpx is added as r7.gpx.
        val sMsg = route_plan_data_msg.newBuilder()
            .setServiceType(mainServiceType)
            .setRoutePlanOperateType(operationType)
            .apply {
                //线路 id 与对应文件类型拼成 "id.类型"
                lineID.forEachIndexed { index, id ->
                    addLineId("$id.${fileType!![index]}")

                }
                // The file bytes are copied into a ByteString; null leaves the field unset.
                fileData?.let { setFileContent(ByteString.copyFrom(it)) }

            }
            .build()

        data = sMsg.toByteArray()
        mainCommandByte = operationType.ordinal.toByte()
        return Pair(data, confirmCommandByteArray())

    }
}
