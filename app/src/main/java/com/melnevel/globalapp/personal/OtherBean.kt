package com.melnevel.globalapp.personal

/**
 * Unlike MonthDetailBean, this is not Serializable.
 */
data class OtherBean(
    val Avatar: String,
    val Follow: Int,
    val MemberId: Int,
    val NickName: String,
    val RideCalorie: Int,
    val RideDistance: Int,
    val RideNum: Int,
    val RideTime: Int,
    val Sex: Int
)
