/*
 * Holds one JSON entry decoded by Gson, keeping every value, numbers included, as the raw string.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, unlike the summary types.
 */
data class WeatherForecastBean(
    @SerializedName("CondCode") val condCode: String,
    @SerializedName("Date") val date: String,
    @SerializedName("Pop") val pop: String,
    @SerializedName("TmpMax") val tmpMax: String,
    @SerializedName("TmpMin") val tmpMin: String,
    @SerializedName("Tz") val tz: String
)
