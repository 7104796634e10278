package com.melnevel.globalapp.core

import java.io.Serializable

/**
 * Status is the only var, so it can be changed in place on an existing instance.
 */
data class AttentionFriendBean(
    val Avatar: String,
    val Follower: Int,
    val Following: Int,
    val MemberId: String,
    val NickName: String,
    val RideDistance: Int,
    var Status: Int
):Serializable
