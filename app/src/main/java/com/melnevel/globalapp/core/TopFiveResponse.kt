/*
 * Response envelope pairing the ranking rows with the server's message and status code.
 */
package com.melnevel.globalapp.core

data class TopFiveResponse(
    val data: List<TopFiveBean>,
    val msg: String,
    val status: Int
)
