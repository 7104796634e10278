/*
 * Wraps the two Retrofit calls for third-party authorization, both keyed by
 * userIdentity.userIdEncrypted, which the activity must assign before either call. Each request
 * sets isRequesting to true before enqueueing and back to false in both onFailure and onResponse.
 * The authorization list is published through the thirdPartList LiveData, while cancel results go
 * only to the caller's callback.
 */
package com.melnevel.globalapp.igs620.thirdpart

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.CancelAuthorizationResponseBean
import com.melnevel.globalapp.core.ThirdPartBean
import com.melnevel.globalapp.core.ThirdPartResponseBean
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 第三方应用授权管理VM
 */
class ThirdPartAuthorizeViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService
) : BaseViewModel(igpDeviceService, apiService) {
    lateinit var userIdentity: UserIdentity
    /**
     * Takes the body's data on every response; a non-2xx response or missing body posts null, and
     * a failure leaves the previous value in place.
     */
    val thirdPartList = MutableLiveData<List<ThirdPartBean>>()
    fun requestThirdPartList(requestCallback: ((ThirdPartResponseBean) -> Unit)? = null) {
        // postValue accepts calls from any thread and delivers the value on the main thread.
        isRequesting.postValue(true)
        apiService.getThirdPartAuthorizeList(userIdentity.userIdEncrypted)
            .enqueue(object : Callback<ThirdPartResponseBean> {
                override fun onFailure(call: Call<ThirdPartResponseBean>, t: Throwable) {
                    isRequesting.postValue(false)
                }

                override fun onResponse(
                    call: Call<ThirdPartResponseBean>,
                    response: Response<ThirdPartResponseBean>
                ) {
                    isRequesting.postValue(false)
                    Log.e("ThirdPart", "ThirdPartResponseBean = ${response.body()?.data}")
                    thirdPartList.postValue(response.body()?.data)
                }

            })
    }

    /**
     * type comes from ThirdPartBean.type. requestCallback is called only when a response with a
     * body arrives, never on failure.
     */
    fun requestCancelAuthorization(type: Int, requestCallback: ((CancelAuthorizationResponseBean) -> Unit)? = null) {
        isRequesting.postValue(true)
        apiService.cancelAuthorization(userIdentity.userIdEncrypted, type)
            .enqueue(object : Callback<CancelAuthorizationResponseBean> {
                override fun onFailure(call: Call<CancelAuthorizationResponseBean>, t: Throwable) {
                    isRequesting.postValue(false)
                    Log.e("request", t.message)
                }

                override fun onResponse(
                    call: Call<CancelAuthorizationResponseBean>,
                    response: Response<CancelAuthorizationResponseBean>
                ) {
                    isRequesting.postValue(false)
                    Log.e("request", "success")
                    // A null body, as from a non-2xx response, skips the callback, so the activity
                    // neither reloads nor shows a toast.
                    response.body()?.let { requestCallback?.invoke(it) }
                }

            })
    }
}
