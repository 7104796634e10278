/*
 * Fetches a member's account-binding information and third-party user information through
 * ApiService, returning the response data or null. Both methods share one flow: raise the
 * inherited requesting flag, run the request, send any exception to the fail callback, and lower
 * the flag in finally.
 */
package com.melnevel.globalapp.activity.h5

import com.melnevel.globalapp.core.AccountBindingInformation
import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class LoginWithStravaViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService) {
    /**
     * 查询账号绑定情况
     * @param memberId MELNEVEL 平台用户的ID
     */
    fun getAccountBindingInformation(
        memberId: String,
        fail: (errorBean: ErrorBean) -> Unit
    ): AccountBindingInformation? {
        isRequesting().postValue(true)
        try {
            // A null body or null data also returns null but does not call fail, so a null result
            // alone doesn't mean an error occurred.
            return ApiService.create()
                .getAccountBindingInformation(memberid = memberId)
                .execute().body()?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail.invoke(e.errorData)
            } else {
                // Exceptions other than ApiException are reported as code -2 with empty strings.
                fail.invoke(ErrorBean(-2, "", ""))
            }
            return null
        } finally {
            // Runs on success and on failure, so the requesting flag is always cleared.
            isRequesting().postValue(false)
        }
    }

    /**
     * 查询第三方用户情况
     * @param memberId MELNEVEL 平台用户的ID
     */
    fun getUserInformation(
        memberId: String,
        fail: (errorBean: ErrorBean) -> Unit
    ): UserInformation? {
        // Same flow as getAccountBindingInformation, against the user-information request.
        isRequesting().postValue(true)
        try {
            return ApiService.create()
                .getUserInformation(memberid = memberId)
                .execute().body()?.data
        } catch (e: Exception) {
            if (e is ApiException) {
                fail.invoke(e.errorData)
            } else {
                fail.invoke(ErrorBean(-2, "", ""))
            }
            return null
        } finally {
            isRequesting().postValue(false)
        }
    }
}
