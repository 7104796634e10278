/*
 * Reads the replies of an IGS computer that arrive as FIT files, turning each fitwrapper parser's
 * result into the library's beans. Message kinds not overridden here fall back to IGPDevice's
 * empty results.
 */
package com.melnevel.blelib.device.computer

import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.fitwrapper.parser.DeviceInfoParser
import com.melnevel.fitwrapper.parser.HistoryResultParser
import java.io.IOException

/**
 * An IGS bike computer that answers FIT command files with FIT files, read by the fitwrapper
 * parsers.
 */
open class IGSDevice : IGPDevice() {

    /**
     * Gives one HistoryActivity per parsed record, with its time and size passed through
     * unconverted.
     */
    override fun parseActivityList(data: ByteArray): List<HistoryActivity> =
        HistoryResultParser().parse(data).map { HistoryActivity(it.localTime, it.size) }

    override fun parseUserConfig(data: ByteArray): DeviceSettings {
        // A null parse throws IOException instead of yielding default settings, as the base class
        // would.
        val fitSettings = DeviceInfoParser().parse(data) ?: throw IOException("settings file is not a valid FIT file")
        // Fields are copied as the FIT parser gives them, with no unit scaling, unlike
        // IGSDevicePB, which divides weights by ten.
        return DeviceSettings().apply {
            isGendar = fitSettings.isGendar
            weight = fitSettings.weight
            age = fitSettings.age
            height = fitSettings.height
            wheelSize = fitSettings.wheelSize
            bikeWeight = fitSettings.bikeWeight
            timezone = fitSettings.timezone
        }
    }
}
