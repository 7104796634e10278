/*
 * Fills the detail screen from a route: the distance text, the line on the map, and the start and
 * end addresses, which are looked up on two background threads. It then closes the loading dialog.
 */
package com.melnevel.globalapp.igs620.activity

import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.igs620.bean.DetailLineBean
import com.melnevel.globalapp.uic.AmapRender
import kotlin.concurrent.thread

internal class LinePlanningDetailRenderTask(val activity: LinePlanningDetailActivityCn, val detailLineBean: DetailLineBean) : Runnable {
    override fun run() {

        val distance = detailLineBean.summary?.distance
        // Values above 1000 use the km form, so 1000 itself stays in meters; a null summary or
        // distance throws.
        activity.tvDistance!!.text= if(distance!!>1000){
            ValueUnitConverter.getDistanceKmWithUnit(distance, activity.unitTypeLength)
        }else{
            ValueUnitConverter.getDistanceMeterWithUnit(distance,activity.unitTypeLength)
        }
        AmapRender.rendeMapByListArray(activity, activity.aMap, detailLineBean.coords)
        // The geocoding tasks run off the UI thread and post their text back themselves.
        thread {
            LinePlanningDetailStartAddressTask(
                this)()
        }
        thread {
            LinePlanningDetailEndAddressTask(
                this)()
        }
        if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) {
            activity.loadingDialog?.dismiss()
        }

    }
}
