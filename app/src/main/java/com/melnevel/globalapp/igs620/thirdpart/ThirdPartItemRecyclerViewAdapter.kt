/*
 * Renders each ThirdPartBean as a row with its remote image, name and a status icon, and forwards
 * row taps to the listener. A single click listener is shared by all rows; it finds the clicked
 * item through the view tag set during binding. The list is held as given, so its size fixes the
 * item count.
 */
package com.melnevel.globalapp.igs620.thirdpart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.ThirdPartBean
import com.squareup.picasso.Picasso

/**
 * [RecyclerView.Adapter] that displays a list of [ThirdPartBean].
 */
class ThirdPartItemRecyclerViewAdapter(
    private val mValues: List<ThirdPartBean>,
    private val mListener: OnListFragmentInteractionListener?
) : RecyclerView.Adapter<ThirdPartItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * The tag is reset on every bind, so a recycled row reports its current item; a null mListener
     * makes taps do nothing.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as ThirdPartBean
        // Notify the active callbacks interface (the activity, if the
        // fragment is attached to one) that an item has been selected.
        mListener?.onThirdPartItemClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        Picasso.get().load(StringUtil.spliceAvatarUrl(Constants.APIHOST, item.img)).into(holder.mThirdPartIcon)
        holder.mThirdPartName.text = item.name
        // Status 1 shows icon_select_green; every other value, including 0, shows icon_enter.
        holder.mThirdPartStatusIcon.setImageResource(
            if (item.status == 1) {
                R.mipmap.icon_select_green
            } else {
                R.mipmap.icon_enter
            }
        )
        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mThirdPartIcon: ImageView = mView.findViewById(R.id.thirdPartIcon)
        val mThirdPartName: TextView = mView.findViewById(R.id.thirdPartName)
        val mThirdPartStatusIcon: ImageView = mView.findViewById(R.id.thirdPartStatusIcon)
    }

}
