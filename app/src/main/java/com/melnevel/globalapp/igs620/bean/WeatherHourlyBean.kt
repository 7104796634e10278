package com.melnevel.globalapp.igs620.bean

/**
 * Not Serializable, unlike Summary; numeric fields stay Strings and need parsing before
 * arithmetic.
 */
data class WeatherHourlyBean(
    val CondCode: String,
    val Pop: String,
    val Pres: String,
    val Time: String,
    val Tmp: String,
    val UtcTime: String,
    val WindDeg: String,
    val WindSpd: String
)
