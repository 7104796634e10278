/*
 * Holds one ride record that Gson parses from JSON, mapping keys through @SerializedName; being
 * Serializable, it can be passed by Java serialization.
 */
package com.melnevel.globalapp.personal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MonthDetailBean(
    @SerializedName("Ascent") val ascent: Int,
    val GPSCoords: String,
    @SerializedName("MovingTime") val movingTime: Int,
    @SerializedName("OpenStatus") val openStatus: Int,
    @SerializedName("RideDistance") val rideDistance: Int,
    @SerializedName("RideId") val rideId: Int,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("Status") val status: Int
) : Serializable
