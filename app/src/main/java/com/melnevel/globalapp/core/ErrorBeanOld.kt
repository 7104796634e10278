/*
 * Holds only an integer error code and message, with no data field.
 */
package com.melnevel.globalapp.core

data class ErrorBeanOld(
    val errcode: Int,
    val errmsg: String
)
