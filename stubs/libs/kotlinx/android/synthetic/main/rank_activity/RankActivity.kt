// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout rank_activity.
package kotlinx.android.synthetic.main.rank_activity

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melnevel.globalapp.R

val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.viewPager: ViewPager2 get() = findViewById<ViewPager2>(R.id.viewPager)!!
