package com.melnevel.globalapp.core

/**
 * Under Gson's default naming, the JSON key is exactly Follower.
 */
data class NewFollowerBean(
    val Follower:Int
)
