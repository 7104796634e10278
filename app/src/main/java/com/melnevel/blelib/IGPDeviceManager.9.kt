package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.EnvironmentInformationServiceFactory
import com.melnevel.blelib.utils.StringUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {
    private val mTaskMap = mutableMapOf<BluetoothGattCharacteristic, TaskContainer>()

    private val sendTimer   = Timer("Command Send Timeout Timer", false)


    override fun onControlChannelEnabled(device: BluetoothDevice) {
        isControlChannelEnable = true
        // The first flag reports whether every data channel is enabled, so listeners see both
        // readiness states on each enable event.
        mReceivedCallback?.onChannelEnable(device, mTaskMap.values.all { it.isContainerReady }, isControlChannelEnable)

        if (iGPDeviceType != null) {
            // The 500 ms sleep is queued ahead of any requests enqueued after it.
            sleep(500)
                .enqueue()
            log("SDK","Channel Ready,Time:" +System.currentTimeMillis().toString()+"\n")

            // ProtoBuf devices count as ready once the control channel is enabled. Other devices
            // wait for every data channel (see onDataChannelEnable).
            if (iGPDeviceType!!.isSupportProtoBuf() && isControlChannelEnable == true) {
                onChannelReady()
            }
        }
    }


    override fun onDataChannelEnable(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        mTaskMap[characteristic]?.isContainerReady = true
        mReceivedCallback?.onChannelEnable(device, mTaskMap.values.all { it.isContainerReady }, isControlChannelEnable)

        // Non-ProtoBuf devices become ready only after every characteristic in mTaskMap reports
        // enabled.
        if (iGPDeviceType != null && iGPDeviceType!!.isSupportProtoBuf() == false) {
            if (mTaskMap.values.all { it.isContainerReady }) {
                onChannelReady()
            }
        }
    }


    private var isAllDataChannelReady: Boolean = false
    private val mPendingWriteOperation = mutableListOf<WriteOperation<*>>()
    /**
     * Sends the operations queued while channels were not ready, in the order they were requested.
     */
    private fun onChannelReady() {
        isAllDataChannelReady = true
        mPendingWriteOperation.forEach {
            writeUART(it)
        }
    }

    private var commandIDIndex = 0L

    @Suppress("UNCHECKED_CAST")
    private fun <T> writeUART(command: WriteCommand,
                              data: T? = null,
                              immediately: Boolean = false,
                              completeBlock: (command: WriteCommand, data: T?, commandID: Long) -> Unit) {
        // Each operation gets the next ID from commandIDIndex, so a timeout timer can tell whether
        // its own command is still the current one. Strict mode forces the immediately flag on.
        val operation = WriteOperation(command, data, commandIDIndex++, immediately or isStrictMode, completeBlock)

        if (isAllDataChannelReady) {
            writeUART(operation)
        } else {
            // Writes requested before onChannelReady are held here rather than sent.
            mPendingWriteOperation.add(operation)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> writeUART(pendingWriteOperation: WriteOperation<T>) {
        // On IGS520Version1, route and workout files and ephemeris go to the fourth Rx, and
        // activity reads and deletes go to the third. Every other command, and every other device,
        // uses the first Rx. The !! throws if the chosen characteristic has no container.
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

        // Drive only an idle container; otherwise the operation in progress is followed by the
        // queued ones.
        if (container.containerCurrentOperation == null) {
            synchronized(mLock) {
                container.drive()
            }
        }
    }

    /**
     * Calls are serialized, and each blocks its caller until the awaited queue finishes.
     */
    @Synchronized
    private fun <R> writeCommand(data: Pair<ByteArray, ByteArray>, convertMethod: (ByteArray) -> R): R? {
            var result: R? = null

            val queue = beginAtomicRequestQueue()
            // Payload goes out in 20-byte chunks on the data channel, then the control frame follows.
            data.first.toList().chunked(20).forEach { list: List<Byte> ->
                queue.add(writeCharacteristic(mRxCharacteristic, list.toByteArray()))
            }

            queue.add(writeCharacteristic(mControlRxCharacteristic, data.second))
                .add(waitForNotification(mControlTxCharacteristic!!).with(object : DataReceivedCallback {
                    override fun onDataReceived(device: BluetoothDevice, data: Data) {
                        data.value?.let {
                            result = convertMethod(it)
                        }
                    }
                }))
                .await()
        // Returns null when no notification value was converted.
        return result
    }

    fun sendWeatherInformation2(weather: WeatherData) {
        var result = writeCommand(EnvironmentInformationServiceFactory().getMessage(Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER, Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND, weather), { bytes: ByteArray -> SendWeatherResultConverter(bytes) })
        Log.e("boolean null",(result==null).toString())
        if (result!=null){
            var test=result
            Log.e("boolean null",test.toString())

        }
    }

    private fun writeProtoBufWithControlCommand(commandPair: Pair<ByteArray, ByteArray>,
                                                commandID: Long,
                                                timeout: Long = 3000,
                                                characteristic: BluetoothGattCharacteristic = mRxCharacteristic!!) {


        log("SDK Send" + if (characteristic == mRxCharacteristic){
            "Rx 1:"
        }else if (characteristic == mThirdRxCharacteristic){
            "Rx 3:"
        }else if (characteristic == mFourthRxCharacteristic){
            "Rx 4:"
        }else{
            "Rx unknown:"
        }, StringUtils.bytesToHexString(commandPair.first))

        thread {
            try {
                // Every send waits 500 ms before writing.
                sleep(500).await()

                if (commandPair.first.isEmpty() == false) {
                    writeCharacteristic(characteristic,commandPair.first)
                        .split()
                        .await()
                    sleep(0).await()

                    //延时0
                    log("SDK Send Tx2", StringUtils.bytesToHexString(commandPair.second))
                    writeCharacteristic(mControlRxCharacteristic, commandPair.second)
                        .await()
                    // The timeout starts only after the control frame has been written.
                    setCommandSendTimeoutTimer(mTaskMap[characteristic]!!, commandID, timeout)
                } else {
                    log("SDK Send Tx2", StringUtils.bytesToHexString(commandPair.second))

                    writeCharacteristic(mControlRxCharacteristic, commandPair.second).await()
                    setCommandSendTimeoutTimer(mTaskMap[characteristic]!!, commandID, timeout)
                }
            } catch (e: Exception) {
                // On disconnect, a bonded device is reported as link loss and an unbonded one as a
                // plain disconnect.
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
                }
            }
        }
    }



    internal fun setCommandSendTimeoutTimer(taskContainer: TaskContainer,
                                            commandID: Long,
                                            timeout: Long = 3000L) {
        // Purge only clears cancelled tasks. Timers already scheduled for earlier commands still
        // run.
        sendTimer.purge()
        sendTimer.schedule(object : TimerTask() {
            override fun run() {
                taskContainer.containerCurrentOperation?.let {
                    // A timer whose command has already been replaced by a later one does nothing,
                    // because the command IDs differ.
                    if (it.commandID == commandID) {
                        mReceivedCallback?.onSendCommandTimeOut(bluetoothDevice, it.command)
                        getIGPDeviceProgressListener()?.onProgressError()
                        getNavigationMapListener()?.onTimeOut()
                        // A timed-out file transfer drops its remaining chunks up to the completion command.
                        if (it.command == WriteCommand.SendRoadPanFileComplete || it.command == WriteCommand.SendRoadPlanFile){
                            while (taskContainer.containerQueue.poll().command != WriteCommand.SendRoadPanFileComplete){
                            }
                            // Progress of the dropped route plan is reset, so the next transfer
                            // starts from zero.
                            mCurrentSendRoutePlanSize = 0
                            mTempSendRoutePlanSize = 0
                            mCurrentSendRoutePlanID = 0
                            mCurrentSendRoutePlanType = ""
                        }
                        if (it.command == WriteCommand.SendWorkoutFileComplete || it.command == WriteCommand.SendWorkoutFile){
                            while (taskContainer.containerQueue.poll().command != WriteCommand.SendWorkoutFileComplete){
                            }
                            mCurrentSendWorkoutSize = 0
                            mTempSendWorkoutSize = 0
                            mCurrentSendWorkoutID = 0
                            mCurrentSendWorkoutType = ""
                        }
                        // After a timeout the container moves on to its next queued operation.
                        taskContainer.continueDrive(isStrictMode)
                    }
                }
            }
        }, timeout)
    }

    private var navigationMapListener: NavigationMapListener?=null

    private var isControlChannelEnable: Boolean = false

    internal var mCurrentSendRoutePlanID: Long = 0
    internal var mCurrentSendRoutePlanSize: Long = 0
    internal var mTempSendRoutePlanSize: Long = 0
    internal var mCurrentSendRoutePlanType =""

    internal var mCurrentSendWorkoutID: Long = 0
    internal var mCurrentSendWorkoutSize: Long = 0
    internal var mTempSendWorkoutSize: Long = 0
    internal var mCurrentSendWorkoutType =""




    internal val mLock = Object()
    private var isStrictMode = false
    private var iGPDeviceType: IGPDevice? = null

}
