/*
 * Wraps a new follower count with its message and status.
 */
package com.melnevel.globalapp.core

data class NewFollowerResponse(
    val data: NewFollowerBean,
    val msg: String,
    val status: Int
)
