/*
 * Binds a list of WeekInfo entries into item_week_info rows, showing each entry's weekday,
 * day-of-month and ride count. It mirrors the entry's isSelected flag onto the row container and
 * its three text views. A row tap is passed, by adapter position, to the one listener registered
 * through setOnClickListener. The adapter never changes selection itself, so any selection change
 * has to be made in the data and then rebound.
 */
package com.melnevel.globalapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.WeekInfo

class WeekInfoAdapter(private val mData: List<WeekInfo>,val context: Context) : RecyclerView.Adapter<WeekInfoAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnClickListener is called; taps before then are dropped by the safe call
     * at the click handler.
     */
    private var mListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(position: Int)
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_week_info, parent, false)
        return MyViewHolder(mView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val weekInfo = mData[position]
        holder.view.findViewById<TextView>(R.id.tv_week).text = weekInfo.week
        // Day is a date string; show only the day-of-month part after the last '-'
        holder.view.findViewById<TextView>(R.id.tv_day).text = weekInfo.day.substringAfterLast('-').toInt().toString()
        holder.view.findViewById<TextView>(R.id.tv_riding_num).text = weekInfo.rideNum.toString()

        // Both branches set every flag explicitly because holders are recycled; without the false
        // branch a reused row could keep a previous item's selected state.
        if (weekInfo.isSelected){

            holder.view.findViewById<LinearLayout>(R.id.ll_weak).isSelected = true
            holder.view.findViewById<TextView>(R.id.tv_week).isSelected = true
            holder.view.findViewById<TextView>(R.id.tv_day).isSelected = true
            holder.view.findViewById<TextView>(R.id.tv_riding_num).isSelected = true

        }else{
            holder.view.findViewById<LinearLayout>(R.id.ll_weak).isSelected = false
            holder.view.findViewById<TextView>(R.id.tv_week).isSelected = false
            holder.view.findViewById<TextView>(R.id.tv_day).isSelected = false
            holder.view.findViewById<TextView>(R.id.tv_riding_num).isSelected = false
        }

        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound.
        holder.view.setOnClickListener { mListener?.onClick(position) }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.mListener = listener
    }
}
