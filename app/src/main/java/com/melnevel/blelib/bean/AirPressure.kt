package com.melnevel.blelib.bean

/**
 * 气压信息
 * @param airPressure 气压值
 */
data class AirPressure(val airPressure: Int)
