/*
 * Holds the same JSON record as Summary plus a Cnx key, each property bound by Gson to its
 * annotated name.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so Java serialization writes all seven fields.
 */
data class SummaryVer2(
    @SerializedName("RoadId") val roadId: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("Distance") val distance: Double,
    @SerializedName("Waypoint") val waypoint: String,
    @SerializedName("Descr") val descr: String,
    @SerializedName("Cnx") val cnx: String
):Serializable
