/*
 * Publishes the connected device's activity history as LiveData and looks up the device-connection
 * help URL for a given language and type.
 */
package com.melnevel.globalapp.igs620.sync

import androidx.lifecycle.MutableLiveData

import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class SyncActivityViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService), ActivityViewModelInterface {

    /**
     * Seeded with `igpDeviceService.mActivityList` as it stands at construction time.
     */
    override var activities: MutableLiveData<List<DeviceActivityHistoryBean>> = MutableLiveData(
        igpDeviceService.mActivityList
    )

    /**
     * Blocks the calling thread on the request. It returns an empty string on any failure,
     * including a null body or null `data`.
     */
    fun getDeviceConnectHelpUrl(lang: Int, type: Int): String {
        try {
            val response = apiService.getConnectDeviceHelpUrl(lang, type).execute().body()
            return response?.data!!.Url
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
