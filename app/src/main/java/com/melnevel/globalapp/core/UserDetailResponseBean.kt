/*
 * Response envelope whose data may be null, so readers must check it before use.
 */
package com.melnevel.globalapp.core

data class UserDetailResponseBean(
    val data: Data?,
    val msg: String,
    val status: Int
)
