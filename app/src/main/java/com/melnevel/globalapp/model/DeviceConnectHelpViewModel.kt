/*
 * Adds no state or behaviour of its own: it only passes the device service and API service up to
 * BaseViewModel.
 */
package com.melnevel.globalapp.model

import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class DeviceConnectHelpViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) :
        BaseViewModel(igpDeviceService, apiService) {
}
