// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout weather_item (on a View).
package kotlinx.android.synthetic.main.weather_item.view

import android.view.View
import android.widget.TextView
import com.melnevel.globalapp.R

val View.listRainProperTextView: TextView get() = findViewById<TextView>(R.id.listRainProperTextView)!!
val View.listTemperatureTextView: TextView get() = findViewById<TextView>(R.id.listTemperatureTextView)!!
val View.listTimeTextView: TextView get() = findViewById<TextView>(R.id.listTimeTextView)!!
