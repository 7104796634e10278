package com.melnevel.globalapp.more.setting

import android.content.Context

import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService

/**
 *desc: setting activity view model
 */
class SettingActivityViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService, context: Context) :
    BaseViewModel(igpDeviceService, apiService, context)
