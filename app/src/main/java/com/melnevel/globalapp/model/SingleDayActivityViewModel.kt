/*
 * Loads one day's activity and deletes activities through ApiService, each call on a new
 * background thread that blocks on execute() and hands results to LiveData with postValue.
 * getActivityByDay sets the shared isRequesting flag around its load, while delActivity leaves
 * that flag alone.
 */
package com.melnevel.globalapp.model

import androidx.lifecycle.MutableLiveData
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.SingleDayActivityData
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

class SingleDayActivityViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) : BaseViewModel(igpDeviceService, apiService) {

    val singleDayActivityData = MutableLiveData<SingleDayActivityData>()

    val delActivityResult = MutableLiveData<ErrorBean>()

    fun getActivityByDay(memberId: String, day: String) {
        thread {
            try {
                isRequesting().postValue(true)
                // If the response has no body or its data is null, null is posted to observers.
                singleDayActivityData.postValue(apiService.getActivityByDay(memberId, day).execute().body()?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success or exception, so the loading flag is never left true.
                isRequesting().postValue(false)
            }
        }
    }

    fun delActivity(memberId: String, rideIds: String) {
        thread {
            try {
                // On failure null is posted, so observers are told the delete did not succeed.
                delActivityResult.postValue(apiService.delActivity(memberId, rideIds).execute().body())
            } catch (ex: Exception) {
                ex.printStackTrace()
                delActivityResult.postValue(null)
            }
        }
    }

}
