/*
 * Runs as a notification listener service that owns the Bluetooth link to a cycling computer
 * through IGPDeviceManager and also serves as that manager's callback, so connection, bonding,
 * sync, settings and live-tracking events all arrive back here. A connection goes connectDevice,
 * onDeviceConnected, then onDeviceReady. Newer device generations then bond (onBonded,
 * onReadBondingInformation, onSendBondingStatus) before firmware, ephemeris and user data are
 * written and an activity sync starts. A sync runs startSync, onReadActivityReceived, then
 * per-file progress, error and complete callbacks, which share mActivityList and lastPercent under
 * mLock. Status properties are posted to every registered BaseViewModel, while bike, page, sensor
 * and map results go to the matching screen view model.
 */
package com.melnevel.globalapp.igs620.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.NavigationMapListener
import com.melnevel.blelib.SendWorkoutProgressListener
import com.melnevel.blelib.WeatherErrorType
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.Ephemeris
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.parser.FitDecoder
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.blelib.utils.FitUtil
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.bean.v3.UploadedFitData
import com.melnevel.globalapp.bean.v3.UserInfoBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.GsonHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.bean.NewLiveTrackSummaryData
import com.melnevel.globalapp.igs620.bean.RealTimeTrackingInfo
import com.melnevel.globalapp.igs620.bean.RealTimeTrackingRecord
import com.melnevel.globalapp.igs620.bikesetting.BikeFromPBBean
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingViewModel
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.igs620.navigation.NavigationMapViewModel
import com.melnevel.globalapp.igs620.pagesetting.beans.AltimeterBean
import com.melnevel.globalapp.igs620.pagesetting.beans.AltimeterDetailsBean
import com.melnevel.globalapp.igs620.pagesetting.beans.CommonDataFieldBean
import com.melnevel.globalapp.igs620.pagesetting.beans.GeneralPageBean
import com.melnevel.globalapp.igs620.pagesetting.beans.MapBean
import com.melnevel.globalapp.igs620.pagesetting.beans.MapDetailsBean
import com.melnevel.globalapp.igs620.pagesetting.beans.PageField
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel
import com.melnevel.globalapp.igs620.receiver.SmsReceiver
import com.melnevel.globalapp.igs620.receiver.TimeZoneChangeReceiver
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanSaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorDetailInfo
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import com.melnevel.globalapp.igs620.sensor.util.SensorUtil
import com.melnevel.globalapp.igs620.util.PhoneUtil
import com.melnevel.globalapp.igs620.workout.WorkoutViewModel
import com.melnevel.globalapp.util.Utils
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Calendar
import java.util.Date
import kotlin.KotlinNullPointerException
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.data.Data

/**
 * Because one instance is both the listener service and the IGPBleManagerCallback, every BLE
 * callback below reads and writes this instance's fields; getInstance returns it only after onBind
 * has run.
 */
class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {
    /**
     * True from onDeviceReady on a generation >1 device until the first device status arrives, or
     * the link is lost or reset. Each write is posted to every registered view model before the
     * backing field changes; postValue lets the setter run on BLE or worker threads.
     */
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

    /**
     * View models that receive the status posts. A LinkedHashSet ignores duplicate adds and keeps
     * registration order. Every status setter iterates it while holding its monitor, and
     * addVieModel and removeViewModel lock the same object, so iteration and changes never
     * overlap.
     */
    private val mBaseViewModelSet: MutableSet<BaseViewModel> = LinkedHashSet()

    /**
     * SharedPreferences file that holds the isNotificationOpened switch, read by both the call
     * listener and the notification filter.
     */
    val spName = "ProjectConfig"

    companion object {
        const val TIME_OUT = 60L

        private val TAG = IGPDeviceService::class.java.simpleName

        val SMS_MESSAGE_URI: Uri = Uri.parse("content://sms")

        /**
         * Wait in milliseconds between live-track polls: 30000 ms means the device is asked for
         * track data and status about twice a minute.
         */
        private var LIVE_TRACK_GAP_TIME = 30000L

        /**
         * Set in onBind; stays null until something has bound the service.
         */
        private var instance: IGPDeviceService? = null

        fun getInstance(): IGPDeviceService? = instance
    }

    /**
     * Created lazily in connectDevice and set to null in onDeviceDisconnected and clear, so
     * callers go through safe calls. A connect after a disconnection builds a new manager and
     * registers a new SMS receiver.
     */
    var manager: IGPDeviceManager? = null
        get() {
            if (field == null) {
                return null
            }
            return field!!
        }

    /**
     * Points at filesDir/fits, which onCreate creates if missing; a failure there is only logged.
     */
    private var fileFitSaveDir: File? = null

    private lateinit var logSaveDir: File

    var userIdentity: UserIdentity? = null

    /**
     * Last command that timed out, set by onSendCommandTimeOut; each write is posted to every view
     * model's error LiveData.
     */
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

    /**
     * 获取文件IDs完成后配置文件大小，commands
     */
    private var mFileIDToFileSizeMap: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * Name the device reports in onDeviceNameDataReceived; empty until that callback fires.
     */
    var bleName: String = ""

    /**
     * 是否是手动取消连接
     */
    private var isManualDisconnect = false

    // 断开后重连计数
    private var reconnectCount = 0

    /**
     * Each of the four chat packages keeps its own merge state: last notification id, its arrival
     * time, a burst counter, the accumulated title and text, and two flags. Keeping them apart
     * means bursts from one app never mix with another's.
     */
    private var mLastReceivedTimeWeChat: Long = 0

    var mContext: Context? = null

    /**
     * isNeedSend… turns true once the accumulated message has been sent or is about to be sent; a
     * delayed burst check sends only while it is still false.
     */
    private var isNeedSendWeChat = false

    private var mLastReceivedTimeQQ: Long = 0

    private var isNeedSendQQ = false

    private var mLastReceivedTimeLINE: Long = 0

    private var isNeedSendLINE = false

    /**
     * Read once in onCreate from the settings preferences. When true, onAllActivitiesSyncCompleted
     * deletes the uploaded activities from the device.
     */
    private var autoDelete = false

    /**
     * Highest download percent posted so far for the file in progress. It is shared by all files
     * and reset to 0 when a file completes or fails, so progress is posted only when it rises.
     */
    private var lastPercent = 0

    private var isErrorOccured = false

    /**
     * Keeps startLiveTrack from starting a second polling thread; the thread clears it when its
     * loop ends.
     */
    var mLiveTrackThreadIsRunning: Boolean = false

    private var sensorViewModel: SensorViewModel? = null

    enum class DeviceStatus {
        unknow, commanding, transferring, transcompleted, hanging
    }

    /**
     * Set to unknow in onCreate and to commanding on each connection.
     */
    var deviceState: DeviceStatus? = null

    /**
     * Last call state seen by the listener. The RINGING check stops duplicate incoming-call
     * messages, and only a change out of RINGING sends an answer or reject operation.
     */
    private var currentCallStatus: CallStatus =
        CallStatus.STATE_UNKNOWN

    /**
     * Guards changes to the beans in mActivityList, together with lastPercent updates, in the file
     * progress, error and complete callbacks.
     */
    internal val mLock = Any()

