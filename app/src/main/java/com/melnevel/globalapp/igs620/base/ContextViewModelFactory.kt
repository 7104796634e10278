/*
 * Builds view models by reflection, giving each one the IGPDeviceService, ApiService and Context
 * this factory was built with.
 */
package com.melnevel.globalapp.igs620.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class ContextViewModelFactory(
        private val igpDeviceService: IGPDeviceService,
        private val apiService: ApiService,
        private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Needs a public (IGPDeviceService, ApiService, Context) constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // getConstructor matches the declared parameter types exactly, so a constructor
            // declared with a Context subtype does not match; for BaseViewModel, @JvmOverloads
            // generates this three-argument form because context is its last parameter.
            return modelClass.getConstructor(
                    IGPDeviceService::class.java,
                    ApiService::class.java,
                    Context::class.java)
                    .newInstance(
                            igpDeviceService,
                            apiService,
                            context,
                    )
        } catch (e: Exception) {
            // After logging, the identical lookup runs again, so a second failure reaches the
            // caller.
            e.printStackTrace()
            // Whatever this throws, such as NoSuchMethodException or InvocationTargetException
            // wrapping a constructor failure, propagates out of create.
            return modelClass.getConstructor(
                    IGPDeviceService::class.java,
                    ApiService::class.java,
                    Context::class.java)
                    .newInstance(
                            igpDeviceService,
                            apiService,
                            context,
                    )        }
    }
}
