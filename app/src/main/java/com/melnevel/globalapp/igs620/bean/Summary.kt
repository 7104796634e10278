/*
 * Holds one JSON record that Gson decodes, binding each property to the capitalized key named in
 * its annotation.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets Java serialization write all six fields.
 */
data class Summary(
    @SerializedName("RoadId") val roadId: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("Distance") val distance: Double,
    @SerializedName("Waypoint") val waypoint: String,
    @SerializedName("Descr") val descr: String
) : Serializable
