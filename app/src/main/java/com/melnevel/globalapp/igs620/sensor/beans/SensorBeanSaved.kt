/*
 * Immutable record of a saved sensor. batteryPower defaults to null when omitted, and detailInfo
 * nests a SensorDetailInfo with its own name, types, key and connection flag.
 */
package com.melnevel.globalapp.igs620.sensor.beans

import com.melnevel.blelib.bean.Sensor

data class SensorBeanSaved(
    val name:String,
    val sensorType: Sensor.SENSOR_TYPE,
    val sensorRadioType: Sensor.SENSOR_RADIO_TYPE,
    val key:String,
    val batteryPower:Int? = null,
    val isConnected:Boolean,
    val detailInfo:SensorDetailInfo
)
