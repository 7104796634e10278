/*
 * Gson fills this bean from the JSON keys Summary, Coords and Altitude, and Serializable allows
 * Java serialization.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson can leave Altitude null despite its non-null type.
 */
data class DetailLineBean(
    @SerializedName("Summary") val summary: Summary,
    @SerializedName("Coords") val coords: List<Array<Double>>? = null,
    @SerializedName("Altitude") val altitude: ArrayList<Double>
) : Serializable
