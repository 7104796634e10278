/*
 * Mirrors the state of an IGPDeviceService as LiveData. Each value is seeded from the service's
 * current field at construction. The instance then registers itself with the service, so the
 * service can update those values. setRequestStatus ends a request by clearing isRequesting and
 * posting which command finished and whether it succeeded.
 */
package com.melnevel.globalapp.igs620.base

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.superigsbtsearchcomponents.IgsDevice

open class BaseViewModel @JvmOverloads constructor(val igpDeviceService: IGPDeviceService,
                         val apiService: ApiService,
                         val context: Context? = null) : ViewModel(){
    /**
     * Holds the last finished command with its success flag.
     */
    val requestStatus = MutableLiveData<Pair<WriteCommand, Boolean>>()
    val isRequesting = MutableLiveData(false)
    @JvmName("requestingLiveData") fun isRequesting() = isRequesting
    @JvmName("currentApiService") fun getApiService() = apiService
    val connectStatus = MutableLiveData<ConnectStatus>(igpDeviceService.deviceConnectStatus)
    val transmissionStatus = MutableLiveData<TransmissionStatus>(igpDeviceService.transmissionStatus)
    val igsDevice = MutableLiveData<IgsDevice>(igpDeviceService.mIGSDevice)
    val isInitConnection = MutableLiveData(igpDeviceService.mIsInitConnection)
    val error = MutableLiveData<WriteCommand>(igpDeviceService.mError)
    val firmwareVersion = MutableLiveData(igpDeviceService.firmwareCode)

    /**
     * Runs after the property initializers above it, so the service is handed a view model whose
     * LiveData already exist.
     */
    init {
        setViewModel()
    }

    fun setRequestStatus(command: WriteCommand, isSuccess: Boolean) {
        Log.e("command", "$command")
        Log.e("isSuccess", "$isSuccess")
        // postValue allows calls from any thread. Delivery happens later on the main thread, and
        // only the newest of several quick posts is seen.
        isRequesting.postValue(false)
        requestStatus.postValue(Pair(command, isSuccess))
    }

    /**
     * Reads the current value only; a null status counts as not connected.
     */
    fun isConnectStatusConnected() = connectStatus.value == ConnectStatus.DeviceConnected || connectStatus.value == ConnectStatus.Bonded

    private fun setViewModel() {
        igpDeviceService.addVieModel(this)
    }
}
