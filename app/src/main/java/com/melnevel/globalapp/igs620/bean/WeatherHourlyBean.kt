/*
 * Holds one JSON entry decoded by Gson, whose eight values all stay strings for callers to parse.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so a missing key leaves its property null
 * despite the non-null type.
 */
data class WeatherHourlyBean(
    @SerializedName("CondCode") val condCode: String,
    @SerializedName("Pop") val pop: String,
    @SerializedName("Pres") val pres: String,
    @SerializedName("Time") val time: String,
    @SerializedName("Tmp") val tmp: String,
    @SerializedName("UtcTime") val utcTime: String,
    @SerializedName("WindDeg") val windDeg: String,
    @SerializedName("WindSpd") val windSpd: String
)
