package com.melnevel.blelib

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Build
import android.util.Log
import com.garmin.fit.Decode
import com.google.protobuf.InvalidProtocolBufferException
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Back.BACK_OPERATE_TYPE
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.Ble.BLE_OPERATE_TYPE
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.Config.CONFIG_OPERATE_TYPE
import com.melnevel.blelib.bean.Config.CONFIG_SERVICE_TYPE
import com.melnevel.blelib.bean.Config.bike_msg
import com.melnevel.blelib.bean.Config.config_msg
import com.melnevel.blelib.bean.Config.page_msg
import com.melnevel.blelib.bean.Config.user_data_msg
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.CyclingData.CYCLING_DATA_OPERATE_TYPE
import com.melnevel.blelib.bean.CyclingData.cycling_data_msg
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DevStatus.DEV_CYCLING_STATUS
import com.melnevel.blelib.bean.DevStatus.DEV_STATUS_OPERATE_TYPE
import com.melnevel.blelib.bean.DevStatus.dev_status_msg
import com.melnevel.blelib.bean.DevVerInfo.OPERATE_TYPE
import com.melnevel.blelib.bean.DevVerInfo.dev_ver_info_msg
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.Factory
import com.melnevel.blelib.bean.Factory.FACTORY_OPERATE_TYPE
import com.melnevel.blelib.bean.Factory.factory_msg
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.Firmware.FIRMWARE_OPERATE_TYPE
import com.melnevel.blelib.bean.Firmware.firmware_msg
import com.melnevel.blelib.bean.FirmwareData
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.Ins.INS_OPERATE_TYPE
import com.melnevel.blelib.bean.Ins.INS_SERVICE_TYPE
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.RealTimeTrace
import com.melnevel.blelib.bean.RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE
import com.melnevel.blelib.bean.RealTimeTrace.real_time_trace_msg
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.RoutePlan.ROUTE_PLAN_OPERATE_TYPE
import com.melnevel.blelib.bean.RoutePlan.route_plan_data_msg
import com.melnevel.blelib.bean.RoutePlanData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.Sensor.SENSOR_OPERATE_TYPE
import com.melnevel.blelib.bean.Sensor.sensor_data_message
import com.melnevel.blelib.bean.Sensor.sensor_message
import com.melnevel.blelib.bean.TeamInfo.TEAM_INFO_OPERATE_TYPE
import com.melnevel.blelib.bean.TeamInformationBean
import com.melnevel.blelib.bean.Training
import com.melnevel.blelib.bean.Training.TRAINING_OPERATE_TYPE
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.UserConfig.USER_CONFIG_OPERATE_TYPE
import com.melnevel.blelib.bean.UserConfigBean
import com.melnevel.blelib.bean.UserPhone
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.bean.Wifi.WIFI_OPERATE_TYPE
import com.melnevel.blelib.bean.Wifi.wifi_msg
import com.melnevel.blelib.bean.WorkoutFileData
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.manager.LoggerCallBack
import com.melnevel.blelib.parser.FitDecoder
import com.melnevel.blelib.pbfactory.AlertNotificationServiceFactory
import com.melnevel.blelib.pbfactory.BaseFactory
import com.melnevel.blelib.pbfactory.ComputerConfigureServiceFactory
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.pbfactory.CyclingDataServiceFactory
import com.melnevel.blelib.pbfactory.DeviceStatusServiceFactory
import com.melnevel.blelib.pbfactory.EnvironmentInformationServiceFactory
import com.melnevel.blelib.pbfactory.FirmwareUpgradeServiceFactory
import com.melnevel.blelib.pbfactory.ManufacturerServiceFactory
import com.melnevel.blelib.pbfactory.MapManagementServiceFactory
import com.melnevel.blelib.pbfactory.PairBondServiceFactory
import com.melnevel.blelib.pbfactory.RealTimeTraceServiceFactory
import com.melnevel.blelib.pbfactory.RoutePlanServiceFactory
import com.melnevel.blelib.pbfactory.SensorConnectionServiceFactory
import com.melnevel.blelib.pbfactory.TeamInformationServiceFactory
import com.melnevel.blelib.pbfactory.TransmitCompleteCommand
import com.melnevel.blelib.pbfactory.UserConfigureServiceFactory
import com.melnevel.blelib.pbfactory.WiFiSettingServiceFactory
import com.melnevel.blelib.pbfactory.WorkoutServiceFactory
import com.melnevel.blelib.pbfactory.toData
import com.melnevel.blelib.utils.CRC8
import com.melnevel.blelib.utils.Command
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.blelib.utils.FitUtil
import com.melnevel.blelib.utils.StringUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.collections.chunked
import kotlin.collections.toByteArray
import kotlin.collections.toList
import kotlin.concurrent.thread
import kotlin.text.split
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.RssiCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Most public methods only build a WriteOperation and hand it to writeUART. The bytes are written
 * later, when that operation reaches the head of its container and the channels are ready. Direct
 * GATT reads such as readManufacturerName, readBattery and sendReadRssi skip the task queue and go
 * straight onto the library's request queue.
 */
@SuppressLint("MissingPermission")
@Suppress("MemberVisibilityCanBePrivate")
class IGPDeviceManager(context: Context) : CSCManager<IGPBleManagerCallback>(context) {

