package com.melnevel.globalapp.igs620.service

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.util.Log
import androidx.core.content.ContextCompat
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WeatherErrorType
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.bean.v3.UserInfoBean
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.bikesetting.BikeFromPBBean
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingViewModel
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import com.melnevel.globalapp.igs620.util.PhoneUtil
import java.io.InterruptedIOException
import kotlin.concurrent.thread

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    private var manager : IGPDeviceManager? = null
    private var isManualDisconnect = false
    private var reconnectCount = 0
    var mSyncActivityViewModel: ActivityViewModelInterface? = null
    private var mActivityList: MutableList<DeviceActivityHistoryBean> = ArrayList()
    private var sensorViewModel: SensorViewModel? = null

    /**
     * 断开连接的操作
     */
    private fun disconnect() {
        // After more than 3 reconnects (4 or more), the device and app must be restarted. Posting
        // an empty list clears any activity list being shown. This path returns before
        // isManualDisconnect is set.
        if (reconnectCount > 3) {
            //Disconnect more than 3 times,need restart device and app
            setTransmissionStatus(TransmissionStatus.PleaseRestartDeviceAndApp)
            mActivityList.clear()
            mSyncActivityViewModel?.getActivities()?.postValue(mActivityList)
            return
        } else {
            manager?.disconnect()?.enqueue()
        }
        // Marks the drop as requested here, so a disconnect callback can tell it apart from a lost
        // link.
        isManualDisconnect = true
    }

    override fun onTransmissionError(
        device: BluetoothDevice,
        msg: String,
        errorCode: Int
    ) {
        super.onTransmissionError(device, msg, errorCode)
        setTransmissionStatus(TransmissionStatus.DataTransError)
    }

    interface OnRequestWeatherProgressListener {
        fun onLocation(location: Location)
        fun onLocationFailed()
        fun onLocationPermissionError()
        fun onEnvironmentInformationSuccess(weatherData: WeatherData)
        fun onNetworkException(exception: Exception)
    }

    fun requestWeatherInformation(onRequestWeatherProgressListener: OnRequestWeatherProgressListener) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*Android6.0以上的手机运行时权限管理*/
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
                onRequestWeatherProgressListener.onLocationPermissionError()
                return
            }
        }

        val locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        /*获取定位方式*/
        val criteria = Criteria()
        val provider: String? = locationManager.getBestProvider(criteria, true)

        // getBestProvider(criteria, true) returns only enabled providers. With none enabled, the
        // device is told the same thing as a missing permission.
        if(provider == null){
            onRequestWeatherProgressListener.onLocationPermissionError()
            return
        }

        // Fetching location and weather runs off the calling thread, so listener methods may be
        // called from this worker thread.
        thread {
            fetchWeatherInformation(locationManager, provider, onRequestWeatherProgressListener)
        }
    }

    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
        requestWeatherInformation(object : OnRequestWeatherProgressListener {
            override fun onLocationPermissionError() {
                getManager()?.sendWeatherError(WeatherErrorType.LocationPermissionError)
            }

            override fun onLocationFailed() {
                getManager()?.sendWeatherError(WeatherErrorType.LocationFailed)
            }

            override fun onLocation(location: Location) {
                Log.i("Weather Location", location.toString())
            }

            override fun onNetworkException(exception: Exception) {
                // Read timeouts surface as InterruptedIOException (SocketTimeoutException extends
                // it). They are reported as a timeout, and every other failure as a general
                // network error.
                if(exception is InterruptedIOException) {
                    getManager()?.sendWeatherError(WeatherErrorType.NetworkTimeout)
                } else {
                    getManager()?.sendWeatherError(WeatherErrorType.NetworkError)
                }
            }

            override fun onEnvironmentInformationSuccess(weatherData: WeatherData) {
                getManager()?.sendWeatherInformation(weatherData)
            }
        })
    }

    override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {
        super.onReadDeviceInformation(device, settings)
        Log.e("onReadDeviceInformation", "read DeviceInformation")
        NetSynchronizationHelper.getMemberInfo(
            applicationContext,
            UserIdentity(this).getUserIdEncrypted(),
            object : NetSynchronizationHelper.GetMemberInfoCallback {
                override fun onGetMemberInfoComplete(
                    requestCode: Int,
                    userInfoBean: UserInfoBean?,
                    message: ErrorBean?
                ) {
                    // A non-zero requestCode means the member lookup failed. Nothing is written to
                    // the device then.
                    if(requestCode != 0){
                        return
                    }
                    val deviceSettings = DeviceSettings().apply {
                        // Sex 1 maps to true, and any other value to false.
                        this.setGendar(userInfoBean!!.Sex == 1)
                        // The device takes weight in tenths: 70 kg is sent as 700. setBikeWeight
                        // below uses the same scale.
                        this.setWeight(userInfoBean.Weight.times(10))
                        this.setAge(Util.getAgeByBirthDay(userInfoBean.BirthDate))
                        this.setHeight(userInfoBean.Height)
                        this.setWheelSize(userInfoBean.BikeWheelSize)
                        this.setBikeWeight(userInfoBean.BikeWeight.times(10))
                        this.setTimezone(userInfoBean.TimeZone)
                    }
                    getManager()?.writeDeviceInformation(
                        deviceSettings,
                        UserIdentity(this@IGPDeviceService).getUserIdEncrypted()
                    )
                }

            }
        )
    }


    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
        // Rejecting a call on the device ends the active phone call.
        PhoneUtil.endCall()

    }

    /**
     * 发送命令超时,应该停止所有相关的读写动作
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        super.onSendCommandTimeOut(device, writeCommand)
        Log.e("onSendCommandTimeOut", "time out command: $writeCommand")
        // Fails the pending request in every settings screen, so none keeps waiting for a reply
        // that will not come.
        setMError(writeCommand)
        bikeSettingViewModel?.setRequestStatus(writeCommand, false)
        pageSettingViewModel?.setRequestStatus(writeCommand, false)
        sensorViewModel?.setRequestStatus(writeCommand,false)
    }

    fun clearHistoryDevice() {
        setTransmissionStatus(TransmissionStatus.NotStarted)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The static instance is set only on bind. It stays null until the system or a client
        // binds this listener.
        instance = this
        return super.onBind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy")
    }

    /**
     * clear all Async Task
     */
    fun clear() {
        Log.e(TAG, "clear")
        // Pending tasks and status are cleared before the disconnect is queued, so no queued
        // command runs after it. Setting manager to null afterwards turns the manager?. calls in
        // this class into no-ops.
        unRegisterSmsReceiver()
        manager?.clearAllTask()
        manager?.clearStatus()
        manager?.disconnect()?.enqueue()
        manager = null
    }

    override fun onCancelBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onCancelBondingStatus(device, isSuccess)
        // The device is dropped only after unbonding succeeded. A failed unbond keeps the link.
        if (isSuccess) disconnectDevice()
    }

    //bike 自行车设置
    private var bikeSettingViewModel: BikeSettingViewModel? = null
    fun setBikeSettingViewModel(viewModel: BikeSettingViewModel) {
        this.bikeSettingViewModel = viewModel

    }

    fun requestBikeList() {
        // Marks the screen busy until the matching onReadBikeInformation or onSendCommandTimeOut
        // resets it.
        bikeSettingViewModel?.isRequesting()?.value = true
        manager?.readBikeInformation()
    }

    override fun onReadBikeInformation(
        device: BluetoothDevice,
        msg: List<Config.bike_msg>
    ) {
        super.onReadBikeInformation(device, msg)
        bikeSettingViewModel?.let { bikeViewModel ->
            bikeViewModel.bikeList?.let { bikeListMutable ->
                bikeListMutable.postValue(msg.map {
                    BikeFromPBBean(
                        it.bikeIndex,
                        it.bikeName,
                        it.bikeWeigth / 10.0,
                        it.wheelDia,
                        it.odometer,
                        it.autoDia == 1,
                        it.bikeStatus == 1
                    )
                }.toMutableList())
            }
        }
        // Read results have no failure flag here. Reaching this callback always reports success.
        bikeSettingViewModel?.setRequestStatus(WriteCommand.ReadBikeInformation, true)
    }


    fun writeBikeList(msg: List<Config.bike_msg>) {
        bikeSettingViewModel?.isRequesting()?.value = true
        manager?.writeBikeInformation(*msg.toTypedArray())
    }

    override fun onWriteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onWriteBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.WriteBikeInformation, isSuccess)

    }

    fun addBike(msg: Config.bike_msg) {
        bikeSettingViewModel?.isRequesting()?.value = true
        manager?.addBikeInformation(msg)
    }

    override fun onAddBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onAddBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.AddBikeInformation, isSuccess)

    }

    fun removeBike(msg: Config.bike_msg) {
        bikeSettingViewModel?.isRequesting()?.value = true
        manager?.deleteBikeInformation(msg)
    }

    override fun onDeleteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onDeleteBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.DeleteBikeInformation, isSuccess)

    }

    //PageSetting
    private var pageSettingViewModel: PageSettingViewModel? = null
    fun setPageSettingViewModel(viewModel: PageSettingViewModel) {
        this.pageSettingViewModel = viewModel

    }

    fun requestPageList() {
        pageSettingViewModel?.isRequesting()?.value = true
        manager?.readPage()
    }

    companion object{
        private var instance: IGPDeviceService? = null
        private val TAG: String = IGPDeviceService::class.java.simpleName
    }
}
