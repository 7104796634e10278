/*
 * Fills a ride summary screen from a RideActivityDescriptionBean each time the observed data
 * changes. On every update the observer looks up widgets by id in the stored root view, formats
 * times, calories, score, description and device details into them, loads the avatar with Glide,
 * and attaches click listeners built from this observer and the current bean. The ride id and unit
 * settings come from the fragment's host, cast to SportsDetailActivity, so the fragment must be
 * attached to that activity. Ride time, average speed, distance and ascent are written twice, into
 * the summary rows and into the matching "_in_map" views.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.RideActivityDescriptionBean
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.util.DigitalDisplayUtil

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds one fragment and the root view that every id below is looked up in; the view must contain
 * each of those ids, since the lookups are used without null checks.
 */
class SportsSummaryObserver(
    val fragment: SportsSummaryFragment,
    val view: View
) : Observer<RideActivityDescriptionBean?> {
    /**
     * A null bean is ignored, leaving whatever the previous update wrote on screen.
     */
    override fun onChanged(rideActivityDescriptionBean: RideActivityDescriptionBean?) {
        rideActivityDescriptionBean?.let {
            // An empty product name hides this label; the device info block further down is shown
            // or hidden by the same test.
            if (it.productName.isEmpty()) {
                view.findViewById<TextView>(R.id.tv_product_name).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.tv_product_name).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_product_name).text = it.productName
            }

            // Shows the ride id with a leading "#", e.g. 123 becomes "#123"; throws if the host
            // activity has no ride id.
            view.findViewById<TextView>(R.id.tv_ride_id).text =
                "#${(fragment.activity as SportsDetailActivity).rideId!!}"

            val startTime = it.startTime
            val endTime = it.endTime
            // Start and end times are read as "yyyy-MM-dd HH:mm:ss" strings and each is split into
            // a dotted date view and a separate clock view.
            view.findViewById<TextView>(R.id.tv_start_time_ymd).text = ValueHelper.convertTime(
                startTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd"
            )
            view.findViewById<TextView>(R.id.tv_start_time_hms).text = ValueHelper.convertTime(
                startTime,
                "yyyy-MM-dd HH:mm:ss",
                "HH:mm:ss"
            )

            view.findViewById<TextView>(R.id.tv_end_time_ymd).text = ValueHelper.convertTime(
                endTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd"
            )
            view.findViewById<TextView>(R.id.tv_end_time_hms).text = ValueHelper.convertTime(
                endTime,
                "yyyy-MM-dd HH:mm:ss",
                "HH:mm:ss"
            )

            // The header start time uses one formatter when Util.isGlobal() is true and another
            // otherwise, both reading the raw startTime string.
            view.findViewById<TextView>(R.id.tv_start_time).text =
                if (Util.isGlobal()) {
                    DigitalDisplayUtil.getDisplayDate(fragment.context!!, it.startTime)
                } else {
                    DigitalDisplayUtil.getDisplayDateCn(fragment.context!!, it.startTime)
                }

            // Calories get a "kcal" suffix and the score a trailing apostrophe, with no rounding
            // applied here.
            view.findViewById<TextView>(R.id.tv_calories).text = "${it.calorie}kcal"

            view.findViewById<TextView>(R.id.tv_score).text = "${it.fraction}'"

            //头像：
            if (it.memberImg != null && it.memberImg.toString().length > 5) {
                // The avatar loads only when memberImg is non-null and its text is longer than
                // five characters, otherwise the view keeps its previous image; the path is joined
                // with the API host first.
                Glide.with(fragment.context!!).load(
                    StringUtil.spliceAvatarUrl(Constants.APIHOST, it.memberImg.toString())
                ).into(view.findViewById<CircleImageView>(R.id.cv_avatar))
            }
            // The listener is rebuilt on every update, so it captures the latest bean.
            view.findViewById<CircleImageView>(R.id.cv_avatar).setOnClickListener(
                ShowUserInfoClick(
                    this,
                    it
                )
            )


            //标题：
            if (it.title.isNotEmpty()) {
                // An empty title leaves the previous title text in place rather than clearing it.
                view.findViewById<TextView>(R.id.tv_title).text = it.title
            }

            //异常标志:
            view.findViewById<ImageView>(R.id.iv_error_mark).visibility =
                if (it.status == 0) View.VISIBLE else View.GONE
            // The mark is visible only for status 0, but the listener is attached whatever the
            // status.
            view.findViewById<ImageView>(R.id.iv_error_mark).setOnClickListener(
                ErrorPromptClick(view.findViewById(R.id.iv_error_mark), it, this, it)
            )


            // The block is hidden when descr is empty, yet the text is still assigned, so an empty
            // description clears the old one.
            view.findViewById<LinearLayout>(R.id.ll_description).visibility =
                if (it.descr.isNotEmpty()) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tv_description).text = it.descr
            //编辑器：
            view.findViewById<ImageView>(R.id.iv_edit).setOnClickListener(
                SummaryEditClickListener(
                    this,
                    it
                )
            )
            view.findViewById<TextView>(R.id.tv_description_details).text = it.descr
            // The expand arrow appears only when viewing another member's ride and the description
            // exceeds 15 characters, e.g. 16 characters with isSelf false shows it, while isSelf
            // true hides it at any length.
            view.findViewById<ImageView>(R.id.iv_expand).visibility =
                if (!fragment.isSelf && it.descr.length > 15
                ) View.VISIBLE else View.GONE
            // The toggle listener receives the arrow view itself along with this observer and the
            // bean.
            view.findViewById<ImageView>(R.id.iv_expand).setOnClickListener(
                ToggleDescriptionClick(
                    view.findViewById(R.id.iv_expand),
                    it,
                    this,
                    it
                )
            )

            //设备信息：
            view.findViewById<LinearLayout>(R.id.ll_device_info).visibility =
                if (it.productName.isEmpty()) View.GONE else View.VISIBLE

            view.findViewById<TextView>(R.id.tv_device_name).text = it.productName
            // Firmware is shown with a leading "V". The remaining stats format moving seconds as
            // time, multiply average speed by 3.6 (5 becomes 18) before formatting with the host's
            // length unit, and format distance with the length unit and ascent with the height
            // unit.
            view.findViewById<TextView>(R.id.tv_firmware_version_name).text =
                "V${it.softwareVersion}"

            //骑行时间：
            view.findViewById<TextView>(R.id.tv_riding_time).text =
                DigitalDisplayUtil.secondToTime(it.movingTime)
            //平均时速
            view.findViewById<TextView>(R.id.tv_average_speed).text =
                ValueUnitConverter.getHorizontalSpeedWithUnit(
                    (it.avgMovingSpeed * 3.6f).toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeLength
                )

            //骑行里程：
            view.findViewById<TextView>(R.id.tv_mileage).text =
                ValueUnitConverter.getDistanceKmWithUnit(
                    it.rideDistance.toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeLength
                )

            //累计爬升：
            view.findViewById<TextView>(R.id.tv_ast).text =
                ValueUnitConverter.getAltitudeIntegerWithUnit(
                    it.totalAscent.toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeHeight
                )
            //骑行时间：
            view.findViewById<TextView>(R.id.tv_riding_time_in_map).text =
                DigitalDisplayUtil.secondToTime(it.movingTime)

            //平均时速
            view.findViewById<TextView>(R.id.tv_average_speed_in_map).text =
                ValueUnitConverter.getHorizontalSpeedWithUnit(
                    (it.avgMovingSpeed * 3.6f).toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeLength
                )

            //骑行里程(KM... mile)：
            view.findViewById<TextView>(R.id.tv_mileage_in_map).text =
                ValueUnitConverter.getDistanceKmWithUnit(
                    it.rideDistance.toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeLength
                )

            //累计爬升：
            view.findViewById<TextView>(R.id.tv_ast_in_map).text =
                ValueUnitConverter.getAltitudeIntegerWithUnit(
                    it.totalAscent.toDouble(),
                    (fragment.activity as SportsDetailActivity).unitTypeHeight
                )
        }
    }
}
