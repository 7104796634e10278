/*
 * Fetches current weather for the location in mLocation and writes it, or the thrown exception,
 * into Ref holders shared with the caller. mLocation, max and min must be set before invoke,
 * because max and min are copied at that moment. The other holders are accepted but unused.
 */
package com.melnevel.globalapp.igs620.service

import android.location.Location
import com.melnevel.blelib.bean.CurrentWeather
import com.melnevel.blelib.bean.DayWeather
import com.melnevel.blelib.bean.HourWeather
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.core.ApiService
import kotlin.jvm.internal.Ref

class CurrentWeatherFetcher(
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
            // A null location or body, or a non-numeric code or temperature, throws and ends up in
            // exception.
            val c = service.getWeatherNow(
                mLocation.element!!.longitude,
                mLocation.element!!.latitude
            ).execute().body()!!
            currentWeather.element = CurrentWeather(
                c.condCode.toInt(),
                c.tmp.toInt(),
                max.element,
                min.element,
                c.utcTime,
                c.windDeg,
                c.windSpd
            )
        } catch (e: Exception) {
            exception.element = e
        }
    }
}
