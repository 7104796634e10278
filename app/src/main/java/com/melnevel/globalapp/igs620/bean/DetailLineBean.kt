package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * Java serialization also needs Summary serializable; Coords arrays compare by identity in equals.
 */
data class DetailLineBean(
    val Summary: Summary,
    val Coords: List<Array<Double>>? = null,
    val Altitude: ArrayList<Double>
) : Serializable
