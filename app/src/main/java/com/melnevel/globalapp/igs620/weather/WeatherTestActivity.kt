/*
 * Fetches weather through the device service when the user pulls to refresh, and shows the current
 * temperature, rain probability, coordinates and a three-hour forecast list. Each resume and each
 * refresh resets the screen and clears mWeatherData, so the send button can only forward data from
 * the latest successful refresh. Failure callbacks show a toast, send an error type to the device
 * manager and stop the spinner. The success callback stores the data and builds the list adapter
 * on the UI thread.
 */
package com.melnevel.globalapp.igs620.weather

import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.blelib.WeatherErrorType
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlinx.android.synthetic.main.activity_weather_test.*
import kotlinx.android.synthetic.main.weather_item.view.*
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WeatherTestActivity : AppCompatActivity() , SwipeRefreshLayout.OnRefreshListener{

    /**
     * Null until a refresh succeeds and cleared again by initEmptyUI; the send button checks this
     * field before sending.
     */
    var mWeatherData:WeatherData?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_test)

        swipeRefreshLayout.setOnRefreshListener(this)
        // The spinner starts hidden; the pull gesture shows it, and every callback except
        // onLocation hides it again.
        swipeRefreshLayout.isRefreshing=false

        iv_back.setOnClickListener{
            onBackPressed()
        }

        sendToDeviceButton.setOnClickListener {
            val weatherData=mWeatherData
            if(weatherData!=null){
                // If the service or its manager is null, nothing is sent, but the toast below
                // still appears.
                MelnevelApp.igpDeviceService?.manager?.sendWeatherInformation(weatherData)
                toast(getString(R.string.weather_sent_see_the_device))
            }else{
                toast(getString(R.string.weather_was_not_obtained_successfully))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so data fetched earlier is dropped and the user
        // must refresh again.
        initEmptyUI()
        toast(getString(R.string.pleasepull_down_to_refresh_for_weather))
    }


    private fun initEmptyUI(){
        currentTimeAndRainProperTextView.text="${format.format(Date())} | ${getString(R.string.rainfall_probability)}-- %"
        currentTempTextView.text="-- ${getString(R.string.degree)}"
        latLngTextView.text="--"
        weatherListView.adapter=null
        mWeatherData=null
    }

    val format=SimpleDateFormat("yyyy.MM.dd")

    override fun onRefresh() {
        // Clearing first means a failed refresh leaves the placeholders on screen and no data to
        // send.
        initEmptyUI()

        MelnevelApp.igpDeviceService?.requestWeatherInformation(object :IGPDeviceService.OnRequestWeatherProgressListener{
            override fun onLocationPermissionError() {
                toast("Permission Error")
                MelnevelApp.igpDeviceService?.manager?.sendWeatherError(WeatherErrorType.LocationPermissionError)
                swipeRefreshLayout.isRefreshing=false
            }

            override fun onLocationFailed() {
                toast("Location Failed")
                MelnevelApp.igpDeviceService?.manager?.sendWeatherError(WeatherErrorType.LocationFailed)
                swipeRefreshLayout.isRefreshing=false
            }

            // Only updates the coordinates; the spinner keeps running until a success or error
            // callback arrives.
            override fun onLocation(location: Location) {
                runOnUiThread(object :Runnable{
                    override fun run() {
                        latLngTextView.text="东经：${location.longitude}\n北纬：${location.latitude}"
                    }
                })
            }

            override fun onNetworkException(exception: Exception) {
                // The message depends on the exception type: an unresolved host, a timeout, or any
                // other error. The device receives NetworkError in all three cases.
                val msg=when(exception){
                    is UnknownHostException -> "网络错误,无法解析Http地址"
                    is InterruptedIOException -> "网络超时错误"
                    else -> "未知网络错误"
                }
                toast(msg)
                MelnevelApp.igpDeviceService?.manager?.sendWeatherError(WeatherErrorType.NetworkError)
                swipeRefreshLayout.isRefreshing=false
            }

            override fun onEnvironmentInformationSuccess(weatherData: WeatherData) {
                swipeRefreshLayout.isRefreshing=false
                // The data is stored before the UI update is posted, so the send button can use it
                // right away.
                mWeatherData=weatherData
                runOnUiThread(object :Runnable{
                    override fun run() {
                        currentTempTextView.text="${weatherData.currentWeather!!.currentTemp} 度"
                        // The header's rain probability comes from the first three-hour entry
                        // only.
                        currentTimeAndRainProperTextView.text="${format.format(Date())} | 降雨概率：${weatherData.threeHourWeather!!.first().rainProb} %"
                        val weatherListAdapter=object :BaseAdapter(){
                            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                                val view=layoutInflater.inflate(R.layout.weather_item,null)
                                // Parses each entry's time string in this pattern and then adds
                                // the raw offset below. For example, 06:00 with a +8 h offset
                                // shows as 14:00.
                                val formata = SimpleDateFormat("yyyy-MM-dd HH:mm")
                                // Shift the forecast time by the local raw time zone offset before showing it
                                val s: String = SimpleDateFormat("HH:mm").format(
                                    Date(
                                        formata.parse(
                                            weatherData.threeHourWeather!![position].time
                                        ).time + Calendar.getInstance().timeZone.rawOffset
                                    )
                                )
                                view.listTimeTextView.text=s
                                view.listTemperatureTextView.text="${weatherData.threeHourWeather!![position].temp} 度"
                                view.listRainProperTextView.text="${weatherData.threeHourWeather!![position].rainProb} %"
                                return view
                            }

                            // Returns a placeholder object; getView reads weatherData directly by
                            // position instead.
                            override fun getItem(position: Int): Any = Any()

                            override fun getItemId(position: Int): Long = position.toLong()

                            // The row count follows the three-hour list, so every position passed
                            // to getView is a valid index into it.
                            override fun getCount(): Int = weatherData.threeHourWeather!!.count()
                        }
                        weatherListView.adapter=weatherListAdapter
                        weatherListAdapter.notifyDataSetChanged()
                    }
                })
            }
        })
    }

    /**
     * Posts to the UI thread so service callbacks can call it from any thread.
     */
    fun toast(message:String){
        runOnUiThread(object :Runnable{
            override fun run() {
                Toast.makeText(this@WeatherTestActivity,message,Toast.LENGTH_LONG).show()
            }
        })
    }
}
