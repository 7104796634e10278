/*
 * Holds a personal best's ride id, time, type and value from capitalized JSON keys.
 */
package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName

data class PersonalBestBean(
    @SerializedName("RideId") val rideId: Int,
    @SerializedName("Time") val time: String,
    @SerializedName("Type") val type: String,
    @SerializedName("Value") val value: Double
)
