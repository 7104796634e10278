/*
 * Hands page-list reads and writes straight to the device service inherited from BaseViewModel,
 * and exposes pageBean as LiveData that observers can watch for a PageFromPBBean.
 */
package com.melnevel.globalapp.igs620.pagesetting.model

import androidx.lifecycle.MutableLiveData
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class PageSettingViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
    BaseViewModel(igpDeviceService, apiService) {

    val pageBean = MutableLiveData<PageFromPBBean>()


    fun requestPageList() {
        igpDeviceService.requestPageList()
    }

    /**
     * This method passes the list on to writePageList unchanged and does no checking of its own.
     */
    fun requestWritePageList(msg: List<Config.page_msg>) {
        igpDeviceService.writePageList(msg)
    }


}
