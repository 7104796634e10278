// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout new_message_layout.
package kotlinx.android.synthetic.main.new_message_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.globalapp.R

/**
 * Looked up again on each access and throws when absent; the plugin caches and returns null.
 */
val Activity.allReadImageView: ImageView get() = findViewById<ImageView>(R.id.allReadImageView)!!
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.messageRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.messageRecyclerView)!!
val Activity.messageSwipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.messageSwipeRefreshLayout)!!
val Activity.messageUnreadNumberTextView: TextView get() = findViewById<TextView>(R.id.messageUnreadNumberTextView)!!
