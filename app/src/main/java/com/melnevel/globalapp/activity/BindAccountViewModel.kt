/*
 * Runs account-binding and verification-code requests through ApiService and reports failures
 * through a callback. Each method sets the inherited isRequesting flag to true, executes the call
 * synchronously on the calling thread, and clears the flag in finally whatever the outcome.
 */
package com.melnevel.globalapp.activity

import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.BindUserAccountResponseBean
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class BindAccountViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService)
    : BaseViewModel(igpDeviceService, apiService) {

    /**
     * Any exception is reported as ErrorBean(-2, "", "") and null is returned. A successful
     * response with no body also returns null but does not call fail.
     */
    fun getVerificationCode(key: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        isRequesting().postValue(true)
        try {
            return ApiService.create(30L).userVerify(key).execute().body()
        } catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            return null
        } finally {
            isRequesting().postValue(false)
        }
    }

    /**
     * An ApiException passes its own errorData to fail, and any other exception passes a code -2
     * ErrorBean. The result is the data of the response body, or null if the body or its data is
     * absent.
     */
    fun bindUserAccountGlobal(key: String, password: String, code: String, memberId: String, fail: (ErrorBean) -> Unit): UserInformation? {
        isRequesting().postValue(true)
        try {
            val bean: BindUserAccountResponseBean? = ApiService.create().bindUserAccountGlobal(password, code, memberId, key).execute().body()
            return bean?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail(e.errorData)
            } else {
                fail(ErrorBean(-2, "", ""))
            }
            return null
        } finally {
            isRequesting().postValue(false)
        }
    }

    /**
     * Same flow as bindUserAccountGlobal, with memberId, tel, password and code sent to
     * bindUserTelPwd.
     */
    fun bindUserTelPwd(memberId: String, tel: String, password: String, code: String, fail: (ErrorBean) -> Unit): UserInformation? {
        isRequesting().postValue(true)
        try {
            val bean: BindUserAccountResponseBean? = ApiService.create().bindUserTelPwd(memberId, tel, password, code).execute().body()
            return bean?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail(e.errorData)
            } else {
                fail(ErrorBean(-2, "", ""))
            }
            return null
        } finally {
            isRequesting().postValue(false)
        }
    }

}
