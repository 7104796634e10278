/*
 * Holds one JSON entry decoded by Gson, with seven string values keyed as its annotations name
 * them.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName

/**
 * Shares CondCode, Pres and the wind keys with the hourly entry, adds Fl, and lacks Pop and Time.
 */
data class WeatherNowBean(
    @SerializedName("CondCode") val condCode: String,
    @SerializedName("Fl") val fl: String,
    @SerializedName("Pres") val pres: String,
    @SerializedName("Tmp") val tmp: String,
    @SerializedName("UtcTime") val utcTime: String,
    @SerializedName("WindDeg") val windDeg: String,
    @SerializedName("WindSpd") val windSpd: String
)
