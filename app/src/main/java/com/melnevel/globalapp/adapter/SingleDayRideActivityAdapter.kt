/*
 * Binds one ride record per row of a day's list: time of day, a static route map, distance and
 * ascent in the caller's units, record time, calories, an error mark and a five-star score. Each
 * row works in one of two modes chosen by the item's isDeleteStatus flag. In delete mode a status
 * column appears and a tap flips the item's isSelected and notifies the listener with the
 * position; otherwise a tap opens SportsDetailActivity for that ride. Since holders are reused,
 * each bind sets both sides of every visual state, such as clearing the map and resetting margins.
 */
package com.melnevel.globalapp.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.RideActivityInfo
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.util.DigitalDisplayUtil
import com.melnevel.globalapp.util.UnitType

class SingleDayRideActivityAdapter(
    private val mData: List<RideActivityInfo>,
    val context: Context,
    val unitTypeLength: UnitType,
    val unitTypeHeight: UnitType,
) :
    RecyclerView.Adapter<SingleDayRideActivityAdapter.MyViewHolder>() {
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Notified only in delete mode, after a row's selection has already been written to its data
     * item.
     */
    private var mListener: SingleDayRideActivityAdapter.OnItemSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        //创建对应的ViewHolder实例
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_activity_by_day, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The click handler uses this bind-time value, so a change of mode shows up only after the
        // rows are bound again.
        val isDeleteStatus = mData[position].isDeleteStatus
        val rideActivityInfo = mData[position]

        //开始时间
        val tvStartTime = holder.view.findViewById<TextView>(R.id.tv_start_time)
        // StartTime must be in the full date-time pattern; only the time of day is displayed.
        tvStartTime.text = ValueHelper.convertTime(
            rideActivityInfo.data.StartTime,
            "yyyy-MM-dd HH:mm:ss",
            "HH:mm:ss"
        )

        //骑行图
        val url = BaiduMapStaticMapAPI.getStaticPolylineMapUrl(
            rideActivityInfo.data.GPSCoords,
            "FF0030",
            4,
            100,
            100
        )
        // The map view is loaded only when a URL was built; otherwise it is cleared.
        if (url.length > 0) {
            Glide.with(context)
                .load(url)
                .into(holder.view.findViewById<ImageView>(R.id.iv_ride_map))
        } else {
            // Clearing is needed because the holder is reused; without it the map of a previously
            // bound row would stay visible.
            Glide.with(context).clear(holder.view.findViewById<ImageView>(R.id.iv_ride_map))
        }
        //骑行距离km
        val tvDistance = holder.view.findViewById<TextView>(R.id.tv_distance)
        // The distance is formatted by the length unit type given to the adapter, not chosen per
        // row.
        tvDistance.text =
            ValueUnitConverter.getDistanceKmWithUnit(
                rideActivityInfo.data.RideDistance.toDouble(),
                unitTypeLength
            )
        //脏点标签
        val ivErrorMark = holder.view.findViewById<ImageView>(R.id.iv_error_mark)
        // The mark shows only for Status 0; any other status hides it, so a recycled row never
        // keeps the mark.
        ivErrorMark.visibility = if (rideActivityInfo.data.Status == 0) View.VISIBLE else View.GONE

        //骑行时间s
        val tvRecordTime = holder.view.findViewById<TextView>(R.id.tv_record_time)
        tvRecordTime.text =
            DigitalDisplayUtil.secondToTime(rideActivityInfo.data.RecordTime)

        //爬升高度
        val tvAscent = holder.view.findViewById<TextView>(R.id.tv_ascent)
        tvAscent.text =
            ValueUnitConverter.getAltitudeIntegerWithUnit(
                rideActivityInfo.data.TotalAscent.toDouble(),
                unitTypeHeight
            )

        //消耗热量
        val tvCalories = holder.view.findViewById<TextView>(R.id.tv_calories)
        // Calories are shown as stored with a fixed kcal suffix and are not converted by the unit
        // types.
        tvCalories.text = "${rideActivityInfo.data.Calorie}kcal"

        //评分
        val ivList = listOf<ImageView>(
            holder.view.findViewById(R.id.iv_score1),
            holder.view.findViewById(R.id.iv_score2),
            holder.view.findViewById(R.id.iv_score3),
            holder.view.findViewById(R.id.iv_score4),
            holder.view.findViewById(R.id.iv_score5)
        )
        // The order matters: index 0 is the full star, 1 the half star and 2 the empty star,
        // matching the branches below.
        val ivIds = intArrayOf(
            R.mipmap.icon_score_100,
            R.mipmap.icon_score_50,
            R.mipmap.icon_score_0
        )
        // 每颗星对应 2 分：剩余分值 >1.5 满星，>0.5 半星
        val thresholds = Array(ivList.size) { idx -> rideActivityInfo.data.Fraction - idx * 2 }
        var selectedId = R.mipmap.icon_score_0
        for ((i, v) in thresholds.withIndex()) {
            selectedId = when {
                v > 1.5 -> ivIds[0]
                v > 0.5 -> ivIds[1]
                else -> ivIds[2]
            }
            ivList[i].setImageResource(selectedId)
        }

        //根据是否在删除状态设置不一样的样式
        if (isDeleteStatus) {
            // In delete mode the start time is pulled 60 pixels left.
            val tvStartTime = holder.view.findViewById<TextView>(R.id.tv_start_time)
            val startTimeParams = tvStartTime.layoutParams as LinearLayout.LayoutParams
            startTimeParams.leftMargin = -60
            tvStartTime.layoutParams = startTimeParams

            val ivStatus = holder.view.findViewById<LinearLayout>(R.id.ll_status)
            // Zero width with weight 1 makes the status column take a share of the row's free
            // space.
            ivStatus.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )

            val ivIconStatus = holder.view.findViewById<ImageView>(R.id.iv_status)
            // The check state is restored from the data item because a reused holder may still
            // show another row's state.
            ivIconStatus.setSelected(rideActivityInfo.isSelected)
        } else {
            // The normal mode resets both the margin and the weight, so a holder reused from
            // delete mode does not keep that layout.
            val tvStartTime = holder.view.findViewById<TextView>(R.id.tv_start_time)
            val startTimeParams = tvStartTime.layoutParams as LinearLayout.LayoutParams
            startTimeParams.leftMargin = 0
            tvStartTime.layoutParams = startTimeParams

            val ivStatus = holder.view.findViewById<LinearLayout>(R.id.ll_status)
            ivStatus.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0f
            )
        }

        holder.view.setOnClickListener {
            if (isDeleteStatus) {
                //选中和非选中状态切换
                val ivIconStatus = holder.view.findViewById<ImageView>(R.id.iv_status)
                // The view is toggled first and its new state is copied into the data item, so the
                // choice survives a rebind.
                ivIconStatus.setSelected(!ivIconStatus.isSelected)
                //数据同步更新
                rideActivityInfo.isSelected = ivIconStatus.isSelected
                mListener?.onItemSelected(position)
            } else {
                //跳转到详情页面
                var intent = Intent(context, SportsDetailActivity::class.java)
                // The detail screen gets the ride ID, with isSelf set to true because the record
                // belongs to the user's own list.
                intent.putExtra("rideid", rideActivityInfo.data.RideID)
                intent.putExtra("isSelf", true)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        //返回要创建子项数
        return mData.size
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only one listener is kept; a new call replaces the earlier one.
     */
    public fun setOnItemSelectedListener(listener: SingleDayRideActivityAdapter.OnItemSelectedListener): Unit {
        this.mListener = listener
    }
}
