/*
 * Response envelope carrying the list of third-party apps with a message and status.
 */
package com.melnevel.globalapp.core

data class ThirdPartResponseBean(
    val data: List<ThirdPartBean>,
    val msg: String,
    val status: Int
)
