// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout activity_ble_binding.
package kotlinx.android.synthetic.main.activity_ble_binding

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melnevel.globalapp.R

val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.iv_device: ImageView get() = findViewById<ImageView>(R.id.iv_device)!!
val Activity.tv_tip_msg: TextView get() = findViewById<TextView>(R.id.tv_tip_msg)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
