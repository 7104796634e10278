package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is Follower.
 */
data class NewFollowerBean(
    @SerializedName("Follower") val follower:Int
)
