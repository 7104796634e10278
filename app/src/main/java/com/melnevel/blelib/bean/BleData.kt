package com.melnevel.blelib.bean

/**
 * 蓝牙查找设别得到的广播信息
 * @param status 设备状态码
 * @param memberID 会员ID
 */
data class BleData(
    val status: Int? = null,
    val memberID: String? = null
)
