/*
 * Loads one ride's summary, its GPS track and its laps from the API, and submits edits to its
 * title, description and status. Each call runs blocking Retrofit-style `execute()` requests on a
 * new background thread and hands results to observers with `postValue`, because `setValue` cannot
 * be called off the main thread. `fetchSummaryAndTrackData` and `editActivity` set the shared
 * `isRequesting()` flag to true and clear it in `finally`. `fetchLapInformation` leaves that flag
 * untouched. Every failure is only printed, so observers simply receive no new value.
 */
package com.melnevel.globalapp.igs620.sportsdetail.model

import androidx.lifecycle.MutableLiveData

import com.melnevel.globalapp.bean.ActivityLapBean
import com.melnevel.globalapp.bean.RideActivityDescriptionBean
import com.melnevel.globalapp.bean.RideActivityTrackDataBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBeanOld
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

import kotlin.concurrent.thread

import okhttp3.MediaType
import okhttp3.RequestBody

class SportsDetailViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService) {

    /**
     * Starts as an empty list, so observers read a non-null list before any laps arrive.
     */
    val lapInformation: MutableLiveData<List<ActivityLapBean>> = MutableLiveData(emptyList())
    val rideActivitySummary: MutableLiveData<RideActivityDescriptionBean?> = MutableLiveData()
    /**
     * Each point is an array of doubles taken unchanged from the track data's `coords`.
     */
    val gpsCoordinatePoints: MutableLiveData<List<Array<Double>>> = MutableLiveData(emptyList())
    val trackDataBean: MutableLiveData<RideActivityTrackDataBean> = MutableLiveData()
    val editActivityResult: MutableLiveData<ErrorBeanOld> = MutableLiveData()

    /**
     * Passing `fetchSummaryOnly` as null makes the `!!` check throw after the summary has been
     * posted; the catch block swallows that and the track is never fetched.
     */
    fun fetchSummaryAndTrackData(rideId: Int, fetchSummaryOnly: Boolean? = false) {
        // Set before the thread starts, so the busy state is visible immediately.
        isRequesting().postValue(true)
        thread() {
            try {
                val activitySummaryBean =
                    apiService.getActivitySummary(rideId).execute().body()!!
                rideActivitySummary.postValue(activitySummaryBean.data)

                if (fetchSummaryOnly!!) {
                    // Returning from the thread lambda still runs `finally`, so the busy flag is
                    // cleared.
                    return@thread
                }
                val url = activitySummaryBean.data.jsonUrl
                // An empty `jsonUrl` skips the track request, and the earlier track and coordinate
                // values stay in place.
                if (url.length > 0) {
                    // Joins `Constants.APIHOST` and the relative `jsonUrl` into the address of the
                    // track file.
                    val tempURL = StringUtil.spliceAvatarUrl(Constants.APIHOST, url)
                    val trackData = apiService.getRideActivityTrackData(tempURL).execute().body()!!
                    trackDataBean.postValue(trackData)
                    // Coordinates are posted separately so that map observers need not unpack the
                    // whole track bean.
                    gpsCoordinatePoints.postValue(trackData.coords)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isRequesting().postValue(false)
            }
        }
    }

    /**
     * The laps request shows no busy indicator.
     */
    fun fetchLapInformation(rideId: Int) {
        thread {
            try {
                val result = apiService.getRideActivityLaps(rideId).execute().body()
                lapInformation.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun editActivity(rideId: Int, title: String, description: String, status: Int) {
        thread {
            try {
                // Here the flag is set inside the thread, unlike `fetchSummaryAndTrackData`, which
                // sets it before the thread starts.
                isRequesting().postValue(true)
                // Title and description are sent as `text/plain` request bodies; `status` is
                // passed as a plain int.
                val titleBody = RequestBody.create(MediaType.parse("text/plain"), title)
                val descriptionBody = RequestBody.create(MediaType.parse("text/plain"), description)

                val editBean = apiService.editActivity(rideId, titleBody, descriptionBody, status).execute().body()
                editActivityResult.postValue(editBean)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isRequesting().postValue(false)
            }
        }
    }
}
