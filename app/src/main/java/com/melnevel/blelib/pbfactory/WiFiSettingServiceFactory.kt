/*
 * Serializes a wifi_msg for the WiFi service, adding the wifi data entry only when one is given.
 * It stores the bytes and the operate type's ordinal as command byte on the base factory, then
 * returns them paired with confirmCommandByteArray().
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Wifi

class WiFiSettingServiceFactory : BaseFactory() {
    override val mainServiceType: Common.service_type_index
        get() = Common.service_type_index.enum_SERVICE_TYPE_INDEX_WIFI

    fun getMessage(operationType: Wifi.WIFI_OPERATE_TYPE, wifiData: Wifi.wifi_data_message? = null): Pair<ByteArray, ByteArray> {
        val msg = Wifi.wifi_msg.newBuilder().apply {
            serviceType = mainServiceType
            wifiOperateType = operationType
            wifiData?.let { addWifiDataMsg(it) }
        }.build()

        data = msg.toByteArray()
        mainCommandByte = operationType.ordinal.toByte()

        return Pair(data, confirmCommandByteArray())
    }


}
