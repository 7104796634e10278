package com.melnevel.blelib.bean

/**
 * 小时天气
 * @param weatherIndex 天气预报值
 * @param temp 温度
 * @param rainProb 降雨概率
 * @param time 时间
 * @param windDeg 风向
 * @param windSpeed 风速
 */
data class HourWeather(
    val weatherIndex: Int,
    val temp: Int,
    val rainProb: Int,
    val time: String,
    val windDeg: String,
    val windSpeed: String
)
