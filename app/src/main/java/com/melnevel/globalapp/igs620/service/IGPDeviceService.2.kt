package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.notification.NotificationListenerService
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.receiver.SmsReceiver
import com.melnevel.globalapp.igs620.receiver.TimeZoneChangeReceiver
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import java.io.File
import kotlin.concurrent.thread

/**
 * Notification listener service that also receives the BLE manager callbacks and forwards every
 * state change to all registered view models.
 */
class IGPDeviceService : NotificationListenerService(),
    IGPBleManagerCallback {

    /**
     * 是否自动删除设备数据
     */
    private var autoDelete = false
    private var fileFitSaveDir: File? = null

    override fun onCreate() {
        super.onCreate()
        tryReconnectService()

        // The "oem" flavor gets no call-state listening and no SMS receiver; the same check guards
        // registerSmsReceiver in connectDevice.
        if (BuildConfig.FLAVOR != "oem") {
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.listen(customerPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        mIGSDevice = Util.getSavedIgsDevice(applicationContext)

        try {
            fileFitSaveDir = File(filesDir, "fits")
            // Failure here is only logged, so fileFitSaveDir can point at a directory that does
            // not exist.
            if (!(fileFitSaveDir!!.exists() && fileFitSaveDir!!.isDirectory)) {
                fileFitSaveDir!!.mkdirs()
            }
        }catch (e: Exception){
            LogUtils.e("$e")
        }

        LogUtils.i("Name = ${mIGSDevice?.name} , Address = ${mIGSDevice?.address}")

        // Read once per service creation, so a changed setting only applies after the service is
        // recreated.
        autoDelete = getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("auto_delete_device_data", false)

        LogUtils.i("autoDelete = $autoDelete")

        LogUtils.i("IGPDeviceManager init success")
        if (null != mIGSDevice) {
            // Only a previously saved device is reconnected at startup; with none saved, no
            // manager is created here.
            connectDevice(mIGSDevice!!)
        }
        val timeZoneChangeReceiver = TimeZoneChangeReceiver()
        timeZoneChangeReceiver.setIgpDeviceService(this)
        registerReceiver(timeZoneChangeReceiver,IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))

        reconnectCount = 0
        deviceState = DeviceStatus.unknow
    }


    private fun registerSmsReceiver() {
        try {
            val filter = IntentFilter().apply {
                addAction("android.provider.Telephony.SMS_RECEIVED")
                addAction("android.provider.Telephony.SMS_DELIVER")
                // Asks for the highest priority among ordered receivers of these broadcasts.
                priority = Int.MAX_VALUE
            }
            // Needs manager to be set already; otherwise the !! throws and the catch only prints
            // it.
            smsReceiver = SmsReceiver(applicationContext, manager!!)
            registerReceiver(smsReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unRegisterSmsReceiver() {
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun connectDevice(device: IgsDevice) {
        // The manager is built once per service, so the SMS receiver is registered only on this
        // first connect.
        if (manager == null) {
            manager = IGPDeviceManager(this)
            manager!!.setIsDecodeFitDefault(false)
            if (BuildConfig.FLAVOR != "oem") {
                registerSmsReceiver()
            }
        }
        if (manager != null) {
            // The device type follows the advertised name; any other name falls back to the
            // generic IGSDevice.
            manager!!.setIGPDeviceType(
                when (device.name) {
                    "iGS620" -> {
                        IGS620Version1()
                    }

                    "iGS520" -> {
                        IGS520Version1()
                    }

                    else -> {
                        IGSDevice()
                    }
                }
            )
            manager!!.setGattCallbacks(this)
            manager!!.setReceivedCallback(this)
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and that
        // happens on the caller's thread, outside the try.
        val bleDevice =
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address)
        // await() blocks until the connect request finishes, so it runs off the caller's thread;
        // errors are only printed.
        thread {
            try {
                // Observers see the new device only once this thread runs, not when connectDevice
                // returns.
                mIGSDevice = device
                // Generations above 1 connect with autoConnect; generation 1 uses a direct
                // connect.
                if (manager!!.igpDeviceType!!.generation > 1) {
                    manager?.connect(
                        bleDevice
                    )
                        ?.useAutoConnect(true)?.await()
                } else {
                    manager?.connect(
                        bleDevice
                    )
                        ?.await()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var reconnectCount = 0

    @Volatile
    var mIGSDevice: IgsDevice? = null
        set(value) {
            field = value
            // The lock is needed because view models are added and removed from other threads;
            // postValue lets these setters run off the main thread.
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.igsDevice?.postValue(value)
                }
            }
        }


    val spName: String = ""


    var manager: IGPDeviceManager? = null
        get() {
            if (field == null) {
                return null
            }
            return field!!
        }


    @Volatile
    var mIsInitConnection: Boolean = false
        set(value) {
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.isInitConnection?.postValue(value)
                }
            }
            field = value
        }


    private var smsReceiver: SmsReceiver? = null


    @Volatile
    var deviceConnectStatus: ConnectStatus = ConnectStatus.DeviceDisconnected
        set(value) {
            Log.e("device status", value.toString())
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.connectStatus?.postValue(value)
                }
            }
            field = value
        }

    enum class TransmissionStatus {
        NotStarted,
        Started,
        Success,
        Failure,
    }

    enum class DeviceStatus{
        unknow,
        commanding,
        transferring,
        transcompleted,
        hanging,
    }

    var deviceState: DeviceStatus? = null
    @Volatile
    var transmissionStatus: TransmissionStatus = TransmissionStatus.NotStarted
        set(value) {
            Log.e("transmissionStatus", value.toString())
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.transmissionStatus?.postValue(value)
                }
            }
            field = value
        }

    @Volatile
    var firmwareCode: Int = 0
        set(value) {
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.firmwareVersion?.postValue(value)
                }
            }
            field = value
        }
    @Volatile
    var mError: WriteCommand? = null
        set(value) {
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.error?.postValue(value)
                }
            }
            field = value
        }
    var mFileIDToFileSizeMap: Map<Long, Int> = mutableMapOf()
    var bleName: String = ""


    private val customerPhoneStateListener = CustomerPhoneStateListener(this@IGPDeviceService)
    private lateinit var mActivityList:MutableList<DeviceActivityHistoryBean>



    /**
     * mActivityList is lateinit, so this throws if it was never assigned.
     */
    fun reset(){
        firmwareCode = 100
        lastPercent = 0
        mActivityList.clear()
        transmissionStatus = TransmissionStatus.NotStarted
        onAllActivitiesSyncCompleted()
        // Written only when true, so observers are not notified again with an unchanged false.
        if (mIsInitConnection) {
            mIsInitConnection = false
        }
    }



    private var lastPercent = 0





    //region IGPBleManagerCallback

    override fun onDeviceConnected(
        device: BluetoothDevice
    ) {
        deviceState = DeviceStatus.commanding
        manager?.apply {
            // Runs only when manager is non-null.
            manager!!.hasRequestCommunicationToken = true
        }
    }


    override fun onRequestBindResult(i: Int) {
        // Only result 0 resets the transfer state; other results leave it unchanged.
        if (i == 0) {
            transmissionStatus = TransmissionStatus.NotStarted
        }
    }


    private fun tryReconnectService()
    {
    }


    override
    fun onSetAntsEnabled(device: BluetoothDevice, enable: Boolean) {
        super<IGPBleManagerCallback>.onSetAntsEnabled(device, enable)
    }

    //endregion

    fun addVieModel(viewModel: BaseViewModel) {
        // A new view model also re-attaches the callbacks and device type to an existing manager,
        // under the same lock as the notifications.
        synchronized(mBaseViewModelSet) {
            mBaseViewModelSet.add(viewModel)

            if (manager != null) {
                manager!!.setGattCallbacks(this)
            }
            if (manager != null) {
                manager!!.setReceivedCallback(this)
            }
            manager?.apply {
                setIGPDeviceType(
                    when (mIGSDevice?.name) {
                        "iGS620" -> {
                            IGS620Version1()
                        }

                        "iGS520" -> {
                            IGS520Version1()
                        }

                        else -> {
                            IGSDevice()
                        }
                    }
                )
            }
        }
    }

    fun removeViewModel(viewModel: BaseViewModel?) {
        synchronized(mBaseViewModelSet) {
            viewModel?.let { mBaseViewModelSet.remove(it) }
        }
    }

    private val mBaseViewModelSet: MutableSet<BaseViewModel> = mutableSetOf()
    private var telephonyManager: TelephonyManager? = null

    // Polls the manager every 500 ms and marks the device disconnected when the link is gone
    private fun startRefreshDeviceStatus() {
        thread {
            while (true) {
                // An attempt in progress is left alone, so the poll does not override
                // DeviceConnecting.
                if (deviceConnectStatus != ConnectStatus.DeviceConnecting) {
                    if (null != manager) {
                        if (manager != null && !manager!!.isConnected()) {
                            // The setter runs on every pass, so while the link is down, observers
                            // receive DeviceDisconnected again every 500 ms.
                            deviceConnectStatus = ConnectStatus.DeviceDisconnected
                        }
                    } else {
                        deviceConnectStatus = ConnectStatus.DeviceDisconnected
                    }
                }
                Thread.sleep(500L)
            }
        }
    }
}
