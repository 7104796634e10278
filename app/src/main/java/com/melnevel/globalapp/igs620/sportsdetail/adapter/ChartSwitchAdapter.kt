/*
 * Shows each ChartTypeInfo as a tab label. Selected entries are marked as selected and set to
 * 20sp, and the rest are set to 12sp. A tap only reports the row's position to the listener and
 * does not change any isSelected flag. To move the highlight, the flags in the list must change
 * and the adapter must be notified to rebind.
 */
package com.melnevel.globalapp.igs620.sportsdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartTypeInfo

class ChartSwitchAdapter(
    private val mData: List<ChartTypeInfo>,
    val mContext: Context
) :
    RecyclerView.Adapter<ChartSwitchAdapter.ViewHolder>() {


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * This holds one listener for all rows. It is read at tap time, and while it is null, taps are
     * ignored.
     */
    private var listener: OnItemClickListener? = null

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val tvType = mView.findViewById<TextView>(R.id.tv_type)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_chart_title, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chartType = mData[position]
        holder.tvType.text = chartType.name
        holder.tvType.isSelected = chartType.isSelected
        // The textSize setter takes sp units.
        holder.tvType.textSize = if (chartType.isSelected) 20f else 12f
        // The position passed on is the one the row had when it was bound.
        holder.tvType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.apply {
                    onItemClick(position)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
