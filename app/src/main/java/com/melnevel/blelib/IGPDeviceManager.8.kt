package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.garmin.fit.Decode
import com.google.protobuf.InvalidProtocolBufferException
import com.melnevel.blelib.bean.Back.BACK_OPERATE_TYPE
import com.melnevel.blelib.bean.Ble.BLE_OPERATE_TYPE
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Config.CONFIG_OPERATE_TYPE
import com.melnevel.blelib.bean.Config.CONFIG_SERVICE_TYPE
import com.melnevel.blelib.bean.Config.bike_msg
import com.melnevel.blelib.bean.Config.config_msg
import com.melnevel.blelib.bean.Config.page_msg
import com.melnevel.blelib.bean.Config.user_data_msg
import com.melnevel.blelib.bean.CyclingData.CYCLING_DATA_OPERATE_TYPE
import com.melnevel.blelib.bean.CyclingData.cycling_data_msg
import com.melnevel.blelib.bean.DevStatus.DEV_CYCLING_STATUS
import com.melnevel.blelib.bean.DevStatus.DEV_STATUS_OPERATE_TYPE
import com.melnevel.blelib.bean.DevStatus.dev_status_msg
import com.melnevel.blelib.bean.DevVerInfo.OPERATE_TYPE
import com.melnevel.blelib.bean.DevVerInfo.dev_ver_info_msg
import com.melnevel.blelib.bean.Factory.FACTORY_OPERATE_TYPE
import com.melnevel.blelib.bean.Factory.factory_msg
import com.melnevel.blelib.bean.Firmware.FIRMWARE_OPERATE_TYPE
import com.melnevel.blelib.bean.Firmware.firmware_msg
import com.melnevel.blelib.bean.Ins.INS_OPERATE_TYPE
import com.melnevel.blelib.bean.Ins.INS_SERVICE_TYPE
import com.melnevel.blelib.bean.Map.MAP_OPERATE_TYPE
import com.melnevel.blelib.bean.RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE
import com.melnevel.blelib.bean.RealTimeTrace.real_time_trace_msg
import com.melnevel.blelib.bean.RoutePlan.ROUTE_PLAN_OPERATE_TYPE
import com.melnevel.blelib.bean.RoutePlan.route_plan_data_msg
import com.melnevel.blelib.bean.Sensor.SENSOR_OPERATE_TYPE
import com.melnevel.blelib.bean.Sensor.sensor_data_message
import com.melnevel.blelib.bean.Sensor.sensor_message
import com.melnevel.blelib.bean.TeamInfo.TEAM_INFO_OPERATE_TYPE
import com.melnevel.blelib.bean.Training.TRAINING_OPERATE_TYPE
import com.melnevel.blelib.bean.UserConfig.USER_CONFIG_OPERATE_TYPE
import com.melnevel.blelib.bean.Wifi.WIFI_OPERATE_TYPE
import com.melnevel.blelib.bean.Wifi.wifi_msg
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.parser.FitDecoder
import com.melnevel.blelib.pbfactory.BaseFactory
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.pbfactory.TransmitCompleteCommand
import com.melnevel.blelib.pbfactory.toData
import com.melnevel.blelib.utils.CRC8
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.blelib.utils.FitUtil
import com.melnevel.blelib.utils.StringUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.LinkedList
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

class IGPDeviceManager(context: Context) : CSCManager<IGPBleManagerCallback>(context) {

    companion object{
        /**
         * The sync-complete marker: as the first byte it marks a standalone notification, and as
         * endType it marks the last frame of a FIT file.
         */
        private val SyncCompleteFlag = 3.toByte() //同步结束标志

        /**
         * The status value a device sends when it failed to decode a command.
         */
        private val CommandFail = 1.toByte()

    }

    /**
     * Must be set before list, config or bonding replies arrive, since those branches dereference
     * it with !!.
     */
    private var iGPDeviceType:IGPDevice ?= null

    /**
     * When false, the assembled FIT bytes are passed on without checking or decoding.
     */
    private var isDecodeFit: Boolean = true//同步骑行数据时是否解析fit格式

