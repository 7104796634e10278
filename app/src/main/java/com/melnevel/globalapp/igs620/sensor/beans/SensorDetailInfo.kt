/*
 * Serializable sensor details in which only name and crankLength are mutable. crankLength defaults
 * to null when not given.
 */
package com.melnevel.globalapp.igs620.sensor.beans

import com.melnevel.blelib.bean.Sensor

import java.io.Serializable

data class SensorDetailInfo(
    var name:String,
    val sensorType: Sensor.SENSOR_TYPE,
    val sensorRadioType: Sensor.SENSOR_RADIO_TYPE,
    val isConnected:Boolean,
    var crankLength:Double? = null,
    val key:String
):Serializable
