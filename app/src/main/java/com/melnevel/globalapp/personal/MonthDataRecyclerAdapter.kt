/*
 * Binds paged ride summaries for one month to list rows. DIFF_CALLBACK lets the PagedListAdapter
 * diff pages. onBindViewHolder fills each row with a route map image, the start time, moving time,
 * distance and ascent in the given units, and lock and attention icons. It routes clicks, and
 * outside friend view a long-press delete menu, to OnMonthDataFragmentListener. Two sentinel beans
 * switch binding into control states, one hiding the whole RecyclerView and one showing an
 * end-of-list message. Binding takes its context from mRecyclerView, so the adapter must be
 * attached first.
 */
package com.melnevel.globalapp.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI
import com.melnevel.globalapp.util.UnitType

class MonthDataRecyclerAdapter(
    val mListener: OnMonthDataFragmentListener?,
    private val unitTypeLength:UnitType,
    private val unitTypeHeight:UnitType,
    private val isFriendView:Boolean = false

    ) : PagedListAdapter<MonthDetailBean, MonthDataRecyclerAdapter.ViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        //beans to control view flow
        val NOTHING_TO_SHOW_BEAN = MonthDetailBean(-1, "", 0,0,0,0,"", 0)
        /**
         * Sentinel rows are recognised by equality in onBindViewHolder: NOTHING_TO_SHOW_BEAN
         * carries rideId -1 and this one -2, with every other field empty or zero.
         */
        val NO_MORE_TO_SHOW_BEAN = MonthDetailBean(-2, "", 0,0,0,0,"", 0)
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MonthDetailBean> =
            object : DiffUtil.ItemCallback<MonthDetailBean>() {
                override fun areItemsTheSame(
                    oldConcert: MonthDetailBean,
                    newConcert: MonthDetailBean
                ): Boolean { // Ride IDs are the same
                    // Identity rests on the ride id alone, so a ride whose fields change is
                    // treated as an update of the same row rather than a removal and an insertion.
                    return oldConcert.rideId == newConcert.rideId
                }

                override fun areContentsTheSame(
                    oldConcert: MonthDetailBean,
                    newConcert: MonthDetailBean
                ): Boolean { // Ride details are same so result true
                    // Uses equals, so any changed field triggers a rebind of that row.
                    return oldConcert == newConcert
                }
            }
    }

    /**
     * Set in onAttachedToRecyclerView; binding reads its context and toggles its alpha.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_personal_month, parent, false)
        return ViewHolder(view)
    }

    // 对绑定的item进行操作
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Requires a loaded item, because getItem returns null for a placeholder position that has
        // not loaded yet.
        val item = getItem(position)!!
        //绑定地图图片
        val urlStatic = BaiduMapStaticMapAPI.getStaticPolylineMapUrl(item.GPSCoords,"FF0030",4,100,100)
        // This runs before the sentinel checks, so sentinel rows also get their map loaded or
        // cleared; an empty URL clears any image left from a recycled row.
        if (urlStatic != ""){
            Glide.with(mRecyclerView!!.context).load(urlStatic).into(holder.mapImageView)
        } else {
            Glide.with(mRecyclerView!!.context).clear(holder.mapImageView)
        }
        // Sentinel rows return early and keep the text, icons and listeners of whatever ride this
        // recycled holder showed before.
        if (item == NOTHING_TO_SHOW_BEAN) {
            if (mRecyclerView!=null) {
                // Hides the entire list, not only this row; the next ordinary ride that binds
                // resets alpha to 1.
                mRecyclerView!!.alpha = 0.0f
            }
            return
        } else if (item == NO_MORE_TO_SHOW_BEAN) {
            // Swaps the ride layout for the end-of-list text; the else branch reverses this when
            // the holder is reused for a ride.
            holder.ll_ride_day_activity.visibility = View.GONE
            holder.nothingToLoadTextView.visibility = View.VISIBLE
            holder.nothingToLoadTextView.text = mRecyclerView!!.context.getString(R.string.list_no_more_data)
            return
        } else {
            if (mRecyclerView!=null) {
                mRecyclerView!!.alpha = 1.0f
            }
            holder.nothingToLoadTextView.visibility = View.GONE
            holder.ll_ride_day_activity.visibility = View.VISIBLE
        }
        // Expects at least 19 characters laid out as yyyy-MM-dd HH:mm:ss. Dropping indices 16..18
        // removes :ss, and dropping 0..4 then removes yyyy-, leaving MM-dd HH:mm, which becomes
        // MM/dd HH:mm. A shorter string throws IndexOutOfBoundsException.
        holder.startTimeTextView.text = item.startTime.removeRange(16..18).removeRange(0..4).replace("-","/")
        holder.rideTimeTextView.text = ValueHelper.secToTime(item.movingTime)
        holder.rideDistanceTextView.text = ValueUnitConverter.getDistanceKmWithUnit(item.rideDistance.toDouble(),unitTypeLength)
        holder.rideAscentTextView.text = ValueUnitConverter.getAltitudeWithUnit(item.ascent.toDouble(),unitTypeHeight)

        //状态属性根据不同的item进行改变
        holder.lockImage.visibility = if (item.openStatus==0) View.GONE else View.VISIBLE
        // The lock shows for any openStatus other than 0, and the attention icon hides only when
        // status is 1.
        holder.attentionImage.visibility = if (item.status==1) View.GONE else View.VISIBLE

        with(holder.mView) {
            // The tag holds the bound bean, so code that only has the view can reach it.
            tag = item
            setOnClickListener {
                mListener?.let {
                    // Passes the position captured at bind time, which can differ from the row's
                    // current position after inserts or removals without a rebind.
                    it.onItemClicked(position, item)
                }
            }
            if (!isFriendView) {
                // Any item in the simple_delete menu triggers removal, because the clicked menu
                // item is not inspected.
                setOnLongClickListener {
                    val popup = PopupMenu(context, it)
                    popup.menuInflater.inflate(R.menu.simple_delete, popup.menu)
                    popup.setOnMenuItemClickListener { _ ->
                        val currentPosition = holder.adapterPosition
                        // Reads the position at click time and skips the call if the row has left
                        // the adapter since the menu opened.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            mListener?.onItemRemoved(currentPosition, item, this@MonthDataRecyclerAdapter)
                        }
                        true
                    }
                    popup.show()
                    // Returning true consumes the long press, so no click fires after it.
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Looks each child view up once per holder, so binding does no findViewById calls.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mapImageView :ImageView = mView.findViewById(R.id.mapImageView)
        val startTimeTextView:TextView = mView.findViewById(R.id.startTimeTextView)
        val rideDistanceTextView:TextView = mView.findViewById(R.id.rideDistanceTextView)
        val rideTimeTextView:TextView = mView.findViewById(R.id.rideTimeTextView)
        val rideAscentTextView:TextView = mView.findViewById(R.id.rideAscentTextView)
        val lockImage:ImageView = mView.findViewById(R.id.lockImage)
        val attentionImage:ImageView = mView.findViewById(R.id.attentionImage)
        val ll_ride_day_activity:LinearLayout = mView.findViewById(R.id.ll_ride_day_activity)
        val nothingToLoadTextView:TextView = mView.findViewById(R.id.nothingToLoadTextView)
    }
}
