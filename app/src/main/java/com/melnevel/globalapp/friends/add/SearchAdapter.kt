/*
 * Binds a paged list of friend search results to rows that show an avatar, name, ID, fan and
 * attention counts and a follow toggle, or a single message line for placeholder rows. The paging
 * base class supplies the items and compares old and new pages through DIFF_CALLBACK.
 * onAttachedToRecyclerView must run before any bind, because binding takes its context for Glide
 * and string lookups from the stored RecyclerView. Taps on a row or on the follow icon go to the
 * optional listener.
 */
package com.melnevel.globalapp.friends.add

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
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The listener is nullable, so with no listener a tap only changes the row itself.
 */
class SearchAdapter(private val mListener: FriendsModuleListener?) :
    PagedListAdapter<FriendBean, SearchAdapter.ViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Stays null until the adapter is attached, and bind reads it with !!.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Bind uses this context with `!!`, so binding depends on the adapter being attached
        // first.
        mRecyclerView = recyclerView
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is nullable, so the !! means every bound position must hold a loaded bean.
        val item = getItem(position)!!

        with(holder.mView) {
            // The click captures the position at bind time.
            tag = item
            setOnClickListener {
                mListener?.onItemClicked(position, item)
            }
        }
        val avatar = StringUtil.spliceAvatarUrl(Constants.APIHOST, item.Avatar)
        // An empty avatar URL skips the image load.
        if (avatar.isNotEmpty()) {
            Glide.with(mRecyclerView!!.context)
                .load(avatar)
                .into(holder.friendAvatarImageView)
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // row's avatar cannot arrive late, and the null drawable then blanks the image.
            Glide.with(mRecyclerView!!.context).clear(holder.friendAvatarImageView)
            holder.friendAvatarImageView.setImageDrawable(null)
        }
        // Attention -1 / -2 marks a placeholder row: nothing found / no more data
        if (item.Attention == -1 || item.Attention == -2) {
            holder.moreContent.visibility = View.GONE
            holder.nothingToSearchTextView.visibility = View.VISIBLE
            holder.nothingToSearchTextView.text =
                mRecyclerView!!.context.getString(if (item.Attention == -1) R.string.nothing_to_search else R.string.list_no_more_data)
        } else {
            holder.moreContent.visibility = View.VISIBLE
            holder.nothingToSearchTextView.visibility = View.GONE
            holder.friendNameTextView.text = item.NickName
            // Every real row hides both distance views, whatever the bean holds.
            holder.friendDistanceTextView.visibility = View.GONE
            holder.distanceImageView.visibility = View.GONE
            // Reaching this branch means Attention is neither -1 nor -2, so the count shown below
            // is a real value.
            holder.friendIDTextView.text = item.MemberId.toString()
            holder.fansTextView.text = item.Fan.toString()
            holder.followNumberTextView.text = item.Attention.toString()
            // Only isAttention == 1 shows the followed icon; 0 or any other value shows
            // not_follow.
            holder.followImageView.setImageDrawable(
                holder.mView.resources.getDrawable(
                    if (item.isAttention == 1)
                        R.drawable.followed
                    else
                        R.drawable.not_follow
                )
            )
            holder.followImageView.setOnClickListener {
                // The bean is changed in place, so the diff would see equal contents.
                // notifyItemChanged forces the icon to rebind.
                item.isAttention = if (item.isAttention == 1) 0 else 1
                notifyItemChanged(position)
                // The listener gets the bean after the flip, so it sees the new follow state.
                mListener?.onFollowStatusChange(position, item)
            }
        }

    }

    /**
     * Each view is looked up once when the holder is made, not again on every bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val moreContent: RelativeLayout = mView.findViewById(R.id.moreContent)
        val friendAvatarImageView: CircleImageView = mView.findViewById(R.id.friendAvatarImageView)
        val friendNameTextView: TextView = mView.findViewById(R.id.friendNameTextView)
        val friendDistanceTextView: TextView = mView.findViewById(R.id.friendDistanceTextView)
        val friendIDTextView: TextView = mView.findViewById(R.id.friendIDTextView)
        val fansTextView: TextView = mView.findViewById(R.id.fansTextView)
        val followNumberTextView: TextView = mView.findViewById(R.id.followNumberTextView)
        val followImageView: ImageView = mView.findViewById(R.id.followImageView)
        val distanceImageView: ImageView = mView.findViewById(R.id.distanceImageView)
        val nothingToSearchTextView: TextView = mView.findViewById(R.id.nothingToSearchTextView)
    }


    companion object {

        /**
         * Both placeholders have MemberId 0, so they count as the same item, but Attention (-1 vs
         * -2) makes their contents differ and the text rebinds.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FriendBean>() {
            // Matching rows by MemberId lets the diff treat a changed bean as an update of the
            // same row.
            override fun areItemsTheSame(
                oldConcert: FriendBean,
                newConcert: FriendBean
            ): Boolean = oldConcert.MemberId == newConcert.MemberId

            // The result depends on how FriendBean defines ==, so equal contents need equals to
            // compare its fields.
            override fun areContentsTheSame(
                oldConcert: FriendBean,
                newConcert: FriendBean
            ): Boolean {
                return oldConcert == newConcert
            }
        }
    }

}
