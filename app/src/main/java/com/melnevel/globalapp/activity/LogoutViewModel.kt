/*
 * Closes the account through the API while publishing a requesting flag around the call.
 */
package com.melnevel.globalapp.activity

import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class LogoutViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService) {
    fun logout(memberId: String, password: String,
               fail: (error: ErrorBean) -> Unit): ErrorBean? {
        // postValue is used because logout is called off the main thread. The finally block clears
        // the flag on success, on a missing body and on an exception alike.
        isRequesting().postValue(true)
        try {
            return ApiService.create().closeAccount(memberId, password).execute().body()
        } catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            return null
        } finally {
            isRequesting().postValue(false)
        }
    }
}
