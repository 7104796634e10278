/*
 * Pairs a status code and message with a ride activity description payload.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.bean.RideActivityDescriptionBean

data class GetRideActivitySummaryResponseBean(
    val status: Int,
    val msg: String,
    val data: RideActivityDescriptionBean
)
