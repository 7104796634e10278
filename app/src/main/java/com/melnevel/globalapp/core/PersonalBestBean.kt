package com.melnevel.globalapp.core

/**
 * Value is a Double, so integer JSON numbers parse as well.
 */
data class PersonalBestBean(
    val RideId: Int,
    val Time: String,
    val Type: String,
    val Value: Double
)