    /**
     * 自定义的监听电话事件
     */
    private val customerPhoneStateListener = object : PhoneStateListener() {
        // Registered only outside the oem flavor. A RINGING then OFFHOOK sequence sends an
        // incoming-call notice, then an answer operation. RINGING then IDLE sends a reject
        // operation instead. OFFHOOK or IDLE without a prior RINGING only updates
        // currentCallStatus.
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            try {
                // The switch is read again on every call state change, so turning it off takes
                // effect at once. While it is off, no call state is recorded either.
                val isNotificationOpened = getSharedPreferences(
                    spName,
                    MODE_PRIVATE
                ).getBoolean("isNotificationOpened", false)
                Log.e("isNotificationOpened", isNotificationOpened.toString())
                if (!isNotificationOpened) {
                    return
                }
                Log.e("onCallStateChanged", "state = $state , phoneNumber = $phoneNumber")
                when (state) {
                    TelephonyManager.CALL_STATE_RINGING -> {
                        Log.e("onCallStateChanged", "CALL_STATE_RINGING")

                        // 已处于响铃状态时不重复通知
                        if (CallStatus.STATE_RINGING ==
                            currentCallStatus
                        ) return

                        //来电查询联系人
                        val contactName =
                            PhoneUtil.getContactNameFromPhoneNum(applicationContext, phoneNumber)
                        Log.e("onCallStateChanged", "contactName = $contactName")
                        // With no manager or no connection the method returns before recording
                        // RINGING, so the following IDLE or OFFHOOK sends no operation for that
                        // call.
                        if (manager == null || !manager!!.isConnected) {
                            return
                        }
                        // When the contact lookup returns "stranger", the name slot is sent empty
                        // and only the number identifies the caller.
                        if ("stranger" == contactName) {
                            manager?.sendPhoneCallIncomingNotification(
                                "",
                                phoneNumber,
                                "",
                                Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                            )
                        } else {
                            manager?.sendPhoneCallIncomingNotification(
                                contactName,
                                phoneNumber,
                                "",
                                Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                            )
                        }
                        currentCallStatus =
                            CallStatus.STATE_RINGING
                    }

                    TelephonyManager.CALL_STATE_IDLE -> {
                        Log.e("onCallStateChanged", "CALL_STATE_IDLE")
                        // A change from RINGING to IDLE is reported to the device with the reject
                        // operation type.
                        if (CallStatus.STATE_RINGING ==
                            currentCallStatus
                        ) {
                            //查询联系人
                            val contactName = PhoneUtil.getContactNameFromPhoneNum(
                                applicationContext,
                                phoneNumber
                            )
                            Log.e("onCallStateChanged", "contactName = $contactName")
                            if ("stranger" == contactName) {
                                manager?.sendPhoneCallOperation(
                                    "",
                                    phoneNumber,
                                    "",
                                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm"),
                                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL
                                )
                            } else {
                                manager?.sendPhoneCallOperation(
                                    contactName,
                                    phoneNumber,
                                    "",
                                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm"),
                                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL
                                )
                            }
                        }
                        currentCallStatus =
                            CallStatus.STATE_IDLE
                    }

                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        Log.e("onCallStateChanged", "CALL_STATE_OFFHOOK")
                        // A change from RINGING to OFFHOOK is reported with the answer operation
                        // type. Outgoing calls go OFFHOOK without ringing, so they send nothing.
                        if (CallStatus.STATE_RINGING ==
                            currentCallStatus
                        ) {
                            //查询联系人
                            val contactName = PhoneUtil.getContactNameFromPhoneNum(
                                applicationContext,
                                phoneNumber
                            )
                            Log.e("onCallStateChanged", "contactName = $contactName")
                            if ("stranger" == contactName) {
                                manager?.sendPhoneCallOperation(
                                    "",
                                    phoneNumber,
                                    "",
                                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm"),
                                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_ANSWER_CALL
                                )
                            } else {
                                manager?.sendPhoneCallOperation(
                                    contactName,
                                    phoneNumber,
                                    "",
                                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm"),
                                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_ANSWER_CALL
                                )
                            }
                        }
                        currentCallStatus =
                            CallStatus.STATE_OFFHOOK
                    }
                }
            } catch (e: Exception) {
                // Any failure in the preferences, the contact lookup or a manager call is logged
                // and swallowed, leaving currentCallStatus at its last value.
                Log.e(TAG, "$e")
            }
        }
    }

    /**
     * Built in init; startSync reads isAutoSync from it.
     */
    private val constantConfigData: ConstantConfigData

    private var mLastIdWeChat = -1

    private var nameWeChat = ""

    private var contentWeChat = ""

    private var mLastIdQQ = -1

    private var nameQQ = ""

    private var contentQQ = ""

    private var mLastIdWhatsApp = -1

    private var nameWhatsApp = ""

    private var contentWhatsApp = ""

    private var mLastIdLINE = -1

    private var nameLINE = ""

    private var contentLINE = ""

    //微信消息过滤
    private var isNeedSendWhatsApp = false

    private var receivedNewWeChatMessage = false

    private var mSameTypeMsgCountWeChat = 0

    //QQ消息过滤
    private var receivedNewQQMessage = false

    private var mSameTypeMsgCountQQ = 0

    //WhatsApp消息过滤
    private var mLastReceivedTimeWhatsApp: Long = 0

    private var receivedNewWhatsAppMessage = false

    private var mSameTypeMsgCountWhatsApp = 0

    //LINE消息过滤
    private var receivedNewLINEMessage = false

    private var mSameTypeMsgCountLINE = 0

    /**
     * Activities of the current sync round. onReadActivityReceived replaces it, and startSync,
     * reset and the timeout paths clear it. After each change the same list object is posted to
     * mSyncActivityViewModel.
     */
    var mActivityList: MutableList<DeviceActivityHistoryBean> = mutableListOf()

    private var telephonyManager: TelephonyManager? = null

    private var smsReceiver: SmsReceiver? = null

    private var mTimeZoneChangeReceiver: TimeZoneChangeReceiver? = null

    /**
     * Keeps the 500 ms status poller alive; onDestroy sets it false to end the loop.
     */
    @Volatile
    private var isRefreshDeviceStatusRunning = false

    /**
     * Moves through DeviceConnecting, DeviceConnected, ServicesDiscovered and DeviceReady, then
     * BondingRequired and Bonded for newer devices. The poller and the disconnect callbacks drop
     * it to DeviceDisconnected. Each write is logged and posted to every view model.
     */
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

    /**
     * Sync state. startSync refuses to run while it is Synchronizing, and onDeviceReady and
     * onSendBondingStatus start a sync only from NotStarted or Finish.
     */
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

    /**
     * Device the service should be connected to, loaded from the saved preferences in onCreate.
     * Unlike the other setters, this one assigns the field before posting. onDeviceReady
     * disconnects when it is null, and a null value also stops notification forwarding.
     */
    @Volatile
    var mIGSDevice: IgsDevice? = null
        set(value) {
            field = value
            synchronized(mBaseViewModelSet) {
                for (viewModel: BaseViewModel? in mBaseViewModelSet) {
                    viewModel?.igsDevice?.postValue(value)
                }
            }
        }

    /**
     * Firmware version taken from the device. reset writes 100, and generation 3 devices get 101
     * without parsing.
     */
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

    /**
     * 以下为当前活动页面的ViewModel，用于数据的获取
     */
    private var bikeSettingViewModel: BikeSettingViewModel? = null

    /**
     * Screen view models set by their setter methods. Each result callback below reports to the
     * matching model; while a model is null, its results are dropped.
     */
    private var pageSettingViewModel: PageSettingViewModel? = null

    private var workoutViewModel: WorkoutViewModel? = null

    var navigationMapViewModel: NavigationMapViewModel? = null

    /**
     * Receives the activity list after every change during a sync; set through
     * setSyncActivityViewModel.
     */
    var mSyncActivityViewModel: ActivityViewModelInterface? = null

    /**
     * Last ride state after the translation in onCyclingStatusChange, where Finish is derived. The
     * live-track guard and the summary upload read it.
     */
    private var mCyclingStatus: CyclingStatus = CyclingStatus.Unknown

    /**
     * Holds the live-track switch, the URL, the server track id and the count of points already
     * sent. The polling thread, the status reader and the upload callbacks all read and write it.
     */
    val mLiveTrackInformation: LiveTrackInformationData

    /**
     * Runs during construction, before onCreate, and hands the service itself to both helpers as
     * their context.
     */
    init {
        val context: Context = this
        constantConfigData = ConstantConfigData(context)
        mLiveTrackInformation = LiveTrackInformationData(context)
    }

    /**
     * Order of start-up: rebind the notification listener, watch calls (non-oem only), load the
     * saved device, create the fits folder, read autoDelete, connect to the saved device if there
     * is one, then watch time zone changes.
     */
    override fun onCreate() {
        super.onCreate()
        tryReconnectService()

        // The oem flavor neither listens for calls here nor registers the SMS receiver in
        // connectDevice.
        if (BuildConfig.FLAVOR != "oem") {
            telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager?.listen(customerPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        mIGSDevice = Util.getSavedIgsDevice(applicationContext)

        try {
            fileFitSaveDir = File(filesDir, "fits")
            if (!(fileFitSaveDir!!.exists() && fileFitSaveDir!!.isDirectory)) {
                fileFitSaveDir!!.mkdirs()
            }
        }catch (e: Exception){
            LogUtils.e("$e")
        }

        LogUtils.i("Name = ${mIGSDevice?.name} , Address = ${mIGSDevice?.address}")

        autoDelete = getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getBoolean("auto_delete_device_data", false)

        LogUtils.i("autoDelete = $autoDelete")

        LogUtils.i("IGPDeviceManager init success")
        // With a saved device the service reconnects as soon as it is created; without one it
        // waits for an explicit connectDevice call.
        if (null != mIGSDevice) {
            connectDevice(mIGSDevice!!)
        }
        // The receiver keeps a reference back to this service; onDestroy unregisters it.
        val timeZoneChangeReceiver = TimeZoneChangeReceiver()
        timeZoneChangeReceiver.igpDeviceService = this
        registerReceiver(timeZoneChangeReceiver,IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
        mTimeZoneChangeReceiver = timeZoneChangeReceiver

        reconnectCount = 0
        deviceState = DeviceStatus.unknow
    }

    /**
     * Needs an existing manager, since the receiver is built with manager!!. It is called only
     * from connectDevice, right after the manager is created. Any failure is caught and printed.
     */
    private fun registerSmsReceiver() {
        try {
            val filter = IntentFilter().apply {
                addAction("android.provider.Telephony.SMS_RECEIVED")
                addAction("android.provider.Telephony.SMS_DELIVER")
                // Int.MAX_VALUE asks for the highest delivery priority among the receivers of the
                // ordered SMS broadcast.
                priority = Int.MAX_VALUE
            }
            // When a new manager replaces an old one, the old receiver is unregistered first, so
            // only the receiver bound to the current manager stays live.
            if (smsReceiver != null) {
                unRegisterSmsReceiver()
            }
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

    /**
     * Builds the manager on first use and sets its device type and callbacks. It then connects on
     * a background thread, because await() blocks until the connection request finishes.
     * Generation >1 devices connect with autoConnect, so the stack reconnects when the device
     * comes back in range; older ones connect directly. Connection errors are only printed; state
     * changes arrive through the callbacks.
     */
    fun connectDevice(device: IgsDevice) {
        if (manager == null) {
            manager = IGPDeviceManager(this)
            manager!!.setIsDecodeFitDefault(false)
            if (BuildConfig.FLAVOR != "oem") {
                registerSmsReceiver()
            }
        }
        if (manager != null) {
            // The type follows the device name: "iGS620" and "iGS520" get their version-1 classes,
            // and any other name gets the base IGSDevice. Its generation later selects the bonding
            // and sync path.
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
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and it runs on
        // the caller's thread, outside the try below.
        val bleDevice =
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address)
        thread {
            try {
                // mIGSDevice is set inside the thread, so its view-model post goes out just before
                // the connect request.
                mIGSDevice = device
                if (manager!!.getIGPDeviceType()!!.generation > 1) {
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

    /**
     * Returns the sync state to idle: firmwareCode becomes 100, progress 0, the activity list
     * empty and the status NotStarted. It then calls onAllActivitiesSyncCompleted, which removes
     * the foreground notification and, with the list now empty, deletes nothing. Finally it clears
     * the init flag. It is called on disconnect, on generation >1 link loss and at the end of
     * disconnectDevice.
     */
    fun reset(){
        firmwareCode = 100
        lastPercent = 0
        mActivityList.clear()
        transmissionStatus = TransmissionStatus.NotStarted
        onAllActivitiesSyncCompleted()
        // The check avoids posting an unchanged false to every view model.
        if (mIsInitConnection) {
            mIsInitConnection = false
        }
    }

    /**
     * Drops any commands still queued from an earlier link before new ones go out, then sets the
     * manager's hasRequestCommunicationToken flag on every connection.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        LogUtils.i("连接成功")
        manager?.clearAllTask()
        deviceConnectStatus = ConnectStatus.DeviceConnected
        deviceState = DeviceStatus.commanding
        manager?.apply {
            manager!!.hasRequestCommunicationToken = true
        }
    }

    override fun onRequestBindResult(status: Int) {
        // Only status 0 resets the transfer state; other statuses leave it unchanged.
        if (status == 0) {
            transmissionStatus = TransmissionStatus.NotStarted
        }
    }

    /**
     * Disabling and re-enabling this component, then calling requestRebind on Android N and later,
     * makes the system bind the notification listener again.
     */
    private fun tryReconnectService() {
        toggleNotificationListenerService()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(applicationContext, IGPDeviceService::class.java))
            return
        }
    }

    override fun onSetAntsEnabled(device: BluetoothDevice, enable: Boolean) {
        super<IGPBleManagerCallback>.onSetAntsEnabled(device, enable)
    }

    //endregion

    fun addVieModel(viewModel: BaseViewModel) {
        // Registers the model, then, under the set's lock, applies this service again as GATT and
        // receive callback and sets the device type from the current mIGSDevice name. A model
        // added after the device changed therefore leaves the manager matching that device.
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

    /**
     * Null is ignored; once removed, the model gets no further status posts.
     */
    fun removeViewModel(viewModel: BaseViewModel?) {
        synchronized(mBaseViewModelSet) {
            viewModel?.let { mBaseViewModelSet.remove(it) }
        }
    }

    // Polls the manager every 500 ms and marks the device disconnected when the link is gone
    private fun startRefreshDeviceStatus() {
        // Only one poller runs; later calls return while the flag is set.
        if (isRefreshDeviceStatusRunning) {
            return
        }
        isRefreshDeviceStatusRunning = true
        thread {
            while (isRefreshDeviceStatusRunning) {
                // While connecting, isConnected is still false, so the check is skipped to avoid
                // overwriting DeviceConnecting. Otherwise a missing or unconnected manager sets
                // DeviceDisconnected every 500 ms, and each write is posted to every view model
                // again.
                if (deviceConnectStatus != ConnectStatus.DeviceConnecting) {
                    if (null != manager) {
                        if (manager != null && !manager!!.isConnected()) {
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

    /**
     * Forgets the saved device first, so onCreate will not reconnect to it. The link is then torn
     * down on a worker thread, and reset runs last.
     */
    fun disconnectDevice() {
        Util.saveIgsDevice(applicationContext, null)
        thread {
            // With mIGSDevice null, any onDeviceReady that still arrives is answered by
            // disconnecting.
            manager?.let { m ->
                mIGSDevice = null
                manager?.clearAllTask()
                m.bluetoothDevice?.let {
                    val device = manager?.getIGPDeviceType()!!
                    if (device.generation > 1) {
                        //判断是否绑定成功,如果再次连接,为了提高连接速度,防止不必要的动作,所以要判断是否绑定成功
                        if (it.bondState == BluetoothDevice.BOND_BONDED) {
                            // return@let leaves only the inner let on bluetoothDevice, so after
                            // the bond removal is queued, the isConnected check below still
                            // disconnects if the link is up.
                            manager?.removeBond()?.enqueue()
                            return@let
                        }
                        manager?.disconnect()?.await()
                    } else {
                        manager?.disconnect()?.await()
                    }

                }
                if (m.isConnected) {
                    manager?.disconnect()?.await()
                }
            }

            reset()
        }

    }

    /**
     * 删除活动记录
     */
    private fun deleteActivity(sendFeedback: Boolean, activityUUIDs: List<Long>) {
        // The ids are the activities' localTime values, the same keys used when reading their
        // files.
        manager?.deleteActivityFitFile(*activityUUIDs.toLongArray())
    }

    /**
     * 发起绑定请求
     */
    fun requestBonding() {
        manager?.requestBonding()
    }

    override fun onDeviceNameDataReceived(device: BluetoothDevice, name: String) {
        super.onDeviceNameDataReceived(device, name)
        bleName = name
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
        LogUtils.i("连接中")
        deviceConnectStatus = ConnectStatus.DeviceConnecting
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        super.onDeviceReady(device)
        deviceConnectStatus = ConnectStatus.DeviceReady
        // A ready event with no target device, as after disconnectDevice, is answered by a queued
        // disconnect.
        if (mIGSDevice == null) {
            manager?.disconnect()?.enqueue()
            return
        }
        // For generation >1, strict mode and the init flag are set first. If the phone is already
        // bonded, bonding information is read; otherwise the status becomes BondingRequired and
        // bonding is requested, with the flow resuming in onBonded. Generation 1 saves the device
        // and starts an automatic sync if none is running. Both paths then start the status
        // poller.
        if (manager?.getIGPDeviceType()!!.generation > 1) {
            manager?.enableStrictMode()
            mIsInitConnection = true
            if (device.bondState == BluetoothDevice.BOND_BONDED) {
                //直接读
                manager?.readBondingInformation()

            } else {
                deviceConnectStatus = ConnectStatus.BondingRequired
                //请求绑定
                manager?.requestBonding()
            }
        } else if (mIGSDevice != null && manager?.getIGPDeviceType()!!.generation <= 1) {
            Util.saveIgsDevice(applicationContext, mIGSDevice)
            if (transmissionStatus === TransmissionStatus.NotStarted || transmissionStatus === TransmissionStatus.Finish) {
                startSync(true)
            }
        }
        startRefreshDeviceStatus()
    }

    /**
     * Saves the device only for generation >1; generation 1 was already saved in onDeviceReady.
     * Whatever the member id comparison gives, the status becomes Bonded and the bonding data is
     * sent back to the device, and onSendBondingStatus continues the setup.
     */
    override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
        super.onReadBondingInformation(device, bleData)
        Log.e("onReadBondingInformation", "bleData = " + bleData + " , appBondingStatus = " + device.bondState)
        if (manager?.getIGPDeviceType()!!.generation > 1) {
            Util.saveIgsDevice(applicationContext, this.mIGSDevice)
        }
        //判断该设备是否是本人设置的
        val memberId = bleData.memberID
        val userId = UserIdentity(this).getUserIdEncrypted()
        if (userId == memberId) {
            //绑定成功
            deviceConnectStatus = ConnectStatus.Bonded
            manager?.sendBondingStatus(bleData)

        } else {
            //绑定成功
            deviceConnectStatus = ConnectStatus.Bonded
            manager?.sendBondingStatus(bleData)
        }
    }

    override fun onBonded(device: BluetoothDevice) {
        super.onBonded(device)
        Log.e("onBonded", "绑定成功")
        // Only a bond this service requested, seen as status BondingRequired, goes on to read
        // bonding information; other bond events are ignored.
        if (deviceConnectStatus != ConnectStatus.BondingRequired) {
            return
        }
        manager?.readBondingInformation()
    }

    /**
     * A failed bond sets BondingFailed, then forgets the saved device and tears the link down
     * through disconnectDevice.
     */
    override fun onBondingFailed(device: BluetoothDevice) {
        super.onBondingFailed(device)
        Log.e("onBondingFailed", "绑定失败")
        deviceConnectStatus = ConnectStatus.BondingFailed
        disconnectDevice()
    }

    /**
     * On success a worker thread runs the blocking steps in order: firmware read, ephemeris
     * download and write, then user data download and write. The finally block reads the device
     * status and starts an automatic sync even when one of those steps threw, for example on a
     * network error.
     */
    override fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onSendBondingStatus(device, isSuccess)
        Log.e("onSendBondingStatus", "isSuccess = " + isSuccess)
        if (isSuccess) {
            thread {
                try {
                    manager?.readFirmwareVersion()
                    sendAGPS()
                    sendUserInformation()
                } catch (e: Exception) {

                    e.printStackTrace().also(::print)
                } finally {
                    manager?.readDeviceStatus()
                    if (transmissionStatus === TransmissionStatus.NotStarted || transmissionStatus === TransmissionStatus.Finish) {
                        startSync()
                    }
                }
            }

        }


    }

    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        super.onServicesDiscovered(device, optionalServicesFound)
        LogUtils.i("ServicesDiscovered")
        deviceConnectStatus = ConnectStatus.ServicesDiscovered
    }

    /**
     * After close and null, the next connectDevice builds a new manager with fresh callbacks and
     * SMS receiver.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
        deviceConnectStatus = ConnectStatus.DeviceDisconnected
        reset()
        manager?.close()
        manager = null
    }

    /**
     * Generation >1 drops queued tasks and manager status and resets the sync. Generation 1 keeps
     * its state, so only the status and the init flag change.
     */
    override fun onLinkLossOccurred(device: BluetoothDevice) {
        super.onLinkLossOccurred(device)
        deviceConnectStatus = ConnectStatus.LinkLossOccurred
        if (mIsInitConnection) {
            mIsInitConnection = false
        }
        if (manager?.getIGPDeviceType()!!.generation > 1) {
            manager?.clearAllTask()
            manager?.clearStatus()
            reset()
        }
    }

    override fun onListenerConnected() {
        Log.e("onListenerConnected", "connect")
    }

    /**
     * 用于接收可通知的Notification的消息,然后根据消息判断，调用IGS的消息接口
     * @param sbn
     * @param rankingMap
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        // Forwards chat notifications to generation 2 devices only, and only with the
        // isNotificationOpened switch on and a package listed in Util.PACKAGES_SHOULD_BE_NOTIFIED.
        // Notifications without an id, post time, title or text are ignored.
        super.onNotificationPosted(sbn, rankingMap)
        val sp = getSharedPreferences(spName, Context.MODE_PRIVATE)
        val isNotificationOpened = sp.getBoolean("isNotificationOpened", false)
        var time: Long
        Log.e("onNotificationPosted2", "onNotificationPosted-----isNotificationOpened = $isNotificationOpened")
        //通知附加信息
        val extras = sbn?.notification?.extras
        //消息来源
        val pkg = sbn?.packageName
        val groupKey = sbn?.groupKey
        val id = sbn?.id
        val tag = sbn?.tag
        val postTime = sbn?.postTime
        //消息标题 //消息内容
        val title = extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        val text = extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        Log.i("XSL_Test",
                "Notification posted , pkg = $pkg , groupKey = $groupKey , id = $id , tag = $tag ," +
                        "postTime = $postTime")
        //必须有id可以作为唯一标示
        //必须有发送时间
        //必须有消息标题
        //必须有消息内容
        if (postTime != null && title != null && text != null && id != null) {
            //必须有已连接的设备
            if (mIGSDevice != null) {
                // With no manager the generation defaults to 1, so nothing is forwarded.
                val type = manager?.getIGPDeviceType()?.generation ?: 1
                if (type == 2) {
                    if (isNotificationOpened) {
                        if (pkg != null && Util.PACKAGES_SHOULD_BE_NOTIFIED.contains(pkg)) {
                            when (pkg) {
                                "com.whatsapp" -> {
                                    // Notifications from this package without a tag are dropped
                                    // before any merge state changes.
                                    if (tag == null) {
                                        return
                                    }
                                    receivedNewWhatsAppMessage = true
                                    // Same id as last time: within 1500 ms the text joins the
                                    // burst and a delayed send is scheduled; later but not yet
                                    // sent, it joins and is sent now; already sent, it replaces
                                    // the text and is sent now. A new id replaces the text and is
                                    // sent now. Example: id 7 at 0 ms is sent at once. Id 7 at 500
                                    // ms and 900 ms build title[1], then title[2] with two lines.
                                    // The check at 2000 ms sends both, and the one at 2400 ms
                                    // finds nothing to send.
                                    if (id == mLastIdWhatsApp) {
                                        time = System.currentTimeMillis() - mLastReceivedTimeWhatsApp
                                        when {
                                            time < 1500 -> {
                                                mSameTypeMsgCountWhatsApp++
                                                nameWhatsApp = title + "[" + mSameTypeMsgCountWhatsApp + "]"
                                                if (mSameTypeMsgCountWhatsApp > 1) {
                                                    contentWhatsApp = "$contentWhatsApp\n"
                                                }
                                                contentWhatsApp = contentWhatsApp + text
                                                isNeedSendWhatsApp = false
                                                receivedNewWhatsAppMessage = false
                                                // Each burst message schedules its own check 1500 ms
                                                // later. Whichever check first finds both flags
                                                // false sends the accumulated text and sets
                                                // isNeedSend, so the later checks do nothing.
                                                Handler().postDelayed({
                                                    if (!isNeedSendWhatsApp && !receivedNewWhatsAppMessage) {
                                                        sendMessageIncomingNotification(MessageIncomingType.WhatsApp)
                                                        isNeedSendWhatsApp = true
                                                    }
                                                }, 1500)
                                            }
                                            !isNeedSendWhatsApp -> {
                                                mSameTypeMsgCountWhatsApp++
                                                nameWhatsApp = title + "[" + mSameTypeMsgCountWhatsApp + "]"
                                                if (mSameTypeMsgCountWhatsApp > 1) {
                                                    contentWhatsApp = "$contentWhatsApp\n"
                                                }
                                                contentWhatsApp = contentWhatsApp + text
                                                isNeedSendWhatsApp = true
                                            }
                                            else -> {
                                                nameWhatsApp = title
                                                contentWhatsApp = text
                                            }
                                        }
                                    } else {
                                        nameWhatsApp = title
                                        contentWhatsApp = text
                                        isNeedSendWhatsApp = true
                                    }
                                    // Time and id are updated for every accepted notification, so
                                    // the 1500 ms window is measured from the previous message,
                                    // not from the first of the burst.
                                    mLastReceivedTimeWhatsApp = System.currentTimeMillis()
                                    mLastIdWhatsApp = id
                                    // After the immediate send, sendMessageIncomingNotification
                                    // empties the count, title and text, so the next message
                                    // starts a fresh merge.
                                    if (isNeedSendWhatsApp) {
                                        sendMessageIncomingNotification(MessageIncomingType.WhatsApp)
                                    }
                                }
                                "com.tencent.mm" -> {
                                    receivedNewWeChatMessage = true
                                    if (id == mLastIdWeChat) {
                                        time = System.currentTimeMillis() - mLastReceivedTimeWeChat
                                        when {
                                            time < 1500 -> {
                                                mSameTypeMsgCountWeChat++
                                                nameWeChat = title + "[" + mSameTypeMsgCountWeChat + "]"
                                                if (mSameTypeMsgCountWeChat > 1) {
                                                    contentWeChat = "$contentWeChat\n"
                                                }
                                                //去掉内容前面的"标题:"
                                                contentWeChat = if (text.contains("$title:")) {
                                                    // The cut is at the first ':' in the whole text.
                                                    // Example: title "Team" with text "Team: hi" gives "
                                                    // hi", keeping the space after the colon.
                                                    contentWeChat + text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    contentWeChat + text
                                                }
                                                isNeedSendWeChat = false
                                                receivedNewWeChatMessage = false
                                                Handler().postDelayed({
                                                    if (!isNeedSendWeChat && !receivedNewWeChatMessage) {
                                                        sendMessageIncomingNotification(MessageIncomingType.WeChat)
                                                        isNeedSendWeChat = true
                                                    }
                                                }, 1500)
                                            }
                                            !isNeedSendWeChat -> {
                                                mSameTypeMsgCountWeChat++
                                                nameWeChat = title + "[" + mSameTypeMsgCountWeChat + "]"
                                                if (mSameTypeMsgCountWeChat > 1) {
                                                    contentWeChat = "$contentWeChat\n"
                                                }
                                                contentWeChat = if (text.contains("$title:")) {
                                                    contentWeChat + text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    contentWeChat + text
                                                }
                                                isNeedSendWeChat = true
                                            }
                                            else -> {
                                                nameWeChat = title
                                                contentWeChat = if (text.contains("$title:")) {
                                                    text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    text
                                                }
                                            }
                                        }
                                    }else {
                                        nameWeChat = title
                                        contentWeChat = if (text.contains("$title:")) {
                                            text.substring(text.indexOfFirst { it == ':' } + 1)
                                        } else {
                                            text
                                        }
                                        isNeedSendWeChat = true
                                    }
                                    mLastReceivedTimeWeChat = System.currentTimeMillis()
                                    mLastIdWeChat = id
                                    if (isNeedSendWeChat) {
                                        sendMessageIncomingNotification(MessageIncomingType.WeChat)
                                    }
                                }
                                "com.tencent.mobileqq" -> {
                                    receivedNewQQMessage = true
                                    if (id == mLastIdQQ) {
                                        time = System.currentTimeMillis() - mLastReceivedTimeQQ
                                        when {
                                            time < 1500 -> {
                                                mSameTypeMsgCountQQ++
                                                //去掉标题最后一个"("及其后面的内容
                                                nameQQ = (if (title.contains("(") && title.contains(")")) {
                                                    // Example: "Group (3)" becomes "Group ", cut at the
                                                    // last '(' so the trailing space stays, and the
                                                    // second burst message appends "[2]". Both brackets
                                                    // only need to appear somewhere in the title, in any
                                                    // order.
                                                    title.substring(0, title.indexOfLast { it == '(' })
                                                } else {
                                                    title
                                                }) + '[' + mSameTypeMsgCountQQ + ']'
                                                if (mSameTypeMsgCountQQ > 1) {
                                                    contentQQ = "$contentQQ\n"
                                                }
                                                contentQQ = contentQQ + text
                                                isNeedSendQQ = false
                                                receivedNewQQMessage = false
                                                Handler().postDelayed({
                                                    if (!isNeedSendQQ && !receivedNewQQMessage) {
                                                        sendMessageIncomingNotification(MessageIncomingType.QQ)
                                                        isNeedSendQQ = true
                                                    }
                                                }, 1500)
                                            }
                                            !isNeedSendQQ -> {
                                                mSameTypeMsgCountQQ++

                                                nameQQ = (if (title.contains("(") && title.contains(")")) {
                                                    title.substring(0, title.indexOfLast { it == '(' })
                                                } else {
                                                    title
                                                }) + '[' + mSameTypeMsgCountQQ + ']'
                                                if (mSameTypeMsgCountQQ > 1) {
                                                    contentQQ = "$contentQQ\n"
                                                }
                                                contentQQ = contentQQ + text
                                                isNeedSendQQ = true
                                            }
                                            else -> {
                                                nameQQ = if (title.contains("(") && title.contains(")")) {
                                                    title.substring(0, title.indexOfLast { it == '(' })
                                                } else {
                                                    title
                                                }
                                                contentQQ = text
                                            }
                                        }
                                    } else {
                                        nameQQ = if (title.contains("(") && title.contains(")")) {
                                            title.substring(0, title.indexOfLast { it == '(' })
                                        } else {
                                            title
                                        }
                                        contentQQ = text
                                        isNeedSendQQ = true
                                    }
                                    mLastReceivedTimeQQ = System.currentTimeMillis()
                                    mLastIdQQ = id
                                    if (isNeedSendQQ) {
                                        sendMessageIncomingNotification(MessageIncomingType.QQ)
                                    }
                                }
                                "jp.naver.line.android" -> {
                                    receivedNewLINEMessage = true
                                    if (id == mLastIdLINE) {
                                        time = System.currentTimeMillis() - mLastReceivedTimeLINE
                                        when {
                                            time < 1500 -> {
                                                mSameTypeMsgCountLINE++
                                                nameLINE = title + "[" + mSameTypeMsgCountLINE + "]"
                                                if (mSameTypeMsgCountLINE > 1) {
                                                    contentLINE = "$contentLINE\n"
                                                }
                                                // Same title-prefix stripping as the com.tencent.mm
                                                // branch.
                                                contentLINE = if (text.contains("$title:")) {
                                                    contentLINE + text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    contentLINE + text
                                                }
                                                isNeedSendLINE = false
                                                receivedNewLINEMessage = false
                                                Handler().postDelayed({
                                                    if (!isNeedSendLINE && !receivedNewLINEMessage) {
                                                        sendMessageIncomingNotification(MessageIncomingType.LINE)
                                                        isNeedSendLINE = true
                                                    }
                                                }, 1500)
                                            }
                                            !isNeedSendLINE -> {
                                                mSameTypeMsgCountLINE++
                                                nameLINE = title + "[" + mSameTypeMsgCountLINE + "]"
                                                if (mSameTypeMsgCountLINE > 1) {
                                                    contentLINE = "$contentLINE\n"
                                                }
                                                contentLINE = if (text.contains("$title:")) {
                                                    contentLINE + text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    contentLINE + text
                                                }
                                                isNeedSendLINE = true
                                            }
                                            else -> {
                                                nameLINE = title
                                                contentLINE = if (text.contains("$title:")) {
                                                    text.substring(text.indexOfFirst { it == ':' } + 1)
                                                } else {
                                                    text
                                                }
                                            }
                                        }
                                    } else {
                                        nameLINE = title
                                        contentLINE = if (text.contains("$title:")) {
                                            text.substring(text.indexOfFirst { it == ':' } + 1)
                                        } else {
                                            text
                                        }
                                        isNeedSendLINE = true
                                    }
                                    mLastReceivedTimeLINE = System.currentTimeMillis()
                                    mLastIdLINE = id
                                    if (isNeedSendLINE) {
                                        sendMessageIncomingNotification(MessageIncomingType.LINE)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the accumulated title and text for one package, with a fixed "123" in the number slot
     * and the current time. It then empties that package's burst count, title and text. Any other
     * MessageIncomingType value falls into the else branch and sends nothing.
     */
    private fun sendMessageIncomingNotification(type:MessageIncomingType) {
        when(type){
            MessageIncomingType.WeChat->{
                manager?.sendMessageIncomingNotification(
                    nameWeChat,
                    "123",
                    contentWeChat,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountWeChat = 0
                nameWeChat = ""
                contentWeChat = ""
            }
            MessageIncomingType.QQ->{
                manager?.sendMessageIncomingNotification(
                    nameQQ,
                    "123",
                    contentQQ,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountQQ = 0
                nameQQ = ""
                contentQQ = ""
            }
            MessageIncomingType.WhatsApp->{
                manager?.sendMessageIncomingNotification(
                    nameWhatsApp,
                    "123",
                    contentWhatsApp,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountWhatsApp = 0
                nameWhatsApp = ""
                contentWhatsApp = ""
            }
            MessageIncomingType.LINE->{
                manager?.sendMessageIncomingNotification(
                    nameLINE,
                    "123",
                    contentLINE,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountLINE = 0
                nameLINE = ""
                contentLINE = ""
            }
            else->{}
        }
    }

    override fun onListenerDisconnected() {
        // 通知侦听器断开连接 - 告诉系统尝试重新连接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(applicationContext, IGPDeviceService::class.java))
            return
        }
    }

    /**
     * Both calls use DONT_KILL_APP, so the running process survives the component being switched
     * off and on.
     */
    private fun toggleNotificationListenerService() {
        val pm: PackageManager = packageManager
        pm.setComponentEnabledSetting(
            ComponentName(applicationContext, IGPDeviceService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(applicationContext, IGPDeviceService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Posts the current list at once, so a screen attached in the middle of a sync shows the
     * activities already known.
     */
    fun setSyncActivityViewModel(viewModel: ActivityViewModelInterface){
        this.mSyncActivityViewModel = viewModel
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
    }

    /**
     * With isAutoActive true (the default, used by the connect and ride-finish paths) the user's
     * auto-sync setting is honoured; pass false for a sync the user starts. A running sync is
     * never restarted. The activity list comes back in onReadActivityReceived.
     */
    fun startSync(isAutoActive: Boolean = true){
        if(isAutoActive){
            if(!constantConfigData.isAutoSync){
                LogUtils.i("auto sync active,but user closed")
                return
            }
        }
        if(transmissionStatus == TransmissionStatus.Synchronizing){
            return
        }

        transmissionStatus = TransmissionStatus.Synchronizing

        LogUtils.i("startSync go go go")
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        manager?.readActivityList()
    }

    /**
     * Marks every activity not yet started as Cancelled and posts the list; activities already
     * downloading or uploading keep their state.
     */
    fun clearLeftTask(){
        for (e in mActivityList) {
            if (e.fileStatus == ActivityFileStatus.NotStart) {
                e.fileStatus = ActivityFileStatus.Cancelled
            }
            manager?.clearLeftTask()
        }
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
    }

    override fun onReadActivityReceived(
        device: BluetoothDevice,
        activityList: List<HistoryActivity>
    ) {
        super.onReadActivityReceived(device, activityList)
        activityList.forEach {
            Log.e("onReadActivityReceived","name"+it.displayTime+" , size = "+it.size)
        }
        // distinctBy keeps the first activity for each displayTime, so entries that share a
        // display time collapse into one.
        val activityListFilter = activityList.distinctBy { it.displayTime }

        val syncedActivities = activityListFilter.toMutableList()
        // The comma-joined display times are the names sent to the server check. An empty device
        // list sets Finish here, while the notification and server call below still run.
        val names = syncedActivities.joinToString (separator = ",") { it.displayTime}

        LogUtils.i("names = ${names}")

        if(names.isEmpty()) transmissionStatus = TransmissionStatus.Finish

        // Raises a foreground notification for the whole sync; onAllActivitiesSyncCompleted
        // removes it.
        startForegroundService(getString(R.string.sync_activity), getString(R.string.uploading_fit))

        // Asks the server which files it already has; the callback then decides which activities
        // to download.
        NetSynchronizationHelper.checkIfUpload(this, UserIdentity(this).userIdEncrypted, names, object : NetSynchronizationHelper.CheckIfUploadCallback{
            override fun onCheckIfUploadComplete(code: Int, result: UploadedFitData?, error: ErrorBean?) {
                if (code == 0) {
                    if (result!!.errcode == 0) {
                        // 只保留服务器上还没有的活动, 按时间倒序取前20条
                        mActivityList = syncedActivities.filter {
                            // Matching is by file name: the localTime formatted by
                            // ValueHelper.convertFitTimeToFilenameString plus ".fit" must appear
                            // in result.rs. Activities of size 0 are skipped before the cut, and
                            // each survivor becomes a bean through HistoryActivityToBean.
                            !result.rs.contains(ValueHelper.convertFitTimeToFilenameString(it.localTime) + ".fit")
                        }.asSequence().filter { it.size > 0 }.sortedByDescending { it.activityTime }.take(20).map { activity->
                            HistoryActivityToBean(activity)
                        }.toMutableList()
                        if (mActivityList.isEmpty()) {
                            transmissionStatus = TransmissionStatus.Finish
                            onAllActivitiesSyncCompleted()
                            return
                        }
                        mSyncActivityViewModel?.activities?.postValue(mActivityList)
                        for (bean in mActivityList) {
                            // The expected size is stored under the file's localTime before its
                            // read is queued, because the progress callback divides by it.
                            mFileIDToFileSizeMap[bean.activity.localTime] = bean.size
                            manager?.readActivityFitFile(bean.activity.localTime)
                        }
                    } else {
                        // A non-zero errcode from the server ends the round as Finish without
                        // downloading anything.
                        transmissionStatus = TransmissionStatus.Finish
                        onAllActivitiesSyncCompleted()
                    }
                } else{
                    // Any non-zero request code is treated as a network failure and also ends the
                    // round.
                    transmissionStatus = TransmissionStatus.NetworkError
                    onAllActivitiesSyncCompleted()
                }
            }
        })
    }

    /**
     * Turns received bytes into a percent of the size stored in mFileIDToFileSizeMap, rounding up
     * and capping at 100. Example: 1500 of 4000 bytes gives 37.5, shown as 38. Updates are posted
     * only when the percent exceeds lastPercent, so repeated or lower values cause no UI traffic.
     * A file id without a stored size throws at totalSize!!, and the exception is only printed.
     */
    override fun onReadActivityFitFileProgress(
        device: BluetoothDevice,
        fileID: Long,
        size: Int
    ) {
        super.onReadActivityFitFileProgress(device, fileID, size)
        try {
            val totalSize = mFileIDToFileSizeMap[fileID]
            var percent = Math.ceil(size.toDouble() / totalSize!! * 100.0).toInt()
            if (percent > 100) percent = 100

            synchronized(mLock) {
                if (percent - lastPercent > 0) {
                    for (bean in mActivityList) {
                        if (bean.activity.localTime == fileID) {
                            bean.percent = (percent)
                            bean.downloadedSize = (size)
                            bean.fileStatus = ActivityFileStatus.Downloading
                            break
                        }
                    }
                    mSyncActivityViewModel?.activities?.postValue(mActivityList)
                    lastPercent = percent
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the failed bean with DownloadError and the error code, and resets lastPercent so the
     * next file's progress posts from zero. The round ends as Finish only when no
     * ReadActivityFitFile command remains queued and no activity is still uploading.
     */
    override fun onReadActivityFitFileError(
        device: BluetoothDevice,
        fileID: Long,
        error: ErrorCode.CyclingDataError
    ) {
        super.onReadActivityFitFileError(device, fileID, error)
        Log.e("onReadActivityFitFileError",error.toString())
        synchronized(mLock) {
            for (bean in mActivityList) {
                if (bean.activity.localTime == fileID) {
                    bean.fileStatus = ActivityFileStatus.DownloadError
                    bean.errorType = error
                    lastPercent = 0
                    break
                }
            }
            mSyncActivityViewModel?.activities?.postValue(mActivityList)
        }
        //如果没有读活动文件(fit)的任务了, 代表同步已经完成了
        if (manager!!.getAllTask().none { it == WriteCommand.ReadActivityFitFile }) {
            //如果没有正在上传的活动, 那么代表同步已经完成了
            if (mActivityList.none { it.fileStatus == ActivityFileStatus.Uploading }) {
                transmissionStatus = TransmissionStatus.Finish
                onAllActivitiesSyncCompleted()
            }
        }
    }

    override fun onReadActivityFitFileComplete(
        device: BluetoothDevice,
        fileID: Long,
        fitByteArray: ByteArray,
        fitDecodeResult: FitDecodeResult?
    ) {
        // Resets lastPercent for the next file, marks the bean Uploading and hands the bytes to
        // ActivityFitUploadTask on a new thread. A file id missing from the list returns from
        // inside the synchronized block, which releases mLock, and nothing is uploaded.
        super.onReadActivityFitFileComplete(device, fileID, fitByteArray, fitDecodeResult)
        lastPercent = 0
        var index = -1
        synchronized(mLock) {
            //表示 上传中...
            for (i in mActivityList.indices) {
                val bean = mActivityList[i]
                if (bean.activity.localTime == fileID) {
                    bean.fileStatus = ActivityFileStatus.Uploading
                    index = i
                    break
                }
            }
            if (index == -1) {
                Log.e("onReadActivityFitFileComplete","未找到该fit文件")
                return
            }
            mSyncActivityViewModel?.activities?.postValue(mActivityList)
        }
        thread(block = ActivityFitUploadTask(this, fileID, fitByteArray, Ref.IntRef()))
    }

    /**
     * Generation 3 devices skip parsing and report 101. Others parse the payload as
     * Firmware.firmware_data_message and take mcuFirmwareVer; a parse failure throws out of this
     * callback before firmwareCode changes.
     */
    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onFirmwareVersionDataReceived(device, data)
        if (manager?.getIGPDeviceType()?.generation == 3) {
            firmwareCode = 101
            return
        }
        val firmware = Firmware.firmware_data_message.parseFrom(data.value)
        firmwareCode = firmware.mcuFirmwareVer
        Log.e("onFirmwareVersionDataReceived","firmwareCode = $firmwareCode")
    }

    // Third-generation devices answer the version read with DevVerInfo, which arrives here.
    override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onDeviceVersionDataReceived(device, data)
        onFirmwareVersionDataReceived(device, data)
    }

    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    /**
     * Always removes the foreground notification. Deletion runs only with autoDelete on and a
     * non-empty list, and only for beans whose status is Uploaded; a failing delete call is
     * logged.
     */
    fun onAllActivitiesSyncCompleted() {
        stopForeground(true)
        if(mActivityList.isNotEmpty()){
            if (!autoDelete) {
                return
            }
            //删除已经同步完成的数据
            val fileIDList = mActivityList.filter { it.fileStatus == ActivityFileStatus.Uploaded }.map { it.activity.localTime }
            try {
                deleteActivity(false, fileIDList)
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
            LogUtils.i("同步成功，已自动删除码表上的数据")
        }
    }

    /**
     * Both timeout handlers record their timeout status, empty the list and go through
     * disconnect(), which may report PleaseRestartDeviceAndApp instead.
     */
    private fun getActivityListTimeout() {
        transmissionStatus = TransmissionStatus.GetActivityListTimeout
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        this.disconnect()
    }

    private fun getActivityTimeout(time: Long, totalTimeInMilliseconds: Long) {
        transmissionStatus = TransmissionStatus.SyncActivityTimeout
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        this.disconnect()
    }

    /**
     * 断开连接的操作
     */
    private fun disconnect() {
        // Above 3 counted reconnects the link is left as it is and the user is asked to restart.
        // Otherwise a disconnect is queued and the drop is marked as manual.
        if (reconnectCount > 3) {
            //Disconnect more than 3 times,need restart device and app
            transmissionStatus = TransmissionStatus.PleaseRestartDeviceAndApp
            mActivityList.clear()
            mSyncActivityViewModel?.activities?.postValue(mActivityList)
            return
        } else {
            manager?.disconnect()?.enqueue()
        }
        isManualDisconnect = true
    }

    override fun onTransmissionError(
        device: BluetoothDevice,
        msg: String,
        errorCode: Int
    ) {
        super.onTransmissionError(device, msg, errorCode)
        transmissionStatus = TransmissionStatus.DataTransError
    }

    /**
     * Steps reported by a weather request. The permission error is reported on the caller's thread
     * in requestWeatherInformation; the other steps come from WeatherRequestTask on the worker
     * thread.
     */
    interface OnRequestWeatherProgressListener {
        fun onLocation(location: Location)
        fun onLocationFailed()
        fun onLocationPermissionError()
        fun onEnvironmentInformationSuccess(weatherData: WeatherData)
        fun onNetworkException(exception: Exception)
    }

    fun requestWeatherInformation(onRequestWeatherProgressListener: OnRequestWeatherProgressListener) {


        // Either fine or coarse location is enough; the permission error is reported only when
        // both are denied.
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
        // getBestProvider with enabledOnly true returns null when every provider is switched off,
        // and that case is reported with the same permission error callback.
        val provider: String? = locationManager.getBestProvider(criteria, true)

        if(provider == null){
            onRequestWeatherProgressListener.onLocationPermissionError()
            return
        }

        thread {
            fetchWeatherInformation(locationManager, provider, onRequestWeatherProgressListener)
        }
    }

    /**
     * Runs on the caller's thread: finds a location, then fetches the weather (WeatherRequestTask).
     */
    private fun fetchWeatherInformation(locationManager: LocationManager, provider: String, listener: OnRequestWeatherProgressListener) {
        WeatherRequestTask(locationManager, provider, listener).invoke()
    }

    /**
     * Maps each weather step to a reply to the device. Permission, location and network failures
     * become WeatherErrorType values, success sends the weather data, and a found location is only
     * logged.
     */
    override fun onRequestEnvironmentInformation(device: BluetoothDevice) {
        super.onRequestEnvironmentInformation(device)
        requestWeatherInformation(object : OnRequestWeatherProgressListener {
            override fun onLocationPermissionError() {
                manager?.sendWeatherError(WeatherErrorType.LocationPermissionError)
            }

            override fun onLocationFailed() {
                manager?.sendWeatherError(WeatherErrorType.LocationFailed)
            }

            override fun onLocation(location: Location) {
                Log.i("Weather Location", location.toString())
            }

            override fun onNetworkException(exception: Exception) {
                // SocketTimeoutException extends InterruptedIOException, so socket timeouts become
                // NetworkTimeout; every other exception becomes NetworkError.
                if(exception is InterruptedIOException) {
                    manager?.sendWeatherError(WeatherErrorType.NetworkTimeout)
                } else {
                    manager?.sendWeatherError(WeatherErrorType.NetworkError)
                }
            }

            override fun onEnvironmentInformationSuccess(weatherData: WeatherData) {
                manager?.sendWeatherInformation(weatherData)
            }
        })
    }

    /**
     * When the device reports its settings, the profile is fetched from the server and written
     * back, so the device's values are replaced by the server's. A failed request leaves the
     * device unchanged. Sex 1 maps to setGendar(true), and age is derived from BirthDate.
     */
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
                    if(requestCode != 0){
                        return
                    }
                    val deviceSettings = DeviceSettings().apply {
                        this.setGendar(userInfoBean!!.Sex == 1)
                        // Weights stay in kilograms; the write scales them to the device's tenths.
                        this.setWeight(userInfoBean.Weight)
                        this.setAge(Util.getAgeByBirthDay(userInfoBean.BirthDate))
                        this.setHeight(userInfoBean.Height)
                        this.setWheelSize(userInfoBean.BikeWheelSize)
                        this.setBikeWeight(userInfoBean.BikeWeight)
                        this.setTimezone(userInfoBean.TimeZone)
                    }
                    manager?.writeDeviceInformation(
                        deviceSettings,
                        UserIdentity(this@IGPDeviceService).getUserIdEncrypted()
                    )
                }

            }
        )
    }

    override fun onPhoneCallReject(device: BluetoothDevice) {
        super.onPhoneCallReject(device)
        PhoneUtil.endCall()

    }

    /**
     * 发送命令超时,应该停止所有相关的读写动作
     */
    override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
        // Posts the timed-out command to every view model through mError, and ends the pending
        // request as failed on the bike, page and sensor models. The workout and navigation models
        // get only the mError post.
        super.onSendCommandTimeOut(device, writeCommand)
        Log.e("onSendCommandTimeOut", "time out command: $writeCommand")
        mError = writeCommand
        bikeSettingViewModel?.setRequestStatus(writeCommand, false)
        pageSettingViewModel?.setRequestStatus(writeCommand, false)
        sensorViewModel?.setRequestStatus(writeCommand,false)
    }

    fun clearHistoryDevice() {
        transmissionStatus = TransmissionStatus.NotStarted
    }

    /**
     * Publishing the instance here means getInstance works only after a bind, including the
     * system's binding of the notification listener.
     */
    override fun onBind(intent: Intent?): IBinder? {
        instance = this
        return super.onBind(intent)
    }

    /**
     * Unregisters the time zone and SMS receivers, stops listening for calls and ends the status
     * poller loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy")
        mTimeZoneChangeReceiver?.let { unregisterReceiver(it) }
        mTimeZoneChangeReceiver = null
        telephonyManager?.listen(customerPhoneStateListener, PhoneStateListener.LISTEN_NONE)
        smsReceiver?.let { unRegisterSmsReceiver() }
        isRefreshDeviceStatusRunning = false
    }

    /**
     * clear all Async Task
     */
    fun clear() {
        // Tears the connection down without reset or status changes. With manager null, later
        // calls through it do nothing until connectDevice creates a new one.
        Log.e(TAG, "clear")
        unRegisterSmsReceiver()
        manager?.clearAllTask()
        manager?.clearStatus()
        manager?.disconnect()?.enqueue()
        manager = null
    }

    override fun onCancelBondingStatus(device: BluetoothDevice, isSuccess: Boolean) {
        super.onCancelBondingStatus(device, isSuccess)
        // A successful cancel of bonding ends in disconnectDevice, which also forgets the saved
        // device.
        if (isSuccess) disconnectDevice()
    }

    fun setBikeSettingViewModel(viewModel: BikeSettingViewModel) {
        this.bikeSettingViewModel = viewModel

    }

    /**
     * isRequesting is set with setValue, so this and the other bike, page and sensor write
     * requests must be called on the main thread. The matching callback reports the outcome
     * through setRequestStatus.
     */
    fun requestBikeList() {
        bikeSettingViewModel?.isRequesting?.value = true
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
                    // Bike weight arrives in tenths, so 95 becomes 9.5. autoDia and bikeStatus
                    // equal to 1 become true, and any other value becomes false.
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
        bikeSettingViewModel?.setRequestStatus(WriteCommand.ReadBikeInformation, true)
    }

    fun writeBikeList(msg: List<Config.bike_msg>) {
        bikeSettingViewModel?.isRequesting?.value = true
        manager?.writeBikeInformation(*msg.toTypedArray())
    }

    override fun onWriteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onWriteBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.WriteBikeInformation, isSuccess)

    }

    fun addBike(msg: Config.bike_msg) {
        bikeSettingViewModel?.isRequesting?.value = true
        manager?.addBikeInformation(msg)
    }

    override fun onAddBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onAddBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.AddBikeInformation, isSuccess)

    }

    fun removeBike(msg: Config.bike_msg) {
        bikeSettingViewModel?.isRequesting?.value = true
        manager?.deleteBikeInformation(msg)
    }

    override fun onDeleteBikeInformation(device: BluetoothDevice, isSuccess: Boolean) {
        super.onDeleteBikeInformation(device, isSuccess)
        bikeSettingViewModel?.setRequestStatus(WriteCommand.DeleteBikeInformation, isSuccess)

    }

    fun setPageSettingViewModel(viewModel: PageSettingViewModel) {
        this.pageSettingViewModel = viewModel

    }

    fun requestPageList() {
        pageSettingViewModel?.isRequesting?.value = true
        manager?.readPage()
    }

    override fun onReadPage(device: BluetoothDevice, msg: List<Config.page_msg>) {
        super.onReadPage(device, msg)

        // Builds the page model by device generation. Generation 3 reads only pages 1-5, now with
        // name and type, and keeps dataSite only for elevation or map page types (-1 otherwise).
        // Any other generation posts empty pages with null altimeter, map and switch.
        val generalPageBeanList: MutableList<GeneralPageBean> = mutableListOf()
        var altimeterBean: AltimeterBean? = null
        var mapBean: MapBean? = null
        var bestTopDirectionAdaption: Boolean? = null

        Log.e(TAG, "onReadPage---dataList = ${msg[0].dataList.toString()}")

        // Page indexes 1-5 are general pages; generation 2 devices also send
        // the elevation page (6), the map page (7) and a switch (8)
        when (manager?.getIGPDeviceType()?.generation) {
            2 -> {
                msg.forEach {
                    when (it.pageIndex) {
                        1, 2, 3, 4, 5 -> {
                            // Each field becomes a CommonDataFieldBean with the allDataMap value
                            // as an Int, the raw id and its 1-based position. Example: dataList
                            // [12, 30] gives positions 1 and 2.
                            generalPageBeanList.add(
                                GeneralPageBean(
                                    name = "",
                                    switchStatus = it.status == 1,
                                    pageIndex = it.pageIndex,
                                    initialIndex = it.pageIndex,
                                    dataFieldList =
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()

                                )
                            )
                        }
                        6 -> {
                            altimeterBean = AltimeterBean(
                                getString(R.string.elevation_no_unit),
                                switchStatus = it.status == 1,
                                detailsBean = AltimeterDetailsBean(
                                    it.dataSite,
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()
                                )
                            )
                        }
                        7 -> {
                            mapBean = MapBean(
                                getString(R.string.map),
                                switchStatus = it.status == 1,
                                detailsBean = MapDetailsBean(
                                    it.dataSite,
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()
                                )
                            )
                        }
                        8 ->  bestTopDirectionAdaption = it.status == 1
                    }
                }
            }
            3 -> {
                msg.forEach {
                    when (it.pageIndex) {
                        1, 2, 3, 4, 5 -> {
                            generalPageBeanList.add(
                                GeneralPageBean(
                                    name = it.pageName,
                                    switchStatus = it.status == 1,
                                    pageIndex = it.pageIndex,
                                    initialIndex = it.pageIndex,
                                    pageType = it.pageType,
                                    dataSite = if(it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION
                                        ||
                                        it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_MAP ) it.dataSite else -1,
                                    dataFieldList =
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()

                                )
                            )

                        }
                    }
                }
            }
        }

        // postValue lets the result be published from the BLE callback thread; the catch covers
        // only the two calls inside the try.
        try {
            pageSettingViewModel?.pageBean?.postValue(PageFromPBBean(generalPageBeanList, altimeterBean, mapBean, bestTopDirectionAdaption))
            pageSettingViewModel?.setRequestStatus(WriteCommand.ReadPage, true)
        } catch (e: KotlinNullPointerException) {
            pageSettingViewModel?.setRequestStatus(WriteCommand.ReadPage, false)
        }
    }

    fun writePageList(msg: List<Config.page_msg>) {
        pageSettingViewModel?.isRequesting?.value = true
        manager?.writePage(*msg.toTypedArray())
    }

    override fun onWritePage(device: BluetoothDevice, isSuccess: Boolean) {
        super.onWritePage(device, isSuccess)
        pageSettingViewModel?.setRequestStatus(WriteCommand.WritePage, isSuccess)
    }

    /**
     * Must run before onReadSensorList, because it supplies userIdentity for custom names and
     * mContext for default type names.
     */
    fun setSensorViewModel(viewModel: SensorViewModel, context: Context) {
        this.sensorViewModel = viewModel
        userIdentity = UserIdentity(this@IGPDeviceService)
        mContext = context
    }

    /**
     * Only the first read shows the busy state; later refreshes read without it.
     */
    fun readSensorList(isFirstRead: Boolean) {
        if (isFirstRead) {
            sensorViewModel?.isRequesting?.postValue(true)
        }
        manager?.readSensorList()
    }

    override fun onReadSensorList(
        device: BluetoothDevice,
        msg: List<Sensor.sensor_data_message>
    ) {
        super.onReadSensorList(device, msg)

        Log.e("onReadSensorList", "dataSize = ${msg.size}")

        // The lists are cleared in place and refilled, then posted again at the end so observers
        // see the new contents.
        sensorViewModel?.sensorBeanListSaved?.value?.clear()
        sensorViewModel?.sensorBeanListUnsaved?.value?.clear()
        for (msgItem in msg) {
            when (msgItem.sensorStatusType) {
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_SAVED,
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED -> {
                    //编码的名字改成自定义的名字
                    val name = userIdentity?.let {
                        // The name falls back to the type name from SensorUtil when there is no
                        // name info, no entry for this user or no entry for this sensor key. If
                        // userIdentity is null the name stays null, and name!! below throws.
                        if (it.sensorNameInfo == null)
                            SensorUtil.getSensorTypeName(
                                mContext!!,
                                msgItem.sensorType
                            )
                        else {
                            val allSensorNameMap = it.sensorNameInfo?.allSensorNameMap!!
                            if (allSensorNameMap[it.userIdEncrypted] == null)
                                SensorUtil.getSensorTypeName(
                                    mContext!!,
                                    msgItem.sensorType
                                )
                            else
                                allSensorNameMap[it.userIdEncrypted]!!.let { sensorNames ->
                                    if (sensorNames.get(msgItem.sensorKey) == null)
                                        SensorUtil.getSensorTypeName(
                                            mContext!!,
                                            msgItem.sensorType
                                        )
                                    else
                                        sensorNames.get(msgItem.sensorKey)
                                }
                        }
                    }
                    Log.e("onReadSensorList", "name = $name")
                    val keyList  = sensorViewModel?.sensorBeanListSaved?.value?.map { it.key }
                    // If the LiveData holds no list, this sensor is skipped.
                    keyList?.let {
                        sensorViewModel?.sensorBeanListSaved?.value?.let { savedSensors ->
                            if (!keyList.contains(msgItem.sensorKey)) {
                                var connectedFlag = false
                                if (msgItem.sensorStatusType.ordinal == Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED.ordinal) connectedFlag = true
                                Log.e(TAG, "batteryPower1---"+msgItem.sensorPwr)
                                // A battery value of 0 or 255 becomes null. Crank length arrives
                                // in tenths, so 1725 becomes 172.5.
                                savedSensors.add(
                                    SensorBeanSaved(
                                        name!!,
                                        msgItem.sensorType,
                                        msgItem.sensorRadioType,
                                        msgItem.sensorKey,
                                        msgItem.sensorPwr.takeIf { it != 0 && it != 255 },
                                        connectedFlag,
                                        SensorDetailInfo(
                                            name,
                                            msgItem.sensorType,
                                            msgItem.sensorRadioType,
                                            connectedFlag,
                                            msgItem.crankLength / 10.0,
                                            msgItem.sensorKey
                                            )
                                    )
                                )
                            } else {
                                //已存在则删除后在原位置插入新数据
                                var indexBefore = 0
                                // A known key is replaced at its old position, so the list order
                                // stays stable between reads.
                                savedSensors.filter { it.key == msgItem.sensorKey }.apply {
                                    indexBefore = savedSensors.indexOf(this.get(0))
                                    savedSensors.removeAt(indexBefore)
                                }
                                var connectedFlag = false
                                if (msgItem.sensorStatusType.ordinal == Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED.ordinal) connectedFlag = true
                                Log.e(TAG, "batteryPower2---"+msgItem.sensorPwr)
                                savedSensors.add(
                                    indexBefore,
                                    SensorBeanSaved(
                                        name!!,
                                        msgItem.sensorType,
                                        msgItem.sensorRadioType,
                                        msgItem.sensorKey,
                                        msgItem.sensorPwr.takeIf { it != 0 && it != 255 },
                                        connectedFlag,
                                        SensorDetailInfo(
                                            name,
                                            msgItem.sensorType,
                                            msgItem.sensorRadioType,
                                            connectedFlag,
                                            msgItem.crankLength / 10.0,
                                            msgItem.sensorKey
                                        )
                                    )
                                )
                            }
                        }
                    }

                }
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_NO_SAVED -> {
                    //未保存的传感器
                    val keyList  = sensorViewModel?.sensorBeanListUnsaved?.value?.map { it.key }
                    keyList?.let {
                        sensorViewModel?.sensorBeanListUnsaved?.value?.let { unsavedSensors ->
                            if (!keyList.contains(msgItem.sensorKey)) unsavedSensors.add(
                                SensorBeanUnsaved(msgItem.sensorType, msgItem.sensorRadioType, msgItem.sensorKey, msgItem.sensorRssi)
                            )
                            else {
                                var indexBefore = 0
                                unsavedSensors.filter { it.key == msgItem.sensorKey }.apply {
                                    indexBefore = unsavedSensors.indexOf(this.get(0))
                                    unsavedSensors.removeAt(indexBefore)
                                }
                                unsavedSensors.add(
                                    indexBefore,
                                    SensorBeanUnsaved(msgItem.sensorType, msgItem.sensorRadioType, msgItem.sensorKey, msgItem.sensorRssi)
                                )
                            }
                        }
                    }
                }
            }
        }
        // When there are at least two unsaved sensors, they are ordered by rssi, strongest first.
        // Both lists are then posted and the read is marked successful.
        sensorViewModel?.let {
            (it.sensorBeanListUnsaved.value?.size ?: 0).takeIf { it > 1 }?.apply {
                it.sensorBeanListUnsaved.value?.sortByDescending { it.rssi }
            }
            it.sensorBeanListSaved.postValue(it.sensorBeanListSaved.value)
            it.sensorBeanListUnsaved.postValue(it.sensorBeanListUnsaved.value)
            it.setRequestStatus(WriteCommand.ReadSensorList, true)
        }
    }

    /**
     * flag stays false while the request runs and becomes true only on a successful result.
     */
    fun connectSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting?.value = true
        sensorViewModel?.flag = false
        manager?.connectSensor(msg)

    }

    override fun onConnectSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onConnectSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.ConnectSensor, isSuccess)
        if (isSuccess) sensorViewModel?.flag = true
    }

    fun setSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting?.value = true
        manager?.setSensor(msg)

    }

    override fun onSetSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onSetSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.SetSensor, isSuccess)
    }

    fun deleteSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting?.value = true

        manager?.deleteSensor(msg)
    }

    override fun onDelSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onDelSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.DeleteSensor, isSuccess)
        Log.e("onDelSensorResult", "isSuccess = $isSuccess")
        // After a successful delete the list is read again so the screen matches the device.
        if (isSuccess) {
            manager?.readSensorList()
        }
    }

    fun exitSensorPage() {
        manager?.exitSensorPage()
    }

    override fun onExitSensorPageResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onExitSensorPageResult(device, isSuccess)
    }

    /**
     * Points the device's Wi-Fi upload at the server's check and upload endpoints under
     * Constants.APIHOST. Status is 0 when isAutoUpload is true and 1 when false; null leaves the
     * status unset in the message.
     */
    fun sendWiFiURL(isAutoUpload:Boolean? = null) {
        manager?.let { deviceManager ->
            val cydAMessage =
                CyclingData.cycling_data_auto_upload_message.newBuilder().apply {
                    setCyclingDataCheckUrl((Constants.APIHOST + "/activity/CheckIfUpload"));
                    setCyclingDataUrl((Constants.APIHOST + "/activity/UploadFile"));
                    if (isAutoUpload!=null) setStatus(
                        if (isAutoUpload) 0
                        else 1
                    );
                }.build()
            deviceManager.setWiFiUpload(cydAMessage)
        }
    }

    /**
     * Blocking download, called from the worker thread in onSendBondingStatus; an empty body
     * writes nothing. An IOException, or a body shorter than 14 bytes, throws back to that caller,
     * whose finally block still continues the setup.
     */
    @Throws(IOException::class)
    private fun sendAGPS() {
        val body = ApiService.create()
            .downloadFileWithDynamicUrlAsync("https://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN&gnss=gps&datatype=eph")
            .execute().body()
        body?.byteStream()?.use { stream ->
            val bs = stream.readBytes()
            // Build the ephemeris file name from header bytes of the downloaded data
            var i = bs[10].toInt()
            if (i < 0) {
                i += 256
            }
            // Byte 10 is read as unsigned, then 1792 is added, and bytes 12 and 13 follow as
            // numbers zero-padded below 10. Example: byte 10 of -2 gives 254 and then 2046, and
            // bytes 5 and 11 give "0511", so the name is online_20460511.ubx.
            i += 1792
            val b = bs[12]
            val s = if (b < 10) "0${b.toInt()}" else b.toString()
            val b1 = bs[13]
            val fileName = "online_$i$s${if (b1 < 10) "0${b1.toInt()}" else b1.toString()}.ubx"
            Log.e("file name", fileName)
            manager?.writeEphemerisData(WeatherData(ephemerisData = Ephemeris(fileName, bs)))
        }
    }

    /**
     * Blocking fetch of the user's details, turned into a user_data_msg for the device. A null
     * body or a missing manager writes nothing. Called from the worker thread in
     * onSendBondingStatus.
     */
    fun sendUserInformation() {
        val timeZone = Calendar.getInstance().timeZone
        Log.e("time zone: ", (timeZone.rawOffset / 1000).toString())
        val service = ApiService.create()
        val bean = service.getUserDetailInformation(UserIdentity(this).userIdEncrypted)
            .execute().body()
        bean?.data?.let { data ->
            manager?.let { manager ->
                val hrm = data.mhr.map { it[0] }.toMutableList()
                // The hrm list holds the first value of each mhr row, with base.MHR appended last;
                // the power list holds the first value of each pow row.
                hrm.add(data.base.MHR)
                // Weight is sent in tenths, so 72.5 becomes 725. The time zone is the current
                // offset in seconds including daylight saving, for example 28800 for UTC+8, while
                // the log above shows rawOffset without it.
                val userData = Config.user_data_msg.newBuilder()
                    .setAge(Util.getAgeByBirthDay(data.base.birthDate + " 00:00:00"))
                    .setHeight(data.base.height.toInt())
                    .setWeight((data.base.weight * 10).toInt())
                    .setMemberId(UserIdentity(this).userIdEncrypted)
                    .setTimeZone(Calendar.getInstance().timeZone.getOffset(Date().time) / 1000)
                    .setSex(data.base.gender)
                    .setSectionData(
                        Config.section_data_msg.newBuilder()
                            .setFTP(data.base.ftp)
                            .addAllPower(data.pow.map { it[0] })
                            .addAllHrm(hrm)
                    ).build()
                manager.writeUserInformation(userData)
            }
        }
    }

    /**
     * Repeated states are ignored. Example: Started then IDLE is stored as Finish, which reads the
     * last live-track data when tracking is on and starts an automatic sync. A following IDLE is
     * then stored as IDLE with no action, because the previous state is Finish.
     */
    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
        super.onCyclingStatusChange(device, cyclingStatus)
        if (mCyclingStatus == cyclingStatus) {
            return
        }
        // Going idle from an active or paused ride means the ride has finished
        var realstatus: CyclingStatus = cyclingStatus
        if (cyclingStatus == CyclingStatus.IDLE) {
            if (mCyclingStatus == CyclingStatus.Started || mCyclingStatus == CyclingStatus.Pause) {
                realstatus = CyclingStatus.Finish
            }
        }

        mCyclingStatus = realstatus

        when (realstatus) {
            CyclingStatus.Started -> {
                startLiveTrack()
            }
            CyclingStatus.Finish -> {
                if (mLiveTrackInformation.isEnableRealTimeTrack == true) {
                    manager?.readRealTimeTrackData()
                }

                this.startSync()
            }
            else -> Unit
        }
    }

    /**
     * Starts polling only when tracking is enabled, the ride state is not IDLE or Unknown, a track
     * URL is set and no poller is running.
     */
    fun startLiveTrack() {
        Log.e("live track thread", "called")

        if (mLiveTrackInformation.isEnableRealTimeTrack != true) {
            return
        }

        val trackURL: String? = mLiveTrackInformation.realTimeTrackURL

        if (mCyclingStatus == CyclingStatus.IDLE || mCyclingStatus == CyclingStatus.Unknown) {
            return
        }
        if (trackURL == null || trackURL.isEmpty()) {
            return
        }

        if (mLiveTrackThreadIsRunning) {
            return
        }

        mLiveTrackThreadIsRunning = true

        // Poll the device for live track data until real time tracking is turned off
        thread {
            // A null switch counts as on. The thread sleeps first, so the first read comes one gap
            // after start, and the loop ends at most one gap after tracking turns false.
            while (mLiveTrackInformation.isEnableRealTimeTrack != false) {
                Log.e("live track thread", "running")

                Thread.sleep(LIVE_TRACK_GAP_TIME)
                if (mLiveTrackInformation.isEnableRealTimeTrack != false) {
                    manager?.readRealTimeTrackData()
                    manager?.readDeviceStatus()
                }
            }
            mLiveTrackThreadIsRunning = false
        }
    }

    /**
     * Tells the server the track has ended. Only request code 0 with status 200 clears the local
     * switch, id, URL and sent-point count, which also ends the polling loop. realTimeTrackID must
     * be set, since it is read with !!.
     */
    fun stopLiveTrack() {
        NetSynchronizationHelper.updateTrackStatus(
            applicationContext,
            UserIdentity(this).userIdEncrypted,
            mLiveTrackInformation.realTimeTrackID!!.toInt(),
            object : NetSynchronizationHelper.UpdateTrackStatusCallback {
                override fun onUpdateTrackStatusComplete(status: Int, data: com.melnevel.globalapp.core.ErrorBean) {
                    Log.e("stopLiveTrack", "addTrackData - status = ${data.status} , msg = ${data.msg}")
                    if (status == 0) {
                        if (data.status == 200) {
                            // clear live track flag
                            this@IGPDeviceService.mLiveTrackInformation.isEnableRealTimeTrack =
                                false
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackID = 0
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackURL = ""
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackSendedIndex = 0
                        }
                    }
                }
            })
    }

    override fun onRealTimeTrackingDataReceived(
        device: BluetoothDevice,
        id: Long,
        fitContent: ByteArray
    ) {
        super.onRealTimeTrackingDataReceived(device, id, fitContent)
        Log.e("onRealTimeTrackingDataReceived", "fitId = $id , fitContentSize = ${fitContent.size}")
        Log.e("mLiveTrackInformation.realTimeTrackID", "fitId = ${mLiveTrackInformation.realTimeTrackID}")
        // Take the id when none is set yet, accept data of the current track, stop otherwise
        if (mLiveTrackInformation.realTimeTrackID == 0L || id == mLiveTrackInformation.realTimeTrackID
        ) {
            mLiveTrackInformation.realTimeTrackID = id
            sendLiveTrackDataToServer(id, fitContent)
        } else {
            stopLiveTrack()
        }
    }

    /**
     * The final chunk is uploaded and then the stop request is sent, without waiting for the
     * upload's reply.
     */
    override fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, id, fitContent)
        Log.e("on Live Track End", "fitId = $id , fitContentSize = ${fitContent.size}")
        sendLiveTrackDataToServer(id, fitContent)
        stopLiveTrack()
    }

    /**
     * The first status after connecting ends the init phase. The device cycling state maps to
     * IDLE, Pause, Started or Unknown and goes through onCyclingStatusChange, so Finish can be
     * derived here. With tracking on, the real-time data in the status is also sent to the server
     * as a summary.
     */
    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
        if (mIsInitConnection) {
            mIsInitConnection = false
        }

        val devCyclingStatus = msg.devCyclingStatusMsg.devCyclingStatus
        when (devCyclingStatus) {
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE -> {
                onCyclingStatusChange(device, CyclingStatus.IDLE)
            }
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_PAUSE -> {
                onCyclingStatusChange(device, CyclingStatus.Pause)
            }
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING -> {
                onCyclingStatusChange(device, CyclingStatus.Started)
            }
            else -> {
                onCyclingStatusChange(device, CyclingStatus.Unknown)
            }
        }

        if (mLiveTrackInformation.isEnableRealTimeTrack == true) {
            if (this.mLiveTrackInformation.realTimeTrackID != null) {
                this.sendLiveTrackSummaryDataToServer(
                    this.mLiveTrackInformation.realTimeTrackID!!,
                    msg.rtDataMsg
                )
            }
        }
    }

    /**
     * Decodes the FIT chunk and turns each waypoint into a record; a decode failure drops the
     * chunk. Example: a first decode with 12 valid points sends records 0 to 12, and once the
     * callback reports 0 the index becomes 12, so a later decode of 20 points sends records 12 to
     * 20.
     */
    private fun sendLiveTrackDataToServer(id: Long, fitContent: ByteArray) {
        val fitDecoder = FitDecoder(fitContent)
        try {
            fitDecoder.startDecode()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val decodeResult = fitDecoder.decodeResult
        val coords = decodeResult.waypoints.coords
        val times = decodeResult.waypoints.times
        val distances = decodeResult.waypoints.distances
        val altitudes = decodeResult.waypoints.altitudes
        val temperature = decodeResult.waypoints.temperature
        val cadence = decodeResult.waypoints.cadence //踏频
        val power = decodeResult.waypoints.power
        val heartRate = decodeResult.waypoints.heartRate
        val speed = decodeResult.waypoints.speed
        val verticalSpeed = decodeResult.waypoints.verticalSpeed
        val calorie = decodeResult.waypoints.calorie
        // Every waypoint array is read at the coordinate's index, so each must be at least as long
        // as coords.
        val dataList: List<RealTimeTrackingRecord>? = coords?.mapIndexed { index, point ->
            Log.e("position", "${point.lat},,,,${point.lon}")
            RealTimeTrackingRecord(
                    FitUtil.convertFitTimeToString(times!![index] - 28800, "yyyy-MM-dd HH:mm:ss"),
                    point.lat,
                    point.lon,
                    "%.2f".format(altitudes!![index]).replace(",", ".").toDouble(),
                    "%.2f".format(speed!![index]).replace(",", "."),
                    cadence!![index].toInt().toString(),
                    heartRate!![index].toInt().toString(),
                    power!![index].toString()
            )
        }?.filter {
            // Points with exactly 0.0 latitude or longitude are removed before the sent index is
            // applied, so the index counts filtered points.
            it.Lat != 0.0
                    && it.Lng != 0.0
        }
        dataList!!
        val size = dataList.size
        val subList = dataList.subList(mLiveTrackInformation.realTimeTrackSendedIndex ?: 0, size)
        NetSynchronizationHelper.addTrackData(
                applicationContext,
                UserIdentity(this).userIdEncrypted,
                GsonHelper.toString(RealTimeTrackingInfo(subList)),
                id.toInt(),
                object : NetSynchronizationHelper.AddTrackDataCallback {
                    override fun onAddTrackDataComplete(id: Int, resultMsg: com.melnevel.globalapp.core.ErrorBean) {
                        Log.e("onLiveDataReceived", "addTrackData - status = ${resultMsg.status} , msg = ${resultMsg.msg}")
                        // The callback's first argument, named id and shadowing the track id, is
                        // the result code. Only 0 advances the sent index, so after a failed
                        // upload the same points are sent again with the next chunk.
                        if (id == 0) {
                            mLiveTrackInformation.realTimeTrackSendedIndex = size
                        }
                    }
                })
    }

    /**
     * Converts the device's real-time data into strings for NewLiveTrackSummaryData. Distance and
     * slope are divided by 100, riding time and speeds by 1000, and the rest are sent as reported.
     * sportId is also formatted as the track time. The server reply is ignored.
     */
    private fun sendLiveTrackSummaryDataToServer(sportId: Long, summaryData: DevStatus.rt_data_message) {
        val sportTime = FitUtil.convertFitTimeToString(sportId, "yyyy-MM-dd HH:mm:ss")
        val sportDistance = (summaryData.ridingDistance / 100).toString()
        //骑行时间
        val sportDurationTotal = (summaryData.ridingTime / 1000).toString()
        //累计爬升
        val totalElevation = summaryData.totalHeight.toString()
        //当前坡度
        val realTimeSlope = (summaryData.curSlope / 100).toString()
        //实时速度
        val realTimeSpeed = (summaryData.realTimeSpeed / 1000).toString()
        //平均速度
        val averageSpeed = (summaryData.avgSpeed / 1000).toString()
        //最大速度
        val maxSpeed = (summaryData.maxSpeed / 1000).toString()
        //实时心率
        val realTimeHeart = summaryData.realTimeHrm.toString()
        //平均心率
        val averageHeart = summaryData.avgHrm.toString()
        //最大心率
        val maxHeart = summaryData.maxHrm.toString()
        //实时踏频
        val realTimePedaling = summaryData.realTimeCad.toString()
        //平均踏频
        val averagePedaling = summaryData.avgCad.toString()
        //最大踏频
        val maxPedaling = summaryData.maxCad.toString()
        //实时功率
        val realTimePower = summaryData.realTimePower.toString()
        //平均功率
        val averagePower = summaryData.avgPower.toString()
        //最大功率
        val maxPower = summaryData.maxPower.toString()
        //前台地址时间
        val localTime = Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm:ss")
        //骑行状态 骑行状态： 0-未骑行 1-进行中 2-暂停 3-骑行结束
        val mNewLiveTrackSummaryData = NewLiveTrackSummaryData(
                averagePedaling, averageHeart, averagePower, averageSpeed,
                realTimePedaling, realTimeHeart, realTimePower, realTimeSlope,
                realTimeSpeed, maxPedaling, maxHeart, maxPower, maxSpeed,
                sportTime, when (mCyclingStatus) {
            CyclingStatus.IDLE -> "0"
            CyclingStatus.Started -> "1"
            CyclingStatus.Pause -> "2"
            CyclingStatus.Finish -> "3"
            else -> "-1"
        },
                totalElevation, sportDistance, sportDurationTotal, localTime
        )
        NetSynchronizationHelper.addTrackSummaryData(
                applicationContext,
                UserIdentity(this).userIdEncrypted,
                GsonHelper.toString(mNewLiveTrackSummaryData),
                sportId.toInt(),
                NetSynchronizationHelper.AddTrackSummaryDataCallback { _, _ -> }
        )
    }

    fun setWorkoutViewModel(viewModel: WorkoutViewModel) {
        this.workoutViewModel = viewModel
    }

    /**
     * The progress listener is set on the manager before the send, so early progress reaches it.
     */
    fun sendWorkout(id: Long, name: String, type: String = "fit", fileContent: ByteArray, progressListener: SendWorkoutProgressListener) {
        manager?.setSendWorkoutProgressListener(progressListener)
        manager?.sendWorkout(id, name, type, fileContent)
    }

    @JvmName("bindNavigationMapViewModel")
    fun setNavigationMapViewModel(viewModel: NavigationMapViewModel) {
        this.navigationMapViewModel = viewModel
    }

    /**
     * A null listener keeps whatever listener the manager already holds.
     */
    fun readMapList(navigationMapListener: NavigationMapListener?) {
        // Map requests set isRequesting with postValue, so these methods may be called from any
        // thread.
        navigationMapViewModel?.isRequesting?.postValue(true)
        navigationMapListener?.let { manager?.setNavigationMapListener(it) }
        manager?.readMapList()
    }

    fun configMapRotation(isAutoRotation: Boolean) {
        navigationMapViewModel?.isRequesting?.postValue(true)
        manager?.configMapRotation(isAutoRotation)
    }

    fun readMapUpdateProgress() {
        manager?.readMapUpdateProgress()
    }

    fun deleteMap(mapData: MapData) {
        navigationMapViewModel?.isRequesting?.postValue(true)
        manager?.deleteMap(mapData)
    }

    fun deleteAllMapInSpecifiedIsland(areaType: Int) {
        navigationMapViewModel?.isRequesting?.postValue(true)
        manager?.deleteAllMapInSpecifiedIsland(areaType)
    }

    fun sendUpdateMap(vararg mapData: MapData) {
        navigationMapViewModel?.isRequesting?.postValue(true)
        manager?.sendUpdateMap(* mapData)
    }

    fun sendDownloadMap(vararg mapData: MapData) {
        navigationMapViewModel?.isRequesting?.postValue(true)
        manager?.sendDownloadMap(* mapData)
    }

    /**
     * Notification id 1 is reused, so each sync replaces the same foreground notification.
     */
    fun startForegroundService(title: String, content: String) {
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            // If earlier version channel ID is not used
            ""
        }
        val startForegroundNotification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentTitle(title)
                .setContentText(content)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        startForeground(1, startForegroundNotification)
    }

    /**
     * Creating a channel whose id already exists is allowed and keeps the user's settings, so this
     * can run on every sync. IMPORTANCE_NONE together with PRIORITY_MIN keeps the foreground
     * notice as quiet as the system allows.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "MelneVel"
        val channelName = "MelneVel 同步服务"
        val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }
}
