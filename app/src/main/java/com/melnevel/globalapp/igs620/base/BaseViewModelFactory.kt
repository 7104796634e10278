/*
 * Builds view models by reflection, giving each the same IGPDeviceService and ApiService; each
 * requested class needs a public constructor taking exactly those two types.
 */
package com.melnevel.globalapp.igs620.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class BaseViewModelFactory(private val igpDeviceService: IGPDeviceService,
                                private val apiService: ApiService) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // BaseViewModel's @JvmOverloads generates this two-argument constructor; a class lacking
        // it makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(
                IGPDeviceService::class.java,
                ApiService::class.java)
                .newInstance(
                        igpDeviceService,
                        apiService)
    }
}
