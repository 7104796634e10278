/*
 * Keeps a user's profile and the lower bounds of heart-rate zones 2–5 and power zones 2–7 as
 * LiveData for a screen to observe and edit. requestUserInformation loads these values and caches
 * the profile in CacheManager. requestSaveUserInformation sends the current profile and zones back
 * and reports the outcome to an optional callback. Both need userIdentity assigned first, and both
 * raise the inherited isRequesting flag while a call is pending.
 */
package com.melnevel.globalapp.igs620.model

import androidx.lifecycle.MutableLiveData
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.GsonHelper
import com.melnevel.globalapp.core.UserDataRequestBean
import com.melnevel.globalapp.core.UserDetailResponseBean
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.bean.UserInfo
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInformationViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService) {

    /**
     * Must be set before either request method runs. Reading it unset throws, the surrounding
     * catch only prints the error, and no request is sent.
     */
    lateinit var userIdentity: UserIdentity
    /**
     * Starts as an empty UserInfo, so the save path's non-null assertion holds even before any
     * load.
     */
    val userInfoBean : MutableLiveData<UserInfo> = MutableLiveData(UserInfo())
    val uid : MutableLiveData<Int> = MutableLiveData(0)
    /**
     * These are placeholder lower bounds kept until a successful load overwrites them. No field
     * exists for zone 1.
     */
    val hrZone2Low : MutableLiveData<Int> = MutableLiveData(100)
    val hrZone3Low : MutableLiveData<Int> = MutableLiveData(120)
    val hrZone4Low : MutableLiveData<Int> = MutableLiveData(150)
    val hrZone5Low : MutableLiveData<Int> = MutableLiveData(170)

    val powerZone2Low : MutableLiveData<Int> = MutableLiveData(100)
    val powerZone3Low : MutableLiveData<Int> = MutableLiveData(120)
    val powerZone4Low : MutableLiveData<Int> = MutableLiveData(150)
    val powerZone5Low : MutableLiveData<Int> = MutableLiveData(170)
    /**
     * Zones 6 and 7 share zone 5's default of 170 until loaded.
     */
    val powerZone6Low : MutableLiveData<Int> = MutableLiveData(170)
    val powerZone7Low : MutableLiveData<Int> = MutableLiveData(170)

    fun requestUserInformation(){
        try {
            isRequesting().postValue(true)
            // The callbacks assign value directly, which LiveData permits only on the main thread.
            // Retrofit delivers callbacks there on Android.
            getApiService().getUserDetailInformation(userIdentity.userIdEncrypted).enqueue(object : Callback<UserDetailResponseBean>{
                override fun onResponse(
                    call: Call<UserDetailResponseBean>,
                    response: Response<UserDetailResponseBean>
                ) {
                    isRequesting().value = false
                    val body = response.body()
                    // A missing body or missing data leaves every field unchanged, and no error is
                    // surfaced.
                    if (body != null) {
                        val data = body.data
                        if (data != null) {
                            userInfoBean.value= data.base
                            CacheManager.getInstance().setUserInfo(data.base)
                            // uid comes from the local identity, not from the response.
                            uid.value = userIdentity.userId
                            // mhr and pow hold one row per zone with the lower bound first, so row
                            // 1 is zone 2. For example, a row [100, 119] sets hrZone2Low to 100.
                            // Row 0 is skipped, and the code needs mhr to have at least five rows
                            // and pow at least seven.
                            hrZone2Low.value = data.mhr[1][0]
                            hrZone3Low.value = data.mhr[2][0]
                            hrZone4Low.value = data.mhr[3][0]
                            hrZone5Low.value = data.mhr[4][0]
                            powerZone2Low.value = data.pow[1][0]
                            powerZone3Low.value = data.pow[2][0]
                            powerZone4Low.value = data.pow[3][0]
                            powerZone5Low.value = data.pow[4][0]
                            powerZone6Low.value = data.pow[5][0]
                            powerZone7Low.value = data.pow[6][0]
                        }
                    }

                }

                override fun onFailure(call: Call<UserDetailResponseBean>, t: Throwable) {
                    isRequesting().value = false
                }
            })


        } catch (e:Exception){
            e.printStackTrace()
        } finally {
            isRequesting().value = false
        }
    }

    fun requestSaveUserInformation(callback: ((isSuccess:Boolean)->Unit)?=null){
        try {
            isRequesting().postValue(true)
            // With the default values, the heart-rate string is 170,150,120,100,0 and the power
            // string is 170,170,170,150,120,100,0.
            getApiService().setUserInformation(userIdentity.userIdEncrypted,
                GsonHelper.toString(with(userInfoBean.value!!) {
                    // zone lists run from the highest zone down, closed by 0
                    UserDataRequestBean(
                        birthDate,
                        areaId,
                        ftp,
                        gender,
                        height.toInt(),
                        0,
                        mhr,
                        "${hrZone5Low.value},${hrZone4Low.value},${hrZone3Low.value},${hrZone2Low.value},0",
                        nickName,
                        "${powerZone7Low.value},${powerZone6Low.value},${powerZone5Low.value},${powerZone4Low.value},${powerZone3Low.value},${powerZone2Low.value},0",
                        weight.toInt()
                    )
                })
                ).enqueue(object : Callback<ErrorBean>{
                // Any HTTP reply lands here whatever its status code, so true means the server
                // answered.
                override fun onResponse(call: Call<ErrorBean>, response: Response<ErrorBean>) {
                    isRequesting().value = false
                    callback?.invoke(true)
                }

                // The callback gets false only when the call failed to complete, such as on a
                // network error.
                override fun onFailure(call: Call<ErrorBean>, t: Throwable) {
                    isRequesting().value = false
                    callback?.invoke(false)
                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isRequesting().value = false
        }
    }
}
