/*
 * Runs registration requests against the API, setting the shared isRequesting flag to true before
 * each call and back to false in finally. Failures go to the fail callback and the method returns
 * null instead of throwing. getVerificationCode returns the raw ErrorBean body, and register
 * unwraps its response to the UserInformation data. execute() runs synchronously, so callers must
 * invoke these from a background thread; postValue lets the flag be updated from there.
 */
package com.melnevel.globalapp.activity

import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.RegisterResponseBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class RegisterViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) : BaseViewModel(igpDeviceService, apiService) {

    fun getVerificationCode(key: String, fail: (ErrorBean) -> Unit): ErrorBean? {
        val body: ErrorBean?
        isRequesting().postValue(true)
        body = try {
            val execute = ApiService.create(30).userVerify(key).execute()
            execute.body()
        } catch (e: Exception) {
            fail(ErrorBean(-2, "", ""))
            return null
        } finally {
            isRequesting().postValue(false)
        }

        // An unsuccessful HTTP response gives a null body, so null is returned without calling
        // fail.
        return body
    }

    fun register(key: String, password: String, code: String, fail: (ErrorBean) -> Unit): UserInformation? {
        val body: RegisterResponseBean?
        isRequesting().postValue(true)
        body = try {
            val execute = ApiService.create().register(key, password, code).execute()
            execute.body()
        } catch (e: Exception) {
            // An ApiException carries the server's error payload and is forwarded as-is; any other
            // failure becomes code -2.
            if (e is ApiException) {
                fail.invoke(e.errorData)
            } else {
                fail.invoke(ErrorBean(-2, "", ""))
            }
            return null
        } finally {
            isRequesting().postValue(false)
        }

        // Null when either the body or its data is null; fail is not invoked in that case.
        return body?.data
    }

}
