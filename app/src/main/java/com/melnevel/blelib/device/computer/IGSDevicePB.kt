/*
 * Decodes an IGS computer's protobuf replies: each parse method reads one generated message type
 * with parseFrom and maps its entries to the library's beans, scaling units where the wire form
 * differs. A malformed buffer makes parseFrom throw rather than return an empty result.
 */
package com.melnevel.blelib.device.computer

import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.pbfactory.FirmwareUpgradeServiceFactory

/**
 * An IGS bike computer that speaks protobuf: its replies are the messages of the service asked.
 */
abstract class IGSDevicePB : IGSDevice() {

    override val isSupportProtoBuf: Boolean = true

    /**
     * Enters DFU with a firmware-upgrade service message of the BLE update type, not the base
     * class's Command.
     */
    override fun getEnterDfuCommand(): Any =
        FirmwareUpgradeServiceFactory().getMessage(Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE)

    override fun parseActivityList(data: ByteArray): List<HistoryActivity> =
        CyclingData.cycling_data_msg.parseFrom(data).cyclingDataFileFlagMsgList.map {
            // The timestamp is widened to Long and fileSize is divided by 1024.0, so 3072 becomes
            // 3.0.
            HistoryActivity(it.timestamp.toLong(), it.fileSize / 1024.0)
        }

    /** Weights come in tenths of a kilogram, as UserConfigureServiceFactory sends them */
    override fun parseUserConfig(data: ByteArray): DeviceSettings =
        UserConfig.user_config_msg.parseFrom(data).userConfigDataMessage.let {
            DeviceSettings().apply {
                // Only sex 1 sets isGendar; any other value leaves it false. Height and wheel size
                // are copied without scaling, while a weight of 725 becomes 72.5.
                isGendar = it.sex == 1
                weight = it.weight / 10.0
                age = it.age
                height = it.height.toDouble()
                wheelSize = it.wheelDia.toDouble()
                bikeWeight = it.bikeWeight / 10.0
                timezone = it.timeZone
            }
        }

    override fun parseWiFiList(data: ByteArray): List<WiFiData> =
        Wifi.wifi_msg.parseFrom(data).wifiDataMsgList.map {
            // The entry's key becomes the password.
            WiFiData(it.ssid, it.key, it.status, it.openStatus, it.signalStrength)
        }

    override fun parseMapList(data: ByteArray): List<MapData> =
        Map.map_msg.parseFrom(data).mapDataMsgList.map {
            // Arguments are positional, so their order must match MapData's constructor.
            MapData(it.mapId, it.areaId, it.version, it.url, it.size, it.areaType, it.progress, it.config)
        }

    /**
     * Only the first bond entry is read; an empty list gives a default BleData, as the base class
     * does.
     */
    override fun parseBondingInformation(data: ByteArray): BleData =
        Ble.ble_msg.parseFrom(data).bleDataMsgList.firstOrNull()?.let { BleData(it.status, it.memberId) } ?: BleData()
}
