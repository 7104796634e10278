/*
 * Binds a list of FriendBean search results into item_friend rows, each showing avatar, nickname,
 * member ID, total ride distance, fan and follow counts, and a follow toggle. The adapter keeps
 * the RecyclerView it is attached to and uses that view's context for Glide loads. It also casts
 * the context to AddFriendsActivity to read the length unit, so binding needs the adapter to be
 * attached and hosted by that activity. Row clicks and follow toggles go to the optional
 * FriendsModuleListener with the bound position and item.
 */
package com.melnevel.globalapp.friends.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil

import de.hdodenhof.circleimageview.CircleImageView

class SuggestionAdapter(val mValues: List<FriendBean>,
                        private val mListener: FriendsModuleListener?) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

    /**
     * Assigned in onAttachedToRecyclerView and dereferenced with !! in onBindViewHolder, so a bind
     * before attachment throws.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    } // end of onAttachedToRecyclerView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false)
        return ViewHolder(view)
    } // end of onCreateViewHolder

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: FriendBean = mValues[position]
        // The row view carries its bound FriendBean as its tag, replaced on every rebind of a
        // recycled holder.
        holder.mView.tag = item
        holder.mView.setOnClickListener{ mListener?.onItemClicked(position, item) }

        /* Set avatar image */
        val photoURL = StringUtil.spliceAvatarUrl(Constants.APIHOST, item.Avatar)
        // An empty URL skips loading and clears the recycled row's avatar.
        if (photoURL.isNotEmpty()) {
            Glide
                .with(mRecyclerView!!.context)
                .load(photoURL)
                .into(holder.friendAvatarImageView)
        } else {
            // Clearing through Glide cancels any load still pending for an item this recycled
            // holder showed earlier, so that image cannot arrive after the avatar is blanked.
            Glide.with(mRecyclerView!!.context).clear(holder.friendAvatarImageView)
            holder.friendAvatarImageView.setImageDrawable(null)
        } // end of if

        /* Set nothing-to-search text */
        holder.nothingToSearchTextView.visibility = View.GONE

        /* Set name, member ID, distance, fans and follow number */
        holder.friendNameTextView.text = item.NickName
        // The number and the unit suffix are built in two calls from the same mUnitTypeLength. The
        // cast throws if the RecyclerView's context is not an AddFriendsActivity.
        holder.friendDistanceTextView.text = (ValueUnitConverter.getDistanceKmInteger(item.TotalRideDistance.toDouble(),
                (mRecyclerView!!.context as AddFriendsActivity).mUnitTypeLength).toString() +
                ValueUnitConverter.getUnitDistanceKm(0.0, (mRecyclerView!!.context as AddFriendsActivity).mUnitTypeLength))
        holder.friendIDTextView.text = item.MemberId.toString()
        holder.fansTextView.text = item.Fan.toString()
        holder.followNumberTextView.text = item.Attention.toString()

        /* Set follow image */
        holder.followImageView.setImageDrawable(holder.mView.resources.getDrawable(if (item.isAttention == 1) {
            // Only isAttention == 1 counts as followed; any other value shows the not-followed
            // icon.
            R.drawable.followed
        } else {
            R.drawable.not_follow
        }))

        // The follow tap mutates the shared FriendBean in place: 1 becomes 0 and any other value
        // becomes 1. It then rebinds just this row so the icon flips, and passes the already
        // toggled item to the listener.
        holder.followImageView.setOnClickListener {
            item.isAttention = if (item.isAttention == 1) 0 else 1 /* Toggle attention */
            notifyItemChanged(position)
            mListener?.onFollowStatusChange(position, item)
        }
    } // end of onBindViewHolder

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Each lookup ends in !!, so an item_friend layout missing any of these ids fails when the
         * holder is created, not when it is bound.
         */
        val friendAvatarImageView = mView.findViewById<CircleImageView>(R.id.friendAvatarImageView)!!
        val friendNameTextView = mView.findViewById<TextView>(R.id.friendNameTextView)!!
        val friendDistanceTextView = mView.findViewById<TextView>(R.id.friendDistanceTextView)!!
        val friendIDTextView = mView.findViewById<TextView>(R.id.friendIDTextView)!!
        val fansTextView = mView.findViewById<TextView>(R.id.fansTextView)!!
        val followNumberTextView = mView.findViewById<TextView>(R.id.followNumberTextView)!!
        val followImageView = mView.findViewById<ImageView>(R.id.followImageView)!!
        /**
         * Every bind hides this view, so a recycled row never shows it.
         */
        val nothingToSearchTextView = mView.findViewById<TextView>(R.id.nothingToSearchTextView)!!
    } // end of ViewHolder
} // end of SuggestionAdapter
