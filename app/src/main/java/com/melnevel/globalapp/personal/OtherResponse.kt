/*
 * Wraps a single member record with a message and a status code.
 */
package com.melnevel.globalapp.personal

data class OtherResponse(
    val data: OtherBean,
    val msg: String,
    val status: Int
)
