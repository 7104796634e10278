/*
 * Binds pages of AttentionFriendBean into item_friend rows, using DIFF_CALLBACK so the paging
 * adapter can diff lists by memberId. onAttachedToRecyclerView keeps the RecyclerView, and binding
 * uses its context both for Glide and as the FriendsActivity that supplies the length unit. Each
 * row's status value decides its look: -1 or -2 shows a not-found message, 1 shows the mutual
 * icon, and other values show an icon chosen by type. In the follow list (type 1), tapping the
 * icon flips status in place, rebinds the row and reports the change to the listener.
 */
package com.melnevel.globalapp.friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.AttentionFriendBean

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Adapter for the list of my Friends.
 */
class FriendsListAdapter constructor(
        private val mListener: MyFriendsModuleListener?,
        private val type: Int)
    : PagedListAdapter<AttentionFriendBean, FriendsListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set when the adapter is attached; onBindViewHolder dereferences it with !!, so binding
     * depends on that attachment having happened.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)!!
        with(holder.mView) {
            // The row view's tag holds the bound item itself, so code holding only the view can
            // reach it.
            tag = item
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // mListener is nullable, so row clicks do nothing when it is absent.
                    mListener?.onItemClicked(position, item)
                }
            })
        }

        // Rows are recycled, so an empty URL clears the image below rather than leaving the
        // previous friend's avatar in place.
        val avatarURL = StringUtil.spliceAvatarUrl(Constants.APIHOST, item.avatar)
        if (avatarURL.isNotEmpty()) {
            Glide.with(mRecyclerView!!.context)
                    .load(avatarURL)
                    .into(holder.friendAvatarImageView)
        } else {
            Glide.with(mRecyclerView!!.context).clear(holder.friendAvatarImageView)
        }

        // If the search result is not found, show the message to notice.
        if (item.status==-1 || item.status==-2) {
            // A status of -1 or -2 turns the row into the empty-search notice, and the detail
            // block is hidden.
            holder.nothingToSearchTextView.visibility = View.VISIBLE
            holder.moreContent.visibility = View.GONE
        } else {
            //If the search result is not empty, set data to views.
            holder.moreContent.visibility = View.VISIBLE
            holder.nothingToSearchTextView.visibility = View.GONE
            holder.friendNameTextView.text = item.nickName
            // The text is the whole-number distance from getDistanceKmInteger, followed by the
            // string getUnitDistanceKm returns for 0.0; both use the activity's mUnitTypeLength.
            holder.friendDistanceTextView.text = ValueUnitConverter.getDistanceKmInteger(
                    item.rideDistance.toDouble(),
                    (mRecyclerView!!.context as FriendsActivity).mUnitTypeLength).toString() +
                    ValueUnitConverter.getUnitDistanceKm(
                            0.0,
                            (mRecyclerView!!.context as FriendsActivity).mUnitTypeLength)
            holder.friendIDTextView.text = item.memberId.toString()
            holder.fansTextView.text = item.follower.toString()
            holder.followNumberTextView.text = item.following.toString()

            //Set the follow status icon and contents
            if (type == 0) {
                // Fans list: status 1 shows a_head_with_both, and any other value such as 0 shows
                // a_head_with_yes.
                if (item.status!=1)
                    holder.followImageView.setImageDrawable(holder.mView.resources.getDrawable(R.drawable.a_head_with_yes))
                else
                    holder.followImageView.setImageDrawable(holder.mView.resources.getDrawable(R.drawable.a_head_with_both))
            } else {
                // Follow list: status 1 shows a_head_with_both, and any other value shows
                // not_follow.
                if (item.status!=1)
                    holder.followImageView.setImageDrawable(holder.mView.resources.getDrawable(R.drawable.not_follow))
                else
                    holder.followImageView.setImageDrawable(holder.mView.resources.getDrawable(R.drawable.a_head_with_both))
            }

            // The tag lets the click handler know which adapter position to refresh.
            holder.followImageView.setTag(position)
            //When user click this icon, follow or unfollow.
            holder.followImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only the follow list reacts to icon taps; in the fans list the tap is
                    // ignored.
                    if (type == 1) {
                        // For example, status 1 becomes 0 and 0 becomes 1, so the icon switches
                        // between a_head_with_both and not_follow once notifyItemChanged rebinds
                        // the row.
                        item.status = if (item.status==1) 0 else 1
                        notifyItemChanged(view.tag as Int)
                        mListener?.onFollowStatusChange(position, item)
                    }
                }
            })
        }
    }

    /**
     * Details of friend list item.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The views are looked up once per holder, not on every bind.
         */
        val friendAvatarImageView: CircleImageView = mView.findViewById(R.id.friendAvatarImageView)
        val friendNameTextView: TextView = mView.findViewById(R.id.friendNameTextView)
        val friendDistanceTextView: TextView = mView.findViewById(R.id.friendDistanceTextView)
        val friendIDTextView: TextView = mView.findViewById(R.id.friendIDTextView)
        val fansTextView: TextView = mView.findViewById(R.id.fansTextView)
        val followNumberTextView: TextView = mView.findViewById(R.id.followNumberTextView)
        val followImageView: ImageView = mView.findViewById(R.id.followImageView)
        val nothingToSearchTextView: TextView =  mView.findViewById(R.id.nothingToSearchTextView)
        val moreContent: RelativeLayout = mView.findViewById(R.id.moreContent)

    }

    companion object {
        /**
         * This diff callback informs the PagedListAdapter how to compute list differences when new
         * PagedLists arrive.
         *
         * @see androidx.recyclerview.widget.DiffUtil
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttentionFriendBean>() {
            // memberId identifies a friend, so rows whose other fields change are treated as
            // updates rather than removals plus inserts.
            override fun areItemsTheSame(oldConcert: AttentionFriendBean,
                                         newConcert: AttentionFriendBean): Boolean {
                // Friend properties may have changed, but ID is fixed
                return oldConcert.memberId == newConcert.memberId
            }

            // Uses AttentionFriendBean's own equality to decide whether a row must be rebound.
            override fun areContentsTheSame(oldConcert: AttentionFriendBean,
                                            newConcert: AttentionFriendBean): Boolean {
                // NOTE: if you use equals, your object must properly override Object#equals()
                // Incorrectly returning false here will result in too many animations.
                return oldConcert == newConcert
            }
        }
    }

}