    /**
     * When true, decode-failure replies are resent, and the next task after a FIT file is driven
     * with continue set to true.
     */
    var isStrictMode: Boolean = false//严格模式



    /**
     * Collects FIT content across frames until the frame with endType 3. It is cleared only on
     * that last frame.
     */
    private val mProtoBufFitFileList = LinkedList<Byte>()

    //TaskMap用于存储任务
    val mTaskMap = mutableMapOf<BluetoothGattCharacteristic,TaskContainer>()

    /**
     * Size of the chunk that has been sent but not yet acknowledged. It is added to the sent total
     * on a success reply and dropped on an error.
     */
    var mTempSendWorkoutSize: Long = 0L //需要发送的WorkoutFile的size
    var mTempSendRoutePlanSize: Long = 0L //需要发送的RouteFile的size
    var mCurrentSendWorkoutSize: Long = 0L //已经发送的WorkoutFile的size
    var mCurrentSendRoutePlanSize: Long = 0L //已经发送的RoutePlanFile的size
    var mCurrentSendWorkoutID: Long = 0L
    var mCurrentSendRoutePlanID: Long = 0L
    var mCurrentSendRoutePlanType: String = ""
    var mCurrentSendWorkoutType: String = ""

    private var mCurrentFitFileID: Long = 0L
    private var mCurrentRealTimeTraceID: Long = 0L
    private var mCurrentReceivedID: Long = 0L

    /**
     * Both counters only grow. receivedIDIndex numbers each notification, and commandIDIndex
     * supplies fresh ids for retried tasks.
     */
    private var receivedIDIndex: Long = 0L
    private var commandIDIndex: Long = 0L

    private var sendWorkoutProgressListener: SendWorkoutProgressListener? = null

    private var navigationMapListener: NavigationMapListener? = null
    private var deviceStatusListener: DeviceStatusListener? = null

