/*
 * Matches DetailLineBean's keys but parses Summary as SummaryVer2.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Coords may be absent, and each of its entries is parsed as an array of Double.
 */
data class DetailLineBeanVer2(
    @SerializedName("Summary") val summary: SummaryVer2,
    @SerializedName("Coords") val coords: List<Array<Double>>? = null,
    @SerializedName("Altitude") val altitude: ArrayList<Double>
) : Serializable
