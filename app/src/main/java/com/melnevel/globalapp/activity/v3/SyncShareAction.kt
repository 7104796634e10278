/*
 * Produces a shareable live-track link and hands it to the system share chooser. While the view
 * model reports Synchronizing, it only shows a tip dialog. If live tracking is enabled with a
 * stored track ID, a non-zero ID is first sent through updateTrackStatus, and a 200 response leads
 * to fetching a new share URL. An ID of 0 reuses the stored URL, and without live tracking a URL
 * is fetched directly. The isRequesting flag is posted true before each request, and a fetched URL
 * is written into the service's live-track information before startLiveTrack runs.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.util.Log
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.igs620.bean.ShareUrl
import com.melnevel.globalapp.igs620.service.TransmissionStatus

/**
 * Implements the no-argument function type, so it can be invoked like a plain lambda.
 */
class SyncShareAction(private val activity: DeviceConnectActivity) :() -> Unit {
    override fun invoke() {
            // The status is read once at call time; a null value is not Synchronizing and proceeds
            // to sharing.
            val value = activity.viewModel.transmissionStatus.value
             if (value == TransmissionStatus.Synchronizing) {
                 activity.showTipDialog()
                 return
             }

            // Both checks use safe calls, so a missing service or live-track information leads to
            // the else branch, which fetches a fresh URL.
            if (MelnevelApp.igpDeviceService?.mLiveTrackInformation?.isEnableRealTimeTrack == true && MelnevelApp.igpDeviceService?.mLiveTrackInformation?.realTimeTrackID != null) {
                // This !! is reached only after the condition above found the ID non-null.
                val id = MelnevelApp.igpDeviceService?.mLiveTrackInformation?.realTimeTrackID!!
                // Posting true marks a request in progress. The handled outcomes below post false
                // again, while a non-zero error code other than -1 or -2 leaves the flag true.
                activity.viewModel.isRequesting().postValue(true)
                // Example: a stored ID of 42 is sent to the server first. An ID of 0, which the
                // success paths store after fetching a URL, means the saved URL is shared again
                // without a request.
                if (id != 0L) {
                    NetSynchronizationHelper.updateTrackStatus(
                        activity.applicationContext,
                        activity.uidEncrypted,
                        MelnevelApp.igpDeviceService?.mLiveTrackInformation?.realTimeTrackID!!.toInt(),
                        object : NetSynchronizationHelper.UpdateTrackStatusCallback {
                            override fun onUpdateTrackStatusComplete(
                                errorCode: Int,
                                errorBean: ErrorBean?
                            ) {
                                Log.e(
                                    "stopLiveTrack",
                                    "addTrackData - status = " + errorBean?.status + " , msg = " + errorBean?.msg
                                )

                                // Error code 0 means the call completed. Only a body status of 200
                                // then goes on to fetch a share URL; any other status just clears
                                // the requesting flag.
                                if (errorCode == 0) {
                                    if (errorBean!!.status == 200) {

                                        NetSynchronizationHelper.getShareUrl(
                                            activity,
                                            activity.uidEncrypted,
                                            -1,
                                            object : NetSynchronizationHelper.GetShareUrlCallback {
                                                override fun onGetShareUrlComplete(
                                                    errorCode: Int,
                                                    data: ShareUrl?,
                                                    errorBean: ErrorBean?
                                                ) {
                                                    // On success the URL is sent as plain text through a
                                                    // chooser titled with the share string.
                                                    if (errorCode == 0) {
                                                        val url = data!!.url
                                                        val shareIntent = Intent(Intent.ACTION_SEND)
                                                        shareIntent.type =
                                                            "text/plain" //设置分享内容的类型
                                                        shareIntent.putExtra(
                                                            Intent.EXTRA_TEXT,
                                                            url
                                                        ) //EXTRA_TEXT：分享的内容
                                                        //创建分享的Dialog
                                                        activity.startActivity(
                                                            Intent.createChooser(
                                                                shareIntent,
                                                                activity.getString(R.string.share)
                                                            )
                                                        )

                                                        activity.viewModel.isRequesting().postValue(false)
                                                        // The service is read again because the global is
                                                        // nullable. If it is null at this point, the link is
                                                        // still shared but live tracking is not started.
                                                        val deviceService = MelnevelApp.igpDeviceService
                                                        if (deviceService != null) {
                                                            // Setting the ID and sent index to 0 pairs the new
                                                            // URL with a fresh upload position. It also makes
                                                            // the next share take the zero-ID branch and reuse
                                                            // this URL.
                                                            deviceService.mLiveTrackInformation.isEnableRealTimeTrack = true
                                                            deviceService.mLiveTrackInformation.realTimeTrackURL = url
                                                            deviceService.mLiveTrackInformation.realTimeTrackID = 0L
                                                            deviceService.mLiveTrackInformation.realTimeTrackSendedIndex = 0
                                                            deviceService.startLiveTrack()
                                                        }
                                                    } else if (-2 == errorCode) {
                                                        // Error codes -2 and -1 only clear the requesting
                                                        // flag; no message is shown to the user.
                                                        activity.viewModel.isRequesting().postValue(false)
                                                    } else if (-1 == errorCode) {
                                                        activity.viewModel.isRequesting().postValue(false)
                                                    }
                                                }
                                            })
                                    } else {
                                        // A completed call whose status is not 200 ends the
                                        // request here without fetching a URL.
                                        activity.viewModel.isRequesting().postValue(false)
                                    }
                                } else if (-2 == errorCode) {
                                    activity.viewModel.isRequesting().postValue(false)
                                } else if (-1 == errorCode) {
                                    activity.viewModel.isRequesting().postValue(false)
                                }
                            }
                        })
                } else {
                    // Zero-ID branch: the URL saved by an earlier fetch is shared without any
                    // network call, and the flag is cleared at once.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain" //设置分享内容的类型
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        MelnevelApp.igpDeviceService?.mLiveTrackInformation!!.realTimeTrackURL
                    ) //EXTRA_TEXT：分享的内容
                    //创建分享的Dialog
                    activity.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            activity.getString(R.string.share)
                        )
                    )
                    activity.viewModel.isRequesting().postValue(false)
                }
            } else {
                // Live tracking is off or has no ID, so a new share URL is requested directly,
                // with the same success handling as the nested path above.
                activity.viewModel.isRequesting().postValue(true)
                NetSynchronizationHelper.getShareUrl(
                    activity,
                    activity.uidEncrypted,
                    -1,
                    object : NetSynchronizationHelper.GetShareUrlCallback {
                        override fun onGetShareUrlComplete(
                            errorCode: Int,
                            data: ShareUrl?,
                            errorBean: ErrorBean?
                        ) {
                            if (errorCode == 0) {
                                val url = data!!.url
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                shareIntent.type = "text/plain" //设置分享内容的类型
                                shareIntent.putExtra(Intent.EXTRA_TEXT, url) //EXTRA_TEXT：分享的内容
                                //创建分享的Dialog
                                activity.startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        activity.getString(R.string.share)
                                    )
                                )

                                activity.viewModel.isRequesting().postValue(false)
                                // After a successful fetch, live tracking is switched on with this
                                // URL and a zero ID and index, so a later share takes the reuse
                                // branch.
                                val deviceService = MelnevelApp.igpDeviceService
                                if (deviceService != null) {
                                    deviceService.mLiveTrackInformation.isEnableRealTimeTrack = true
                                    deviceService.mLiveTrackInformation.realTimeTrackURL = url
                                    deviceService.mLiveTrackInformation.realTimeTrackID = 0L
                                    deviceService.mLiveTrackInformation.realTimeTrackSendedIndex = 0
                                    deviceService.startLiveTrack()
                                }
                            } else if (-2 == errorCode) {
                                // Error codes -2 and -1 clear the requesting flag, while other
                                // non-zero codes leave it set.
                                activity.viewModel.isRequesting().postValue(false)
                            } else if (-1 == errorCode) {
                                activity.viewModel.isRequesting().postValue(false)
                            }
                        }
                    })
            }
        }
}
