/*
 * RecyclerView adapter that shows one text item per MonthInfo, marking it selected from the item's
 * own flag, and forwards each tap by position to one registered listener. The adapter never
 * changes the selection flags itself, so whoever handles the tap has to update the MonthInfo
 * entries and notify the adapter for the highlight to move.
 */
package com.melnevel.globalapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.MonthInfo

class MonthSwitchAdapter(private val mData: List<MonthInfo>, val mContext: Context) :
    RecyclerView.Adapter<MonthSwitchAdapter.ViewHolder>()
{
    interface OnItemClick
    {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //创建对应的ViewHolder实例
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_month, parent, false)
        var viewHolder = ViewHolder(itemView)

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //给holder对象数据
        val myMonth = mData[position]
        holder.tvMonth.text = myMonth.text
        holder.tvMonth.setSelected(myMonth.isSelected)
        // The position is the one captured at bind time, so it can be stale if the list changes
        // without a rebind.
        holder.tvMonth.setOnClickListener {
            if (listener != null)
                // Taps made before a listener is registered are dropped.
                listener!!.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        //返回要创建子项数
        return mData.size
    }

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val tvMonth: TextView = mView.findViewById(R.id.tv_month);

    }

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    public fun setOnItemClickListener(listener: OnItemClick): Unit {
        this.listener = listener
    }
}
