/*
 * Holds one ride record's fields as a Serializable data class, giving value equality and copy for
 * each Activity entry.
 */
package com.melnevel.globalapp.personal

import java.io.Serializable

data class YearDetailMonthBean(
            val Ascent: Int,
            val GPSCoords: String,
            val OpenStatus: Int,
            val RideDistance: Int,
            val RideId: Int,
            val StartTime: String,
            val Status: Int,
            val Time: Int,
            val Title: String
        ) : Serializable
