/*
 * Wraps one SingleDayActivityData payload with an integer status and a message string.
 */
package com.melnevel.globalapp.core

data class SingleDayActivityResponseBean(val status: Int, val msg: String, val data: SingleDayActivityData)
