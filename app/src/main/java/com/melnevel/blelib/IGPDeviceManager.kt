package com.melnevel.blelib

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.Training
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.TransmitCompleteCommand
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Timer
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataSplitter

@Suppress("MemberVisibilityCanBePrivate")
class IGPDeviceManager(context: Context) : CSCManager<IGPBleManagerCallback>(context) {

    companion object {
        private const val CHANNEL_DELAY_TIME = 0L
        private const val QUEUE_DELAY_TIME = 500L
        private const val SEND_DOWNLOAD_MAP_TIMEOUT_TIME = 6000L
        private const val SEND_ROUTE_FILE_TIMEOUT_TIME = 6000L
        private const val START_DELAY_TIME = 500L
    }

    var iGPDeviceType: IGPDevice? = null    //IGPDevice 类型

    private var mRealTimeTrackFitHeadByteArray: ByteArray? = null
    private var mRealTimeTrackFitEndByteArray: ByteArray? = null

    private var commandIDIndex: Long = 0

    private var isStrictMode: Boolean = false

    var iGPDeviceProgressListener: IGPDeviceProgressListener? = null

    var deviceStatusListener: DeviceStatusListener? = null

    var sendWorkoutProgressListener: SendWorkoutProgressListener? = null

    var navigationMapListener: NavigationMapListener? = null

    private val mProtoBufFitFileList = LinkedList<Byte>()  //Fit 文件数据或原始图片数据，为避免频繁操作LinkedList

    private val mPendingWriteOperation: MutableList<WriteOperation<*>> = ArrayList()

    private var isDecodeFit: Boolean = true

    internal val mLock = Any()

    // Splits outgoing protobuf payloads into chunks of at most maxLength bytes
    private val mProtoBufDataSplitter = DataSplitter { message, index, maxLength ->
        val offset = index * maxLength
        // Example: a 50-byte message with maxLength 20 gives chunks 0..20, 20..40 and 40..50.
        // Index 3 has offset 60, so it returns null and splitting ends. An empty message returns
        // null at index 0.
        if (offset >= message.size) {
            null
        } else {
            message.copyOfRange(offset, minOf(offset + maxLength, message.size))
        }
    }

    private val sendTimer = Timer("Command Send Timeout Timer", false)
    private val receiveTimer = Timer("Data received Timeout Timer", false)

    private var mCurrentFitFileID: Long = 0                // 'index' of first fit file
    protected var mCurrentSendWorkoutID: Long = 0                // 'index' of first workout file 保存数据包编号
    protected var mCurrentSendWorkoutSize: Long = 0                    // fit file size
    private var mCurrentReceivedID: Long = 0              // goes from -1 to (size-1) // 当前收到的第几个包
    private var receivedIDIndex: Long = 0                 // ignore to (size-1) 接收到的所有包（用于丢包重传判断包是否之前收到）
    private var mCurrentRealTimeTraceID: Long = 0          // 'index' of first realTimTrace fit data

    protected var mCurrentSendRoutePlanID: Long = 0                // 'index' of first RoutePlan file 保存数据包编号
    protected var mCurrentSendRoutePlanSize: Long = 0           // RoutePlan fit file size

    private var mCurrentSendWorkoutType: String = ""
    private var mCurrentSendRoutePlanType: String = ""

    override fun getGattCallback(): BleManagerGattCallback {
        return IGPGattCallBack()
    }

    protected val mTaskMap = LinkedHashMap<BluetoothGattCharacteristic, TaskContainer>()


    var mTempSendRoutePlanSize: Long = 0

    var mTempSendWorkoutSize: Long = 0

    private var isAllDataChannelReady: Boolean = false

    private var isControlChannelEnable: Boolean = false

