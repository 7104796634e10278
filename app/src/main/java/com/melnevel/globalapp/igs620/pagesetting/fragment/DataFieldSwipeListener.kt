/*
 * Handles swipe gestures on the data-field list: while a row is being swiped it paints the whole
 * canvas in colorPrimary, and once the swiped row's view is cleared it asks the host, through the
 * fragment's listener, to delete a field on the fragment's pageIndex.
 */
package com.melnevel.globalapp.igs620.pagesetting.fragment

import android.graphics.Canvas
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.melnevel.globalapp.R

class DataFieldSwipeListener(
    private val recyclerView: RecyclerView,
    private val fragment: DataFieldSettingFragment,
    private val view: View
) : OnItemSwipeListener {
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
    }

    override fun onItemSwipeMoving(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        // Fills the entire canvas whatever dX is, so the colour does not track how far the row has
        // moved.
        canvas.drawColor(ContextCompat.getColor(recyclerView.context, R.color.colorPrimary))
    }

    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        Log.d(DataFieldSettingFragment.TAG, "view swiped start: $pos")
    }

    override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        // Only pageIndex is passed, not pos, and pageIndex!! throws if it was never set.
        fragment.listener?.onGeneralPageDataFieldItemDelete(fragment.pageIndex!!)
    }
}
