package com.melnevel.blelib.bean

/**
 * 日天气
 * @param weatherIndex 天气预报值
 * @param maxTemp 当日最高温度
 * @param minTemp 当日最低温度
 * @param rainProb 降雨概率
 */
data class DayWeather(
    val weatherIndex: Int,
    val maxTemp: Int,
    val minTemp: Int,
    val rainProb: Int,
    val data: String
)
