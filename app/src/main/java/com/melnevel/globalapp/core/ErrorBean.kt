/*
 * Holds a status and message, with a data string that may be null.
 */
package com.melnevel.globalapp.core

data class ErrorBean(
    val status: Int,
    val msg: String,
    val data: String?
)
