// Stands in for the kotlin-android-extensions plugin: the synthetic view properties of layout fragment_sports_data (on a View).
package kotlinx.android.synthetic.main.fragment_sports_data.view

import android.view.View
import android.widget.TextView
import com.melnevel.globalapp.R

/**
 * The !! throws NullPointerException as soon as an id is missing from the given view, whereas the
 * plugin's View properties return null and fail only when the result is used.
 */
val View.iv_back: View get() = findViewById<View>(R.id.iv_back)!!
val View.liner_altitude_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_altitude_activity_detail_data_fragment)!!
val View.liner_cad_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_cad_activity_detail_data_fragment)!!
val View.liner_climp_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_climp_activity_detail_data_fragment)!!
val View.liner_distance_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_distance_activity_detail_data_fragment)!!
val View.liner_grade_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_grade_activity_detail_data_fragment)!!
val View.liner_hrm_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_hrm_activity_detail_data_fragment)!!
val View.liner_power_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_power_activity_detail_data_fragment)!!
val View.liner_speed_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_speed_activity_detail_data_fragment)!!
val View.liner_temp_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_temp_activity_detail_data_fragment)!!
val View.liner_time_activity_detail_data_fragment: View get() = findViewById<View>(R.id.liner_time_activity_detail_data_fragment)!!
val View.ll_line_description: View get() = findViewById<View>(R.id.ll_line_description)!!
val View.tv_avg_altitude_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_altitude_activity_detail_data_fragment)!!
val View.tv_avg_cad_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_cad_activity_detail_data_fragment)!!
val View.tv_avg_hrm_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_hrm_activity_detail_data_fragment)!!
val View.tv_avg_power_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_power_activity_detail_data_fragment)!!
val View.tv_avg_speed_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_speed_activity_detail_data_fragment)!!
val View.tv_avg_temperature_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_avg_temperature_activity_detail_data_fragment)!!
val View.tv_dev_type: TextView get() = findViewById<TextView>(R.id.tv_dev_type)!!
val View.tv_end_time: TextView get() = findViewById<TextView>(R.id.tv_end_time)!!
val View.tv_grade_avg_downslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_grade_avg_downslope_activity_detail_data_fragment)!!
val View.tv_grade_avg_upslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_grade_avg_upslope_activity_detail_data_fragment)!!
val View.tv_grade_max_downslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_grade_max_downslope_activity_detail_data_fragment)!!
val View.tv_grade_max_upslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_grade_max_upslope_activity_detail_data_fragment)!!
val View.tv_line_description: TextView get() = findViewById<TextView>(R.id.tv_line_description)!!
val View.tv_max_altitude_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_altitude_activity_detail_data_fragment)!!
val View.tv_max_cad_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_cad_activity_detail_data_fragment)!!
val View.tv_max_hrm_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_hrm_activity_detail_data_fragment)!!
val View.tv_max_power_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_power_activity_detail_data_fragment)!!
val View.tv_max_speed_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_speed_activity_detail_data_fragment)!!
val View.tv_max_temperature_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_max_temperature_activity_detail_data_fragment)!!
val View.tv_min_altitude_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_min_altitude_activity_detail_data_fragment)!!
val View.tv_moving_time_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_moving_time_activity_detail_data_fragment)!!
val View.tv_negative_distance_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_negative_distance_activity_detail_data_fragment)!!
val View.tv_postive_distance_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_postive_distance_activity_detail_data_fragment)!!
val View.tv_ride_distance_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_ride_distance_activity_detail_data_fragment)!!
val View.tv_ride_id: TextView get() = findViewById<TextView>(R.id.tv_ride_id)!!
val View.tv_start_time: TextView get() = findViewById<TextView>(R.id.tv_start_time)!!
val View.tv_total_downslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_total_downslope_activity_detail_data_fragment)!!
val View.tv_total_time_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_total_time_activity_detail_data_fragment)!!
val View.tv_total_upslope_activity_detail_data_fragment: TextView get() = findViewById<TextView>(R.id.tv_total_upslope_activity_detail_data_fragment)!!
