/*
 * Holds one member's profile and ride totals, which Gson parses with each field mapped from a
 * capitalized JSON key; unlike MonthDetailBean, it is not Serializable.
 */
package com.melnevel.globalapp.personal

import com.google.gson.annotations.SerializedName

data class OtherBean(
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("Follow") val follow: Int,
    @SerializedName("MemberId") val memberId: Int,
    @SerializedName("NickName") val nickName: String,
    @SerializedName("RideCalorie") val rideCalorie: Int,
    @SerializedName("RideDistance") val rideDistance: Int,
    @SerializedName("RideNum") val rideNum: Int,
    @SerializedName("RideTime") val rideTime: Int,
    @SerializedName("Sex") val sex: Int
)
