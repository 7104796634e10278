/*
 * Binds a fixed list of WorkoutListBeanData to rows showing the title, a rating taken from grade
 * and an image loaded by Picasso from img. One shared click listener reads the bound item back
 * from the clicked row's tag and forwards it to the optional listener, so a null listener just
 * ignores clicks.
 */
package com.melnevel.globalapp.igs620.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.bean.WorkoutListBeanData
import com.squareup.picasso.Picasso

/**
 * [RecyclerView.Adapter] that can display a [WorkoutListBeanData] and makes a call to the
 * specified [OnListFragmentInteractionListener].
 */
class WorkoutItemRecyclerViewAdapter(
        private val mValues: List<WorkoutListBeanData>,
        private val mListener: OnListFragmentInteractionListener?
) : RecyclerView.Adapter<WorkoutItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * A single instance serves every row. It works only because onBindViewHolder stores the item
     * in the row's tag before any click can happen.
     */
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as WorkoutListBeanData
            // Notify the listener that an item has been selected.
            mListener?.onWorkoutItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.workout_fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes straight into mValues. The list is never changed or reported here,
        // so it must not change without the adapter being notified.
        val item = mValues[position]
        holder.mItemTitle.text = item.title
        holder.mRatingBar.rating = item.grade.toFloat()

        // Picasso loads the image asynchronously into the row's view.
        Picasso.get().load(item.img).into(holder.mBackgroundImageView)

        with(holder.mView) {
            // The tag is rewritten on every bind, so a recycled row reports the item it now shows,
            // not one it showed earlier.
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mBackgroundImageView: ImageView = mView.findViewById(R.id.backgroundImageView)
        val mItemTitle: TextView = mView.findViewById(R.id.itemTitle)
        val mRatingBar: RatingBar = mView.findViewById(R.id.ratingBar)
    }
}
