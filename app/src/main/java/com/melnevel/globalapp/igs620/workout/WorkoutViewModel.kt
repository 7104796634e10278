/*
 * Wraps the API and device services for the workout screens. The three fetch methods run blocking
 * Retrofit execute calls, so they must run off the main thread. Each raises the requesting flag
 * with postValue, which can be called from any thread, and clears it in finally. Each returns the
 * response payload, or null on an empty body or any exception. Only an ApiException reaches the
 * fail callback, and other exceptions are only printed. sendWorkoutFile passes file bytes straight
 * to the device service.
 */
package com.melnevel.globalapp.igs620.workout

import com.melnevel.blelib.SendWorkoutProgressListener
import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.bean.WorkoutDetailBean
import com.melnevel.globalapp.igs620.bean.WorkoutDetailData
import com.melnevel.globalapp.igs620.bean.WorkoutListBean
import com.melnevel.globalapp.igs620.bean.WorkoutListBeanData
import com.melnevel.globalapp.igs620.service.IGPDeviceService

import okhttp3.ResponseBody

class WorkoutViewModel(igpDeviceService: IGPDeviceService,apiService: ApiService) : BaseViewModel(igpDeviceService,apiService) {

    fun getWorkoutList(fail: (ErrorBean) -> Unit): List<WorkoutListBeanData>? {
        isRequesting().postValue(true)
        try {
            // A null body or null data also gives null, the same result as a failure, so callers
            // cannot tell the two apart from the return value alone.
            return apiService.getWorkoutList().execute().body()?.data
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    fail(e.errorData)
                }
                else -> {
                    e.printStackTrace()
                }
            }
        } finally {
            // finally also runs after the return inside try, so the flag is cleared on success as
            // well as on failure.
            isRequesting().postValue(false)
        }
        return null
    }

    fun getWorkoutDetail(id: Int, fail: (ErrorBean) -> Unit): WorkoutDetailData? {
        isRequesting().postValue(true)
        try {
            return apiService.getWorkoutDetail(id).execute().body()?.data
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    fail(e.errorData)
                }
                else -> {
                    e.printStackTrace()
                }
            }
        } finally {
            isRequesting().postValue(false)
        }
        return null
    }

    fun getWorkoutFile(path: String, fail: (ErrorBean) -> Unit): ByteArray? {
        isRequesting().postValue(true)
        try {
            // bytes() reads the whole response into memory before returning it.
            return apiService.downloadFileWithDynamicUrlAsync(path).execute().body()?.bytes()
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    fail(e.errorData)
                }
                else -> {
                    e.printStackTrace()
                }
            }
        } finally {
            isRequesting().postValue(false)
        }
        return null
    }

    /**
     * type has a default but comes before parameters without one, so callers must pass the
     * following arguments by name to leave it out. Progress is reported through progressListener
     * by the device service.
     */
    fun sendWorkoutFile(id: Long, name: String, type: String = "fit", fileContent: ByteArray, progressListener: SendWorkoutProgressListener) {
        igpDeviceService.sendWorkout(id, name, type, fileContent, progressListener)
    }
}
