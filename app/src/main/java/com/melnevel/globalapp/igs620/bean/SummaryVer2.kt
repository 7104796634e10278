package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * Separate class with Cnx added; all properties non-null, so missing values cannot be represented.
 */
data class SummaryVer2(
    val RoadId: Int,
    val Title: String,
    val CreateTime: String,
    val Distance: Double,
    val Waypoint: String,
    val Descr: String,
    val Cnx: String
):Serializable
