/*
 * Logs the status and message of the reply to a track summary upload at error level; activityId is
 * not used.
 */
package com.melnevel.globalapp.igs620.service

import android.util.Log
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ErrorBean

// 实时轨迹汇总数据上传回调
object LiveTrackSummaryCallback : NetSynchronizationHelper.AddTrackSummaryDataCallback{
    override fun onAddTrackSummaryDataComplete(activityId: Int, result: ErrorBean?) {
        // A null result throws here.
        result!!.run {
            Log.e(
                "addTrackSummaryData",
                "addTrackData - status = $status , msg = $msg"
            )
        }
    }
}
