package com.melnevel.blelib

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.parser.FitDecoder
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.utils.StringUtils
import java.util.Timer
import java.util.TimerTask
import no.nordicsemi.android.ble.data.Data

@SuppressLint("MissingPermission")
class IGPDeviceManager(context: Context) : CSCManager<IGPBleManagerCallback>(context) {

    private var isStrictMode = false

    private var iGPDeviceType: IGPDevice? = null

    private var mCurrentFitFileID = 0L
    // 添加一个 Timer 变量
    private val receiveTimer = Timer("Data received Timeout Timer", false)

    private var mCurrentReceivedID = 0L

    private var navigationMapListener: NavigationMapListener? = null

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
         * commandID is a var, so it can be replaced before execute passes it to executor.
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
         * Purging only drops cancelled tasks from the queue. Tasks scheduled earlier still fire,
         * which is why run() compares IDs.
         */
        receiveTimer.purge()
        receiveTimer.schedule(object : TimerTask() {
            // Runs on the timer's single thread after dataReceiveTimeOut. It acts only if
            // mCurrentReceivedID still equals the ID captured at scheduling, so a task left over
            // from an older command does nothing.
            override fun run() {

                // 标记超时
                if (mCurrentReceivedID == receivedIDIndex) {

                    // 如果支持ProtoBuf,需要执行此项
                    if (getIGPDeviceType()?.isSupportProtoBuf == true) {
                        // For ProtoBuf devices, buffered bytes are thrown away and the command is
                        // reported as timed out. The early return skips the logging in the finally
                        // block below.
                        taskContainer.containerByteArrayOutputStream.reset()
                        mReceivedCallback?.onSendCommandTimeOut(device, writeCommand)
                        getIGPDeviceProgressListener()?.onProgressError()
                        getNavigationMapListener()?.onTimeOut()
                        // 标记当前任务已完成，继续执行下一条
                        taskContainer.continueDrive(isStrictMode)
                        return
                    }
                    // Declared outside try so the finally block can log the bytes. It stays null
                    // for commands that read nothing.
                    var data: ByteArray? = null
                    try {
                        // For other devices the timeout marks the end of a transfer. Whatever
                        // bytes have piled up are treated as the whole reply, and Delete/Write
                        // report success.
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
                                // The FIT bytes are decoded only once all chunks have arrived;
                                // mCurrentFitFileID tells the callback which file they belong to.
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

                            WriteCommand.Received -> {
                                data = taskContainer.containerByteArrayOutputStream.toByteArray()
                                taskContainer.containerByteArrayOutputStream.reset()
                                mReceivedCallback?.onTimeOut(device)
                                getIGPDeviceProgressListener()?.onProgressError()
                                if (taskContainer.containerCommandStatus == WriteCommand.IDLE) {
                                }
                            }

                            else -> {}

                        }
                    } catch (exception: Exception) {
                        // Any parse failure is reported as transmission error code 1 instead of
                        // escaping the timer thread.
                        exception.printStackTrace()
                        mReceivedCallback?.onTransmissionError(
                            device,
                            "Data transmission is abnormal, please restart the device",
                            1
                        )
                    } finally {
                        // Runs for every non-ProtoBuf timeout, including failures and unhandled
                        // commands, so the queue always advances.
                        log("onDataTxReceived", StringUtils.bytesToHexString(data))
                        // 标记当前任务已完成，继续执行下一条
                        taskContainer.continueDrive(isStrictMode)
                    }
                }
            }
        }, iGPDeviceType!!.dataReceiveTimeOut)
    }
    /**
     * 发出请求之后，是否成功
     * */
    private fun isConfirmCommandSuccess(data: Data): Boolean {
        // Throws if the data has no value. A status byte of 0 means the device accepted the
        // request.
        val confirmCommand = ConfirmCommand(data.value!!)
        return confirmCommand.status == 0.toByte()
    }

    private inner class IGPGattCallBack : CSCManagerGattCallback() {
        override fun initialize() {
            super.initialize()
            try {
                // Failures are caught and printed, so the setup already done by super.initialize()
                // is kept.
                initCharacteristic()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
