/*
 * Wraps a mutable two-level map from String keys to String values.
 */
package com.melnevel.globalapp.igs620.bean

data class SensorNameInfo(
    val allSensorNameMap: MutableMap<String, MutableMap<String, String>>
)
