package com.melnevel.globalapp.core

/**
 * data is the number of unread messages.
 */
data class UnreadMessagesResponseBean(
    val data: Int,
    val msg: String,
    val status: Int
)
