/*
 * Finds the device location, then fetches daily, hourly and current weather and hands the combined
 * WeatherData to a progress listener. invoke blocks: it polls the location manager for up to about
 * ten seconds, then runs three request threads per attempt for at most two attempts. The threads
 * write plain local vars captured from invoke. The listener hears onLocationFailed, or onLocation
 * followed by success or a network exception.
 */
package com.melnevel.globalapp.igs620.service

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.melnevel.blelib.bean.AirPressure
import com.melnevel.blelib.bean.CurrentWeather
import com.melnevel.blelib.bean.DayWeather
import com.melnevel.blelib.bean.HourWeather
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.core.ApiService
import kotlin.concurrent.thread

class WeatherRequestTask(
    private val locationManager: LocationManager,
    private val provider: String,
    private val listener: IGPDeviceService.OnRequestWeatherProgressListener
) : () -> Unit {

    /**
     * Must run off the main thread, because location updates are delivered on the main looper and
     * sleeping there would keep them from arriving.
     */
    override fun invoke() {
        var max = 0 // 最高温度
        var min = 0 // 最低温度
        var mLocation: Location? = null
        val listeners = mutableListOf<LocationListener>()
        // 获取定位，取不到时请求单次更新并等待 1 秒，共 10 轮
        for (i in 0 until 10) {
            // There is no break, so all ten rounds run, but a round that finds a location skips
            // the one-second sleep; the worst case is about ten seconds.
            mLocation = locationManager.getLastKnownLocation(provider)
            if (mLocation == null) {
                locationManager.requestSingleUpdate(provider, object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        mLocation = location
                    }

                    override fun onProviderDisabled(provider: String?) {

                    }

                    override fun onProviderEnabled(provider: String?) {

                    }

                    override fun onStatusChanged(
                        provider: String?,
                        status: Int,
                        extras: Bundle?
                    ) {

                    }

                }.also { listeners.add(it) }, Looper.getMainLooper())
                Thread.sleep(1000)
            }
        }
        // Removes every listener registered above, whether or not it fired.
        listeners.forEach { locationManager.removeUpdates(it) }

        if (mLocation == null) {
            listener.onLocationFailed()
            return
        }

        // mLocation is a var captured and changed by the listener, so smart casting does not apply
        // and !! is needed despite the check above.
        listener.onLocation(mLocation!!)

        val service = ApiService.create(5L)
        var dayWeatherList: List<DayWeather>? = null
        var hourWeatherList: List<HourWeather>? = null
        var currentWeather: CurrentWeather? = null

        var tempWeatherData: WeatherData? = null
        var requestException: Exception? = null

        // 最多请求两次，三项天气数据并行获取
        for (i in 0 until 2) {
            // After a full WeatherData is built, the second round does nothing; otherwise all
            // three requests repeat, including any that worked.
            if (tempWeatherData == null) {

                val dayWeatherThread = thread {
                    try {
                        val forecast = service.getWeatherForecast(
                            mLocation!!.longitude,
                            mLocation!!.latitude
                        ).execute().body()!!
                        // Keeps the first two forecast entries; max and min come from the first
                        // entry only. An empty forecast sets an empty list, then forecast[0]
                        // throws and max and min stay 0.
                        dayWeatherList = forecast.take(2).map { DayWeather(it.condCode.toInt(), it.tmpMax.toInt(), it.tmpMin.toInt(), it.pop.toInt(), it.date) }

                        max = forecast[0].tmpMax.toInt()
                        min = forecast[0].tmpMin.toInt()
                    } catch (e: Exception) {
                        // Every thread writes requestException, so when several fail, only the
                        // last write is reported.
                        requestException = e
                    }
                }

                val hourWeatherThread = thread {
                    try {
                        hourWeatherList = service.getWeatherHourly(
                            mLocation!!.longitude,
                            mLocation!!.latitude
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
                        requestException = e
                    }
                }

                val currentWeatherThread = thread {
                    try {
                        val c = service.getWeatherNow(
                            mLocation!!.longitude,
                            mLocation!!.latitude
                        ).execute().body()!!
                        // max and min are read after the daily thread
                        // finishes.
                        dayWeatherThread.join()
                        currentWeather = CurrentWeather(
                            c.condCode.toInt(),
                            c.tmp.toInt(),
                            max,
                            min,
                            c.utcTime,
                            c.windDeg,
                            c.windSpd
                        )
                    } catch (e: Exception) {
                        requestException = e
                    }
                }

                // Joining all three makes their writes visible here and ensures none is still
                // running when the results are checked.
                dayWeatherThread.join()
                hourWeatherThread.join()
                currentWeatherThread.join()

                // If any piece is null, this attempt builds nothing; air pressure is always the
                // fixed AirPressure(1000).
                if (dayWeatherList != null && hourWeatherList != null && currentWeather != null) {
                    tempWeatherData = WeatherData(
                        dayWeatherList!!,
                        hourWeatherList!!,
                        currentWeather!!,
                        AirPressure(1000)
                    )
                }
            }
        }


        // A built WeatherData wins over an exception left from a failed first attempt.
        if (tempWeatherData != null) {
            listener.onEnvironmentInformationSuccess(tempWeatherData!!)
        } else if (requestException != null) {
            requestException!!.printStackTrace()
            listener.onNetworkException(requestException!!)
        }
    }
}
