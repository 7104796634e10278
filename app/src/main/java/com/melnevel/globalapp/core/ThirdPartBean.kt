package com.melnevel.globalapp.core

/**
 * A third-party app the account can be linked to; status 1 means linked.
 */
data class ThirdPartBean(
    val img: String,
    val name: String,
    val status: Int,
    val type: Int,
    val url: String
)
