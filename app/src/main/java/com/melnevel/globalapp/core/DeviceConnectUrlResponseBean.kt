/*
 * Pairs a numeric status and message with a DeviceConnectUrl payload in data.
 */
package com.melnevel.globalapp.core

data class DeviceConnectUrlResponseBean(
    val status: Int,
    val msg: String,
    val data: DeviceConnectUrl
)
