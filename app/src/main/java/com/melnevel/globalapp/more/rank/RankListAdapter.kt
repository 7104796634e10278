/*
 * Binds paged TopFiveBean rankings into rank_item rows and reports row clicks to an optional
 * RankModuleListener. The RecyclerView is captured when the adapter is attached. Its context,
 * which must be a RankActivity, supplies the colors, the Glide scope and the length unit for
 * distances. Rows numbered -1 or -2 show a nothing-to-show message instead of rider data, ranks 1
 * to 3 get medal images, and all other rows show their number. DIFF_CALLBACK lets the paged list
 * rebind only the rows that changed.
 */
package com.melnevel.globalapp.more.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.core.TopFiveBean
import de.hdodenhof.circleimageview.CircleImageView

class RankListAdapter(
    private val mListener: RankModuleListener?
) : PagedListAdapter<TopFiveBean, RankListAdapter.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Set in onAttachedToRecyclerView; binding dereferences it with !!, so rows can only be bound
     * after the adapter is attached.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    /**
     * Looks up each child view once per holder, so binding only updates the views it already
     * holds.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val myRankLayout: LinearLayout
        val myRankAvatar: CircleImageView
        val myRankName: TextView
        val myRankDistance: TextView
        val myRankMedal: ImageView
        val myRankIndex: TextView
        val nothingToSearchTextView:TextView

        init {
            myRankLayout = mView.findViewById<View>(R.id.myRankLayout) as LinearLayout
            myRankAvatar = mView.findViewById<View>(R.id.myRankAvatar) as CircleImageView
            myRankName = mView.findViewById<View>(R.id.myRankName) as TextView
            myRankDistance = mView.findViewById<View>(R.id.myRankDistance) as TextView
            myRankMedal = mView.findViewById<View>(R.id.iv_rank_medal) as ImageView
            myRankIndex = mView.findViewById<View>(R.id.myRankIndex) as TextView
            nothingToSearchTextView = mView.findViewById<View>(R.id.nothingToShowTextView) as TextView
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rank_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mItem = getItem(position)!!
        holder.mView.tag = mItem
        // The position is read from the holder when the click happens.
        holder.mView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                mListener?.onItemClicked(currentPosition, mItem)
            }
        }
        // Numbers -1 and -2 switch the row to the nothing-to-show message; every other number is
        // drawn as a ranked rider.
        if (mItem.getNum() != -1 && mItem.getNum() != -2) {
            holder.nothingToSearchTextView.visibility = View.GONE
            holder.myRankLayout.visibility = View.VISIBLE
            // A recycled holder may still show an earlier rider's avatar, so an empty URL clears
            // the image instead of leaving the old one.
            if (!mItem.getMemberAvatar().isEmpty()) {
                Glide.with(mRecyclerView!!.context)
                    .load(mItem.getMemberAvatar())
                    .into(holder.myRankAvatar)
            } else {
                Glide.with(mRecyclerView!!.context).clear(holder.myRankAvatar)
            }
            holder.myRankName.text = mItem.getMemberName()
            // An isMe value of 1 draws the name in the primary color; any other value uses black,
            // which also resets recycled rows.
            if (mItem.isMe() == 1) {
                holder.myRankName
                    .setTextColor(mRecyclerView!!.context.resources.getColor(R.color.colorPrimary))
            } else {
                holder.myRankName
                    .setTextColor(mRecyclerView!!.context.resources.getColor(R.color.black))
            }
            // Uses the same format as the fragment header: the integer distance in the activity's
            // length unit, followed by that unit's suffix from unitMap.
            holder.myRankDistance
                .text = (ValueUnitConverter.getDistanceKmInteger(
                mItem.getRideDistance(),
                (mRecyclerView!!.context as RankActivity).mUnitTypeLength
            )
                .toString() + ((mRecyclerView!!.context
                    as RankActivity).unitMap
                        )[(mRecyclerView!!.context as RankActivity).mUnitTypeLength])
            // Ranks 1 to 3 replace the number with a medal, so rank 2 shows the rank2 drawable and
            // hides the index, while rank 4 hides the medal and shows "4".
            when (mItem.getNum()) {
                1 -> {
                    holder.myRankMedal.visibility = View.VISIBLE
                    holder.myRankMedal.setImageResource(R.drawable.ranke1)
                    holder.myRankIndex.visibility = View.GONE
                }
                2 -> {
                    holder.myRankMedal.visibility = View.VISIBLE
                    holder.myRankMedal.setImageResource(R.drawable.rank2)
                    holder.myRankIndex.visibility = View.GONE
                }
                3 -> {
                    holder.myRankMedal.visibility = View.VISIBLE
                    holder.myRankMedal.setImageResource(R.drawable.rank3)
                    holder.myRankIndex.visibility = View.GONE
                }
                else -> {
                    holder.myRankMedal.visibility = View.GONE
                    holder.myRankIndex.visibility = View.VISIBLE
                    holder.myRankIndex.text = mItem.getNum().toString()
                }
            }
        } else {
            holder.nothingToSearchTextView.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the space of the row layout while the message is
            // shown.
            holder.myRankLayout.visibility = View.INVISIBLE
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<TopFiveBean> =
            object : DiffUtil.ItemCallback<TopFiveBean>() {
                override fun areItemsTheSame(
                    oldConcert: TopFiveBean,
                    newConcert: TopFiveBean
                ): Boolean {
                    // Rows are matched by member id, so a rider's row keeps its identity across
                    // list updates.
                    return oldConcert.getMemberId() == newConcert.getMemberId()
                }

                override fun areContentsTheSame(
                    oldConcert: TopFiveBean,
                    newConcert: TopFiveBean
                ): Boolean {
                    // Relies on TopFiveBean's equals; when it returns false for matched items, the
                    // row is rebound.
                    return oldConcert == newConcert
                }
            }
    }
}
