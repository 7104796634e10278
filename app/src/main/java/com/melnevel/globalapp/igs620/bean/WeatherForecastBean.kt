package com.melnevel.globalapp.igs620.bean

/**
 * Every value is a String, so callers must parse numbers like TmpMax themselves.
 */
data class WeatherForecastBean(
    val CondCode: String,
    val Date: String,
    val Pop: String,
    val TmpMax: String,
    val TmpMin: String,
    val Tz: String
)
