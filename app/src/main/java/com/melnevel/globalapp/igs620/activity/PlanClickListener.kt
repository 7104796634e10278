/*
 * Sends a route plan to the device when the plan button is clicked. If the view model's xmlPath is
 * empty, it first fetches the line details to learn the route file and its type. Otherwise it uses
 * the path, file type, road id and title the view model already holds. Both paths show the loading
 * dialog and start the timeout before sending, then record the current road id and title on the
 * activity.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.view.View
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.bean.DetailLineBeanVer2

class PlanClickListener(private val activity: LinePlanningDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        //设置路线到设备
        if (activity.mViewModel.xmlPath.value == "") {
            // Show the loading dialog while the route is being sent.
            activity.loadingDialog?.show()
            // In this listener, only the -1 and -2 branches below dismiss the dialog.
            activity.startTimeOut()
            //检查线路是否有相关文件
            NetSynchronizationHelper.getDetailsLineVer2(
                activity,
                activity.roadId,
                object : NetSynchronizationHelper.GetDetailsLineCallbackVer2 {
                    override fun onGetDetailsLineComplete(
                        state: Int,
                        detailsLine: DetailLineBeanVer2?,
                        errorBean: ErrorBean?
                    ) {
                        if (state == 0) {
                            // The file path comes from summary.cnx and is stored first, because
                            // the file type is cut from it.
                            activity.currentXmlPath = detailsLine!!.summary.cnx
                            // Everything after the last '.' is taken, so "route.gpx" gives "gpx";
                            // with no '.', lastIndexOf returns -1 and the whole path is used.
                            val fileType =
                                activity.currentXmlPath.substring(
                                    activity.currentXmlPath.lastIndexOf(
                                        '.'
                                    ) + 1
                                )
                            Log.e("getDetailsLineVer2", "fileType = " + fileType)
                            // If igpDevice is null, nothing is sent, but the road id and title
                            // below are still recorded.
                            activity.igpDevice?.setRoutePlanFile(
                                detailsLine.summary.roadId.toLong(),
                                fileType
                            )
                            activity.currentRoadId = detailsLine.summary.roadId
                            activity.currentTitle = activity.mViewModel.title.value!!
                        } else if (-2 == state) {
                            activity.loadingDialog?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            activity.showToast("unknown error")
                        } else if (-1 == state) {
                            activity.loadingDialog?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            activity.showToast(
                                activity.getString(
                                    R.string.error_network_wait
                                )
                            )
                        }
                    }
                })
        } else {
            // A null xmlPath also lands in this branch, where the !! throws.
            activity.currentXmlPath = activity.mViewModel.xmlPath.value!!
            // Show the loading dialog while the route is being sent.
            activity.loadingDialog?.show()
            activity.startTimeOut()
            activity.igpDevice?.setRoutePlanFile(
                activity.roadId.toLong(),
                activity.mViewModel.fileType.value!!
            )
            activity.currentRoadId = activity.mViewModel.roadId.value!!
            activity.currentTitle = activity.mViewModel.title.value!!
        }
    }
}
