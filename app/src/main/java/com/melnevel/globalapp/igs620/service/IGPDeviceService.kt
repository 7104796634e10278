package com.melnevel.globalapp.igs620.service

import android.content.Context
import android.net.Uri
import android.service.notification.NotificationListenerService
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Ins
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingViewModel
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.igs620.navigation.NavigationMapViewModel
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel
import com.melnevel.globalapp.igs620.receiver.SmsReceiver
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import com.melnevel.globalapp.igs620.util.PhoneUtil
import com.melnevel.globalapp.igs620.workout.WorkoutViewModel
import com.melnevel.globalapp.util.Utils
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import java.io.File

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {
    /**
     * Volatile so a write from one thread is seen by the others without taking mLock.
     */
    @Volatile
    private var mIsInitConnection = false // 是否已经首次连接成功

    /**
     * LinkedHashSet keeps registration order and ignores a view model that is added twice.
     */
    private val mBaseViewModelSet: MutableSet<BaseViewModel> = LinkedHashSet()

    /**
     * Name of the SharedPreferences file that holds the isNotificationOpened flag read by the call
     * listener.
     */
    val spName = "ProjectConfig"

    companion object {
        const val TIME_OUT = 60L

        private val TAG = IGPDeviceService::class.java.simpleName

        val SMS_MESSAGE_URI: Uri = Uri.parse("content://sms")

        private var LIVE_TRACK_GAP_TIME = 30000L

        /**
         * A plain static reference, with no synchronization and no volatile marker.
         */
        var instance: IGPDeviceService? = null
    }

    var manager: IGPDeviceManager? = null // 比较通用的蓝牙协议层

    private lateinit var fileFitSaveDir: File
    private lateinit var logSaveDir: File

    private var userIdentity: UserIdentity? = null


    @Volatile
    private var mError: WriteCommand = WriteCommand.IDLE

    /**
     * 获取文件IDs完成后配置文件大小，commands
     */
    private var mFileIDToFileSizeMap: Map<Long, Int> = LinkedHashMap()

    private var bleName = ""

    /**
     * 是否是手动取消连接
     */
    private var isManualDisconnect = false


    // 断开后重连计数
    private var reconnectCount = 0


    private var mLastReceivedTimeWeChat: Long = 0
    private var mContext: Context? = null
    private var isNeedSendWeChat = false
    private var mLastReceivedTimeQQ: Long = 0
    private var isNeedSendQQ = false
    private var mLastReceivedTimeLINE: Long = 0
    private var isNeedSendLINE = false
    private var autoDelete = false
    private var lastPercent = 0
    private var isErrorOccured = false
    private var mLiveTrackThreadIsRunning = false
    private var sensorViewModel: SensorViewModel? = null

    enum class DeviceStatus {
        unknow, commanding, transferring, transcompleted, hanging
    }

    private var deviceState: DeviceStatus? = null
    private var currentCallStatus: CallStatus =
        CallStatus.STATE_UNKNOWN
    private val mLock = Any()

    /**
     * 自定义的监听电话事件
     */
    private val customerPhoneStateListener = object : PhoneStateListener() {
        // Mirrors phone call state to the device: RINGING sends the incoming-call notice, and the
        // next IDLE or OFFHOOK sends reject or answer. The time string has minute resolution, with
        // no seconds.
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            // Any exception is logged and dropped, so a failed contact lookup or send does not
            // escape the listener.
            try {
                // Read on every state change, so turning the setting off takes effect from the
                // next call event.
                val isNotificationOpened = getSharedPreferences(
                    spName,
                    MODE_PRIVATE
                ).getBoolean("isNotificationOpened", false)
                Log.e("isNotificationOpened", isNotificationOpened.toString())
                // Returning here leaves currentCallStatus untouched, so a call that starts while
                // notifications are off is never reported.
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
                        // The status moves to RINGING only after the notification goes out, so if
                        // no device is connected here, the later IDLE or OFFHOOK state sends
                        // nothing for this call.
                        if (manager == null || !manager!!.isConnected) {
                            return
                        }
                        // "stranger" marks a number with no matching contact. The device then gets
                        // an empty name instead of that marker.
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
                        // Reaching IDLE straight from RINGING means the call was never picked up,
                        // so the device is told to treat it as rejected.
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
                                // Unlike RINGING, this branch does not check isConnected. Only a
                                // null manager is skipped.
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
                        // Reset on every IDLE, so the next RINGING is sent again rather than
                        // filtered as a repeat.
                        currentCallStatus =
                            CallStatus.STATE_IDLE
                    }

                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        Log.e("onCallStateChanged", "CALL_STATE_OFFHOOK")
                        // OFFHOOK straight after RINGING means the incoming call was answered. An
                        // outgoing call reaches OFFHOOK from IDLE and sends nothing.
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
                        // Set even when no operation was sent, so a following IDLE does not report
                        // a rejection.
                        currentCallStatus =
                            CallStatus.STATE_OFFHOOK
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "$e")
            }
        }
    }

    private val constantConfigData: ConstantConfigData

    /**
     * Each messaging app keeps its own last id, sender, content, time and repeat count, so
     * filtering for one app never affects another.
     */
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


    private var mActivityList: List<DeviceActivityHistoryBean> = ArrayList()

    private var telephonyManager: TelephonyManager? = null


    private var smsReceiver: SmsReceiver? = null

    /**
     * 当前的管理器连接状态
     */
    @Volatile
    private var deviceConnectStatus: ConnectStatus = ConnectStatus.DeviceDisconnected

    /**
     * 当前的传输状态
     */
    @Volatile
    private var transmissionStatus: TransmissionStatus = TransmissionStatus.NotStarted


    @Volatile
    private var mIGSDevice: IgsDevice? = null


    @Volatile
    private var firmwareCode = 100

    /**
     * 以下为当前活动页面的ViewModel，用于数据的获取
     */
    private var bikeSettingViewModel: BikeSettingViewModel? = null
    private var pageSettingViewModel: PageSettingViewModel? = null
    private var workoutViewModel: WorkoutViewModel? = null

    private var navigationMapViewModel: NavigationMapViewModel? = null

    private lateinit var mSyncActivityViewModel: ActivityViewModelInterface

    private var mCyclingStatus: CyclingStatus = CyclingStatus.Unknown
    private val mLiveTrackInformation: LiveTrackInformationData

    /**
     * Runs when the service object is constructed, before Android attaches its base context. The
     * context stored here is usable only once the service has been attached.
     */
    init {
        val context: Context = this
        constantConfigData = ConstantConfigData(context)
        mLiveTrackInformation = LiveTrackInformationData(context)
    }
}
