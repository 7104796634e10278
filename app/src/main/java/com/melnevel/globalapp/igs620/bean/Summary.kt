package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so changing any property breaks reading already-serialized
 * instances.
 */
data class Summary(
    val RoadId: Int,
    val Title: String,
    val CreateTime: String,
    val Distance: Double,
    val Waypoint: String,
    val Descr: String
) : Serializable
