/*
 * Holds a cancel-authorization response whose data payload is a plain string.
 */
package com.melnevel.globalapp.core

data class CancelAuthorizationResponseBean(
    val data: String,
    val msg: String,
    val status: Int
)
