/*
 * Profile summary of a user, filled by Gson from capitalized JSON keys such as Avatar and
 * MemberId. Status is the only mutable field, and the class is Serializable.
 */
package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttentionFriendBean(
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("Follower") val follower: Int,
    @SerializedName("Following") val following: Int,
    @SerializedName("MemberId") val memberId: String,
    @SerializedName("NickName") val nickName: String,
    @SerializedName("RideDistance") val rideDistance: Int,
    @SerializedName("Status") var status: Int
):Serializable
