/*
 * Fetches the weather forecast for a location synchronously and writes the results into Ref
 * holders that the caller reads afterwards. The first three forecast days become DayWeather
 * values, and the first day supplies the max and min temperatures. Any exception, such as a null
 * location or body, is stored in exception instead of being thrown.
 */
package com.melnevel.globalapp.igs620.service

import android.location.Location

import com.melnevel.blelib.bean.DayWeather
import com.melnevel.blelib.bean.HourWeather
import com.melnevel.globalapp.core.ApiService

import kotlin.jvm.internal.Ref

internal class WeatherForecastFetcher(
    private val tempWeatherData: Ref.ObjectRef<DayWeather?>,
    private val dayWeatherList: Ref.ObjectRef<List<DayWeather?>?>,
    private val apiService: ApiService,
    private val location: Ref.ObjectRef<Location?>,
    private val maxTemp: Ref.IntRef,
    private val minTemp: Ref.IntRef,
    private val exception: Ref.ObjectRef<Exception?>,
    private val hourWeatherList: Ref.ObjectRef<List<HourWeather?>?>,
    private val currentWeather: Ref.ObjectRef<DayWeather>
): ()->Unit {
    override operator fun invoke() {
        try {
            // execute() blocks until the response arrives, so the whole fetch runs on the caller's
            // thread.
            val body = apiService.getWeatherForecast(
                location.element!!.longitude,
                location.element!!.latitude
            )
                .execute().body()!!
            val list = body.take(3).map { x ->
                DayWeather(
                    x.condCode.toInt(),
                    x.tmpMax.toInt(),
                    x.tmpMin.toInt(),
                    x.pop.toInt(),
                    x.date
                )
            }
            // An empty forecast makes first() throw here, before any holder is written, so only
            // exception gets set.
            maxTemp.element = list.first().maxTemp
            minTemp.element = list.first().minTemp
            dayWeatherList.element = list

        } catch (ex: Exception) {
            exception.element = ex
        }


    }
}
