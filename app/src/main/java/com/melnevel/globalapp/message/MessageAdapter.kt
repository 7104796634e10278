package com.melnevel.globalapp.message

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.util.Utils
import de.hdodenhof.circleimageview.CircleImageView

class MessageAdapter(private val mListener:MessageModuleListener?) : PagedListAdapter<MsgCenterBean, MessageAdapter.ViewHolder>(DIFF_CALLBACK) {

    var mRecyclerView: RecyclerView? = null
    private val localList = mutableListOf<MsgCenterBean>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    inner class ViewHolder(val mView:View): RecyclerView.ViewHolder(mView){
        val linearLayout2: LinearLayout = mView.findViewById<View>(R.id.linearLayout2) as LinearLayout
        val avatarCircleImageView: CircleImageView = mView.findViewById<View>(R.id.avatarCircleImageView) as CircleImageView
        val titleTextView: TextView= mView.findViewById<View>(R.id.titleTextView) as TextView
        val contentTextView: TextView= mView.findViewById<View>(R.id.contentTextView) as TextView
        val timeTextView: TextView= mView.findViewById<View>(R.id.timeTextView) as TextView
        val nothingToShowTextView: TextView= mView.findViewById<View>(R.id.nothingToShowTextView) as TextView
        val redDotView: View = mView.findViewById<View>(R.id.redDotView) as View
    }

    //今天的日期
    private val year = DateUtils.getYear()
    private val month = DateUtils.getMonth()
    private val day = DateUtils.getDay()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! requires the item at this position to be loaded. A null placeholder throws.
        val item = getItem(position)!!
        holder.mView.tag = item
        holder.mView.setOnClickListener {
            // The red dot is hidden at once, before the server marks the message read.
            holder.redDotView.visibility = View.GONE
            //MessageActivity里的监听，点击
            mListener?.onMessageClick(position,item)
        }
        holder.mView.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(view: View?): Boolean {
                val menu = PopupMenu(holder.mView.context,view)
                menu.menuInflater.inflate(R.menu.simple_delete,menu.menu)
                menu.setOnMenuItemClickListener(object :PopupMenu.OnMenuItemClickListener{
                    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                        //删除该条
                        mListener?.onMessageDelete(position,item,this@MessageAdapter)
                        return true
                    }
                })
                menu.show()
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true
            }
        })
        // Ids -1 and -2 are placeholder rows with no message behind them. They hide the avatar
        // row, time and red dot and show one text: -1 shows "no data", -2 shows "no more data".
        if(item.id != -1 && item.id != -2){
            holder.linearLayout2.visibility = View.VISIBLE
            holder.timeTextView.visibility = View.VISIBLE
            holder.nothingToShowTextView.visibility = View.GONE
            val urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST,item.img)
            if(urlPath.isNotEmpty()){
                //用Glide加载
                Glide.with(mRecyclerView!!.context).load(urlPath).into(holder.avatarCircleImageView)
            }else{
                Glide.with(mRecyclerView!!.context).clear(holder.avatarCircleImageView)
                holder.avatarCircleImageView.setImageDrawable(null)
            }
            holder.redDotView.visibility = if(item.isRead == 1) View.GONE else View.VISIBLE
            holder.titleTextView.text = item.title
            holder.contentTextView.text = item.descr
            // sendTime is read as "yyyy/MM/dd HH:mm:ss", the same pattern used to build today's
            // midnight below.
            val parse = Utils.parseDate(item.sendTime)
            //日期的字符串转时间戳
            val todayNow = Utils.parseDate("$year/$month/$day 00:00:00")
            // 86400000 ms is 24 hours, which gives yesterday's midnight.
            val yesterdayNow = todayNow - 86400000L
            System.currentTimeMillis()
            if(parse > todayNow){
                //今天，只显示时分
                holder.timeTextView.text = item.sendTime.takeLast(8).dropLast(3)
            }else if(parse > yesterdayNow){
                //昨天
                holder.timeTextView.text = mRecyclerView!!.context.getString(R.string.yesterday)
            }else{
                //更早，只显示日期，“/”替换为“.”
                holder.timeTextView.text = item.sendTime.dropLast(9).replace("/",".")
            }
        }else{
            holder.linearLayout2.visibility = View.GONE
            holder.timeTextView.visibility = View.GONE
            holder.redDotView.visibility = View.GONE
            holder.nothingToShowTextView.visibility = View.VISIBLE
            holder.nothingToShowTextView.text = if(item.id == -1) mRecyclerView!!.context.getString(R.string.no_data) else mRecyclerView!!.context.getString(R.string.list_no_more_data)
        }
    }

    override fun submitList(pagedList: PagedList<MsgCenterBean>?) {
        super.submitList(pagedList)
        pagedList?.let { localList.addAll(it) }
    }


    companion object{
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MsgCenterBean>() {
            // Rows match by id. Content changes are detected with MsgCenterBean's equals.
            override fun areItemsTheSame(oldConcert: MsgCenterBean,
                                         newConcert: MsgCenterBean): Boolean {
                return oldConcert.id == newConcert.id
            }

            override fun areContentsTheSame(oldConcert: MsgCenterBean,
                                            newConcert: MsgCenterBean): Boolean {
                return oldConcert == newConcert
            }
        }
    }
}
