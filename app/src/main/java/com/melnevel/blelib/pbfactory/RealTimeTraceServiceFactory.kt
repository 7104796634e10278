/*
 * Encodes a real-time trace request as protobuf bytes, tagged with the real-time trace service
 * type, and stores it in the inherited data field before returning it with
 * confirmCommandByteArray's bytes.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE
import com.melnevel.blelib.bean.RealTimeTrace.real_time_trace_msg

//实时轨迹服务消息
class RealTimeTraceServiceFactory : BaseFactory() {
    override val mainServiceType: service_type_index get() {
        return service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE
    }

    fun getMessage(
        operationType: REAL_TIME_TRACE_OPERATE_TYPE
    ): Pair<ByteArray, ByteArray> {

        // This message holds only the service type and operation; the operation's ordinal becomes
        // the main command byte.
        val sMsg = real_time_trace_msg.newBuilder().apply {
            setServiceType(mainServiceType)
            setRealTimeTraceOperateType(operationType)
        }.build()

        data = sMsg.toByteArray()
        // toByte keeps only the low 8 bits, so an ordinal of 256 would give 0.
        mainCommandByte = operationType.ordinal.toByte()
        // The encoded message comes first in the pair, and the confirmation bytes second.
        return Pair(data, confirmCommandByteArray())

    }
}
