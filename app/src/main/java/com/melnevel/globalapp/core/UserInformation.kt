/*
 * Holds one user's profile, ride totals, training figures and unit preferences as an immutable
 * value that Gson can fill from JSON and Java serialization can write out.
 */
package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInformation(
    @SerializedName("MemberId") val memberId: String,
    @SerializedName("NickName") val nickName: String,
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("Sex") val sex: Int,
    val CityID: Int,
    val CityName: String,
    val ProvinceName: String,
    val Email: String,
    val Height: Double,
    val Weight: Double,
    val BirthDate: String,
    val MHR: Int,
    val LTHR: Int,
    val RideTime: Int,
    val RideDistance: Int,
    val RideCalorie: Int,
    val RideNum: Int,
    val TimeZone: Int,
    val BikeWeight: Float,
    val BikeWheelSize: Float,
    val RegTime: String,
    val Integral: Int,
    val VO2max: Int,
    val Ftp: Int,
    @SerializedName("Attention") val attention: Int,
    @SerializedName("Fans") val fans: Int,
    val UnitMetric: Int,
    val UnitTemperature: Int,
    val UnitWeight: Int,
    val UnitHeight: Int,
    val UnitLength: Int,
    val ViewFriends: Int
) : Serializable
