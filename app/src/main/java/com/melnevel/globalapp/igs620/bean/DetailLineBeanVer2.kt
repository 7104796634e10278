package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * Same shape as DetailLineBean but with SummaryVer2, which must also be serializable.
 */
data class DetailLineBeanVer2(
    val Summary: SummaryVer2,
    val Coords: List<Array<Double>>? = null,
    val Altitude: ArrayList<Double>
) : Serializable
