/*
 * Pairs a numeric status and message with an AvatarUrl payload in data.
 */
package com.melnevel.globalapp.core

data class EditAvatarsResponse(
    val status: Int,
    val msg: String,
    val data: AvatarUrl
)
