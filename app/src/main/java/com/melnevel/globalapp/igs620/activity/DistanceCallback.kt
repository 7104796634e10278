/*
 * Formats a route's distance for display once the line details request completes. State 0 writes a
 * rounded whole number plus a unit label into the activity's distance view, choosing the kilometre
 * or metre conversion by the raw distance, while states -1 and -2 show a toast. Any other state
 * leaves the view and the screen unchanged.
 */
package com.melnevel.globalapp.igs620.activity

import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.bean.DetailLineBeanVer2
import kotlin.math.round

class DistanceCallback(private val activity: LinePlanningDetailActivity) :
    NetSynchronizationHelper.GetDetailsLineCallbackVer2 {
    override fun onGetDetailsLineComplete(
        state: Int,
        detailsLine: DetailLineBeanVer2?,
        errorBean: ErrorBean?
    ) {
        // State 0 needs a non-null detailsLine, because the !! below throws otherwise.
        if (state == 0) {
            // The raw value is truncated before the comparison, so 1000.9 becomes 1000 and takes
            // the metre branch; only values from 1001 up use kilometres.
            activity.mBinding.distanceTextView.text = if (detailsLine!!.summary.distance.toInt() > 1000) {
                val d = round(
                    ValueUnitConverter.getDistanceKm(
                        detailsLine.summary.distance,
                        activity.unitTypeLength
                    )
                )
                d.toInt().toString() + ValueUnitConverter.getUnitDistanceKm(
                    0.00,
                    activity.unitTypeLength
                )
            } else {
                val d = round(
                    ValueUnitConverter.getDistanceMeter(
                        detailsLine.summary.distance,
                        activity.unitTypeLength
                    )
                )
                d.toInt()
                    .toString() + ValueUnitConverter.getUnitDistanceMeter(
                    0.0,
                    activity.unitTypeLength
                )
            }
        } else if (-2 == state) {
            activity.showToast("unknown error")
        } else if (-1 == state) {
            activity.showToast(activity.getString(R.string.error_network_wait))
        }
    }
}
