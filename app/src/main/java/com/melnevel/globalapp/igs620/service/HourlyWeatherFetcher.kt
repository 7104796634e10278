/*
 * Fetches the hourly forecast for the location in mLocation and stores the first four hours as
 * HourWeather in hourWeatherList, or any failure in exception. Like the current weather fetcher it
 * takes a shared set of Ref holders but writes only those two. mLocation must be set before
 * invoke.
 */
package com.melnevel.globalapp.igs620.service

import android.location.Location
import com.melnevel.blelib.bean.CurrentWeather
import com.melnevel.blelib.bean.DayWeather
import com.melnevel.blelib.bean.HourWeather
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.core.ApiService
import kotlin.jvm.internal.Ref

class HourlyWeatherFetcher(
    private val tempWeatherData: Ref.ObjectRef<WeatherData?>,
    private val dayWeatherList: Ref.ObjectRef<List<DayWeather>?>,
    private val service: ApiService,
    private val mLocation: Ref.ObjectRef<Location?>,
    private val max: Ref.IntRef,
    private val min: Ref.IntRef,
    private val exception: Ref.ObjectRef<Exception?>,
    private val hourWeatherList: Ref.ObjectRef<List<HourWeather>?>,
    private val currentWeather: Ref.ObjectRef<CurrentWeather?>
) : () -> Unit {

    override fun invoke() {
        try {
            hourWeatherList.element = service.getWeatherHourly(
                mLocation.element!!.longitude,
                mLocation.element!!.latitude
            ).execute().body()!!.take(4).map {
                HourWeather(
                    weatherIndex = it.condCode.toInt(),
                    temp = it.tmp.toInt(),
                    rainProb = it.pop.toInt(),
                    time = it.utcTime,
                    windDeg = it.windDeg,
                    windSpeed = it.windSpd
                )
            }
        } catch (e: Exception) {
            exception.element = e
        }
    }
}
