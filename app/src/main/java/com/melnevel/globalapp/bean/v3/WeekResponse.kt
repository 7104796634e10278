/*
 * Response wrapper carrying one WeekData summary together with msg and status.
 */
package com.melnevel.globalapp.bean.v3

data class WeekResponse(
    val data: WeekData,
    val msg: String,
    val status: Int
)
