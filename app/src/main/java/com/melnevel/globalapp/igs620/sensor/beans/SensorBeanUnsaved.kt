/*
 * Record of an unsaved sensor. Only rssi is mutable, so it can change without copy().
 */
package com.melnevel.globalapp.igs620.sensor.beans

import com.melnevel.blelib.bean.Sensor

data class SensorBeanUnsaved(
    val sensorType: Sensor.SENSOR_TYPE,
    val sensorRadioType: Sensor.SENSOR_RADIO_TYPE,
    val key:String,
    var rssi:Int
)
