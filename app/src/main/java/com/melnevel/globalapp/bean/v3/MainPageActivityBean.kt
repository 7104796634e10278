/*
 * Response wrapper pairing a list of RideActivityBean entries with msg and status.
 */
package com.melnevel.globalapp.bean.v3

data class MainPageActivityBean(
    val data: List<RideActivityBean>,
    val msg: String,
    val status: Int
)
