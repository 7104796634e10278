package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.TeamInformationBean
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.bean.WorkoutFileData
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.CyclingDataServiceFactory
import com.melnevel.blelib.pbfactory.DeviceStatusServiceFactory
import com.melnevel.blelib.pbfactory.EnvironmentInformationServiceFactory
import com.melnevel.blelib.pbfactory.SensorConnectionServiceFactory
import com.melnevel.blelib.pbfactory.TeamInformationServiceFactory
import com.melnevel.blelib.pbfactory.WorkoutServiceFactory
import com.melnevel.blelib.utils.Command
import no.nordicsemi.android.ble.data.Data
import java.util.LinkedList

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {
    private var mCurrentFitFileID: Long = 0
    /**
     * Incremented on every TX notification and never reset.
     */
    private var commandIDIndex: Long = 0
    private var mCurrentReceivedID: Long = 0
    /**
     * Incremented for every buffered packet and never reset, so each packet gets a distinct ID.
     */
    private var receivedIDIndex: Long = 0

    /**
     * One TaskContainer per RX characteristic. The insertion order of the LinkedHashMap is kept.
     */
    internal val mTaskMap: MutableMap<BluetoothGattCharacteristic, TaskContainer> = LinkedHashMap()
    private val mProtoBufFitFileList = LinkedList<Byte>() // 存放fit文件

    /**
     * Executors run with the queued command, its payload and the assigned command ID. That ID must
     * be forwarded to writeProtoBufWithControlCommand.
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

    private inner class WiFiUploadExecutor : Function3<WriteCommand, CyclingData.cycling_data_auto_upload_message?, Long, Unit> {
        override fun invoke(command: WriteCommand, autoUploadMessage: CyclingData.cycling_data_auto_upload_message?, commandID: Long) {
            val pair = CyclingDataServiceFactory().getMessage(
                CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD,
                emptyArray(),
                autoUploadMessage = autoUploadMessage)
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    private inner class SendWorkoutExecutor(fileList: List<List<Byte>>,
                                            val id: Long,
                                            val name: String,
                                            val fileType: String) : Function3<WriteCommand, WorkoutFileData?, Long, Unit> {
        override fun invoke(command: WriteCommand, workoutFileData: WorkoutFileData?, commandID: Long) {
            // Throws on a null payload. The chunk comes from the per-write WorkoutFileData, not
            // from the constructor's id, name and fileType.
            val pair = WorkoutServiceFactory().getMessage(
                id,
                name,
                fileType,
                workoutFileData!!.fileContent
            )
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
        writeUART(WriteCommand.SendEphemeris, weatherData, executor = EphemerisExecutor())
    }

    fun setWiFiUpload(wifiUploadData: CyclingData.cycling_data_auto_upload_message) {
        writeUART(WriteCommand.SetWiFiUpload, wifiUploadData, executor = WiFiUploadExecutor())
    }

    fun sendWorkout(id: Long, name: String, fileType: String = "fit", fileContent: ByteArray) {
        // Content is split into 4096-byte chunks, one write each. For example, 10000 bytes give
        // 4096, 4096 and 1808. Only the last chunk is sent as SendWorkoutFileComplete, so a file
        // of 4096 bytes or less is a single Complete write. Empty content sends nothing.
        val fileList = fileContent.toList().chunked(4096)
        fileList.forEachIndexed { index, byte ->
            writeUART(if (index == fileList.size - 1) WriteCommand.SendWorkoutFileComplete else WriteCommand.SendWorkoutFile,
                WorkoutFileData(id, name, fileType, byte.toByteArray()),
                true, SendWorkoutExecutor(fileList, id, name, fileType))
        }
    }

    fun sendTeamInformationData(teamInformationList: List<TeamInformationBean>) {
        // The list passed here becomes the non-null payload that the lambda asserts with !!.
        writeUART(WriteCommand.SendTeamInformation, teamInformationList) { _, teamInformation, commandID ->
            val pair = TeamInformationServiceFactory().getMessage(teamInformation!!)
            writeProtoBufWithControlCommand(pair, commandID)
        }
    }

    override fun onDataTxReceived(device: BluetoothDevice, data: Data, characteristic: BluetoothGattCharacteristic) {
        // Tasks are keyed by the RX characteristic they were written to, so each TX notification
        // is mapped back to its paired RX: third TX to third RX, fourth TX to fourth RX, and any
        // other TX to the main RX.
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
        // Throws if no task was ever registered for that RX characteristic. Every notification,
        // including each packet of a multi-packet reply, stamps the current operation with a new,
        // ever-increasing command ID.
        currentTaskOperation!!.containerCurrentOperation?.commandID = commandIDIndex++
        when (currentTaskOperation.containerCommandStatus) {
            WriteCommand.ReadID -> {
                log("read id", "succes")
                // Throws if the notification carries no value.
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
                // IDLE and the protobuf commands below pass Received to the timer. ReadActivity,
                // the fit-file commands and the device-information commands pass their own command
                // instead.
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
                // Progress counts the bytes buffered for this task plus those already held in
                // mProtoBufFitFileList, so it keeps growing across buffer flushes.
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
                // Each packet takes a fresh received ID before the timer is re-armed and is
                // appended to the task's buffer. The reply is treated as complete once packets
                // stop arriving.
                mCurrentReceivedID = receivedIDIndex++
                data.value!!.apply { currentTaskOperation.containerByteArrayOutputStream.write(this, 0, this.size) }
                setDataReceivedTimeoutTimer(currentTaskOperation, device, mCurrentReceivedID, WriteCommand.Received)
                return
            }
        }
        // Only replies that fit in one notification get here: ReadID, WriteID,
        // WriteManufacturerName, Rest, and any command not listed above. Multi-packet branches
        // return early and leave ending the task to the timeout timer.
        currentTaskOperation.continueDrive()
    }

}
