/*
 * Binds a list of ActivityLapBean records into RecyclerView rows inflated from
 * item_lap_information, with one row per lap. onCreateViewHolder inflates a row, and ViewHolder
 * looks up its five TextViews once. onBindViewHolder then fills those views from the bean at that
 * position. It converts distance and speed with the unit type given at construction.
 */
package com.melnevel.globalapp.igs620.sportsdetail.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ActivityLapBean
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.util.DigitalDisplayUtil
import com.melnevel.globalapp.util.UnitType

import kotlin.math.abs

class RideCircleAdapter(private val mData: List<ActivityLapBean>, val mContext: Context, val unitTypeLength: UnitType) : RecyclerView.Adapter<RideCircleAdapter.ViewHolder>() {

    inner class ViewHolder(val mView: View): RecyclerView.ViewHolder(mView) {
        val tvLapNum: TextView = mView.findViewById(R.id.tv_lap_num)
        val tvTime: TextView = mView.findViewById(R.id.tv_time)
        val tvDst: TextView = mView.findViewById(R.id.tv_dst)
        val tvSpeed: TextView = mView.findViewById(R.id.tv_speed)
        val tvInterval: TextView = mView.findViewById(R.id.tv_interval)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_lap_information, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mData[position]
        holder.tvLapNum.text = bean.lap.toString()
        // A negative time shows as "--", while zero and above go through secondToTime.
        holder.tvTime.text = if (bean.times >= 0) DigitalDisplayUtil.secondToTime(bean.times) else "--"
        holder.tvDst.text = ValueUnitConverter.getDistanceKmWithUnit(bean.distance, unitTypeLength)
        // Speeds outside 0..300 are treated as invalid
        holder.tvSpeed.text = if (bean.speed >= 0 && bean.speed <= 300.0) "${String.format("%.1f", ValueUnitConverter.getHorizontalSpeed(bean.speed, unitTypeLength))}" else "--"
        // Zero differ gets "+", and abs keeps the sign out of secondToTime, so a differ of -12
        // shows as "-" followed by secondToTime(12).
        holder.tvInterval.text = "${if (bean.differ < 0) "-" else "+" }${DigitalDisplayUtil.secondToTime(abs(bean.differ))}"
        // The color follows the same sign test as the prefix above, with one color for negative
        // differ and the other for zero or positive.
        holder.tvInterval.setTextColor(Color.parseColor(if (bean.differ < 0) "#75d603" else "#ff3c1f"))
    }

    override fun getItemCount(): Int = mData.size
}
