package com.melnevel.blelib.bean

/**
 * 当前天气
 * @param currentWeather 当前天气类型
 * @param currentTemp 当前温度
 * @param maxTemp 当日最高温度
 * @param minTemp 当日最低温度
 * @param time 当前时间
 * @param windDeg 风向
 * @param windSpeed 风速
 */
data class CurrentWeather(
    val currentWeather: Int,
    val currentTemp: Int,
    val maxTemp: Int,
    val minTemp: Int,
    val time: String,
    val windDeg: String,
    val windSpeed: String
)
