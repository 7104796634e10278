/*
 * Thin layer between the bike settings screen and IGPDeviceService. Each request method passes its
 * bike_msg data straight to the service. bikeList is the observable state the screen reads, and no
 * method in this class assigns it.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.melnevel.blelib.bean.Config.bike_msg
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class BikeSettingViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService):
    BaseViewModel(igpDeviceService, apiService) {

    /**
     * Holds the bikes shown and edited by the screen, and also supplies the base for rebuilding
     * write messages.
     */
    val bikeList = MutableLiveData<List<BikeFromPBBean>>()
    fun requestBikeList() {
        igpDeviceService.requestBikeList()
    }

    fun requestWriteBikeList(msg: List<bike_msg>) {
        igpDeviceService.writeBikeList(msg)
    }
    fun addBike(msg: bike_msg) {
        Log.e("view modle", "on add click")
        igpDeviceService.addBike(msg)
    }

    fun deleteBike(msg: bike_msg) {
        igpDeviceService.removeBike(msg)
    }
}
