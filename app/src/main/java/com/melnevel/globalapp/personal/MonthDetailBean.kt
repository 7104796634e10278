package com.melnevel.globalapp.personal

import java.io.Serializable

/**
 * Serializable so a ride can travel as a Serializable extra; every property is an Int or String,
 * so the whole object serializes.
 */
data class MonthDetailBean(
    val Ascent: Int,
    val GPSCoords: String,
    val MovingTime: Int,
    val OpenStatus: Int,
    val RideDistance: Int,
    val RideId: Int,
    val StartTime: String,
    val Status: Int
) : Serializable
