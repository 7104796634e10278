// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout acitivity_personal.
package kotlinx.android.synthetic.main.acitivity_personal

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.melnevel.globalapp.R

/**
 * Each access runs findViewById again, and !! throws NullPointerException when the id is absent;
 * the plugin caches Activity lookups and returns null instead.
 */
val Activity.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)!!
val Activity.chartButton: View get() = findViewById<View>(R.id.chartButton)!!
val Activity.cv_avatar: ImageView get() = findViewById<ImageView>(R.id.cv_avatar)!!
val Activity.editButton: View get() = findViewById<View>(R.id.editButton)!!
val Activity.fab: View get() = findViewById<View>(R.id.fab)!!
val Activity.followTextView: TextView get() = findViewById<TextView>(R.id.followTextView)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.personalDataSwipeLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.personalDataSwipeLayout)!!
val Activity.recordButton: View get() = findViewById<View>(R.id.recordButton)!!
val Activity.totalDistanceTextView: TextView get() = findViewById<TextView>(R.id.totalDistanceTextView)!!
val Activity.totalTimesTextView: TextView get() = findViewById<TextView>(R.id.totalTimesTextView)!!
val Activity.tv_nickname: TextView get() = findViewById<TextView>(R.id.tv_nickname)!!
val Activity.tv_numbering_value: TextView get() = findViewById<TextView>(R.id.tv_numbering_value)!!
