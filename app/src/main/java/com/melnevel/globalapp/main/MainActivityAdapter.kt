/*
 * Binds a list of RideActivityBean records to RecyclerView rows. Each row shows a static map image
 * built from the ride's GPS coordinates, the distance in the chosen length unit, a start time,
 * calories and an attention marker. Tapping a row opens SportsDetailActivity for that ride. The
 * list is read by position and never copied or changed here.
 */
package com.melnevel.globalapp.main

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.v3.RideActivityBean
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.util.UnitType

class MainActivityAdapter(private val myDataset: List<RideActivityBean>, val context: Context, val unitTypeLength: UnitType, val unitTypeHeight: UnitType) :
    RecyclerView.Adapter<MainActivityAdapter.MyViewHolder>() {

    /**
     * 自定义viewholder
     */
    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main_activity, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataBean = myDataset[position]
        // Builds a map image URL from the ride's coordinates; an empty string means there is no
        // image to load.
        val gpsImageUrl = BaiduMapStaticMapAPI.getStaticPolylineMapUrl(dataBean.gpsCoords, "FF0030", 4, 100, 100)
        // Only a non-empty URL is passed to Glide, which loads it asynchronously into the row's
        // map view.
        if ("" != gpsImageUrl) {
            Glide.with(context)
                .load(gpsImageUrl)
                .into(holder.view.findViewById<ImageView>(R.id.iv_ride_map))
        }
        holder.view.findViewById<TextView>(R.id.tv_ride_distance).text =
            ValueUnitConverter.getDistanceKmWithUnit(dataBean.rideDistance.toDouble(),unitTypeLength)

        // The marker is shown only when status is 0; GONE removes it from the layout so it takes
        // no space.
        holder.view.findViewById<ImageView>(R.id.attentionImage).visibility=if(dataBean.status==0)View.VISIBLE else View.GONE

        //开始时间：m.d
        dataBean.recordTime
        // Reparses startTime from the full date-time pattern and shows only month, day, hour and
        // minute.
        holder.view.findViewById<TextView>(R.id.tv_start_time).text =
            ValueHelper.convertTime(dataBean.startTime, "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm")

        // The calorie value is printed as stored with a "kcal" suffix; no unit conversion is
        // applied.
        holder.view.findViewById<TextView>(R.id.hotNumber).text =
            (dataBean.calorie).toString()+"kcal"


        // The listener captures this position's dataBean, so a recycled row gets a new listener on
        // every bind.
        holder.view.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, SportsDetailActivity::class.java)
                // The detail screen receives the ride's ID under the key "rideid" and isSelf set
                // to true.
                intent.putExtra("rideid", dataBean.rideID)
                intent.putExtra("isSelf",true)
                context.startActivity(intent)
            }
        })
    }

    /**
     * 获取列表长度
     */
    override fun getItemCount() = myDataset.size
}
