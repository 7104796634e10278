/*
 * Draws a row of vertical bars inside container, one inflated child per value in dataList, with
 * each bar's height scaled against the largest value. The constructor works out the bar height
 * budget and width from the display density. It then observes selectIndex to dim the unselected
 * bars and calls update. Each later update call keeps, adds or drops children so the count matches
 * the new list. Clicks only write selectIndex, and the observer applies the alpha change.
 */
package com.melnevel.globalapp.personal

import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnevel.globalapp.R

class VerticalProgressDataView(val activity: PersonalCenterActivity, val container: ViewGroup, val inflater: LayoutInflater, val type: ProgressViewType, var dataList: List<Double>, val selectIndex: MutableLiveData<Int> = MutableLiveData(-1)) {

    private var backgroundHeight = 0
    private var progressWidth = 0
    private var maxValue = 0.0

    init {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The year view reserves 30dp below the bars for the month labels
        backgroundHeight = container.layoutParams.height - if(type == ProgressViewType.YearView) { (30 * displayMetrics.density + 0.5f).toInt() } else 0
        // Bars are 18dp wide in the year view and 7dp otherwise, rounded to pixels by adding 0.5
        // before truncating.
        progressWidth = ((if(type == ProgressViewType.YearView) 18 else 7) * displayMetrics.density + 0.5f).toInt()

        selectIndex.observe(activity, Observer {
            Log.e("on select change", it.toString())
            for (childView: View in container.children) {
                // -1 means nothing is selected, so every bar stays fully opaque; otherwise only
                // the bar whose tag matches stays opaque and the others drop to half.
                if(it == -1 || it == childView.tag as Int) {
                    childView.alpha = 1.0f
                } else childView.alpha = 0.5f
            }
        })

        update(dataList)
    }

    fun update(dataList: List<Double>) {
        this.dataList = dataList

        // Extra children are removed from the front and missing ones are inflated onto the end;
        // every child is then retagged in order, so which views get reused does not matter.
        val diff = container.childCount - dataList.size
        if (diff > 0) {
            repeat(diff) {
                container.removeViewAt(0)
            }
        } else {
            repeat(-diff) {
                inflater.inflate(R.layout.vertical_progress_data_view, container)
            }
        }
        // dataList must not be empty, because !! throws when maxOrNull returns null.
        maxValue = dataList.maxOrNull()!!;
        var itemIndex = 0;
        for (childView: View in container.children) {
            childView.tag = itemIndex++
            val layoutParams = FrameLayout.LayoutParams(progressWidth, (dataList[itemIndex - 1] / maxValue * backgroundHeight).toInt())
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            childView.findViewById<View>(R.id.progressBackgroundView).layoutParams = layoutParams
            // itemIndex was already incremented, so labels start at 1 while tags start at 0.
            childView.findViewById<TextView>(R.id.dataNumberText).text = itemIndex.toString()
            childView.findViewById<TextView>(R.id.dataNumberText).visibility = if(type == ProgressViewType.YearView) View.VISIBLE else View.GONE

            childView.setOnClickListener {
                // Clicking a zero-valued bar clears the selection, and clicking the selected bar
                // again also clears it; any other click selects that bar.
                if(dataList[childView.tag as Int] == 0.0)
                {
                    selectIndex.value = -1;
                }
                else
                {
                    selectIndex.value = if(childView.tag as Int == selectIndex.value) -1 else childView.tag as Int
                    Log.e("clicked", selectIndex.value.toString())
                }

            };
        }
    }

}
