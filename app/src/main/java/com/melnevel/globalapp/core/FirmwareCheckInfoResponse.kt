/*
 * Pairs a numeric status and message with a FirmwareCheckInfo payload in data.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.igs620.bean.FirmwareCheckInfo

data class FirmwareCheckInfoResponse(
    val status: Int,
    val msg: String,
    val data: FirmwareCheckInfo
)
