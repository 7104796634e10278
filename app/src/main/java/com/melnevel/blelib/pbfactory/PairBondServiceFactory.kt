/*
 * Builds a BLE-service request for one operation, with at most one ble_data_message taken from
 * BleData, and returns the serialized bytes paired with confirmCommandByteArray().
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Ble.BLE_OPERATE_TYPE
import com.melnevel.blelib.bean.Ble.ble_data_message
import com.melnevel.blelib.bean.Ble.ble_msg
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Common.service_type_index

/**
·配对绑定
 */
class PairBondServiceFactory : BaseFactory() {

    override val mainServiceType get() = service_type_index.enum_SERVICE_TYPE_INDEX_BLE


    fun getMessage(
        operationType: BLE_OPERATE_TYPE,
        bleData: BleData? = null
    ): Pair<ByteArray, ByteArray> {

        val sMsg =
            ble_msg.newBuilder()
                .setServiceType(mainServiceType)
                .setBleOperateType(operationType)
                .apply {
                    // Without bleData no data entry is added; with it, exactly one is added.
                    if (bleData != null)
                        addBleDataMsg(
                            ble_data_message.newBuilder().run {
                                // Inside apply, this is the memberID, while setMemberId resolves
                                // to the enclosing builder, so the id is set only when it is
                                // non-null.
                                bleData.memberID?.apply {
                                    setMemberId(
                                        this
                                    )
                                }

                                // setStatus returns the builder, so the elvis throws only when
                                // status is null, and a BleData without a status fails the whole
                                // call. The builder returned through let is the one that build()
                                // runs on.
                                bleData.status?.let {
                                    setStatus(
                                        it
                                    )
                                }
                                    ?: throw NullPointerException()
                            }.build()
                        )
                }
                .build()
        data = sMsg.toByteArray()
        mainCommandByte =
            operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }

}
