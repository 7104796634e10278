/*
 * Groups daily, hourly and current weather, air pressure and ephemeris; every part may be null.
 */
package com.melnevel.blelib.bean

data class WeatherData(
    //未来三天天气
    val threeDayWeather: List<DayWeather>? = null,

    //未来三小时天气
    val threeHourWeather: List<HourWeather>? = null,

    //当前天气
    val currentWeather: CurrentWeather? = null,

    val airPressure: AirPressure? = null,

    val ephemerisData: Ephemeris? = null
)
