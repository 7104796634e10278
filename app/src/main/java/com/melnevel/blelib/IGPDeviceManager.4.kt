package com.melnevel.blelib

import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.FirmwareData
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.RoutePlanData
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.FirmwareUpgradeServiceFactory
import com.melnevel.blelib.pbfactory.MapManagementServiceFactory
import com.melnevel.blelib.pbfactory.RoutePlanServiceFactory
import com.melnevel.blelib.pbfactory.WiFiSettingServiceFactory
import kotlin.collections.chunked
import kotlin.collections.toByteArray
import kotlin.collections.toList
import kotlin.text.split

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {

    @Deprecated("Don't Use")
    fun readWiFiStatus() {
        writeUART<Any>(WriteCommand.ReadWiFiStatus) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_GET
                ),
                transactionId
            )
        }
    }

    @Deprecated("Don't Use")
    fun writeWiFiStatus(isOpen: Boolean) {
        writeUART(WriteCommand.SetWiFiStatus, isOpen) { _, isOpen1, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL,
                    Wifi.wifi_data_message.newBuilder().setStatus(if (isOpen1!!) 0 else 1).build()
                ), transactionId
            )
        }
    }

    fun readWiFiList() {
        writeUART<Any>(WriteCommand.ReadWiFiList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_GET
                ),
                transactionId
            )
        }
    }

    fun sendConnectWiFi(ssid: String, password: String?) {
        writeUART(WriteCommand.ConnectWiFi, WiFiData(ssid = ssid, password = password)) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID,
                    Wifi.wifi_data_message.newBuilder().setSsid(data!!.ssid)
                        .setKey(data.password).build()
                ), transactionId
            )
        }
    }

    fun readWiFiAutoStatus() {
        writeUART<Any>(WriteCommand.ReadWiFiAutoStatus) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET
                ),
                transactionId
            )
        }
    }

    fun writeWiFiAutoStatus(isOpen: Boolean) {
        writeUART(WriteCommand.SetWiFiAutoStatus, isOpen) { _, isOpen1, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND,
                    Wifi.wifi_data_message.newBuilder().setOpenStatus(if (isOpen1!!) 0 else 1).build()
                ), transactionId
            )
        }
    }

    fun readRoutePlanList() {
        writeUART<Any>(WriteCommand.ReadRoadPlanList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET
                ), transactionId
            )
        }
    }

    fun deleteRoutePlanFile(vararg roadNames: String) {
        writeUART(WriteCommand.DeleteRoadPlanFile, roadNames) { _, data, transactionId ->
            val roadIds = mutableListOf<String>()
            val extensions = mutableListOf<String>()
            data!!.forEach {
                roadIds.add(it.split(*charArrayOf()).let { parts -> parts[0] })
                extensions.add(it.split(*charArrayOf()).let { parts -> parts[1] })
            }
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL,
                    *roadIds.toTypedArray(),
                    fileTypes = extensions.toTypedArray(),
                ), transactionId
            )
        }
    }

    fun sendRoutePlanFile(id: Long, fileType: String, data: ByteArray) {
        val list = data.toList().chunked(4 * 1024)
        list.forEachIndexed { index, bytes ->
            writeUART(
                when (index) {
                    list.size - 1 -> WriteCommand.SendRoadPanFileComplete
                    else -> WriteCommand.SendRoadPlanFile
                }, RoutePlanData(id, fileType, bytes.toByteArray()), true
            ) { _, roadPlanData, transactionId ->
                writeProtoBufWithControlCommand(
                    RoutePlanServiceFactory().getMessage(
                        RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_DAT_STREAM_SEARCH,
                        id.toString(),
                        fileType,
                        list.size.toLong(),
                        roadPlanData!!.text
                    ), transactionId
                )
            }
        }
    }

    fun setRoutePlanFile(id: Long, fileType: String) {
        writeUART(WriteCommand.SetRoadPlanFile, RoutePlanData(id, fileType)) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE,
                    data!!.id.toString(), fileTypes = arrayOf(data.fileType)
                ), transactionId
            )
        }
    }

    fun updateFirmware(firmwareData: FirmwareData) {
        writeUART(WriteCommand.UpdateFirmware, firmwareData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                FirmwareUpgradeServiceFactory().getMessage(
                    Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE,
                    data
                ), transactionId
            )
        }
    }

    fun readMapList() {
        writeUART<Any>(WriteCommand.ReadMapList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_GET
                ), transactionId
            )
        }
    }

    fun sendDownloadMap(vararg mapData: MapData?) {
        writeUART(WriteCommand.DownloadMap, mapData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_DOWNLOAD, *data!!
                ), transactionId, 6000
            )
        }
    }

    fun sendUpdateMap(vararg mapData: MapData?) {
        writeUART(WriteCommand.UpdateMap, mapData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE, *data!!
                ), transactionId
            )
        }
    }

}
