/*
 * Wraps a list of ride records with a message and a status code.
 */
package com.melnevel.globalapp.personal

data class MonthDetailResponse(
    val data: List<MonthDetailBean>,
    val msg: String,
    val status: Int
)