    //处理设备通过控制通道发来的通知, 按服务和操作分发
    @Synchronized
    @Throws(IOException::class, BluetoothDisabledException::class, DeviceDisconnectedException::class,
            InvalidRequestException::class, RequestFailedException::class)
    override fun onControlTxReceived(device: BluetoothDevice, data: Data, characteristic: BluetoothGattCharacteristic) {
        // Post-increment gives the first notification the id 0.
        mCurrentReceivedID = receivedIDIndex++
        val command = TransmitCompleteCommand(data.value!!)
        // The characteristic must already have an entry in mTaskMap; a missing entry throws here
        // before anything is logged.
        val container = mTaskMap[characteristic]!!//收到哪个特征值的消息
        // A first byte of 3 marks a standalone notification. It is handled here and returns before
        // the buffered protobuf bytes are read or reset, and before continueDrive, so any bytes
        // already gathered stay for the next frame.
        if(data.value!![0]==SyncCompleteFlag){


            log("TX2 received:", StringUtils.bytesToHexString(data.value))
            when (command.mainService) {
                service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte() -> {

                    mReceivedCallback?.onRequestEnvironmentInformation(device)

                }

                service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS.ordinal.toByte() -> {
                    // The status byte is matched against enum ordinals; any other value maps to
                    // Unknown.
                    val status = ConfirmCommand(data.value!!).status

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


        // Takes a snapshot of every byte gathered on this characteristic's container since the
        // last notification, then empties the buffer. A retry or the next reply therefore starts
        // from an empty buffer.
        val frameProtoBuf = container.containerByteArrayOutputStream.toByteArray()
        container.containerByteArrayOutputStream.reset()

        //记录收到的数据
        container.containerCurrentOperation?.run {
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
            // A device decode failure is a frame whose first byte is 2 and whose ConfirmCommand
            // status is 1 (CommandFail).
            log("Device decode status：",if(decodeStatus)"fail" else "success")
            // The retry applies only in strict mode. Route plan FILE_SEND is excluded because its
            // branch below reads the status itself and reports it through
            // onSendRoutePlanFileStatus.
            if(decodeStatus && command.mainOperation != ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte() && isStrictMode){
                container.containerCurrentOperation?.run {
                    //为该task分配新的id
                    commandID = commandIDIndex++
                }
                //重新向设备发送信息
                log("Strict Mode ","Retry...\n")
                // The task gets a fresh commandID before being driven again, so the resent command
                // does not reuse the failed id.
                container.continueDrive()
                return
            }
        }

        when (command.mainService) {

            /*
            ***********************************CYCLING DATA SERVICE**********************************
             **/

            service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.ordinal.toByte() -> {

                when (command.mainOperation) {
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> {//获取列表

                        // iGPDeviceType must be set before list replies arrive, because it is
                        // dereferenced with !!. List replies are acknowledged with 0xFF in both
                        // secondary fields and status 0.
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
                        // Status 23 is reported as WiFiUsing. No ack is written and the task is
                        // not driven further from this branch.
                        if(ConfirmCommand(data.value!!).status == 23.toByte()){//wifi开启中
                            mReceivedCallback?.onReadActivityFitFileError(device,mCurrentFitFileID,ErrorCode.CyclingDataError.WiFiUsing)
                        }
                    }
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND.ordinal.toByte() -> {//进行FIT数据同步 以及ACK返回

                        //验证crc是否匹配
                        val check = CRC8.calcCrc8(frameProtoBuf) == command.protoBufCRC
                        //验证字节数是否与预期命令中接收到的一致
                        && frameProtoBuf.size == command.dataSize
                        // A frame passes only if both its CRC8 and its byte count match the values
                        // in the header notification. A failed frame is acknowledged with status 1
                        // instead of 0 and is never added to mProtoBufFitFileList.
                        log("4k check success: ",check.toString())//校验结果通过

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

                        // On a protobuf parse failure the frame is acknowledged with status 0 but
                        // not appended. The method returns without driving the container, and the
                        // log records that the file will be synced again.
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
                        // first() needs at least one file flag message in the frame; an empty list
                        // throws. The timestamp serves as the file id and is compared with
                        // mCurrentFitFileID.
                        val id = cyclingDataMsg.cyclingDataFileFlagMsgList.first().timestamp
                        val checkSameFile = id == mCurrentFitFileID//确保在循环中处理的数据是同一份
                        log("received fit id: ",FitUtil.convertFitTimeToFilenameString(id))//接收到的ID
                        log("is fit id match: ","$checkSameFile\n")//是不是要接受的
                        // Content is appended before the end-of-file check, so every frame,
                        // including the last, adds to the file. The list persists across calls
                        // until the last frame arrives.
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
                            // This is not the last frame (endType is not 3). The ack asks for the
                            // next frame, and the task is not driven further until the file ends.
                            return
                        }

                        // The buffer is copied and cleared on the last frame, before any check
                        // that may trigger a retry. A repeated sync therefore never sees bytes
                        // left over from a failed attempt.
                        val mFitFileRawByteArray = mProtoBufFitFileList.toByteArray()//将fit的二进制数据清空,在接收到最后一帧时才进行清空
                        mProtoBufFitFileList.clear()

                        // Only the id carried by the last frame is checked against the requested
                        // file id. On a mismatch the frames are dropped and the task is driven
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
                            container.continueDrive()
                            return
                        }

                        //当为空数组时,表明数据源出错,需要进行重新同步

                        if(fitFileContent.isEmpty()){
                            // fitFileContent here is the content of the last frame only, not the
                            // whole file. An empty last frame is treated as a source error and the
                            // file is synced again.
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
                            container.continueDrive()
                            return
                        }


                        //不解析fit时直接回调原始数据
                        if(!isDecodeFit){
                            // When FIT decoding is off, the raw bytes go to the callback with a
                            // null decode result. The next task is driven with isStrictMode as the
                            // continue flag.
                            mReceivedCallback?.onReadActivityFitFileComplete(device,id,mFitFileRawByteArray,null)
                            writeCharacteristic(
                                    mControlRxCharacteristic,
                                    ConfirmCommand(
                                            command.mainService, //主协议服务
                                            0xFF.toByte(),
                                            command.mainOperation,
                                            0xFF.toByte(),
                                            0).byte).await()
                            container.continueDrive(isStrictMode)
                            return
                        }


                        //检查Fit格式是否成功
                        val mFitDecode = Decode()
                        val fitStreamForCheck = ByteArrayInputStream(mFitFileRawByteArray)
                        // Decode.isFileFit checks the FIT header and file CRC of the whole
                        // assembled file. If it fails, the file is acknowledged and requested
                        // again.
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
                            container.continueDrive()
                            return
                        }

                        val mFitDecodeResult = try{
                            // Any exception from FitDecoder, not only I/O, leads to a new
                            // commandID and a repeated sync of the same file.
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
                            container.continueDrive()
                            return
                        }


                        // The callback runs before the final ack, so the device is told the file
                        // is done only after the decoded result has been handed over.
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

                        // After a successful file, the next task is driven with isStrictMode as
                        // the continue flag, the same as the raw path.
                        container.continueDrive(isStrictMode)
                        return

                    }
                    CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL.ordinal.toByte() -> {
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
                when (command.secondService) {
                    INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL.ordinal.toByte() -> {
                        when(command.mainOperation){
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL.ordinal.toByte(),
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CHECK_CALL.ordinal.toByte() ->{
                            }
                            INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL.ordinal.toByte() ->{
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

                if (command.mainOperation == BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_GET.ordinal.toByte()) {
                    mReceivedCallback?.onRequestEnvironmentInformation(device)
                } else if (command.mainOperation == BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal.toByte()) {

                }
            }

            /*
            ***********************************REAL TIME TRACE SERVICE************************************
             **/
            service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE.ordinal.toByte() -> {
                if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_GET.ordinal.toByte()) {
                    //什么也不需要做
                } else if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_FIT.ordinal.toByte()) {
                    sleep(100L).await()
                    // The check waits 100 ms before it runs. A frame passes only if both its CRC8
                    // and its length match the header notification, the same rule used for FIT
                    // file frames.
                    val check = CRC8.calcCrc8(frameProtoBuf) ==  command.protoBufCRC
                            && frameProtoBuf.size == command.dataSize
                    if(check){
                       val realTraceFITMessage = real_time_trace_msg.parseFrom(frameProtoBuf).realTimeTraceFitMsg
                       val realTraceBytes =  realTraceFITMessage.fitContent.toByteArray()
                        mCurrentRealTimeTraceID = realTraceFITMessage.timestamp
                        //生成实时数据追踪的FIT文件
                       val testFile : File = File("/sdcard/$mCurrentRealTimeTraceID")
                       // The trace file is named after the timestamp of the latest FIT frame. Each
                       // valid frame is appended to it, so the file grows across notifications
                       // until FINISH or END.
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
                    // Real-time trace FIT frames return here, so the closing continueDrive never
                    // runs for them.
                    return

                } else if (command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_FINISH.ordinal.toByte() ) { //追踪结束标志
                    // FINISH reads whichever file the last accepted FIT frame named;
                    // mCurrentRealTimeTraceID is not reset here.
                    val realTimeTraceFITFile = File("/sdcard/$mCurrentRealTimeTraceID")//下位机发过来的fit数据
                    mReceivedCallback?.onRealTimeTrackingDataReceived(device,mCurrentRealTimeTraceID,realTimeTraceFITFile.readBytes())

                } else if(command.mainOperation == REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_END.ordinal.toByte() ) { //实时追踪结束服务
                    //最后一段为fit文件头, 覆盖到文件开头
                    val realTraceByteArray = real_time_trace_msg.parseFrom(frameProtoBuf).realTimeTraceFitMsg.fitContent.toByteArray()

                    // The END frame carries the FIT header, which overwrites the start of the file
                    // in place. The header must be no longer than the file, or copyInto throws.
                    // Example: with a 1000-byte file and a 14-byte header, bytes 0 to 13 are
                    // replaced and the length stays 1000.
                    val realTimeTraceFITFile = File("/sdcard/$mCurrentRealTimeTraceID")//下位机发过来的fit数据
                    val readEndByteArray = realTimeTraceFITFile.readBytes()
                    realTraceByteArray.copyInto(readEndByteArray)
                    realTimeTraceFITFile.writeBytes(readEndByteArray)

                    mReceivedCallback?.onRealTimeTrackEnd(device,mCurrentRealTimeTraceID, realTimeTraceFITFile.readBytes())//结束追踪
                    // END returns early, so the closing continueDrive is skipped for it.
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
                        // [0] requires at least one wifi data message; a status of 1 means on.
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
                        mReceivedCallback?.onSetWiFiStatus(device,isConfirmCommandSuccess(data))

                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_SEND.ordinal.toByte() -> {//获取列表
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
                        mReceivedCallback?.onConnectWiFiResult(device, ConfirmCommand(data.value!!).status)
                    }
                    WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND.ordinal.toByte() -> {
                        // Set and read of the auto status share one reply operation.
                        // containerCommandStatus decides which callback fires, and only the read
                        // reply is acknowledged.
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
                        val routePlanListFileID = route_plan_data_msg.parseFrom(frameProtoBuf).lineIdList
                        mReceivedCallback?.onReadRoutePlanList(device,routePlanListFileID)
                        val mFrameProtocol = ConfirmCommand(
                                command.mainService,
                                command.secondService,
                                command.mainOperation,
                                command.secondOperation,
                                0).
                        byte

                        // Of the acks in this method, only this one is passed through
                        // BaseFactory.updateCRC before it is written.
                        writeCharacteristic(
                                mControlRxCharacteristic,
                                BaseFactory.updateCRC(mFrameProtocol)).await()

                    }
                    ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL.ordinal.toByte() -> //删除路线路书
                    {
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
                        // A non-zero status aborts the transfer. The size of the in-flight chunk
                        // is dropped so it is never counted as sent.
                        if (ConfirmCommand(data.value!!).status != 0x00.toByte()) {
                            mReceivedCallback?.onSendRoutePlanFileStatus(device, ConfirmCommand(data.value!!).status)
                            mTempSendRoutePlanSize = 0
                            container.continueDrive() //传输异常
                            return
                        }

                                                        //操作为空 -> 之前已经设置了大小，所以按照等待上一个回复时设置的size
                        if (container.containerCurrentOperation == null) {
                            // Each acknowledged chunk moves its pending size into the sent total.
                            // Example: 4096 pending with 8192 already sent gives 12288 sent and 0
                            // pending. A null current operation is treated like a file chunk.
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
                            // The complete reply reports the stored id and type, then resets all
                            // route plan counters so the next transfer starts from zero.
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
                        val firmwareVersionBytes = firmware_msg.parseFrom(frameProtoBuf).firmwareDataMsg.toByteArray()
                        mReceivedCallback?.onFirmwareVersionDataReceived(device,firmwareVersionBytes.toData())

                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_PROGRESS.ordinal.toByte() -> {//UPDATE
                        val firmwareMessage = firmware_msg.parseFrom(frameProtoBuf)
                        // Progress reports return early, so the closing continueDrive is skipped
                        // for them.
                        mReceivedCallback?.onFirmwareUpdateProgress(device,  firmwareMessage.firmwareDataMsg.process )
                        return
                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE.ordinal.toByte() -> {
                        mReceivedCallback?.onFirmwareUpdateStatus(device,ConfirmCommand(data.value!!).status)
                    }
                    FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE.ordinal.toByte() -> {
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

                        // The frame is parsed twice, once for the listener and once for the
                        // callback, so each receives its own result.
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
                        // A first byte of 2 marks a plain status reply. It is reported without an
                        // ack or continueDrive; any other frame is parsed as a map list.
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

                if (command.mainOperation == USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET.ordinal.toByte()) {//check if recivied the signal
                    mReceivedCallback?.onWriteDeviceInformation(device,isConfirmCommandSuccess(data))

                } else if (command.mainOperation == USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_GET.ordinal.toByte()) {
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
                        mReceivedCallback?.onBondingRequest(device, isConfirmCommandSuccess(data))
                    }
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS.ordinal.toByte() -> {
                        mReceivedCallback?.onSendBondingStatus(device, isConfirmCommandSuccess(data))
                    }
                    BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND.ordinal.toByte() -> {
                        mReceivedCallback?.onCancelBondingStatus(device, isConfirmCommandSuccess(data))
                        // Unbond drives the next task with continue set to true and skips the
                        // closing call.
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


                if (command.mainOperation == FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET.ordinal.toByte()) {
                    mReceivedCallback?.onWriteSerialNumber(device,isConfirmCommandSuccess(data))

                } else if (command.mainOperation == FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SEND.ordinal.toByte()) {
                    // A parse failure gives the placeholder text "NO SN FOUND" instead of an
                    // exception. An empty factory list still throws from first().
                    val frameProtoSn = try{
                        val SNMessageList = factory_msg.parseFrom(frameProtoBuf)
                        SNMessageList.factoryDataMsgOrBuilderList.first().sn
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
                    CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER.ordinal.toByte() -> {
                        when (command.mainOperation) {
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET.ordinal.toByte() -> {
                                mReceivedCallback?.onWriteUserInformation(device,isConfirmCommandSuccess(data))
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SEND.ordinal.toByte() -> {
                                val userDataMassage = try {
                                    config_msg.parseFrom(frameProtoBuf).userDataMessage
                                } catch (e: InvalidProtocolBufferException) {
                                    e.printStackTrace()
                                    // An unparsable payload is reported as an empty user_data_msg.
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
                                    // A parse failure yields a one-element list holding a default
                                    // bike_msg, so callers never receive an empty list from this
                                    // path.
                                    listOf<bike_msg>(bike_msg.newBuilder().build())
                                }
                                mReceivedCallback?.onReadBikeInformation(device , frameProtoBik)
                            }
                            CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_ADD.ordinal.toByte() -> {
                                mReceivedCallback?.onAddBikeInformation(device,isConfirmCommandSuccess(data))
                                // Adding a bike continues only when the current operation reports
                                // isPeak(); a missing operation counts as false.
                                container.continueDrive(container.containerCurrentOperation?.isPeak()?:false)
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
                        dev_status_msg.parseFrom(frameProtoBuf)
                    }catch (e : InvalidProtocolBufferException ){
                        // A parse failure is reported as a message with operation type NONE, so
                        // listeners can tell it apart from a real status.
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
                        val frameProtoSen = try{
                            sensor_message.parseFrom(frameProtoBuf).sensorDataMsgList
                        }catch (e : InvalidProtocolBufferException) {
                            // A parse failure yields a one-element list holding a default
                            // sensor_data_message.
                            listOf<sensor_data_message>(sensor_data_message.newBuilder().build())
                        }
                        mReceivedCallback?.onReadSensorList(device , frameProtoSen)
                    }
                    SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_CONNECT.ordinal.toByte() -> {
                        // This branch has no return, so the closing continueDrive also runs after
                        // the continueDrive(true) below.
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

                        // A workout upload uses the same bookkeeping as route plan upload. A
                        // non-zero status reports the error and drops the pending chunk size.
                        if(ConfirmCommand(data.value!!).status != 0x00.toByte())
                        {
                            sendWorkoutProgressListener?.onError(ConfirmCommand(data.value!!).status)//确认workout是否接收成功
                            mTempSendWorkoutSize = 0
                            container.continueDrive()
                            return
                        }


                        //操作为空 -> 之前已经设置了大小，所以按照等待上一个回复时设置的size
                        if (container.containerCurrentOperation == null) {
                            // The pending chunk size is added to the sent total once the device
                            // acknowledges that chunk. A null current operation is treated like a
                            // file chunk.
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
                            // After completion, every workout counter and field is reset so the
                            // next upload starts from zero.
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
                        // the current operation is SendWorkoutFileComplete.
                        if(ConfirmCommand(data.value!!).status != 0x00.toByte()) {
                            //补充错误回调
                            if(container.containerCurrentOperation!!.command ==
                               WriteCommand.SendWorkoutFileComplete) {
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
                if (command.mainOperation != ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND.ordinal.toByte())
                    container.containerCurrentOperation?.isPeak()?:false
                else false)
    }


}