    private inner class IGPGattCallBack : CSCManager<IGPBleManagerCallback>.CSCManagerGattCallback() {

        override fun initialize() {
            super.initialize()
            // A missing characteristic makes a !! throw partway through. The exception is only
            // printed, so every step after the failing line is skipped without any error reaching
            // the caller.
            try {
                initCharacteristic()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun initCharacteristic() {
        //VCP Tx
        iGPDeviceType?.let {

            if (it is IGS520Version1) {
                // IGS520 gets task containers for its third and fourth Rx channels as well as the
                // main Rx. The LinkedHashMap keeps this insertion order when iterated.
                mTaskMap[mThirdRxCharacteristic!!] = TaskContainer()
                mTaskMap[mFourthRxCharacteristic!!] = TaskContainer()
            }

            mTaskMap[mRxCharacteristic!!] = TaskContainer()
        }

        setNotificationCallback(mTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            // Notifications from different channels all take mLock, so onDataTxReceived never runs
            // for two channels at once.
            synchronized(mLock) {
                onDataTxReceived(device, data, mTxCharacteristic!!)
            }
        }

        // The main Rx channel is only reported ready once Tx notifications are enabled, because
        // replies cannot arrive before that.
        enableNotifications(mTxCharacteristic).done { device ->
            onDataChannelEnable(device, mRxCharacteristic!!)
        }.enqueue()



        // Other IGS computers only use the VCP Tx channel
        iGPDeviceType?.let { mIGPDevice ->
            if (mIGPDevice is IGSDevice) {
                // This return leaves initCharacteristic, not just the lambda, because let is
                // inline. IGS computers other than IGS620 and IGS520 stop after the VCP Tx
                // channel. Non-IGS devices, and a null device type, carry on to every later step.
                if (mIGPDevice !is IGS620Version1 && mIGPDevice !is IGS520Version1) return
            }
        }

        //VCP Control Tx
        setNotificationCallback(mControlTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            synchronized(mLock) {
                onDataTxReceived(device, data, mControlTxCharacteristic!!)
            }
        }
        enableNotifications(mControlTxCharacteristic).done {
            onControlChannelEnabled(it)
        }.enqueue()

        iGPDeviceType?.let {
            // IGS620 stops after the control channel and never enables the third channel or the
            // CSC, battery and heart notifications.
            if (it is IGS620Version1) return
        }

        //IGS520第4路通道
        setNotificationCallback(mThirdTxCharacteristic).with { device, data ->
            mReceivedCallback?.onUARTDataReceived(device, data)

            synchronized(mLock) {
                onDataTxReceived(device, data, mThirdTxCharacteristic!!)
            }
        }

        // Enabling the third Tx notifications marks both the third Rx and the fourth Tx as ready.
        enableNotifications(mThirdTxCharacteristic).done { device ->
            onDataChannelEnable(device, mThirdRxCharacteristic!!)
            onDataChannelEnable(device, mFourthTxCharacteristic!!)
        }.enqueue()



        iGPDeviceType?.let {
            if (it is IGS520Version1) {
                // IGS520 stops after its extra channel, so CSC, battery and heart notifications
                // are only enabled for devices that are not IGS computers.
                return
            }
        }

        //CSC Measurement
        setNotificationCallback(mCSCMeasurementCharacteristic).with() { device, data ->
            onCSCDataReceived(device, data)
        }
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

    fun readBattery() {
        readCharacteristic(mBatteryLevelCharacteristic).with { device, data ->
            mReceivedCallback?.onBatteryDataReceived(device, data)
            // The voltage is only decoded once the device type is known, because the conversion
            // depends on the device.
            if (iGPDeviceType != null) {
                mReceivedCallback?.onBatteryOnVoltReceived(device, iGPDeviceType!!.readBatteryOnVolt(data))
            }
        }.fail { _, _ ->
            log(Log.WARN, "Battery Level characteristic not found")
        }.enqueue()
    }

    /**************************************************************************************************************************************************************Function START*/

    internal fun checkDataChannel(data: Data): BluetoothGattCharacteristic {

        val writeCharacteristic: BluetoothGattCharacteristic

        // The channel is picked from the command's main service and operation, so data.value must
        // be a complete command; a null value throws here.
        val mCommand = TransmitCompleteCommand(data.value!!)

        // Only IGS520 spreads writes over several Rx channels: cycling data goes to the third Rx,
        // while back send, route-plan file send and training set go to the fourth Rx. Every other
        // command, and every other device type, uses the main Rx. Throws if the device type is
        // still null.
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

}
