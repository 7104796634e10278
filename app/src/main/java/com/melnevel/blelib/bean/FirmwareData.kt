package com.melnevel.blelib.bean

/**
 * 固件升级
 */
data class FirmwareData(
    val mcuVersion: Int? = null,
    val bleVersion: Int? = null,
    val firmwareSize: Int? = null,
    val url: String? = null,
    val progress: Int? = null
)
