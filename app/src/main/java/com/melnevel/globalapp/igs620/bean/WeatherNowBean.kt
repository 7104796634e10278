package com.melnevel.globalapp.igs620.bean

/**
 * Properties are non-null Strings, so each must be supplied when constructing an instance.
 */
data class WeatherNowBean(
    val CondCode: String,
    val Fl: String,
    val Pres: String,
    val Tmp: String,
    val UtcTime: String,
    val WindDeg: String,
    val WindSpd: String
)
