/*
 * One user row from the friend APIs; Serializable, so it fits Bundle or Intent extras.
 */
package com.melnevel.globalapp.friends.add

import java.io.Serializable

data class FriendBean(
    val Attention: Int,
    val Avatar: String,
    val Fan: Int,
    val MemberId: Int,
    val NickName: String,
    val TotalRideDistance: Int,
    var isAttention: Int
) : Serializable
