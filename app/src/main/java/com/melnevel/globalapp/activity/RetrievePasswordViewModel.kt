/*
 * Runs four password-recovery requests synchronously through execute(). Each one raises the shared
 * isRequesting flag before the call and clears it in finally, so the flag drops whether the call
 * returns or throws. Three methods return the response body as an ErrorBean, while resetPassword
 * returns the body's data as UserInformation. Every method returns null and reports through fail
 * when the call throws.
 */
package com.melnevel.globalapp.activity

import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class RetrievePasswordViewModel : BaseViewModel {
    constructor(igpDeviceService: IGPDeviceService, apiService: ApiService) : super(igpDeviceService, apiService)

    /**
     * If a response arrives with no body, the method returns null without calling fail. fail runs
     * only when the call throws, and then always with a fixed ErrorBean of code -2 and empty
     * strings.
     */
    fun sendCode(email: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        this.isRequesting().postValue(true)

        return try {
            ApiService.create(30).sendCode(email).execute().body()
        }
        catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            null
        } finally {
            this.isRequesting().postValue(false)
        }
    }

    fun sendCaptcha(key: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        this.isRequesting().postValue(true)

        return try {
            ApiService.create(30).sendCaptcha(key).execute().body()
        }
        catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            null
        } finally {
            this.isRequesting().postValue(false)
        }
    }

    fun checkCode(key: String, code: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        this.isRequesting().postValue(true)

        return try {
            ApiService.create(30).checkCode(key, code).execute().body()
        }
        catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            null
        } finally {
            this.isRequesting().postValue(false)
        }
    }

    fun resetPassword(key: String, password: String, fail: (ErrorBean) -> Unit): UserInformation? {
        this.isRequesting().postValue(true)

        return try {
            ApiService.create().resetPassword(key, password).execute().body()?.data
        }
        catch (e: Exception) {
            // Unlike the other three methods, an ApiException passes its own errorData to fail,
            // and any other exception gets the fixed code -2 bean.
            if(e is ApiException) {
                fail(e.errorData)
            }
            else {
                fail(ErrorBean(-2, "", ""))
            }
            null
        } finally {
            this.isRequesting().postValue(false)
        }
    }
}
