/*
 * Performs the two blocking account requests for the phone-binding screen, requesting an SMS code
 * and binding the number, raising the isRequesting flag for the duration of each. Both must be
 * called off the main thread. Failures are reported through the supplied callback, and null is
 * returned instead of a result.
 */
package com.melnevel.globalapp.activity

import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class BindPhoneNumberViewModel(
        igpDeviceService: IGPDeviceService,
        apiService: ApiService
) : BaseViewModel(igpDeviceService, apiService) {

    /**
     * Returns the response body whatever its status; a null body returns null without calling
     * fail, while a thrown exception calls fail with status -2.
     */
    fun getVerificationCode(key: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        isRequesting().postValue(true)
        try {
            val apiService = ApiService.create(30).userVerify(key)
            val errorBean = apiService.execute().body()
            errorBean?.let {
                return it
            }
        } catch (e: Exception) {
            fail.invoke(ErrorBean(-2, "", ""))
        } finally {
            isRequesting().postValue(false)
        }
        return null
    }

    fun bindUserTel(memberId: String,
                    tel: String,
                    code: String,
                    fail: (ErrorBean) -> Unit): UserInformation? {
        isRequesting().postValue(true)
        try {
            // ApiException carries the server's error bean, so its status reaches the caller's
            // message mapping; any other exception becomes status -2.
            val apiService = ApiService.create().bindUserTel(memberId, tel, code)
            val execute = apiService.execute()
            return execute.body()?.data
        } catch (e: java.lang.Exception) {
            if (e is ApiException) {
                fail.invoke(e.errorData)
            } else {
                fail.invoke(ErrorBean(-2, "", ""))
            }
        } finally {
            // Runs even after the early return, so the flag is always cleared.
            isRequesting().postValue(false)
        }
        return null
    }
}
