/*
 * Wraps three blocking account API calls, each of which returns the response's data field or null
 * and reports failures through a callback. Because execute blocks the calling thread, callers must
 * invoke these methods off the main thread.
 */
package com.melnevel.globalapp.activity

import androidx.lifecycle.ViewModel
import com.melnevel.globalapp.core.AccountBindingInformationCn
import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserInformation

class LoginViewModel : ViewModel() {

    fun login(
        email: String, password: String,
        fail: (error: ErrorBean) -> Unit
    ): UserInformation? {
        // An ApiException passes its own error data to fail, and any other exception reports
        // status -2 with empty strings. A response without a body returns null without calling
        // fail, so a null result alone does not mean fail ran.
        try {
            return ApiService.create().login(email, password).execute().body()?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail(e.errorData)
                return null
            } else {
                fail(ErrorBean(-2, "", ""))
            }
            return null
        }
    }

    fun getAccountBindingInformationCn(
        memberId: String,
        fail: (error: ErrorBean) -> Unit
    ): AccountBindingInformationCn? {
        try {
            return ApiService.create().getAccountBindingInformationCn(memberId).execute().body()?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail(e.errorData)
                return null
            } else {
                fail(ErrorBean(-2, "", ""))
            }
            return null
        }
    }

    fun getUserInformation(
        memberId: String,
        fail: (error: ErrorBean) -> Unit
    ): UserInformation? {
        try {
            // Error handling is the same as in login. The memberId is sent as given.
            return ApiService.create().getUserInformation(memberId).execute().body()?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail(e.errorData)
                return null
            } else {
                fail(ErrorBean(-2, "", ""))
            }
            return null
        }
    }
}
