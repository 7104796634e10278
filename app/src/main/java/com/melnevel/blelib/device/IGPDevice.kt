package com.melnevel.blelib.device

import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.utils.Command
import no.nordicsemi.android.ble.data.Data

/**
 * A device model: how it talks (protobuf or FIT commands), how long its replies may pause, and
 * how its replies are read. Models that never send a kind of reply read it as empty.
 */
abstract class IGPDevice {

    open val isSupportProtoBuf: Boolean = false

    open val generation: Int = 1

    /** Milliseconds without a packet after which a reply counts as complete */
    open val dataReceiveTimeOut: Long = 3000L

    /** The battery level characteristic's value (percent) */
    open fun readBatteryOnVolt(data: Data): Int = data.getIntValue(Data.FORMAT_UINT8, 0)!!

    open fun getEnterDfuCommand(): Any = Command.sendDfuCommand()

    open fun parseActivityList(data: ByteArray): List<HistoryActivity> = emptyList()

    open fun parseUserConfig(data: ByteArray): DeviceSettings = DeviceSettings()

    open fun parseWiFiList(data: ByteArray): List<WiFiData> = emptyList()

    open fun parseMapList(data: ByteArray): List<MapData> = emptyList()

    open fun parseBondingInformation(data: ByteArray): BleData = BleData()
}
