package com.melnevel.globalapp.core

import java.io.Serializable

/**
 * All fields are strings or numbers, so Java serialization works as is; with no serialVersionUID,
 * changing fields breaks reading previously serialized copies.
 */
data class UserInformation(
    val MemberId: String,
    val NickName: String,
    val Avatar: String,
    val Sex: Int,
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
    val Attention: Int,
    val Fans: Int,
    val UnitMetric: Int,
    val UnitTemperature: Int,
    val UnitWeight: Int,
    val UnitHeight: Int,
    val UnitLength: Int,
    val ViewFriends: Int
) : Serializable
