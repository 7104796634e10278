// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout activity_road_map_preview.
package kotlinx.android.synthetic.main.activity_road_map_preview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.melnevel.globalapp.R

/**
 * Uncached, and throws on a missing view; the plugin caches and returns null.
 */
val Activity.btn_issued: View get() = findViewById<View>(R.id.btn_issued)!!
val Activity.cv_avatar: ImageView get() = findViewById<ImageView>(R.id.cv_avatar)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.ll_summary: View get() = findViewById<View>(R.id.ll_summary)!!
val Activity.scrollView: View get() = findViewById<View>(R.id.scrollView)!!
val Activity.tv_Edit: View get() = findViewById<View>(R.id.tv_Edit)!!
val Activity.zoomButton: ImageView get() = findViewById<ImageView>(R.id.zoomButton)!!