    companion object {
        /**
         * Pause between the payload write and the control frame in
         * writeProtoBufWithControlCommand. At 0 the sleep request is still queued but adds no
         * wait.
         */
        private const val CHANNEL_DELAY_TIME = 0L
        private const val QUEUE_DELAY_TIME = 500L
        /**
         * Send timeout used by sendDownloadMap, twice the 3000 ms default that other protobuf
         * commands get from writeProtoBufWithControlCommand.
         */
        private const val SEND_DOWNLOAD_MAP_TIMEOUT_TIME = 6000L
        /**
         * Also 6000 ms. It is internal rather than private, so code outside this class but in the
         * same module can read it.
         */
        internal const val SEND_ROUTE_FILE_TIMEOUT_TIME = 6000L
        private const val START_DELAY_TIME = 500L
        /**
         * The value 3 has two roles in this file. A control notification whose first byte is 3 is
         * an unsolicited device event, handled before any queued command is looked at. A FIT file
         * frame whose endType is 3 is the last frame of that file.
         */
        private val SyncCompleteFlag = 3.toByte() //同步结束标志

        /**
         * In a confirm frame whose first byte is 2, this status means the device could not decode
         * the command; in strict mode onControlTxReceived then sends the command again.
         */
        private val CommandFail = 1.toByte()


        /**
         * Starts a Nordic DFU update of the device at address from the zip at filePath, run by the
         * given DfuBaseService subclass. The progress listener is registered before start, so the
         * earliest progress events reach it, and it stays registered until
         * unregisterProgressListener is called with the same listener. The update is forced,
         * allows buttonless entry into secure DFU, and runs with the service's own notification
         * turned off.
         */
        fun upgradeByDFU(
            context: Context,
            filePath: String,
            service: Class<out DfuBaseService>,
            dfuProgressListener: DfuProgressListener? = null,
            name: String = "",
            address: String = ""
        ) {
            if (dfuProgressListener != null) {
                DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)
            }
            // From Android 8.0 notifications need a channel, so on those versions the library's
            // DFU channel is created before the service starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context.applicationContext)
            }
            val dfuServiceInitiator =
                DfuServiceInitiator(address)
            dfuServiceInitiator.setZip(filePath)
                .setForceDfu(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setDisableNotification(true)
                .start(context, service)
        }
    }

    /**
     * While this is null, every command that checks the device type sends nothing. Must be set
     * before list, config or bonding replies arrive, since those branches dereference it with !!.
     */
    internal var iGPDeviceType: IGPDevice? = null    //IGPDevice 类型

    fun getIGPDeviceType() : IGPDevice? =   iGPDeviceType

    /**
     * Must be set before the connection's initialize step. initCharacteristic reads it to decide
     * which containers go into mTaskMap and which notifications to enable, and most commands send
     * nothing while it is null.
     */
    fun setIGPDeviceType(device: IGPDevice?) {
        iGPDeviceType = device
    }

    private var mRealTimeTrackFitHeadByteArray: ByteArray? = null
    private var mRealTimeTrackFitEndByteArray: ByteArray? = null

    /**
     * Hands out command ids. Each new WriteOperation takes the next value, and retries and each
     * payload notification give the running operation a fresh one. A send timeout armed with an
     * older id then finds a mismatch when it fires and does nothing.
     */
    private var commandIDIndex: Long = 0

    /**
     * When true, writeUART creates every operation as peak, so it stays at the head of its queue
     * until a reply polls it. Decode failures reported by the device are retried, and timeouts
     * call continueDrive(true) to remove the head.
     */
    var isStrictMode: Boolean = false//严格模式

    /** Set by the app once the link is up and it may talk to the device. */
    var hasRequestCommunicationToken: Boolean = false

    /**
     * continueDrive sets this to null whenever a container runs out of queued work, so a caller
     * must set it again for each batch of commands it wants to follow.
     */
    internal var iGPDeviceProgressListener: IGPDeviceProgressListener? = null

    private var deviceStatusListener: DeviceStatusListener? = null

    internal var sendWorkoutProgressListener: SendWorkoutProgressListener? = null

    private var navigationMapListener: NavigationMapListener? = null

    fun setIGPDeviceProgressListener(listener: IGPDeviceProgressListener?) {
        iGPDeviceProgressListener = listener
    }

    /** What app screens hang on the manager; the app drops them when it disconnects the device. */
    var syncActivityViewModel: Any? = null
    var igsExternalDeviceViewModel: ExternalDeviceViewModel? = null

    /** The task-progress handler is the progress listener. */
    fun setProgressHandler(handler: IGPDeviceProgressListener?) = setIGPDeviceProgressListener(handler)

    /** A screen's hooks for an external device: its notification handler and connection state. */
    class ExternalDeviceViewModel(var processExternalNotification: ((ByteArray) -> Unit)? = null, var connectStatus: ConnectStatus? = null)

    fun setDeviceStatusListener(listener: DeviceStatusListener?) {
        deviceStatusListener = listener
    }

    /**
     * This listener gets onError with the device's status when a training SET reply is non-zero,
     * and onFinish when the last workout chunk is acknowledged.
     */
    fun setSendWorkoutProgressListener(listener: SendWorkoutProgressListener?) {
        sendWorkoutProgressListener = listener
    }

    /**
     * The navigation listener gets map replies alongside mReceivedCallback, and onTimeOut from
     * both the send timer and the receive timer.
     */
    fun setNavigationMapListener(listener: NavigationMapListener?) {
        navigationMapListener = listener
    }

    /**
     * Holds the fileContent of each FIT frame of the file being read, in order, until the frame
     * flagged as the last one arrives. readActivityFitFile, that last frame and clearAllTask each
     * empty it.
     */
    private val mProtoBufFitFileList = LinkedList<Byte>()  //Fit 文件数据或原始图片数据，为避免频繁操作LinkedList

    /**
     * Holds operations created while isAllDataChannelReady is false. onChannelReady replays them
     * in the order they were added.
     */
    private val mPendingWriteOperation: MutableList<WriteOperation<*>> = ArrayList()

    /**
     * When false, a completed FIT read is reported as raw bytes with a null decode result, and the
     * Garmin FIT checks are skipped.
     */
    private var isDecodeFit: Boolean = true

    /**
     * Shared monitor for the data-channel notification handlers, the drive call in writeUART and
     * the receive timeout task. A timer firing on its own thread therefore cannot advance a
     * container while a notification for it is being handled.
     */
    internal val mLock = Any()

    // Splits outgoing protobuf payloads into chunks of at most maxLength bytes
    private val mProtoBufDataSplitter = DataSplitter { message, index, maxLength ->
        val offset = index * maxLength
        // The chunk index maps to an offset of index * maxLength. With a 50-byte message and
        // maxLength 20, indexes 0, 1 and 2 give 20, 20 and 10 bytes, and index 3 gives null, which
        // ends the split.
        if (offset >= message.size) {
            null
        } else {
            message.copyOfRange(offset, minOf(offset + maxLength, message.size))
        }
    }

    /**
     * Non-daemon timer thread for send timeouts. Each schedule adds a task rather than replacing
     * one, so several timeouts can be pending at once; each checks an id when it fires to see
     * whether it still applies.
     */
    private val sendTimer = Timer("Command Send Timeout Timer", false)
    /**
     * Receive timeouts run on this separate thread, apart from the send timeouts.
     */
    private val receiveTimer = Timer("Data received Timeout Timer", false)

    /**
     * File id requested by the running readActivityFitFile. It is compared with the id in the last
     * FIT frame and reported in the progress, error and legacy completion callbacks.
     */
    private var mCurrentFitFileID: Long = 0                // 'index' of first fit file
    /**
     * The receive id given to the latest notification on any channel. A receive timer acts only if
     * this still equals the id it was armed with, so a notification on one channel also disarms
     * the timers of the others.
     */
    private var mCurrentReceivedID: Long = 0              // goes from -1 to (size-1) // 当前收到的第几个包
    /**
     * Counter that hands out receive ids. Every data notification that buffers bytes bumps it, and
     * so does every control notification that reaches onControlTxReceived.
     */
    private var receivedIDIndex: Long = 0                 // ignore to (size-1) 接收到的所有包（用于丢包重传判断包是否之前收到）
    /**
     * Timestamp from the latest real-time trace frame. It names the file under /sdcard that trace
     * frames are appended to and that FINISH and END read back.
     */
    private var mCurrentRealTimeTraceID: Long = 0          // 'index' of first realTimTrace fit data


    /**
     * Size of the workout chunk that has been sent but not yet acknowledged. A successful training
     * SET reply adds it into mCurrentSendWorkoutSize and zeroes it; a failure reply only zeroes
     * it.
     */
    var mTempSendWorkoutSize: Long = 0L //需要发送的WorkoutFile的size
    /**
     * Route plan counterpart of mTempSendWorkoutSize. A FILE_SEND reply with status 0 moves it
     * into mCurrentSendRoutePlanSize.
     */
    var mTempSendRoutePlanSize: Long = 0L //需要发送的RouteFile的size
    /**
     * Running total of acknowledged workout bytes. It is reset when the Complete chunk is
     * acknowledged or the send times out.
     */
    var mCurrentSendWorkoutSize: Long = 0L //已经发送的WorkoutFile的size
    var mCurrentSendRoutePlanSize: Long = 0L //已经发送的RoutePlanFile的size
    /**
     * Id and type of the workout being sent. They are cleared on completion or on timeout.
     */
    var mCurrentSendWorkoutID: Long = 0L
    /**
     * Id and type of the route plan being sent. They are reported with onSendRoutePlanFileComplete
     * and cleared afterwards or on timeout.
     */
    var mCurrentSendRoutePlanID: Long = 0L
    var mCurrentSendRoutePlanType: String = ""
    var mCurrentSendWorkoutType: String = ""

    //TaskMap用于存储任务
    internal val mTaskMap = LinkedHashMap<BluetoothGattCharacteristic, TaskContainer>()

    /**
     * Stays false until onChannelReady runs. Until then writeUART keeps new operations in
     * mPendingWriteOperation instead of queuing them on a container. clearStatus sets it back to
     * false.
     */
    private var isAllDataChannelReady: Boolean = false

    /**
     * Set when control Tx notifications are enabled. It is passed along with every onChannelEnable
     * call and cleared by clearStatus.
     */
    private var isControlChannelEnable: Boolean = false

    /**
     * Supplies the GATT callback whose initialize step enables this manager's notifications.
     */
    override fun getGattCallback(): BleManagerGattCallback {
        return IGPGattCallBack()
    }

    /**
     * Any exception from initCharacteristic, such as a !! on a characteristic the device lacks, is
     * printed and swallowed. Notifications enqueued before it remain, and the rest are skipped.
     */
    private inner class IGPGattCallBack : CSCManager<IGPBleManagerCallback>.CSCManagerGattCallback() {

        override fun initialize() {
            super.initialize()
            try {
                initCharacteristic()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Which channels get wired depends on the device type, through early returns. IGS520Version1
     * gets main, third and fourth Rx containers plus Tx, control and third Tx notifications.
     * IGS620Version1 gets the main container, Tx and control. Other IGSDevice types get the main
     * container and Tx only. Any other type also gets CSC, battery and heart rate notifications,
     * and a null type gets those notifications but no container.
     */
    fun initCharacteristic() {
        //VCP Tx
        iGPDeviceType?.let {

            if (it is IGS520Version1) {
                mTaskMap[mThirdRxCharacteristic!!] = TaskContainer()
                mTaskMap[mFourthRxCharacteristic!!] = TaskContainer()
            }

            // Every known type gets a container for the main Rx characteristic. With a null type
            // none is created, so later mTaskMap[...]!! lookups throw.
            mTaskMap[mRxCharacteristic!!] = TaskContainer()
        }

        // Each payload notification is first passed raw to mReceivedCallback, then handled as a
        // reply under mLock.
        setNotificationCallback(mTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            // Notifications from different channels all take mLock, so onDataTxReceived never runs
            // for two channels at once. One still queued when a disconnect cleared the channel is
            // dropped.
            synchronized(mLock) {
                mTxCharacteristic?.let { onDataTxReceived(device, data, it) }
            }
        }

        // Enabling Tx notifications marks the main Rx container ready. For devices without
        // ProtoBuf support this can release the pending commands.
        enableNotifications(mTxCharacteristic).done { device ->
            onDataChannelEnable(device, mRxCharacteristic!!)
        }.enqueue()



        // Other IGS computers only use the VCP Tx channel
        iGPDeviceType?.let { mIGPDevice ->
            if (mIGPDevice is IGSDevice) {
                // Returning here also means the control channel is never enabled for these
                // devices. onControlChannelEnabled then never runs, and only onDataChannelEnable
                // can release pending commands, which it does only for devices without ProtoBuf
                // support.
                if (mIGPDevice !is IGS620Version1 && mIGPDevice !is IGS520Version1) return
            }
        }

        //VCP Control Tx
        setNotificationCallback(mControlTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            // Control notifications are passed to InitCharacteristicCallback together with this
            // manager instead of being handled inline. Unlike the data-channel handlers, this one
            // takes no mLock itself.
            InitCharacteristicCallback(this).onDataReceived(device, data)
        }
        // For ProtoBuf devices, this callback, not the data channel, is what releases the pending
        // commands.
        enableNotifications(mControlTxCharacteristic).done {
            onControlChannelEnabled(it)
        }.enqueue()

        iGPDeviceType?.let {
            // IGS620Version1 stops here, with the main Tx and control channels only.
            if (it is IGS620Version1) return
        }

        //IGS520第4路通道
        setNotificationCallback(mThirdTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            synchronized(mLock) {
                mThirdTxCharacteristic?.let { onDataTxReceived(device, data, it) }
            }
        }

        // Enabling the third Tx notifications marks both the third Rx and the fourth Rx as ready.
        enableNotifications(mThirdTxCharacteristic).done { device ->
            onDataChannelEnable(device, mThirdRxCharacteristic!!)
            onDataChannelEnable(device, mFourthRxCharacteristic!!)
        }.enqueue()



        iGPDeviceType?.let {
            if (it is IGS520Version1) {
                // IGS520Version1 stops after its third channel. The CSC, battery and heart rate
                // services below are wired for other types only.
                return
            }
        }

        //CSC Measurement
        setNotificationCallback(mCSCMeasurementCharacteristic).with() { device, data ->
            onCSCDataReceived(device, data)
        }
        // CSC measurements go to the inherited onCSCDataReceived rather than through the task
        // queue.
        enableNotifications(mCSCMeasurementCharacteristic).enqueue()

        //Battery Measurement
        setNotificationCallback(mBatteryLevelCharacteristic).with { device, data ->
            mReceivedCallback?.onBatteryDataReceived(device, data)
        }
        enableNotifications(mBatteryLevelCharacteristic).enqueue()

        //Heart Measurement
        setNotificationCallback(mHeartRateCharacteristic).with() { device, data ->
            mReceivedCallback?.onHeartDataReceived(device, data)
        }
        enableNotifications(mHeartRateCharacteristic).enqueue()

    }

    /**
     * Reads the battery level characteristic directly, outside the task queue. When the device
     * type is known, the same bytes are also converted to a voltage by that type's
     * readBatteryOnVolt. A failed read only logs a warning.
     */
    fun readBattery() {
        readCharacteristic(mBatteryLevelCharacteristic).with { device, data ->
            mReceivedCallback?.onBatteryDataReceived(device, data)
            if (iGPDeviceType != null) {
                mReceivedCallback?.onBatteryOnVoltReceived(device, iGPDeviceType!!.readBatteryOnVolt(data))
            }
        }.fail { _, _ ->
            log(Log.WARN, "Battery Level characteristic not found")
        }.enqueue()
    }

    /**************************************************************************************************************************************************************Function START*/

    internal fun checkDataChannel(data: Data): BluetoothGattCharacteristic {

        // Chooses the Rx characteristic for an outgoing frame from its service and operation
        // bytes. Only IGS520Version1 spreads traffic: cycling data goes to the third Rx, and back
        // SEND, route plan FILE_SEND and training SET go to the fourth Rx. Everything else, and
        // every other device type, goes to the main Rx. For example, a frame whose main service
        // byte equals the CYCLING_DATA ordinal lands on the third Rx.
        val writeCharacteristic: BluetoothGattCharacteristic

        // Needs a non-null value and a set device type; otherwise the !! here or below throws.
        val mCommand = TransmitCompleteCommand(data.value!!)

        if (iGPDeviceType!! is IGS520Version1) {
            val mainService = mCommand.mainService
            if (mainService == Common.service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.ordinal.toByte()) {
                writeCharacteristic = mThirdRxCharacteristic!!
            } else if (mainService == Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte()) {
                if (mCommand.mainOperation == Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal.toByte()) {
                    writeCharacteristic = mFourthRxCharacteristic!!
                } else {
                    writeCharacteristic = mRxCharacteristic!!
                }
            } else if (mainService == Common.service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN.ordinal.toByte()) {
                if (mCommand.mainOperation == RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte()) {
                    writeCharacteristic = mFourthRxCharacteristic!!
                } else {
                    writeCharacteristic = mRxCharacteristic!!
                }
            } else if (mainService == Common.service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING.ordinal.toByte()) {
                if (mCommand.mainOperation == Training.TRAINING_OPERATE_TYPE.enum_TRAINING_OPERATE_TYPE_SET.ordinal.toByte()) {
                    writeCharacteristic = mFourthRxCharacteristic!!
                } else {
                    writeCharacteristic = mRxCharacteristic!!
                }
            } else {
                writeCharacteristic = mRxCharacteristic!!
            }
        } else {
            writeCharacteristic = mRxCharacteristic!!
        }

        return writeCharacteristic
    }


    /**
     * Widens the inherited member so the write lambdas outside the manager can use it.
     */
    public override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic?, data: ByteArray?): WriteRequest {
        return super.writeCharacteristic(characteristic, data)
    }


    fun readFirmwareVersion() {
        iGPDeviceType?.let {
            if(it.isSupportProtoBuf) {
                // The reply comes back as a FIRMWARE SEND_VERSION control frame and is reported
                // through onFirmwareVersionDataReceived.
                writeUART(WriteCommand.ReadFirmwareVersionByPB,null,false, ReadFirmwareVersionLambda(it, this) )
            } else {
                // Devices without ProtoBuf support expose the version as a GATT characteristic,
                // read here directly without the task queue. A failed read only logs a warning.
                readCharacteristic(mFirmwareVersionCharacteristic)
                    .with { device, data ->
                        mReceivedCallback?.onFirmwareVersionDataReceived(
                            device,
                            data
                        )
                    }
                    .fail { device, status ->
                        log(Log.WARN, "device characteristic not found")
                    }
                    .enqueue()
            }
        }
    }

    fun sendEnterDFU() {
        // Queued on the main container like other commands, so it runs only after the work queued
        // ahead of it there.
        writeUART(WriteCommand.EnterDFU,null,false, SendEnterDfuLambda(this))
    }

    fun sendRest() {
        // The reply on a Tx channel is only logged, after which the main queue moves on.
        writeUART(WriteCommand.Rest,null,false, SendRestLambda(this))
    }

    /**
     * A direct GATT read outside the task queue, like the software, hardware and device name reads
     * below. Failures only log a warning.
     */
    fun readManufacturerName() {
        readCharacteristic(mManufacturerNameCharacteristic)
            .with { device, data ->
                mReceivedCallback?.onManufacturerNameDataReceived(
                    device,
                    data
                )
            }
            .fail { device, status ->
                log(Log.WARN, "device characteristic not found")
            }
            .enqueue()
    }

    fun readSoftwareVersion() {
        readCharacteristic(mSoftwareVersionCharacteristic)
            .with { device, data ->
                mReceivedCallback?.onSoftwareVersionDataReceived(
                    device,
                    data
                )
            }
            .fail { device, status ->
                log(Log.WARN, "device characteristic not found")
            }
            .enqueue()
    }

    fun readHardwareVersion() {
        readCharacteristic(mHardwareVersionCharacteristic)
            .with { device, data ->
                mReceivedCallback?.onHardwareVersionDataReceived(
                    device,
                    data
                )
            }
            .fail { device, status ->
                log(Log.WARN, "device characteristic not found")
            }
            .enqueue()
    }

    fun readDeviceName() {
        readDeviceName(false)
    }

    /**
     * Every read reports the name as a hex string. After a name write, it is also reported as text
     * through onWriteDeviceNameReceived.
     */
    private fun readDeviceName(isWriteDeviceName: Boolean) {
        readCharacteristic(mDeviceNameCharacteristic)
            .with { device, data ->
                mReceivedCallback?.onDeviceNameDataReceived(
                    device,
                    StringUtils.bytesToHexString(data.value)
                )
                // Adding an empty string turns a null string value into the text null instead of
                // passing null on.
                if(isWriteDeviceName) {
                    //写入蓝牙名称后会收到的名称数据
                    mReceivedCallback?.onWriteDeviceNameReceived(device,data.getStringValue(0) + "")
                }
            }
            .fail { device, status ->
                log(Log.WARN, "device characteristic not found")
            }
            .enqueue()
    }

    fun readManufacturerID() {
        // The device answers on a Tx channel while ReadID is the running status. onDataTxReceived
        // converts the bytes with Command.convertFactoryId and then advances the queue.
        writeUART(WriteCommand.ReadID,null,false, ReadManufacturerIdLambda(this))
    }

    fun writeManufacturerID(id: String) {
        // Acknowledged on a Tx channel, which reports success without checking the reply bytes.
        writeUART(WriteCommand.WriteID,id,false, WriteManufacturerIdLambda(this))
    }

    fun writeManufacturerName(name: String) {
        writeUART(WriteCommand.WriteManufacturerName,name,false, WriteManufacturerNameLambda(this))
    }
    /**
     * The write and the read go straight onto the library's request queue, which runs requests in
     * order, so the read returns the name just written.
     */
    fun writeDeviceName(name: String) {
        writeCharacteristic(mDeviceNameCharacteristic,name.toByteArray()).enqueue()
        readDeviceName(true)
    }

    /**
     * Generation-3 devices take the list request on the third Rx, others on the main Rx. The
     * characteristic passed also picks which container arms the send timeout. Devices without
     * ProtoBuf support get a legacy command, and their reply is parsed when the receive timer
     * finds no newer packet.
     */
    fun readActivityList() {
        writeUART<Any>(WriteCommand.ReadActivity) {command,data,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    val messageData = CyclingDataServiceFactory()
                        .getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET)
                    if(it.generation == 3) {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo,0,mThirdRxCharacteristic!!)
                    } else {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo)
                    }
                } else {
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendReadActivityCommand()
                    ).split().enqueue()
                }
            }

        }
    }

    fun readActivityFitFile(id: Long) {
        // fileId is the same Long passed in as data, so the !! holds. The list is cleared before
        // the request goes out.
        writeUART(WriteCommand.ReadActivityFitFile,id){command,fileId,controlCommandNo ->
            mCurrentFitFileID = fileId!!
            // a frame of a transfer broken off may be handled after clearAllTask; the new file starts empty
            mProtoBufFitFileList.clear()
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    // The file id goes into the request as a timestamp through toInt, which keeps
                    // only the low 32 bits of the Long. The id in the reply is compared with
                    // mCurrentFitFileID as a Long.
                    val messageData = CyclingDataServiceFactory()
                        .getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET,
                            *arrayOf(
                                CyclingData.cycling_data_file_flag_message.newBuilder()
                                .setTimestamp(fileId.toInt()).build()
                            ))

                    if(it.generation == 3) {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo,0,mThirdRxCharacteristic!!)
                    } else {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo)
                    }

                    log(
                        "getActivity:",FitUtil.convertFitTimeToFilenameString(id)
                    )
                } else {
                    // Legacy devices stream the file on a Tx channel, and it is decoded when the
                    // receive timer finds no newer packet.
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendReadActivityFitFile(fileId)
                    ).split().enqueue()
                }
            }

        }
    }

    fun deleteActivityFitFile(vararg ids: Long) {
        // All ids go into one request, one flag message each; with no ids the request still goes
        // out with none. The reply is FILE_DEL, reported through onDeleteActivityFitFile with
        // status 0 meaning success.
        writeUART(WriteCommand.DeleteActivityFitFile,ids){command,fileIds,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    val messageData = CyclingDataServiceFactory().getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL,
                        *fileIds!!.map { v->
                            CyclingData.cycling_data_file_flag_message.newBuilder()
                                .setTimestamp(v.toInt()).build()
                        }.toTypedArray()
                    )
                    if(it.generation == 3) {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo,0,mThirdRxCharacteristic!!)
                    } else {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo)
                    }
                } else {
                    // On legacy devices the receive timer later reports the delete as successful
                    // without reading the reply.
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendDeleteActivityFitFile(*fileIds!!)
                    ).split().enqueue()
                }
            }

        }
    }


    fun deleteAllActivityFitFile() {
        // Only ProtoBuf devices get a request here. The reply is ALL_DEL, reported through
        // onDeleteActivityFitFile.
        writeUART<Any>(WriteCommand.DeleteAllActivityFitFile) {command,data,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    val messageData = CyclingDataServiceFactory()
                        .getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL)
                    if(it.generation == 3) {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo,0,mThirdRxCharacteristic!!)
                    } else {
                        writeProtoBufWithControlCommand(messageData,controlCommandNo)
                    }
                }
            }

        }
    }

    fun readDeviceInformation() {
        // Uses the main Rx even on generation-3 devices. The reply is a USER_CONFIG GET frame
        // parsed by the device type.
        writeUART<Any>(WriteCommand.ReadDeviceInformation) {command,data,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    val messageData = UserConfigureServiceFactory()
                        .getMessage(UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_GET)
                    writeProtoBufWithControlCommand(messageData,controlCommandNo)
                } else {
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendReadDeviceInformation()
                    ).split().enqueue()
                }
            }
        }
    }


    /**
     * The bean is built when this is called, from the device type known at that moment. isGendar
     * true becomes 1. Weight, height, wheel size and bike weight are truncated toward zero by
     * toInt, so 72.9 becomes 72. A null memberID becomes an empty string.
     */
    fun writeDeviceInformation(settings: DeviceSettings, memberID: String? = null) {
        // ProtoBuf devices take a UserConfigBean, older devices take the raw settings
        val userConfigBean: Any = if (iGPDeviceType?.isSupportProtoBuf == true) {
            settings.run {
                UserConfigBean(
                    if (isGendar) 1 else 0,
                    weight.toInt(),
                    age,
                    height.toInt(),
                    wheelSize.toInt(),
                    bikeWeight.toInt(),
                    timezone,
                    memberID ?: ""
                )
            }
        } else settings
        writeUART(WriteCommand.WriteDeviceInformation, userConfigBean) { type, bean, mSn ->
            iGPDeviceType?.let {

                if (it.isSupportProtoBuf) {
                    bean as UserConfigBean
                    writeProtoBufWithControlCommand(
                        UserConfigureServiceFactory().getMessage(
                            UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET,
                            bean
                        ), mSn
                    )
                } else {
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendWriteDeviceInformation((bean as DeviceSettings))
                    ).split().enqueue()
                }

            }
        }
    }

    fun startAlertNotificationService(isOpen: Boolean) {
        // Turns the device's notification service on or off with an INS MAIN CTRL message. No
        // phone data is attached, and isOpen is passed as given.
        writeUART(WriteCommand.StartNotificationService, isOpen) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_MAIN,
                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CTRL,
                    null,
                    bean as Boolean
                ), mSn
            )
        }
    }

    fun sendPhoneCallIncomingNotification(
        name: String?,
        tel: String?,
        content: String?,
        time: String?
    ) {
        // The INS branch ignores the device's INCOMING_CALL reply, so the queue moves on through
        // the final continueDrive.
        writeUART(
            WriteCommand.PhoneCallIncomingNotification,
            UserPhone(tel, name, content, time)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL,//拨打电话
                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL,//来电
                    bean as UserPhone,
                    null
                ), mSn
            )
        }
    }

    fun sendPhoneCallOperation(
        name: String?,
        tel: String?,
        content: String?,
        time: String?,
        operationType: Ins.INS_OPERATE_TYPE
    ) {
        // The operation type chosen by the caller, such as REJECT_CALL, becomes the message's
        // operation. The device confirms a REJECT_CALL with a frame whose first byte is 2, and the
        // INS branch does not report that back as a reject.
        writeUART(
            WriteCommand.PhoneCallOperation,
            UserPhone(tel, name, content, time, operationType)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL,
                    (bean as UserPhone).operationType,
                    bean,
                    null
                ), mSn
            )
        }
    }

    /**
     * 短信
     */
    fun sendMessageIncomingNotification(
        name: String?,
        tel: String?,
        content: String?,
        time: String?
    ) {
        // Content is split on whole characters into chunks of at most 150 UTF-8 bytes, and
        // each chunk goes out as its own notification with the same sender and time. A 400-byte
        // ASCII text sends three messages of 150, 150 and 100 bytes. Null or empty content sends
        // nothing.
        content?.let { splitUtf8(it, 150) }?.forEach {
            writeUART(
                WriteCommand.MessageIncomingNotification,
                UserPhone(tel, name, it, time)
            ) { type, bean, mSn ->
                writeProtoBufWithControlCommand(
                    AlertNotificationServiceFactory().getMessage(
                        Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE,
                        Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE,
                        bean as UserPhone,
                        null
                    ), mSn
                )
            }
        }

    }

    /**
     * Splits text into parts of at most maxBytes UTF-8 bytes without cutting a character. For
     * example, "aé" with maxBytes 2: 'a' takes size to 1, then 'é' needs 2 more, which exceeds 2,
     * so "a" is closed and "é" starts the next part; the result is ["a", "é"].
     */
    private fun splitUtf8(text: String, maxBytes: Int): List<String> {
        val parts = ArrayList<String>()
        var start = 0
        var size = 0
        var i = 0
        while (i < text.length) {
            // Stepping by code point keeps a surrogate pair, such as an emoji, together in one
            // part.
            val next = i + Character.charCount(text.codePointAt(i))
            // Kotlin's toByteArray encodes UTF-8 by default, so a Latin letter counts 1 byte, a
            // Chinese character 3 and an emoji 4.
            val bytes = text.substring(i, next).toByteArray().size
            // The i > start test puts a character larger than maxBytes into a part of its own
            // instead of closing an empty part.
            if (size + bytes > maxBytes && i > start) {
                parts.add(text.substring(start, i))
                start = i
                size = 0
            }
            size += bytes
            i = next
        }
        // Adds the remaining tail. Empty text adds nothing and returns an empty list.
        if (start < text.length) parts.add(text.substring(start))
        return parts
    }

    /**
     * Unlike sendMessageIncomingNotification, the content is sent whole, without the 150-byte
     * split.
     */
    fun sendMessageOperation(
        name: String?,
        tel: String?,
        content: String?,
        time: String?,
        operationType: Ins.INS_OPERATE_TYPE
    ) {
        writeUART(
            WriteCommand.MessageOperation,
            UserPhone(tel, name, content, time, operationType)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE,
                    (bean as UserPhone).operationType,
                    bean,
                    null
                ), mSn
            )
        }
    }

    fun readRealTimeTrackData() {
        // The device's GET reply needs no action. Trace data then arrives as REAL_TIME_TRACE FIT
        // frames, handled in onControlTxReceived.
        writeUART<Any>(WriteCommand.ReadRealTimeTrackData) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                RealTimeTraceServiceFactory().getMessage(
                    RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_GET
                ), mSn
            )
        }
    }

    fun sendWeatherInformation(weather: WeatherData) {
        // This log line shows null for a missing airPressure or an empty threeDayWeather.
        log(Log.DEBUG, "sendWeatherInformation" + "weatherIndex = " + weather.threeDayWeather?.firstOrNull()?.weatherIndex.toString() + " , Pres = " + weather.airPressure?.airPressure.toString())
        // Sent as a back-service SEND message. The device's BACK reply with that operation needs
        // no action, and the queue moves on.
        writeUART(WriteCommand.WeatherInformation, weather) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                EnvironmentInformationServiceFactory().getMessage(
                    Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER,
                    Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND,
                    bean as WeatherData
                ), mSn
            )
        }
    }

    /**
     * Reuses the WeatherInformation command but sends only a control frame whose status byte is
     * the error's code. The empty payload makes writeProtoBufWithControlCommand skip the data
     * write.
     */
    fun sendWeatherError(weatherErrorType: WeatherErrorType) {
        log(Log.DEBUG, "sendWeatherError" + weatherErrorType)
        writeUART(WriteCommand.WeatherInformation, weatherErrorType.code) { type, bean, mSn ->
            ConfirmCommand(
                Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte(),
                0xff.toByte(),
                Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal.toByte(),
                0xff.toByte(),
                bean as Byte
            ).byte.let {
                writeProtoBufWithControlCommand(
                    ByteArray(0) to it,
                    mSn
                )
            }
        }
    }


    /**
     * The reply is a WIFI STATUS_SEND frame; a status of 1 in its first entry is reported as on.
     */
    @Deprecated("Don't Use")
    fun readWiFiStatus() {
        writeUART<Any>(WriteCommand.ReadWiFiStatus) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_GET
                ),
                transactionId
            )
        }
    }

    @Deprecated("Don't Use")
    fun writeWiFiStatus(isOpen: Boolean) {
        // The device takes status 0 for on and 1 for off, so true sends 0.
        writeUART(WriteCommand.SetWiFiStatus, isOpen) { _, isOpen1, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL,
                    Wifi.wifi_data_message.newBuilder().setStatus(if (isOpen1!!) 0 else 1).build()
                ), transactionId
            )
        }
    }

    fun readWiFiList() {
        // The WIFI LIST_SEND reply is parsed by the device type and acknowledged with status 0.
        writeUART<Any>(WriteCommand.ReadWiFiList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_GET
                ),
                transactionId
            )
        }
    }

    fun sendConnectWiFi(ssid: String, password: String?) {
        // ssid and password come back through writeUART unchanged. The reply's raw status goes to
        // onConnectWiFiResult.
        writeUART(WriteCommand.ConnectWiFi, WiFiData(ssid = ssid, password = password)) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID,
                    Wifi.wifi_data_message.newBuilder().setSsid(data!!.ssid)
                        .setKey(data.password).build()
                ), transactionId
            )
        }
    }

    fun readWiFiAutoStatus() {
        // Answered with an AUTO_STATUS_SEND frame. onControlTxReceived tells this read apart from
        // a set by the running command.
        writeUART<Any>(WriteCommand.ReadWiFiAutoStatus) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET
                ),
                transactionId
            )
        }
    }

    fun writeWiFiAutoStatus(isOpen: Boolean) {
        // openStatus 0 means enabled, so true sends 0.
        writeUART(WriteCommand.SetWiFiAutoStatus, isOpen) { _, isOpen1, transactionId ->
            writeProtoBufWithControlCommand(
                WiFiSettingServiceFactory().getMessage(
                    Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND,
                    Wifi.wifi_data_message.newBuilder().setOpenStatus(if (isOpen1!!) 0 else 1).build()
                ), transactionId
            )
        }
    }

    fun readRoutePlanList() {
        // The line ids from the reply go to onReadRoutePlanList, and the acknowledgment is sent
        // with a refreshed CRC.
        writeUART<Any>(WriteCommand.ReadRoadPlanList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET
                ), transactionId
            )
        }
    }

    /**
     * Each name is split on dots: the first piece is the id and the second the extension, so
     * "12.gpx" sends id "12" and extension "gpx", and "a.b.c" sends "a" and "b". A name without a
     * dot makes parts[1] throw when the executor runs.
     */
    fun deleteRoutePlanFile(vararg roadNames: String) {
        writeUART(WriteCommand.DeleteRoadPlanFile, roadNames) { _, data, transactionId ->
            val roadIds = mutableListOf<String>()
            val extensions = mutableListOf<String>()
            data!!.forEach {
                roadIds.add(it.split('.').let { parts -> parts[0] })
                extensions.add(it.split('.').let { parts -> parts[1] })
            }
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL,
                    roadIds.toTypedArray(),
                    extensions.toTypedArray(),
                ), transactionId
            )
        }
    }

    fun sendRoutePlanFile(id: Long, fileType: String, data: ByteArray) {
        // The file is cut into 4096-byte chunks, each queued as its own peak operation because
        // immediately is true. 10000 bytes become chunks of 4096, 4096 and 1808, and the third is
        // queued as the Complete command. Empty data queues nothing. On IGS520Version1 all chunks
        // go to the fourth Rx container.
        val list = data.toList().chunked(4 * 1024)
        list.forEachIndexed { index, bytes ->
            writeUART(
                when (index) {
                    // Only the last chunk is queued as SendRoadPanFileComplete, so a one-chunk
                    // file sends just that command.
                    list.size - 1 -> WriteCommand.SendRoadPanFileComplete
                    else -> WriteCommand.SendRoadPlanFile
                }, RoutePlanData(id, fileType, bytes.toByteArray()), true, SendRoutePlanFileLambda(this, list, id, fileType)
            )
        }
    }

    fun setRoutePlanFile(id: Long, fileType: String) {
        // The reply's raw status is reported through onRoutePlanFileSet.
        writeUART(WriteCommand.SetRoadPlanFile, RoutePlanData(id, fileType)) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                RoutePlanServiceFactory().getMessage(
                    RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE,
                    arrayOf(data!!.id.toString()), arrayOf(data.fileType)
                ), transactionId
            )
        }
    }

    fun updateFirmware(firmwareData: FirmwareData) {
        // The device answers with an MCU_UPDATE status; readFirmwareUpdateProgress then asks for
        // PROGRESS frames.
        writeUART(WriteCommand.UpdateFirmware, firmwareData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                FirmwareUpgradeServiceFactory().getMessage(
                    Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE,
                    data
                ), transactionId
            )
        }
    }

    fun readMapList() {
        writeUART<Any>(WriteCommand.ReadMapList) { _, _, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_GET
                ), transactionId
            )
        }
    }

    fun sendDownloadMap(vararg mapData: MapData) {
        // Uses the longer map-download send timeout. The device may answer with a frame whose
        // first byte is 2, reported as a status only and not acknowledged, or with a map list that
        // is parsed and acknowledged.
        writeUART(WriteCommand.DownloadMap, mapData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_DOWNLOAD, *data!!
                ), transactionId, SEND_DOWNLOAD_MAP_TIMEOUT_TIME
            )
        }
    }

    fun sendUpdateMap(vararg mapData: MapData) {
        // The ASSIGN_UPDATE reply's status goes to both map callbacks and is acknowledged.
        writeUART(WriteCommand.UpdateMap, mapData) { _, data, transactionId ->
            writeProtoBufWithControlCommand(
                MapManagementServiceFactory().getMessage(
                    com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE, *data!!
                ), transactionId
            )
        }
    }


    fun deleteMap(vararg mapData: MapData) {
        // The ASSIGN_DEL reply's status goes to both map callbacks and is acknowledged.
        writeUART(WriteCommand.DeleteMap, mapData) { _, datas, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_DEL, *datas!!), pbID)
        }
    }

    fun deleteAllMapInSpecifiedIsland(areaType: Int) {
        // Only areaType is filled in; every other MapData field is null.
        val mapData = MapData(null, null, null, null, null, areaType, null, null)
        writeUART(WriteCommand.DeleteAllMapInInSpecifiedIsland, mapData) { _, data, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ALL_DEL, data!!), pbID)
        }
    }

    fun readMapUpdateProgress() {
        // Progress comes back as PROGRESS_UPLOAD map lists, parsed once for each listener.
        writeUART<Any>(WriteCommand.MapUpdateProgress) { _, _, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_GET), pbID)
        }
    }

    fun cancelDownloadMap() {
        writeUART<Any>(WriteCommand.CancelDownloadMap) { _, _, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD), pbID)
        }
    }

    fun configMapRotation(isAutoRotation: Boolean) {
        writeUART(WriteCommand.ConfigMapRotation, isAutoRotation) { _, autoRotation, pbID ->
            // The device expects 0 for auto rotation and 1 for a fixed map
            val mapData = MapData(null, null, null, null, null, null, null, if (autoRotation!!) 0 else 1)
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_CONFIG_CMD, mapData), pbID)
        }
    }

    fun sendReadRssi() {
        // RSSI is read directly through the library, outside the task queue.
        readRssi().with(object : RssiCallback {
            override fun onRssiRead(device: BluetoothDevice, rssi: Int) {
                mReceivedCallback?.onReadRssi(device, rssi)
            }
        }).enqueue()
    }

    fun readFirmwareUpdateProgress() {
        // A PROGRESS reply returns before the final continueDrive, so it does not end the running
        // command by itself.
        writeUART<Any>(WriteCommand.UpdateFirmwareProgress) { _, _, pbID ->
            writeProtoBufWithControlCommand(FirmwareUpgradeServiceFactory().getMessage(Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_PROGRESS), pbID)
        }
    }

    fun unregisterProgressListener(dfuProgressListener: DfuProgressListener? = null) {
        // A null listener does nothing.
        dfuProgressListener?.apply {
            DfuServiceListenerHelper.unregisterProgressListener(context, this)
        }
    }

    /**
     * Empties every queue, resets the receive counters and the current file id, and drops buffered
     * bytes. Then continueDrive(true) runs on each container: polling an empty queue returns null,
     * the current operation is cleared, and since nothing is left the progress listener gets
     * onProgressClear and is detached. A pending send timer then finds no current operation and
     * does nothing.
     */
    fun clearAllTask() {
        mTaskMap.asIterable().forEach { entry ->
            entry.value.containerQueue.clear()
        }
        mCurrentReceivedID = 0
        receivedIDIndex = 0
        mCurrentFitFileID = 0
        mTaskMap.asIterable().forEach {
            it.value.containerByteArrayOutputStream.reset()

        }
        mProtoBufFitFileList.clear()
        mTaskMap.asIterable().forEach { entry ->
            entry.value.continueDrive(true)
        }
    }

    /**
     * Empties the queues but lets each running operation finish. If a progress listener is set, it
     * is told the main container's current command together with its now empty list.
     */
    fun clearLeftTask() {
        mTaskMap.asIterable().forEach { it.value.containerQueue.clear() }
        if (iGPDeviceProgressListener != null) {
            val command = mTaskMap[mRxCharacteristic]?.containerCurrentOperation?.command
            iGPDeviceProgressListener!!.onProgressChange(command, mTaskMap[mRxCharacteristic]!!.containerQueue.map { it.command })
        }
    }

    /**
     * A peak operation stays in its queue while it runs, so it is counted; a non-peak one has
     * already been polled and is not.
     */
    fun getTaskSize(): Int {
        return mTaskMap.asIterable().map { entry -> entry.value.containerQueue.size }.sum()
    }

    /**
     * Order follows mTaskMap's insertion order. On IGS520Version1 that is third, then fourth, then
     * main Rx, each in queue order.
     */
    fun getAllTask(): List<WriteCommand> {
        return mTaskMap.asIterable().map { entry -> entry.value.containerQueue }.map { it.map { operation -> operation.command } }.flatten()
    }

    /**
     * After this, new commands wait in mPendingWriteOperation until the channels report ready
     * again. Operations already in a queue stay there.
     */
    fun clearStatus() {
        mTaskMap.asIterable().forEach { it.value.isContainerReady = false }
        isAllDataChannelReady = false
        isControlChannelEnable = false
    }

    /**
     * Looks at the main Rx container only and returns IDLE when nothing runs there. It throws if
     * that container does not exist.
     */
    fun getCurrentTaskStatus(): WriteCommand {
           return mTaskMap[mRxCharacteristic]!!.containerCurrentOperation.run {
               if (this==null) {
                   WriteCommand.IDLE
               } else {
                   mTaskMap[mRxCharacteristic]!!.containerCurrentOperation!!.command
               }
        }
    }

    /**
     * Affects operations created afterwards, plus the retry and timeout handling of running ones.
     */
    fun enableStrictMode() {
        isStrictMode = true
    }

    fun disableStrictMode() {
        isStrictMode = false
    }

    fun readBondingInformation() {
        // The BOND_INFO reply is parsed by the device type and acknowledged.
        writeUART<Any>(WriteCommand.ReadBondingInformation) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_INFO), pbID)
        }
    }

    fun sendCancelBonding() {
        // The UNBOND reply is reported through onCancelBondingStatus, and its branch calls
        // continueDrive(true) before returning.
        writeUART<Any>(WriteCommand.SendCancelBonding) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND), pbID)
        }
    }

    fun requestBonding() {
        // The BOND_REQ reply is reported twice: as success or failure through onBondingRequest,
        // and as the raw status through onRequestBindResult.
        writeUART<Any>(WriteCommand.RequestBonding) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_REQ), pbID)
        }
    }

    fun sendBondingStatus(bleData: BleData) {
        // The CONNECT_STATUS reply is reported as success when its status is 0.
        writeUART(WriteCommand.SendBondingStatus, bleData) { _, data, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS, data), pbID)
        }
    }

    /**
     * Widened to public so callers outside the manager can ask for the GATT cache refresh.
     */
    public override fun refreshDeviceCache(): Request {
        return super.refreshDeviceCache()
    }

    fun setLoggerCallBack(logger: LoggerCallBack) {
        mLoggerCallBack = logger
    }

    /**
     * Widened to public like refreshDeviceCache.
     */
    public override fun removeBond(): Request {
        return super.removeBond()
    }

    /**
     * Sets isDecodeFit, which applies to every later FIT file read.
     */
    fun setIsDecodeFitDefault(isDecode: Boolean) {
        isDecodeFit = isDecode
    }


    //*************************************************************************************************
    // Manufacturer Service
    //*************************************************************************************************
    fun readSerialNumber() {
        // No payload is passed, so the callback's second argument is ignored. The command ID that
        // writeUART supplies is forwarded unchanged to the control command.
        writeUART(WriteCommand.ReadSerialNumber) { _, _: Any?, commandID ->
            writeProtoBufWithControlCommand(
                message = ManufacturerServiceFactory().getMessage(Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_GET),
                commandID = commandID
            )
        }
    }
    fun writeSerialNumber(sn: String) {
        // The serial number goes through writeUART and comes back as serialNumber, which is what
        // the SN_SET message is built from.
        writeUART(WriteCommand.WriteSerialNumber,sn) { _, serialNumber, commandID ->
            writeProtoBufWithControlCommand(
                message = ManufacturerServiceFactory().getMessage(
                    Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET,
                    serialNumber
                ), commandID = commandID
            )
        }
    }
    fun setLogFile(file: File) {
        mLogFile = file
    }
    //*************************************************************************************************
    // User Manager Service
    //*************************************************************************************************
    // User Infomation Service
    fun writeUserInformation(config: Config.user_data_msg) {
        // Sent as a CONFIG USER SET message. The reply is reported through onWriteUserInformation
        // with status 0 meaning success.
        writeUART(
            WriteCommand.WriteUserInformation, config
        ) { _, config, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .setUserDataMessage(config).build()
                    ), commandID = commandID
                )
            }
    }
    fun readUserInformation() {
        // The device answers with a CONFIG USER SEND frame. If it does not parse, an empty
        // user_data_msg is reported instead.
        writeUART(
            WriteCommand.ReadUserInformation
        ) { _, _: Any?, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), commandID = commandID
                )
            }
    }
    // Page Configure Service
    fun writePage(vararg config: Config.page_msg) {
        // All pages go into one message, in the order given.
        writeUART(WriteCommand.WritePage,
            config
        ) { _, pageMsgs, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .addAllPageMessage(pageMsgs!!.asIterable()).build()
                    ), commandID = commandID
                )
            }
    }
    fun readPage() {
        // A page list that fails to parse is reported as a single empty page_msg.
        writeUART( WriteCommand.ReadPage
        ) { _, _: Any?, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), commandID = commandID
                )
            }
    }
    // Bike Infomation Service
    fun writeBikeInformation(vararg config: Config.bike_msg) {
        // Sends the given bikes with the SET operation; the add and delete methods below use the
        // same message with ADD and DEL.
        writeUART(
            WriteCommand.WriteBikeInformation, config
        ) { _, bikeMsgs, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), commandID = commandID
                )
            }
    }
    fun addBikeInformation(vararg config: Config.bike_msg) {
        // Queued non-peak unless strict mode is on, so the ADD reply's continueDrive, driven by
        // isPeak, does not poll.
        writeUART(
            WriteCommand.AddBikeInformation, config
        ) { _, bikeMsgs, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_ADD)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), commandID = commandID
                )
            }
    }
    fun deleteBikeInformation(vararg config: Config.bike_msg) {
        writeUART(
            WriteCommand.DeleteBikeInformation,
            config
        ) { _, bikeMsgs, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_DEL)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), commandID = commandID
                )
            }
    }
    fun readBikeInformation() {
        // A bike list that fails to parse is reported as a single empty bike_msg.
        writeUART(
            WriteCommand.ReadBikeInformation
        ) { _, _: Any?, commandID ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), commandID = commandID
                )
            }
    }
    //*************************************************************************************************
    // Sensor Connection Service
    //*************************************************************************************************
    fun readSensorList() {
        // A sensor list that fails to parse is reported as a single empty sensor_data_message.
        writeUART(WriteCommand.ReadSensorList
        ) { _, _: Any?, commandID ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_GET)
                            .build()
                    ), commandID = commandID
                )
            }
    }
    fun connectSensor(sensorDataMsg: Sensor.sensor_data_message) {
        // Logs the sensor type at error level before queuing.
        Log.e("connectSensor", "start connect sensor"+"+${sensorDataMsg.sensorType}")
        // The CONNECT reply is reported and followed by continueDrive(true) inside its branch.
        writeUART(
            WriteCommand.ConnectSensor, sensorDataMsg
        ) { _, sensorDataMsg, commandID ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_CONNECT)
                            .addSensorDataMsg(sensorDataMsg).build()
                    ), commandID = commandID
                )
            }
    }
    fun setSensor(sensorDataMsg: Sensor.sensor_data_message) {
        // The SET reply is reported through onSetSensorResult with status 0 meaning success.
        writeUART(
            WriteCommand.SetSensor, sensorDataMsg
        ) { _, sensorDataMsg, commandID ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SET)
                            .addSensorDataMsg(sensorDataMsg).build()
                    ), commandID = commandID
                )
            }
    }


    /**
     * A named Function3 used in place of a lambda. writeUART stores and calls it the same way,
     * with the operation's current command id.
     */
    private inner class DeleteSensorExecutor : Function3<WriteCommand, Sensor.sensor_data_message?, Long, Unit> {
        override fun invoke(command: WriteCommand, sensorDataMsg: Sensor.sensor_data_message?, commandID: Long) {
            val pair = SensorConnectionServiceFactory().getMessage(
                Sensor.sensor_message.newBuilder()
                    .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                    .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_DEL)
                    .addSensorDataMsg(sensorDataMsg)
                    .build())
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    /**
     * With Nothing? as the data type no payload can be passed, so the data argument is null
     * whenever it runs.
     */
    private inner class ExitSensorPageExecutor : Function3<WriteCommand, Nothing?, Long, Unit> {
        override fun invoke(command: WriteCommand, unused: Nothing?, commandID: Long) {
            val pair = SensorConnectionServiceFactory().getMessage(
                Sensor.sensor_message.newBuilder()
                    .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                    .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_EXIT)
                    .build())
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    /**
     * The DEV_STATUS SEND reply goes to both mReceivedCallback and deviceStatusListener. If it
     * does not parse, a message with the NONE operation is reported instead.
     */
    private inner class ReadDeviceStatusExecutor : Function3<WriteCommand, Nothing?, Long, Unit> {
        override fun invoke(command: WriteCommand, unused: Nothing?, commandID: Long) {
            val pair = DeviceStatusServiceFactory().getMessage(DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_GET)
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    private inner class EphemerisExecutor : Function3<WriteCommand, WeatherData?, Long, Unit> {
        override fun invoke(command: WriteCommand, weatherData: WeatherData?, commandID: Long) {
            val pair = EnvironmentInformationServiceFactory().getMessage(
                Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_EPHEMERIS,
                Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND,
                weatherData)
            // Nothing is sent while the device type is unknown
            iGPDeviceType?.let {
                when {
                    it.generation == 3 -> {
                        // Third-generation devices take ephemeris data on the fourth RX characteristic
                        writeProtoBufWithControlCommand(pair, commandID, characteristic = mFourthRxCharacteristic!!)
                    }
                    else -> {
                        writeProtoBufWithControlCommand(pair, commandID)
                    }
                }
            }

        }
    }

    /**
     * Sends the auto-upload settings as a cycling-data AUTO_UPLOAD message on the main Rx.
     */
    private inner class WiFiUploadExecutor : Function3<WriteCommand, CyclingData.cycling_data_auto_upload_message?, Long, Unit> {
        override fun invoke(command: WriteCommand, autoUploadMessage: CyclingData.cycling_data_auto_upload_message?, commandID: Long) {
            val pair = CyclingDataServiceFactory().getMessage(
                CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD,
                wifiUploadData = autoUploadMessage)
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }


    fun deleteSensor(sensorDataMsg: Sensor.sensor_data_message) {
        writeUART(WriteCommand.DeleteSensor, sensorDataMsg, executor = DeleteSensorExecutor())
    }

    fun exitSensorPage() {
        writeUART(WriteCommand.ExitSensorPage, executor = ExitSensorPageExecutor())
    }

    fun readDeviceStatus() {
        writeUART(WriteCommand.ReadDeviceStatus, executor = ReadDeviceStatusExecutor())
    }

    fun writeEphemerisData(weatherData: WeatherData) {
        // On IGS520Version1 this command is queued in the fourth Rx container, the same
        // characteristic the executor writes on for generation-3 devices.
        writeUART(WriteCommand.SendEphemeris, weatherData, executor = EphemerisExecutor())
    }

    fun setWiFiUpload(wifiUploadData: CyclingData.cycling_data_auto_upload_message) {
        writeUART(WriteCommand.SetWiFiUpload, wifiUploadData, executor = WiFiUploadExecutor())
    }

    /**
     * Works like sendRoutePlanFile: 4096-byte chunks are queued as peak operations, with the last
     * one as SendWorkoutFileComplete. For example, 5000 bytes become a SendWorkoutFile of 4096 and
     * a Complete of 904. The training SET replies move the byte counters and report through
     * sendWorkoutProgressListener.
     */
    fun sendWorkout(id: Long, name: String, fileType: String = "fit", fileContent: ByteArray) {
        val fileList = fileContent.toList().chunked(4096)
        fileList.forEachIndexed { index, byte ->
            writeUART(if (index == fileList.size - 1) WriteCommand.SendWorkoutFileComplete else WriteCommand.SendWorkoutFile,
                WorkoutFileData(id, name, fileType, byte.toByteArray()),
                true, SendWorkoutFileLambda(this, fileList, id, name, fileType))
        }
    }

    fun sendTeamInformationData(teamInformationList: List<TeamInformationBean>) {
        // The whole team list goes in one message. Its TEAM_INFO SET reply is reported through
        // onSendTeamInformation.
        writeUART(WriteCommand.SendTeamInformation, teamInformationList) { _, teamInformation, commandID ->
            val pair = TeamInformationServiceFactory().getMessage(teamInformation!!)
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    /**
     * Handles a payload notification for whatever command its container is running. Legacy
     * manufacturer and reset commands complete on this single notification. Other listed commands
     * append the bytes to the container's buffer and arm a receive timer. For ProtoBuf commands,
     * the buffer is later taken by onControlTxReceived.
     */
    override fun onDataTxReceived(device: BluetoothDevice, data: Data, characteristic: BluetoothGattCharacteristic) {
        // Maps the notifying Tx to its Rx container. Any other Tx, including the main one, maps to
        // the main Rx.
        val rxCharacteristic = when (characteristic) {
            mThirdTxCharacteristic -> {
                mThirdRxCharacteristic
            }
            mFourthTxCharacteristic -> {
                mFourthRxCharacteristic
            }
            else -> {
                mRxCharacteristic
            }
        }
        val currentTaskOperation = mTaskMap[rxCharacteristic]
        // Giving the running operation a new id on each notification means the send timeout armed
        // with the old id no longer matches. A command whose reply is still streaming in is
        // therefore not timed out as unsent.
        currentTaskOperation!!.containerCurrentOperation?.commandID = commandIDIndex++
        when (currentTaskOperation.containerCommandStatus) {
            // These legacy replies are complete in one notification, so the handler reports and
            // then reaches continueDrive at the end.
            WriteCommand.ReadID -> {
                log("read id", "succes")
                mReceivedCallback?.onManufacturerIDReceived(device, Command.convertFactoryId(data.value!!))
            }
            WriteCommand.WriteID -> {
                log("write manu id", "succes")
                mReceivedCallback?.onWriteManufacturerIDReceived(device, true)
            }
            WriteCommand.WriteManufacturerName -> {
                log("write manu name", "succes")
                mReceivedCallback?.onWriteManufacturerNameReceived(device, true)
            }
            WriteCommand.Rest -> {
                log("rest", "succes")
            }
            WriteCommand.IDLE -> {
                // Bytes that arrive with no command running are still buffered, so a later control
                // frame can use them. If none comes, the receive timer clears them.
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.Received)
                return
            }
            WriteCommand.ReadActivity -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                // 通讯过程中难免会出现数据丢失，在数据没有"跪"的情况下，我们设置一个超时器来保证顺利结束
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.ReadActivity)
                return
            }
            WriteCommand.ReadActivityFitFile -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                // Progress counts the bytes buffered for the current frame plus those already
                // collected from earlier frames of the same file.
                mReceivedCallback?.onReadActivityFitFileProgress(device, mCurrentFitFileID, currentTaskOperation.containerByteArrayOutputStream.size() + mProtoBufFitFileList.size)
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.ReadActivityFitFile)
                return
            }
            WriteCommand.DeleteActivityFitFile -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.DeleteActivityFitFile)
                return
            }

            WriteCommand.ReadDeviceInformation -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.ReadDeviceInformation)
                return
            }
            WriteCommand.WriteDeviceInformation -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.WriteDeviceInformation)
                return
            }

            // For these ProtoBuf commands the payload only accumulates here. The control
            // notification that follows consumes it and, by taking a new receive id, disarms this
            // timer.
            WriteCommand.ReadRealTimeTrackData, WriteCommand.ReadWiFiStatus,
            WriteCommand.ReadWiFiList, WriteCommand.ReadRoadPlanList,
            WriteCommand.ReadFirmwareVersionByPB, WriteCommand.UpdateFirmware,
            WriteCommand.UpdateFirmwareProgress, WriteCommand.ReadMapList,
            WriteCommand.DownloadMap, WriteCommand.UpdateMap, WriteCommand.DeleteMap,
            WriteCommand.DeleteAllMapInInSpecifiedIsland, WriteCommand.MapUpdateProgress,
            WriteCommand.DeleteAllActivityFitFile, WriteCommand.ReadBondingInformation,
            WriteCommand.RequestBonding, WriteCommand.SendBondingStatus, WriteCommand.WriteSerialNumber,
            WriteCommand.ReadSerialNumber, WriteCommand.WriteUserInformation,
            WriteCommand.ReadUserInformation, WriteCommand.WritePage, WriteCommand.ReadPage,
            WriteCommand.WriteBikeInformation, WriteCommand.AddBikeInformation,
            WriteCommand.DeleteBikeInformation, WriteCommand.ReadBikeInformation,
            WriteCommand.ReadDeviceStatus, WriteCommand.ReadSensorList,
            WriteCommand.ConnectSensor, WriteCommand.SetSensor, WriteCommand.DeleteSensor,
            WriteCommand.ExitSensorPage, WriteCommand.SendWorkoutFile,
            WriteCommand.SendWorkoutFileComplete, WriteCommand.SendTeamInformation -> {
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.Received)
                return
            }
            else -> {}
        }
        // continueDrive without polling. A non-peak operation was already removed by drive, so the
        // next queued one starts.
        currentTaskOperation.continueDrive()
    }


    //处理设备通过控制通道发来的通知, 按服务和操作分发
    @Synchronized
    @Throws(IOException::class, BluetoothDisabledException::class, DeviceDisconnectedException::class,
            InvalidRequestException::class, RequestFailedException::class)
    public override fun onControlTxReceived(device: BluetoothDevice, data: Data, characteristic: BluetoothGattCharacteristic) {
        // The new receive id makes any receive timer armed by an earlier payload notification find
        // a mismatch and do nothing.
        mCurrentReceivedID = receivedIDIndex++
        val command = TransmitCompleteCommand(data.value!!)
        // The container's buffer holds the payload that preceded this control frame on the
        // matching data channel.
        val container = mTaskMap[characteristic]!!//收到哪个特征值的消息
        // Device-initiated events start with byte 3. They are handled here and return before the
        // buffer or the queue is touched, so a running command is not disturbed.
        if(data.value!![0]==SyncCompleteFlag){


            log("TX2 received:", StringUtils.bytesToHexString(data.value))
            when (command.mainService) {
                service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte() -> {

                    mReceivedCallback?.onRequestEnvironmentInformation(device)

                }

                service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS.ordinal.toByte() -> {
                    val status = ConfirmCommand(data.value!!).status

                    // DOING maps to Started, FREE to IDLE and PAUSE to Pause; any other status
                    // byte is reported as Unknown.
                    val cyclingStatus = when(status){
                        DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING.ordinal.toByte() -> CyclingStatus.Started
                        DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE.ordinal.toByte() -> CyclingStatus.IDLE
                        DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_PAUSE.ordinal.toByte() -> CyclingStatus.Pause
                        else -> CyclingStatus.Unknown
                    }
                    mReceivedCallback?.onCyclingStatusChange(device,cyclingStatus)
                }
            }

            return
        }


        // The buffered payload is taken and the buffer cleared before any branch runs, so the next
        // reply starts empty even if a branch throws.
        val frameProtoBuf = container.containerByteArrayOutputStream.toByteArray()
        container.containerByteArrayOutputStream.reset()

        //记录收到的数据
        container.containerCurrentOperation?.run {
            // FIT file reads log only the running byte total, not the bytes themselves.
            if(this.command != WriteCommand.ReadActivityFitFile){
                log("\nTX1 received:",StringUtils.bytesToHexString(frameProtoBuf))
            }else{
                log("\nTX1 received:","cycling data received:${mProtoBufFitFileList.size+frameProtoBuf.size}")
            }
        }

        log("TX2 received:",StringUtils.bytesToHexString(data.value))

        data.value?.run {
            //设备回复解码失败时, 严格模式下重新发送
            val decodeStatus = (this[0] == 2.toByte() && ConfirmCommand(this).status == CommandFail)
            log("Device decode status：",if(decodeStatus)"fail" else "success")
            // A decode failure is a frame starting with 2 whose status is 1. It is retried only in
            // strict mode, and never for a route plan FILE_SEND, whose own branch handles
            // failures.
            if(decodeStatus && (command.mainService != service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN.ordinal.toByte() ||
                    command.mainOperation != ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte()) && isStrictMode){
                container.containerCurrentOperation?.run {
                    //为该task分配新的id
                    commandID = commandIDIndex++
                }
                //重新向设备发送信息
                log("Strict Mode ","Retry...\n")
                // An operation created in strict mode is peak and is still at the head, so
                // continueDrive without polling runs it again under its new id.
                container.continueDrive()
                return
            }
        }

        // Replies are dispatched by main service, then by operation or second service.
        when (command.mainService) {

            /*
            ***********************************CYCLING DATA SERVICE**********************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.ordinal.toByte() -> {

                when (command.mainOperation) {
                    // The list is parsed by the device type, which must be set, and then
                    // acknowledged with status 0.
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> {//获取列表

                        mReceivedCallback?.onReadActivityReceived(device, iGPDeviceType!!.parseActivityList(frameProtoBuf))//设置回调

                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        0xFF.toByte(),
                                        command.mainOperation,
                                        0xFF.toByte(),
                                        0).byte).await()

                    }
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET.ordinal.toByte() -> {//单次-获取FIT文件回复识别
                        // Status 23 is reported as WiFiUsing. The branch then falls through to the
                        // final continueDrive.
                        if(ConfirmCommand(data.value!!).status == 23.toByte()){//wifi开启中
                            mReceivedCallback?.onReadActivityFitFileError(device,mCurrentFitFileID,ErrorCode.CyclingDataError.WiFiUsing)
                        }
                    }
                    // Every frame is checked, parsed and appended. Only the frame whose endType is
                    // 3 assembles the file, checks its id, content and FIT validity, and reports
                    // it. Each failure path acknowledges the frame and either waits for more data
                    // or drives the same read again.
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND.ordinal.toByte() -> {//进行FIT数据同步 以及ACK返回

                        //验证crc是否匹配
                        val check = CRC8.calcCrc8(frameProtoBuf) == command.protoBufCRC
                        //验证字节数是否与预期命令中接收到的一致
                        && frameProtoBuf.size == command.dataSize
                        // Example: a 4000-byte frame passes only if the header's dataSize is 4000
                        // and its CRC8 matches; a 3999-byte frame fails.
                        log("4k check success: ",check.toString())//校验结果通过

                        // A failed check is answered with status 1 and leaves the queue and the
                        // bytes collected so far as they are.
                        if(!check){//不通过

                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService,
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            1).byte).await()
                            return

                        }

                        // A frame that does not parse is acknowledged with status 0 and dropped.
                        // Bytes from earlier frames stay in mProtoBufFitFileList.
                        val cyclingDataMsg = try{
                            //进入pb数据的解析
                            cycling_data_msg.parseFrom(frameProtoBuf)
                        }catch (e: InvalidProtocolBufferException){
                            log("PB decode failed"," this file will be repeat sync")//由于pb数据导致的解析失败
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            return
                        }

                        val fitFileContent = cyclingDataMsg.fileContent.toByteArray()
                        // The id comes from the first flag in the frame; an empty flag list makes
                        // first() throw.
                        val id = cyclingDataMsg.cyclingDataFileFlagMsgList.first().timestamp.toLong()
                        val checkSameFile = id == mCurrentFitFileID//确保在循环中处理的数据是同一份
                        log("received fit id: ",FitUtil.convertFitTimeToFilenameString(id))//接收到的ID
                        log("is fit id match: ","$checkSameFile\n")//是不是要接受的
                        // Content from every frame is appended. Any frame whose endType is not 3
                        // is then acknowledged with 0 and returns, so the queue stays on this
                        // read.
                        mProtoBufFitFileList.addAll(fitFileContent.toList())

                        //按照协议来 当接收到endType=3时为文件结束标志
                        if(command.endType != SyncCompleteFlag){
                            //继续从设备获取FIT文件
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            return
                        }

                        val mFitFileRawByteArray = mProtoBufFitFileList.toByteArray()//将fit的二进制数据清空,在接收到最后一帧时才进行清空
                        mProtoBufFitFileList.clear()

                        // Only the id carried by the last frame is checked against the requested
                        // file id. On a mismatch the frames are dropped and the task is run
                        // again under a new commandID.
                        if(!checkSameFile){

                            container.containerCurrentOperation?.run {
                                commandID = commandIDIndex++//为该task分配新的id
                            }
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            log("received id and request id not match","repeat sync now")
                            // repeatDrive re-runs the FILE_GET with the same file id. Because
                            // execute uses the new commandID, the fresh send timer matches it.
                            container.repeatDrive()
                            return
                        }

                        //当为空数组时,表明数据源出错,需要进行重新同步

                        if(fitFileContent.isEmpty()){
                            container.containerCurrentOperation?.run {
                                commandID = commandIDIndex++//为该task分配新的id
                            }
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            log("received content is empty","repeat sync now")
                            // An empty final frame is handled like a mismatched id: new commandID,
                            // acknowledgment and a fresh request for the file.
                            container.repeatDrive()
                            return
                        }


                        //不解析fit时直接回调原始数据
                        if(!isDecodeFit){
                            // When FIT decoding is off, the raw bytes go to the callback with a
                            // null decode result. The next task is driven with isStrictMode as the
                            // continue flag first, so the callback (and an upload it starts) no
                            // longer sees this file's read among the tasks.
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            container.continueDrive(isStrictMode)
                            mReceivedCallback?.onReadActivityFitFileComplete(device,id,mFitFileRawByteArray,null)
                            return
                        }


                        //检查Fit格式是否成功
                        val mFitDecode = Decode()
                        val fitStreamForCheck = ByteArrayInputStream(mFitFileRawByteArray)
                        // Garmin's Decode.isFileFit checks the assembled bytes. Bytes it rejects
                        // are acknowledged, and the read is driven again with repeatDrive.
                        if(!mFitDecode.isFileFit(fitStreamForCheck)){
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            log("fit file not completed","repeat sync now")
                            container.repeatDrive()
                            return
                        }

                        val mFitDecodeResult = try{
                            // Any exception from decoding re-requests the file under a new
                            // commandID, as the mismatch and empty cases do.
                            val fitDecoder = FitDecoder(mFitFileRawByteArray, false)
                            fitDecoder.startDecode()
                            fitDecoder.getDecodeResult()

                        }catch (e:Exception){
                            e.printStackTrace()
                            container.containerCurrentOperation?.run {
                                commandID = commandIDIndex++//为该task分配新的id
                            }
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            log("fit file not completed","repeat sync now")
                            container.repeatDrive()
                            return
                        }


                        // The full file is reported before the final acknowledgment is written.
                        mReceivedCallback?.onReadActivityFitFileComplete(device,id,mFitFileRawByteArray,mFitDecodeResult)


                        //通知设备结束此帧数据的发送
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService, //主协议服务
                                        0xFF.toByte(),
                                        command.mainOperation,
                                        0xFF.toByte(),
                                        0).byte).await()

                        // isStrictMode doubles as the poll flag. In strict mode the read is a peak
                        // operation still at the head and must be removed; otherwise drive already
                        // polled it.
                        container.continueDrive(isStrictMode)
                        return

                    }
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL.ordinal.toByte() -> {
                        // A status of 0 reports success.
                        mReceivedCallback?.onDeleteActivityFitFile(device, isConfirmCommandSuccess(data))
                    }

                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL.ordinal.toByte() -> {

                        mReceivedCallback?.onDeleteActivityFitFile(device,isConfirmCommandSuccess(data))
                    }
                }
            }

            /*
            ***********************************CYCLING DATA SERVICE 结束*******************************
             **/

            /*
            ***********************************INS SERVICE********************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_INS.ordinal.toByte() -> {
                // INS replies are dispatched by second service first, then by operation.
                when (command.secondService) {
                    INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL.ordinal.toByte() -> {
                        when(command.mainOperation){
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL.ordinal.toByte(),
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CHECK_CALL.ordinal.toByte() ->{
                            }
                            // A first byte of 2 is the device confirming the app's own REJECT_CALL
                            // (a missed call), not a reject pressed on the device.
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL.ordinal.toByte() -> if (command.commandType != 2.toByte()) {
                                // The reject is reported and confirmed back to the device with
                                // status 0.
                                mReceivedCallback?.onPhoneCallReject(device)
                                writeCharacteristic(
                                        mControlRxCharacteristic,
                                        ConfirmCommand(
                                                command.mainService,
                                                command.secondService,
                                                command.mainOperation,
                                                command.secondOperation,
                                                0x00).
                                        byte).await()
                            }
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_ANSWER_CALL.ordinal.toByte() ->{

                            }
                        }
                    }
                    INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE.ordinal.toByte() -> {//短信
                        when(command.mainOperation){
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE.ordinal.toByte() -> {//来信(不处理)
                            }
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CHECK_NOTE.ordinal.toByte() -> {

                            }
                        }
                    }
                }
            }

            /*
            ***********************************INS SERVICE END***********************************************
             **/


            /*
            ***********************************BACK SERVICE*******************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte() -> {

                // A GET from the back service is the device asking for environment information;
                // onRequestEnvironmentInformation lets the app answer with weather.
                if (command.mainOperation == BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_GET.ordinal.toByte()) {
                    mReceivedCallback?.onRequestEnvironmentInformation(device)
                } else if (command.mainOperation == BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal.toByte()) {

                }
            }

            /*
            ***********************************REAL TIME TRACE SERVICE************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE.ordinal.toByte() -> {
                // Trace FIT frames are appended to a file named by their timestamp and
                // acknowledged with 0, or with 1 when the CRC or size check fails. FINISH reports
                // the file, and END writes the header over its start. FIT frames and END return
                // before the final continueDrive.
                if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_GET.ordinal.toByte()) {
                    //什么也不需要做
                } else if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_FIT.ordinal.toByte()) {
                    // Waits 100 ms on the library's request queue before the frame is checked.
                    sleep(100L).await()
                    val check = CRC8.calcCrc8(frameProtoBuf) ==  command.protoBufCRC
                            && frameProtoBuf.size == command.dataSize
                    if(check){
                       val realTraceFITMessage = real_time_trace_msg.parseFrom(frameProtoBuf).realTimeTraceFitMsg
                       val realTraceBytes =  realTraceFITMessage.fitContent.toByteArray()
                        // Each frame's timestamp replaces mCurrentRealTimeTraceID, so frames with
                        // different timestamps land in different files.
                        mCurrentRealTimeTraceID = realTraceFITMessage.timestamp
                        //生成实时数据追踪的FIT文件
                       val testFile : File = File("/sdcard/$mCurrentRealTimeTraceID")
                       // The file is created on the first frame, and each later frame with the
                       // same timestamp is appended to it.
                       if(testFile.exists().not())
                           testFile.createNewFile()
                       testFile.appendBytes(realTraceBytes)

                       log("SDK revice part RTT data ","reply OK to computer")

                       writeCharacteristic(
                               mControlRxCharacteristic,
                               ConfirmCommand(
                                       command.mainService,
                                       0xFF.toByte(),
                                       command.mainOperation,
                                       0xFF.toByte(),
                                       0).byte).await()

                    }else{

                       log("SDK revice part RTT data ","reply Fail to computer")

                       writeCharacteristic(
                               mControlRxCharacteristic,
                               ConfirmCommand(
                                       command.mainService,
                                       0xFF.toByte(),
                                       command.mainOperation,
                                       0xFF.toByte(),
                                       1).byte).await()
                    }
                    return

                } else if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_FINISH.ordinal.toByte() ) { //追踪结束标志
                    // FINISH reads the whole trace file and does not return, so the queue advances
                    // through the final continueDrive.
                    val realTimeTraceFITFile = File("/sdcard/$mCurrentRealTimeTraceID")//下位机发过来的fit数据
                    mReceivedCallback?.onRealTimeTrackingDataReceived(device,mCurrentRealTimeTraceID,realTimeTraceFITFile.readBytes())

                } else if(command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_END.ordinal.toByte() ) { //实时追踪结束服务
                    //最后一段为fit文件头, 覆盖到文件开头
                    val realTraceByteArray = real_time_trace_msg.parseFrom(frameProtoBuf).realTimeTraceFitMsg.fitContent.toByteArray()

                    val realTimeTraceFITFile = File("/sdcard/$mCurrentRealTimeTraceID")//下位机发过来的fit数据
                    val readEndByteArray = realTimeTraceFITFile.readBytes()
                    // copyInto writes the header over the file's first bytes. A 14-byte header
                    // replaces bytes 0 to 13 and leaves the rest as they are. A header longer than
                    // the file makes copyInto throw.
                    realTraceByteArray.copyInto(readEndByteArray)
                    realTimeTraceFITFile.writeBytes(readEndByteArray)

                    // The file is read back after the write, so the callback gets the patched
                    // bytes.
                    mReceivedCallback?.onRealTimeTrackEnd(device,mCurrentRealTimeTraceID, realTimeTraceFITFile.readBytes())//结束追踪
                    return
                }
            }

            /*
            ***********************************REAL TIME TRACE SERVICE END********************************
             **/

            /*
            ***********************************WIFI SERVICE***********************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_WIFI.ordinal.toByte() -> {
                when (command.mainOperation) {
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_SEND.ordinal.toByte() -> { //开启状态
                        // The first entry's status decides: 1 is reported as on and anything else
                        // as off. An empty list throws.
                        val wifiStatus = wifi_msg.parseFrom(frameProtoBuf).wifiDataMsgOrBuilderList[0].status == 1
                        mReceivedCallback?.onReadWiFiStatus(device, wifiStatus)//设置回调
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0x00).
                                           byte).await()
                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL.ordinal.toByte() -> {//开启关闭
                        // The CTRL reply is reported as success when its status is 0 and is not
                        // acknowledged.
                        mReceivedCallback?.onSetWiFiStatus(device,isConfirmCommandSuccess(data))

                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> {//获取列表
                        // The list is parsed by the device type, which must be set, and
                        // acknowledged with the reply's own service and operation bytes.
                        mReceivedCallback?.onReadWiFiList(device , iGPDeviceType!!.parseWiFiList(frameProtoBuf))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0x00).
                                        byte).await()
                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID.ordinal.toByte() -> {//设置wifi参数标志
                        // The raw status is passed on, so the caller can tell connection failures
                        // apart.
                        mReceivedCallback?.onConnectWiFiResult(device, ConfirmCommand(data.value!!).status)
                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND.ordinal.toByte() -> {
                        // SET and READ share this reply operation. The running command decides: a
                        // set reports success from the status, and a read parses the payload and
                        // acknowledges it.
                        if(container.containerCommandStatus == WriteCommand.SetWiFiAutoStatus) {
                            mReceivedCallback?.onSetWiFiAutoStatus(device,isConfirmCommandSuccess(data))
                        }else if(container.containerCommandStatus == WriteCommand.ReadWiFiAutoStatus) {
                            val wifiAutoStatus = wifi_msg.parseFrom(frameProtoBuf).wifiDataMsgOrBuilderList[0].status == 1
                            mReceivedCallback?.onReadWiFiAutoStatus(device, wifiAutoStatus)//设置回调
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                    command.mainService,
                                    command.secondService,
                                    command.mainOperation,
                                    command.secondOperation,
                                    0x00).
                                    byte).await()
                        }

                    }
                }
            }

            /*
            ***********************************WIFI SERVICE END***********************************
             **/


            /*
            ***********************************ROUTE PLAN SERVICE*********************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN.ordinal.toByte() -> {

                when (command.mainOperation) {
                    ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> //获取列表
                    {
                        // The line ids are read from the payload as they are.
                        val routePlanListFileID = route_plan_data_msg.parseFrom(frameProtoBuf).lineIdList
                        mReceivedCallback?.onReadRoutePlanList(device,routePlanListFileID)
                        val mFrameProtocol = ConfirmCommand(
                                command.mainService,
                                command.secondService,
                                command.mainOperation,
                                command.secondOperation,
                                0).
                        byte

                        // This acknowledgment alone is passed through BaseFactory.updateCRC before
                        // it is written.
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                BaseFactory.updateCRC(mFrameProtocol)).await()

                    }
                    ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL.ordinal.toByte() -> //删除路线路书
                    {
                        // The raw delete status is reported, and the reply is acknowledged with 0.
                        mReceivedCallback?.onDeleteRoutePlanFile(device, ConfirmCommand(data.value!!).status)
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte() -> { //传送路书数据
                        // Route chunks are peak operations, so a non-zero status followed by
                        // continueDrive without polling runs the same chunk again.
                        if (ConfirmCommand(data.value!!).status != 0x00.toByte()) {
                            mReceivedCallback?.onSendRoutePlanFileStatus(device, ConfirmCommand(data.value!!).status)
                            mTempSendRoutePlanSize = 0
                            container.continueDrive() //传输异常
                            return
                        }

                                                        //操作为空 -> 之前已经设置了大小，所以按照等待上一个回复时设置的size
                        if (container.containerCurrentOperation == null) {
                            // The chunk's size is added to the running total, and the acknowledged
                            // chunk is polled so the next one starts.
                            mCurrentSendRoutePlanSize += mTempSendRoutePlanSize
                            mTempSendRoutePlanSize = 0
                            container.continueDrive(true)
                            return
                        } else if (container.containerCurrentOperation!!.command == WriteCommand.SendRoadPlanFile){
                            mCurrentSendRoutePlanSize += mTempSendRoutePlanSize
                            mTempSendRoutePlanSize = 0
                            container.continueDrive(true)
                            return
                        }
                        else if (container.containerCurrentOperation!!.command ==
                                 WriteCommand.SendRoadPanFileComplete) {
                            // The Complete acknowledgment reports the whole file with its id and
                            // type. The counters are then reset, and the Complete operation is
                            // polled from the head.
                            mReceivedCallback?.onSendRoutePlanFileComplete(device,mCurrentSendRoutePlanID,mCurrentSendRoutePlanType,isConfirmCommandSuccess(data))
                            mCurrentSendRoutePlanSize = 0
                            mTempSendRoutePlanSize = 0
                            mCurrentSendRoutePlanID = 0L
                            mCurrentSendRoutePlanType = ""
                            container.continueDrive(true)
                            return
                        }
                    }
                    ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE.ordinal.toByte() -> { //LOAD路书数据
                        mReceivedCallback?.onRoutePlanFileSet(device, ConfirmCommand(data.value!!).status)

                    }
                }
            }

            /*
            ***********************************ROUTE PLAN SERVICE END********************************
             **/

            /*
            ***********************************FIRMWARE SERVICE***********************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE.ordinal.toByte() -> {
                when (command.mainOperation) {
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION.ordinal.toByte() -> {//发送固件版本信息
                        // The firmware data message is re-serialized and wrapped as Data for the
                        // same callback the GATT read uses.
                        val firmwareVersionBytes = firmware_msg.parseFrom(frameProtoBuf).firmwareDataMsg.toByteArray()
                        mReceivedCallback?.onFirmwareVersionDataReceived(device,firmwareVersionBytes.toData())

                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_PROGRESS.ordinal.toByte() -> {//UPDATE
                        // Progress frames report the device's process value and return before the
                        // final continueDrive.
                        val firmwareMessage = firmware_msg.parseFrom(frameProtoBuf)
                        mReceivedCallback?.onFirmwareUpdateProgress(device,  firmwareMessage.firmwareDataMsg.process )
                        return
                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE.ordinal.toByte() -> {
                        // The raw status of the MCU update request is reported as it is.
                        mReceivedCallback?.onFirmwareUpdateStatus(device,ConfirmCommand(data.value!!).status)
                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE.ordinal.toByte() -> {
                        // The BLE_UPDATE status is reported through onEnterDFU.
                        mReceivedCallback?.onEnterDFU(device,ConfirmCommand(data.value!!).status)
                    }
                }
            }

            /*
            *******************************FIRMWARE SERVICE END********************************
             **/

            /*
            **************************DEV VER INFO SERVICE********************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO.ordinal.toByte() -> {

                if (command.mainOperation == OPERATE_TYPE.enum_OPERATE_TYPE_SEND.ordinal.toByte()) {
                    // The version message is re-serialized and wrapped as Data before it is
                    // reported.
                    val versionBytes = dev_ver_info_msg.parseFrom(frameProtoBuf).versionMessage.toByteArray()
                    mReceivedCallback?.onDeviceVersionDataReceived(device,versionBytes.toData())//设置回调
                }
            }

            /*
            ***************************DEV VER INFO SERVICE END********************************
             **/

            /*
            *******************************MAP SERVICE*****************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_MAP.ordinal.toByte() -> {
                when (command.mainOperation) {
                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> { //获取列表

                        // The payload is parsed once for each listener, and the list is then
                        // acknowledged.
                        navigationMapListener?.onMapListReceived((iGPDeviceType!!.parseMapList(frameProtoBuf)))
                        mReceivedCallback?.onMapListReceived(device , (iGPDeviceType!!.parseMapList(frameProtoBuf)))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_DOWNLOAD.ordinal.toByte() -> { //下载地图
                        val status = ConfirmCommand(data.value!!).status
                        // A first byte of 2 carries only a status. It is reported to both
                        // listeners and returns without an acknowledgment or a queue advance.
                        if(data.value!![0] == 2.toByte()){
                            navigationMapListener?.onMapDownloadStatus(status)
                            mReceivedCallback?.onMapDownloadStatus(device,status)
                            return
                        }

                        navigationMapListener?.onMapDownloadReceived((iGPDeviceType!!.parseMapList(frameProtoBuf)))

                        mReceivedCallback?.onMapDownloadReceived(device,(iGPDeviceType!!.parseMapList(frameProtoBuf)))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE.ordinal.toByte() -> {
                        val status = ConfirmCommand(data.value!!).status
                        navigationMapListener?.onMapUpdateStatus(status)
                        mReceivedCallback?.onMapUpdateStatus(device,status)
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD.ordinal.toByte() ->
                    {
                        // Progress lists go to both listeners and are acknowledged with 0.
                        navigationMapListener?.onMapProgressReceived((iGPDeviceType!!.parseMapList(frameProtoBuf)))
                        mReceivedCallback?.onMapProgressReceived(device , (iGPDeviceType!!.parseMapList(frameProtoBuf)))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }

                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_DEL.ordinal.toByte() ->{
                        // The delete status goes to the navigation listener and to
                        // mReceivedCallback, then the reply is acknowledged.
                        navigationMapListener?.onMapDeleteReceived(ConfirmCommand(data.value!!).status)
                        mReceivedCallback?.run {
                            onMapDeleteReceived(device , ConfirmCommand(data.value!!).status)
                        }

                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ALL_DEL.ordinal.toByte() ->{
                        // The area delete status is reported to both listeners the same way as a
                        // single delete.
                        navigationMapListener?.onAllMapInSpecifiedIslandDeleteReceived(ConfirmCommand(data.value!!).status)
                        mReceivedCallback?.run {
                            onAllMapInSpecifiedIslandDeleteReceived(device,ConfirmCommand(data.value!!).status)
                        }
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    MAP_OPERATE_TYPE.enum_MAP_CONFIG_CMD.ordinal.toByte() ->{
                        // Rotation config is reported as success when the status is 0 and then
                        // acknowledged.
                        navigationMapListener?.onConfigMapRotation(isConfirmCommandSuccess(data))
                        mReceivedCallback?.onConfigMapRotation(device, isConfirmCommandSuccess(data))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                }


            }

            /*
            ******************************MAP SERVICE END*****************************************
             **/


            /*
            **********************************USER CONFIG SERVICE*********************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG.ordinal.toByte() -> {

                // A SET reply reports success when the status is 0.
                if (command.mainOperation == USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET.ordinal.toByte()) {//check if recivied the signal
                    mReceivedCallback?.onWriteDeviceInformation(device,isConfirmCommandSuccess(data))

                } else if (command.mainOperation == USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_GET.ordinal.toByte()) {
                    // A GET reply carries the config payload, parsed by the device type, which
                    // must be set.
                    mReceivedCallback?.onReadDeviceInformation(device , iGPDeviceType!!.parseUserConfig(frameProtoBuf))
                }

            }

            /*
            ********************************USER CONFIG SERVICE END**************************************
             **/

            /*
            ************************************BLE SERVICE********************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_BLE.ordinal.toByte() -> {

                when(command.mainOperation){
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_INFO.ordinal.toByte() -> {
                        // The bonding information is parsed by the device type and acknowledged
                        // with 0.
                        mReceivedCallback?.onReadBondingInformation(device,iGPDeviceType!!.parseBondingInformation(frameProtoBuf))
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                ConfirmCommand(
                                        command.mainService,
                                        command.secondService,
                                        command.mainOperation,
                                        command.secondOperation,
                                        0).
                                byte).await()
                    }
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_REQ.ordinal.toByte() -> {
                        // Reports the same reply as a success flag and as the raw status turned
                        // into an Int.
                        mReceivedCallback?.onBondingRequest(device, isConfirmCommandSuccess(data))
                        mReceivedCallback?.onRequestBindResult(ConfirmCommand(data.value!!).status.toInt())
                    }
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS.ordinal.toByte() -> {
                        mReceivedCallback?.onSendBondingStatus(device, isConfirmCommandSuccess(data))
                    }
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND.ordinal.toByte() -> {
                        mReceivedCallback?.onCancelBondingStatus(device, isConfirmCommandSuccess(data))
                        // UNBOND polls the head and drives the next operation itself, then returns
                        // before the final continueDrive.
                        container.continueDrive(true)
                        return
                    }
                }

            }

            /*
            ********************************BLE SERVICE END*********************************************
             **/

            /*
            ********************************FACTORY SERVICE*****************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_FACTORY.ordinal.toByte() -> {


                // An SN_SET reply reports success when its status is 0.
                if (command.mainOperation == FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET.ordinal.toByte()) {
                    mReceivedCallback?.onWriteSerialNumber(device,isConfirmCommandSuccess(data))

                } else if (command.mainOperation == FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SEND.ordinal.toByte()) {
                    val frameProtoSn = try{
                        // A payload that does not parse is reported as NO SN FOUND. An empty entry
                        // list makes first() throw, which this catch does not cover.
                        factory_msg.parseFrom(frameProtoBuf).factoryDataMsgOrBuilderList.first().sn
                    }catch(e : InvalidProtocolBufferException){
                        "NO SN FOUND"
                    }
                    mReceivedCallback?.onReadSerialNumber(device,frameProtoSn)

                    writeCharacteristic(
                            mControlRxCharacteristic,
                            ConfirmCommand(
                                    command.mainService,//主服务
                                    command.secondService,//次级服务
                                    command.mainOperation,//主操作
                                    command.secondOperation,//次级操作
                                    0).//不中断
                            byte).await()
                }
            }

            /*
            ******************************FACTORY SERVICE END*****************************************
             **/

            /*
            ********************************CONFIG SERVICE*********************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG.ordinal.toByte() -> {

                when (command.secondService) {
                    // Config replies are dispatched by second service: user, bike, then page.
                    CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER.ordinal.toByte() -> {
                        when (command.mainOperation) {
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET.ordinal.toByte() -> {
                                mReceivedCallback?.onWriteUserInformation(device,isConfirmCommandSuccess(data))
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SEND.ordinal.toByte() -> {
                                // A user payload that does not parse is reported as an empty
                                // user_data_msg.
                                val userDataMassage = try {
                                    config_msg.parseFrom(frameProtoBuf).userDataMessage
                                } catch (e: InvalidProtocolBufferException) {
                                    e.printStackTrace()
                                    user_data_msg.newBuilder().build()
                                }
                                mReceivedCallback?.onReadUserInformation(device , userDataMassage)
                            }
                        }
                    }
                    CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE.ordinal.toByte() -> {
                        when (command.mainOperation) {
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET.ordinal.toByte() -> {
                                mReceivedCallback?.onWriteBikeInformation(device , isConfirmCommandSuccess(data))
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SEND.ordinal.toByte() -> {
                                val frameProtoBik = try{
                                    val builderList = config_msg.parseFrom(frameProtoBuf).bikeMessageList
                                    builderList
                                }catch (e : InvalidProtocolBufferException){
                                    listOf<bike_msg>(bike_msg.newBuilder().build())
                                }
                                mReceivedCallback?.onReadBikeInformation(device , frameProtoBik)
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_ADD.ordinal.toByte() -> {
                                mReceivedCallback?.onAddBikeInformation(device,isConfirmCommandSuccess(data))
                                // Adding a bike continues only when the current operation reports
                                // isPeak; a missing operation counts as false.
                                container.continueDrive(container.containerCurrentOperation?.isPeak?:false)
                                return
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_DEL.ordinal.toByte() -> {
                                mReceivedCallback?.onDeleteBikeInformation(device,isConfirmCommandSuccess(data))
                            }
                        }
                    }
                    CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE.ordinal.toByte() -> {
                        when (command.mainOperation) {
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET.ordinal.toByte() -> {
                                mReceivedCallback?.onWritePage(device,isConfirmCommandSuccess(data))
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SEND.ordinal.toByte() -> {
                                val pageMessageList = try {
                                    config_msg.parseFrom(frameProtoBuf).pageMessageList
                                } catch (e: InvalidProtocolBufferException) {
                                    //catch error pageMessagelist if can not get data
                                    listOf<page_msg>(page_msg.newBuilder().build())
                                }
                                mReceivedCallback?.onReadPage(device,pageMessageList)
                            }
                        }
                    }
                }
            }

            /*
            *******************************CONFIG SERVICE END****************************************
             **/

            /*
            *****************************DEV STATUS SERVICE******************************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS.ordinal.toByte() -> {
                if (command.mainOperation== DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_SEND.ordinal.toByte()) {

                    val devStatusMessage = try{
                        // A status payload that does not parse is replaced by a message with the
                        // NONE operation, so both listeners still get a reply.
                        dev_status_msg.parseFrom(frameProtoBuf)
                    }catch (e : InvalidProtocolBufferException ){
                        dev_status_msg.newBuilder()
                                .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS)
                                .setOpType(DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_NONE)
                                .build()
                    }
                    mReceivedCallback?.onReadDeviceStatus(device, devStatusMessage)
                    deviceStatusListener?.onReadDeviceStatus(devStatusMessage)
                }
            }

            /*
            ******************************DEV STATUS SERVICE END***************************************
             **/

            /*
            *****************************SENSOR SERVICE**********************************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR.ordinal.toByte() -> {
                when (command.mainOperation) {
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SEND.ordinal.toByte() -> {
                        // A sensor payload that does not parse is reported as a one-item list
                        // holding an empty message.
                        val frameProtoSen = try{
                            sensor_message.parseFrom(frameProtoBuf).sensorDataMsgList
                        }catch (e : InvalidProtocolBufferException) {
                            listOf<sensor_data_message>(sensor_data_message.newBuilder().build())
                        }
                        mReceivedCallback?.onReadSensorList(device , frameProtoSen)
                    }
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_CONNECT.ordinal.toByte() -> {
                        // After reporting, the branch polls the head and drives the next
                        // operation; it does not return, so the final continueDrive runs
                        // afterwards too.
                        mReceivedCallback?.onConnectSensorResult(device,isConfirmCommandSuccess(data))
                        //连接结束进行复位
                        container.continueDrive(true)
                    }
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SET.ordinal.toByte() -> {
                        mReceivedCallback?.onSetSensorResult(device,isConfirmCommandSuccess(data))
                    }
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_DEL.ordinal.toByte() -> {
                        mReceivedCallback?.onDelSensorResult(device,isConfirmCommandSuccess(data))
                    }
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_EXIT.ordinal.toByte() -> {
                        mReceivedCallback?.onExitSensorPageResult(device,isConfirmCommandSuccess(data))
                    }
                }
            }

            /*
            ***************************SENSOR SERVICE END *******************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING.ordinal.toByte() -> {
                when (command.mainOperation) {
                    TRAINING_OPERATE_TYPE.enum_TRAINING_OPERATE_TYPE_SET.ordinal.toByte() -> {

                        // Workout chunks are peak operations, so after a failure continueDrive
                        // without polling sends the same chunk again.
                        if(ConfirmCommand(data.value!!).status != 0x00.toByte())
                        {
                            sendWorkoutProgressListener?.onError(ConfirmCommand(data.value!!).status)//确认workout是否接收成功
                            mTempSendWorkoutSize = 0
                            container.continueDrive()
                            return
                        }


                        //操作为空 -> 之前已经设置了大小，所以按照等待上一个回复时设置的size
                        if (container.containerCurrentOperation == null) {
                            // Mirrors the route plan branch: the pending chunk size joins the
                            // total, and the acknowledged chunk is polled.
                            mCurrentSendWorkoutSize += mTempSendWorkoutSize
                            mTempSendWorkoutSize = 0
                            container.continueDrive(true)
                            return
                        } else if (container.containerCurrentOperation!!.command == WriteCommand.SendWorkoutFile){
                            mCurrentSendWorkoutSize += mTempSendWorkoutSize
                            mTempSendWorkoutSize = 0
                            container.continueDrive(true)
                            return
                        }
                        else if (container.containerCurrentOperation!!.command ==
                                 WriteCommand.SendWorkoutFileComplete) {
                            // onFinish fires once, on the Complete acknowledgment, after which
                            // every workout counter is reset.
                            sendWorkoutProgressListener?.onFinish()
                            mCurrentSendWorkoutID = 0L
                            mCurrentSendWorkoutType = ""
                            mCurrentSendWorkoutSize = 0
                            mTempSendWorkoutSize = 0
                            container.continueDrive(true)
                            return
                        }
                    }
                }
            }


            service_type_index.enum_SERVICE_TYPE_INDEX_TEAM_INFO.ordinal.toByte() ->{
                when(command.mainOperation){
                    TEAM_INFO_OPERATE_TYPE.enum_TEAM_INFO_OPERATE_TYPE_SET.ordinal.toByte() -> {
                        // A success status always reports true. A failure is reported only when
                        // the current operation is SendTeamInformation.
                        if(ConfirmCommand(data.value!!).status != 0x00.toByte()) {
                            //补充错误回调
                            if(container.containerCurrentOperation?.command ==
                               WriteCommand.SendTeamInformation) {
                                mReceivedCallback?.onSendTeamInformation(device, false)
                            }
                        }else{
                                mReceivedCallback?.onSendTeamInformation(device,true)

                        }
                    }
                }
            }
        }


        //路书文件发送的回复不按peak继续
        container.continueDrive(
                if (command.mainService != service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN.ordinal.toByte() ||
                    command.mainOperation != ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte())
                    container.containerCurrentOperation?.isPeak?:false
                else false)
    }




    /**
     * Marks the control channel ready and reports readiness together with the data containers.
     * With a known device type it enqueues a 500 ms pause, and for ProtoBuf devices it releases
     * the pending commands.
     */
    override fun onControlChannelEnabled(device: BluetoothDevice) {
        isControlChannelEnable = true
        mReceivedCallback?.onChannelEnable(device, mTaskMap.values.all { it.isContainerReady }, isControlChannelEnable)

        if (iGPDeviceType != null) {
            // The pause is only enqueued, not awaited, so it delays the library's later requests
            // rather than this method.
            sleep(500)
                .enqueue()
            log("SDK","Channel Ready,Time:" +System.currentTimeMillis().toString()+"\n")

            // Only ProtoBuf devices are released here; the others wait for onDataChannelEnable.
            if (iGPDeviceType!!.isSupportProtoBuf && isControlChannelEnable == true) {
                onChannelReady()
            }
        }
    }


    /**
     * Marks one data container ready and reports whether all of them are.
     */
    override fun onDataChannelEnable(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        mTaskMap[characteristic]?.isContainerReady = true
        mReceivedCallback?.onChannelEnable(device, mTaskMap.values.all { it.isContainerReady }, isControlChannelEnable)

        // Devices without ProtoBuf support are released once every container is ready. For
        // IGS520Version1 that needs the main, third and fourth Rx containers.
        if (iGPDeviceType != null && iGPDeviceType!!.isSupportProtoBuf == false) {
            if (mTaskMap.values.all { it.isContainerReady }) {
                onChannelReady()
            }
        }
    }


    /**
     * The ready flag is set first, so commands issued from now on are queued directly. The pending
     * list is copied and cleared before replaying, so each operation is queued once, in its
     * original order.
     */
    private fun onChannelReady() {
        isAllDataChannelReady = true
        val pending = mPendingWriteOperation.toList()
        mPendingWriteOperation.clear()
        pending.forEach {
            writeUART(it)
        }
    }


    /**
     * Wraps a request as a WriteOperation with the next command id. It is peak if immediately or
     * strict mode is set. The operation is queued now if the channels are ready, and otherwise
     * held until onChannelReady.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> writeUART(command: WriteCommand,
                              data: T? = null,
                              immediately: Boolean = false,
                              executor: (command: WriteCommand, data: T?, commandID: Long) -> Unit) {
        // The id is taken at creation, so an operation held in the pending list keeps the id it
        // got then.
        val operation = WriteOperation(command, data, commandIDIndex++, immediately or isStrictMode, executor)

        // The operation's executor does not run here; it runs later, when drive reaches it.
        if (isAllDataChannelReady) {
            writeUART(operation)
        } else {
            mPendingWriteOperation.add(operation)
        }
    }

    /**
     * Puts the operation in its container's queue and starts that container if it is idle. In that
     * case the executor runs on the caller's thread, under mLock.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> writeUART(pendingWriteOperation: WriteOperation<T>) {
        // On IGS520Version1, file uploads and ephemeris go to the fourth Rx container and activity
        // commands to the third; everything else, and every other type, uses the main Rx.
        val container = if (iGPDeviceType is IGS520Version1) {
            when (pendingWriteOperation.command) {
                WriteCommand.SendRoadPanFileComplete,
                WriteCommand.SendRoadPlanFile,
                WriteCommand.SendWorkoutFileComplete,
                WriteCommand.SendWorkoutFile -> mTaskMap[mFourthRxCharacteristic]!!

                WriteCommand.ReadActivity,
                WriteCommand.ReadActivityFitFile,
                WriteCommand.DeleteActivityFitFile,
                WriteCommand.DeleteAllActivityFitFile-> mTaskMap[mThirdRxCharacteristic]!!

                WriteCommand.SendEphemeris -> mTaskMap[mFourthRxCharacteristic]!!

                else -> mTaskMap[mRxCharacteristic]!!
            }
        } else {
            mTaskMap[mRxCharacteristic]!!
        }
        container.containerQueue.add(pendingWriteOperation)

        // A busy container picks the operation up when its current one ends through continueDrive.
        if (container.containerCurrentOperation == null) {
            synchronized(mLock) {
                container.drive()
            }
        }
    }

    /**
     * Sends a payload and its control frame as one atomic request queue, then waits for the next
     * control Tx notification and converts it. The result is null when the notification carries no
     * value. It bypasses the task queue and its timers and blocks the calling thread until the
     * queue completes.
     */
    @Synchronized
    private fun <R> writeCommand(data: Pair<ByteArray, ByteArray>, convertMethod: (ByteArray) -> R): R? {
            var result: R? = null

            // Payload goes out on the main Rx in 20-byte chunks: a 45-byte payload becomes writes
            // of 20, 20 and 5 bytes before the control frame.
            val queue = beginAtomicRequestQueue()
            // Payload goes out in 20-byte chunks on the data channel, then the control frame follows.
            data.first.toList().chunked(20).forEach { list: List<Byte> ->
                queue.add(writeCharacteristic(mRxCharacteristic, list.toByteArray()))
            }

            // The wait is part of the same atomic queue, so the notification it catches is the one
            // that follows this control frame.
            queue.add(writeCharacteristic(mControlRxCharacteristic, data.second))
                .add(waitForNotification(mControlTxCharacteristic!!).with(object : DataReceivedCallback {
                    override fun onDataReceived(device: BluetoothDevice, data: Data) {
                        data.value?.let {
                            result = convertMethod(it)
                        }
                    }
                }))
                .await()
        // result is set from the library's callback before await returns, so it is final here.
        return result
    }

    fun sendWeatherInformation2(weather: WeatherData) {
        // Synchronous weather send through writeCommand; the reply is converted by
        // WeatherInformationResultCheck and only logged.
        var result = writeCommand(EnvironmentInformationServiceFactory().getMessage(Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER, Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND, weather), { bytes: ByteArray -> WeatherInformationResultCheck(bytes) })
        Log.e("boolean null",(result==null).toString())
        if (result!=null){
            Log.e("boolean null",result.toString())

        }
    }

    /**
     * Writes one command on a new background thread: a 500 ms pause, the payload split to the
     * link's write size, the control frame, then a send timeout armed on the container of the
     * characteristic. An empty payload skips the data write. The timeout counts from after the
     * control frame is written.
     */
    internal fun writeProtoBufWithControlCommand(message: Pair<ByteArray, ByteArray>,
                                                commandID: Long,
                                                timeout: Long = 3000,
                                                characteristic: BluetoothGattCharacteristic = mRxCharacteristic!!) {


        // Labels the log line with the channel used; a characteristic other than the three Rx
        // channels is labelled unknown.
        log("SDK Send" + if (characteristic == mRxCharacteristic){
            "Rx 1:"
        }else if (characteristic == mThirdRxCharacteristic){
            "Rx 3:"
        }else if (characteristic == mFourthRxCharacteristic){
            "Rx 4:"
        }else{
            "Rx unknown:"
        }, StringUtils.bytesToHexString(message.first))

        // A separate thread lets the awaits block without holding the caller, which may be a BLE
        // callback or a timer thread.
        thread {
            try {
                // Waits 500 ms on the library's queue before each command, which spaces out
                // consecutive commands.
                sleep(500).await()

                // Only non-empty payloads are written before the control frame; sendWeatherError
                // sends just the frame.
                if (message.first.isEmpty() == false) {
                    writeCharacteristic(characteristic,message.first)
                        .split()
                        .await()
                    sleep(CHANNEL_DELAY_TIME).await()

                    //延时0
                    log("SDK Send Tx2", StringUtils.bytesToHexString(message.second))
                    writeCharacteristic(mControlRxCharacteristic, message.second)
                        .await()
                    // The timer is armed with the operation's id at this moment. Any later
                    // notification or retry changes that id, which disarms the timer.
                    setCommandSendTimeoutTimer(mTaskMap[characteristic]!!, commandID, timeout)
                } else {
                    log("SDK Send Tx2", StringUtils.bytesToHexString(message.second))

                    writeCharacteristic(mControlRxCharacteristic, message.second).await()
                    setCommandSendTimeoutTimer(mTaskMap[characteristic]!!, commandID, timeout)
                }
            } catch (e: Exception) {
                // A disconnect is reported as link loss when the device is bonded and as a plain
                // disconnection otherwise; no timer is armed.
                if (e is DeviceDisconnectedException) {
                    this@IGPDeviceManager.bluetoothDevice?.let {
                        if (it.bondState == BluetoothDevice.BOND_BONDED) {
                            mCallbacks.onLinkLossOccurred(it)
                        } else {
                            mCallbacks.onDeviceDisconnected(it)
                        }
                    }
                } else {
                    e.printStackTrace()
                    // Other failures still arm the timer, so the queue moves on after the timeout
                    // instead of waiting for a reply that will not come.
                    mTaskMap[characteristic]?.let { setCommandSendTimeoutTimer(it, commandID, timeout) }
                }
            }
        }
    }



    /**
     * After timeout ms, acts only if the container still runs the operation with this commandID.
     * It reports the timeout to every listener, drops the rest of a file upload and its counters,
     * and then advances the queue.
     */
    internal fun setCommandSendTimeoutTimer(taskContainer: TaskContainer,
                                            commandID: Long,
                                            timeout: Long = 3000L) {
        // purge only discards cancelled tasks; earlier timeouts stay scheduled and rely on the
        // commandID check.
        sendTimer.purge()
        sendTimer.schedule(object : TimerTask() {
            override fun run() {
                taskContainer.containerCurrentOperation?.let {
                    // Any reply notification or retry gives the operation a new id, so this check
                    // is what turns an answered command's timer into a no-op.
                    if (it.commandID == commandID) {
                        mReceivedCallback?.onSendCommandTimeOut(bluetoothDevice, it.command)
                        iGPDeviceProgressListener?.onProgressError()
                        navigationMapListener?.onTimeOut()
                        // A timed-out file transfer drops its remaining chunks up to the completion command.
                        if (it.command == WriteCommand.SendRoadPanFileComplete || it.command == WriteCommand.SendRoadPlanFile){
                            // Upload chunks are peak, so the running one is still at the head.
                            // With queue [chunk1 (running), chunk2, Complete, ReadPage], the loop
                            // polls chunk1, chunk2 and Complete and stops, and ReadPage runs next.
                            // An empty queue also stops the loop.
                            if (it.command == WriteCommand.SendRoadPlanFile) while ((taskContainer.containerQueue.poll()?.command ?: WriteCommand.SendRoadPanFileComplete) != WriteCommand.SendRoadPanFileComplete){
                            }
                            mCurrentSendRoutePlanSize = 0
                            mTempSendRoutePlanSize = 0
                            mCurrentSendRoutePlanID = 0
                            mCurrentSendRoutePlanType = ""
                        }
                        if (it.command == WriteCommand.SendWorkoutFileComplete || it.command == WriteCommand.SendWorkoutFile){
                            // Same discard for workout chunks, stopping after
                            // SendWorkoutFileComplete.
                            if (it.command == WriteCommand.SendWorkoutFile) while ((taskContainer.containerQueue.poll()?.command ?: WriteCommand.SendWorkoutFileComplete) != WriteCommand.SendWorkoutFileComplete){
                            }
                            mCurrentSendWorkoutSize = 0
                            mTempSendWorkoutSize = 0
                            mCurrentSendWorkoutID = 0
                            mCurrentSendWorkoutType = ""
                        }
                        // In strict mode the timed-out operation is peak and still at the head, so
                        // it is polled; otherwise drive already removed it.
                        taskContainer.continueDrive(isStrictMode)
                    }
                }
            }
        }, timeout)
    }


    fun getVersion(): Int {
        return 111
    }

    // 定义通用任务的数据类
    data class WriteOperation<T>(
        val command: WriteCommand,
        val data: T,
        var commandID: Long,
        val isPeak: Boolean = false,
        val executor: (command: WriteCommand, data: T, commandID: Long) -> Unit,

        ) {
        /**
         * Passes the current commandID, so a retry after the id is reassigned arms its send timer
         * with the new id.
         */
        fun execute() {
            executor(command, data, commandID)
        }
    }

    data class CommandResultBundle(
        val command: WriteCommand,
        val commandResult: CommandResult,
    )

    // 启动定时器
    private fun setDataReceivedTimeoutTimer(
        taskContainer: TaskContainer,
        device: BluetoothDevice,
        receivedIDIndex: Long,
        writeCommand: WriteCommand,
    ) {
        /**
         * As with the send timer, purge leaves earlier tasks scheduled; the receive id check below
         * is what disarms them.
         */
        receiveTimer.purge()
        /**
         * The delay is the device type's dataReceiveTimeOut, read when scheduling, so a null type
         * throws here.
         */
        receiveTimer.schedule(object : TimerTask() {
            override fun run() {

                // 标记超时
                synchronized(mLock) {
                // Only the timer of the latest notification can act. If packets 5, 6 and 7 arrive,
                // only the timer armed with 7 matches, and only if nothing arrived after it on any
                // channel.
                if (mCurrentReceivedID == receivedIDIndex) {

                    // 如果支持ProtoBuf,需要执行此项
                    if (getIGPDeviceType()?.isSupportProtoBuf == true) {
                        // ProtoBuf replies end with a control frame, so silence here means the
                        // reply broke off: the partial bytes are dropped, the timeout is reported,
                        // and the queue moves on.
                        taskContainer.containerByteArrayOutputStream.reset()
                        mReceivedCallback?.onSendCommandTimeOut(device, writeCommand)
                        iGPDeviceProgressListener?.onProgressError()
                        navigationMapListener?.onTimeOut()
                        // 标记当前任务已完成，继续执行下一条
                        taskContainer.continueDrive(isStrictMode)
                        return
                    }
                    // Legacy devices have no closing frame, so the silence itself ends the reply,
                    // and the buffered bytes are parsed by the command that asked for them.
                    var data: ByteArray? = null
                    try {
                        when (writeCommand) {
                            WriteCommand.ReadActivity -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onReadActivityReceived(
                                    device,
                                    getIGPDeviceType()!!.parseActivityList(
                                        data
                                    )
                                )
                            }

                            WriteCommand.ReadActivityFitFile -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                // Legacy FIT reads use the one-argument FitDecoder and report
                                // under mCurrentFitFileID.
                                val fitDecoder = FitDecoder(data)
                                fitDecoder.startDecode()
                                mReceivedCallback?.onReadActivityFitFileComplete(
                                    device,
                                    mCurrentFitFileID,
                                    data,
                                    fitDecoder.decodeResult
                                )
                            }

                            WriteCommand.DeleteActivityFitFile -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onDeleteActivityFitFile(device, true)
                            }

                            WriteCommand.ReadDeviceInformation -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onReadDeviceInformation(
                                    device,
                                    getIGPDeviceType()!!.parseUserConfig(
                                        data
                                    )
                                )
                            }

                            WriteCommand.WriteDeviceInformation -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onWriteDeviceInformation(device, true)
                            }

                            // Received marks bytes that were not matched by a control frame in
                            // time; they are dropped, and a timeout is reported.
                            WriteCommand.Received -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onTimeOut(device)
                                iGPDeviceProgressListener?.onProgressError()
                                if (taskContainer.containerCommandStatus == WriteCommand.IDLE) {
                                }
                            }

                            else -> {}

                        }
                    } catch (exception: Exception) {
                        // Any parse or callback failure is reported as a transmission error with
                        // code 1.
                        exception.printStackTrace()
                        mReceivedCallback?.onTransmissionError(
                            device,
                            "Data transmission is abnormal, please restart the device",
                            1
                        )
                    } finally {
                        // finally advances the queue even after a failure, so one bad reply cannot
                        // stall the container.
                        log("onDataTxReceived", StringUtils.bytesToHexString(data))
                        // 标记当前任务已完成，继续执行下一条
                        taskContainer.continueDrive(isStrictMode)
                    }
                }
                }
            }
        }, iGPDeviceType!!.dataReceiveTimeOut)
    }
    /**
     * 发出请求之后，是否成功
     * */
    private fun isConfirmCommandSuccess(data: Data): Boolean {
        // Reads the status byte of the confirm frame; 0 means the device accepted the request.
        val confirmCommand = ConfirmCommand(data.value!!)
        return confirmCommand.status == 0.toByte()
    }


    /**
     * Per-channel queue and state. containerCommandStatus mirrors the running operation's command,
     * or IDLE, and tells onDataTxReceived how to treat payload bytes. The buffer collects payload
     * notifications until a control frame or a receive timer takes them.
     */
    inner class TaskContainer(
        var containerCommandStatus: WriteCommand = WriteCommand.IDLE,
        val containerQueue: ConcurrentLinkedQueue<WriteOperation<*>> =
            ConcurrentLinkedQueue<WriteOperation<*>>(),
        var containerCurrentOperation: WriteOperation<*>? = null,
        val containerByteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream(),
        var isContainerReady: Boolean = false
    ) {
        fun drive() {
            // Keeps one operation per container: a second call while one runs does nothing.
            if (containerCurrentOperation != null) return
            // Callers make sure the queue is non-empty; with an empty queue peek gives null and
            // the !! below throws.
            containerCurrentOperation = containerQueue.peek()
            // A non-peak operation leaves the queue as it starts. A peak one stays at the head
            // until continueDrive(true) removes it, so failures can re-run it in place.
            if (!containerCurrentOperation!!.isPeak) {
                containerQueue.poll()
            }
            // Set before the executor runs, so a reply arriving during execute is matched to this
            // command.
            containerCommandStatus = containerCurrentOperation!!.command
            log("Current Command: ", containerCommandStatus.toString())
            iGPDeviceProgressListener?.onProgressChange(containerCommandStatus, containerQueue.map {
                it.command
            })
            // The executor runs on the calling thread; for ProtoBuf commands it only starts the
            // background write.
            containerCurrentOperation?.execute()
        }

        fun repeatDrive() {
            // A polled operation is no longer at the head of the queue, so it runs again in place;
            // a peak operation is driven again from the head.
            if (containerCurrentOperation?.isPeak == false) containerCurrentOperation?.execute() else continueDrive()
        }

        fun continueDrive(isPollOver: Boolean = false) {
            // True removes the head. In strict mode that is the finished peak operation; otherwise
            // it is the next one waiting, so callers pass true only for peak operations.
            if(isPollOver) containerQueue.poll()
            containerCurrentOperation = null
            containerCommandStatus = WriteCommand.IDLE
            // With work left, the next operation starts at once; an empty queue ends the batch.
            if (!containerQueue.isEmpty()) {
                log("Queue", "next command\n")
                drive()
            } else {
                iGPDeviceProgressListener?.onProgressClear()
                // Detaching the listener here means it sees one batch; it must be set again for
                // the next.
                iGPDeviceProgressListener = null
            }
        }
    }

    /**
     * DataSplitter that also reports the length of each chunk it hands out through onDataSend,
     * which lets the caller count bytes sent.
     */
    internal inner class SendDataSplitter(private val onDataSend: (Int) -> Unit) : DataSplitter {

        override fun chunk(
            message: ByteArray,
            index: Int,
            maxLength: Int
        ): ByteArray? {
            val start = index * maxLength
            // For a 50-byte message and maxLength 20, index 2 starts at 40 and gets 10 bytes, and
            // index 3 starts at 60 and gets -10.
            val length = Math.min(maxLength, message.size - start)
            // A length of zero or less ends the split, before onDataSend is called.
            if (length <= 0) return null
            val result = ByteArray(length)
            System.arraycopy(message, start, result, 0, length)
            // launch Callback
            onDataSend.invoke(length)
            // The callback has already counted this chunk, so the total reported is the sum of
            // chunk lengths, 20 + 20 + 10 = 50 in that example.
            return result
        }
    }
}
