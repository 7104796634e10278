// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout fragment_country_map_list (on a View).
package kotlinx.android.synthetic.main.fragment_country_map_list.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R

val View.btn_update_all: View get() = findViewById<View>(R.id.btn_update_all)!!
val View.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val View.rv_country_map_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_country_map_list)!!
val View.tv_del_all: View get() = findViewById<View>(R.id.tv_del_all)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
