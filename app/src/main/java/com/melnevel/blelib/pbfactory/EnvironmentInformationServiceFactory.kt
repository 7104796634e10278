/*
 * Serializes a back_msg for the given sub-service and operate type, optionally filled from a
 * WeatherData. The parts it can hold are three-day forecasts, current weather, three-hour
 * forecasts, air pressure and an ephemeris file, and each is added only when its source is
 * non-null. The payload is then stored in data together with the sub-service and operate bytes. It
 * is returned with the 20-byte header that BaseFactory builds from them.
 */
package com.melnevel.blelib.pbfactory

import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Back.BACK_OPERATE_TYPE
import com.melnevel.blelib.bean.Back.BACK_SERVICE_TYPE
import com.melnevel.blelib.bean.Back.air_pressure_data_message
import com.melnevel.blelib.bean.Back.ephemeris_data_message
import com.melnevel.blelib.bean.Back.weather_three_hour_data_memsage
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.WeatherData

/***
 * 后台功能
 *
 */
internal class EnvironmentInformationServiceFactory: BaseFactory() {

    override val mainServiceType: Common.service_type_index
        get() {
            return Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK
        }

    fun getMessage(
        secondServiceType: BACK_SERVICE_TYPE,
        operationType: BACK_OPERATE_TYPE,
        weatherData: WeatherData? = null
    ) : Pair<ByteArray, ByteArray> {
        val messageBuilder = Back.back_msg.newBuilder()
            .apply {
                setServiceType(mainServiceType)
                setBackServiceType(secondServiceType)
                setBackOperateType(operationType)
                // Each three-day entry becomes one weather_three_days_data_message, appended in
                // list order; a null weatherData or list adds none. setDate takes the entry's data
                // field.
                weatherData?.let {
                    it.threeDayWeather?.forEach {threeDayWeather ->
                        val weatherMessage = Back.weather_three_days_data_message
                            .newBuilder().apply {
                                setWeatherIndex(threeDayWeather.weatherIndex)
                                setRainProb(threeDayWeather.rainProb)

                                setMaxTemp(threeDayWeather.maxTemp)
                                setMinTemp(threeDayWeather.minTemp)

                                setDate(threeDayWeather.data)
                            }.build()

                        addThreeDaysMsg(weatherMessage)
                    }
                }

                weatherData?.let {
                    // Without current weather the let block returns early, leaving curMsg unset
                    // while the other sections still run.
                    val currentWeather = it.currentWeather ?: return@let
                    val currentWeatherMessage = Back.weather_current_data_message
                        .newBuilder()
                        .apply {
                            setCurDayMaxTemp(currentWeather.maxTemp)
                            setCurDayMinTemp(currentWeather.minTemp)

                            setCurTemperature(currentWeather.currentTemp)
                            setCurWeather(currentWeather.currentWeather)

                            setWindDeg(currentWeather.windDeg)
                            setWindSpd(currentWeather.windSpeed)
                        }.build()
                    setCurMsg(currentWeatherMessage)
                }

                weatherData?.let {
                    // Three-hour entries are appended in list order the same way; a null list
                    // leaves threeHoursMsg empty.
                    it.threeHourWeather?.forEach {weatherDataHour ->
                        val weatherHourMessage = weather_three_hour_data_memsage
                            .newBuilder()
                            .apply {
                                setWatherIndex(weatherDataHour.weatherIndex)
                                setRainProb(weatherDataHour.rainProb)

                                setTemp(weatherDataHour.temp)
                                setTime(weatherDataHour.time)

                                setWindDeg(weatherDataHour.windDeg)
                                setWindSpd(weatherDataHour.windSpeed)
                            }.build()
                        addThreeHoursMsg(weatherHourMessage)
                    }
                }

                // The chained safe calls skip this section when either weatherData or its
                // airPressure is null.
                weatherData?.airPressure?.let {
                    val airPressureMessage = air_pressure_data_message
                        .newBuilder()
                        .setAirPressure(it.airPressure)
                        .build()

                    setAirPressureMsg(airPressureMessage)
                }

                weatherData?.ephemerisData?.let {
                    val ephemerisData = ephemeris_data_message.newBuilder().apply {
                        setFileName(it.fileName)
                        // The file contents are copied into a ByteString, so the message keeps its
                        // own copy of the bytes.
                        setContents(ByteString.copyFrom(it.contents))
                    }.build()

                    setEphemerisDataMsg(ephemerisData)
                }
            }.build()

        data = messageBuilder.toByteArray()

        // Both header bytes are enum ordinals; for example, the first constant of
        // BACK_SERVICE_TYPE gives 0x00.
        secondServiceByte = secondServiceType.ordinal.toByte()

        mainCommandByte = operationType.ordinal.toByte()

        // The pair is (payload, header). The header is computed from the fields set just above, so
        // those assignments must stay before this call.
        return Pair(data, confirmCommandByteArray())
    }
}
