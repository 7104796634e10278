/*
 * Mutable, serializable record of one bike's settings; the adapter divides totalDistance by 100
 * before unit conversion.
 */
package com.melnevel.globalapp.igs620.bikesetting

import java.io.Serializable

data class BikeFromPBBean(
        var index: Int,
        var name: String,
        var weight: Double,
        var wheelSize: Int,
        var totalDistance: Long,
        var autoCal: Boolean,
        var isUsing: Boolean
) : Serializable
