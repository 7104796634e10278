// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout activity_weather_test.
package kotlinx.android.synthetic.main.activity_weather_test

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.globalapp.R

/**
 * Each access repeats findViewById and throws if the view is absent; the plugin caches and returns
 * null.
 */
val Activity.currentTempTextView: TextView get() = findViewById<TextView>(R.id.currentTempTextView)!!
val Activity.currentTimeAndRainProperTextView: TextView get() = findViewById<TextView>(R.id.currentTimeAndRainProperTextView)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.latLngTextView: TextView get() = findViewById<TextView>(R.id.latLngTextView)!!
val Activity.sendToDeviceButton: View get() = findViewById<View>(R.id.sendToDeviceButton)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.weatherListView: ListView get() = findViewById<ListView>(R.id.weatherListView)!!
