package com.melnevel.blelib

import android.util.Log
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.CyclingDataServiceFactory
import com.melnevel.blelib.pbfactory.UserConfigureServiceFactory
import com.melnevel.blelib.utils.Command
import com.melnevel.blelib.utils.FitUtil
import com.melnevel.blelib.utils.StringUtils

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {

    /**
     * While this is null, every command that checks the device type sends nothing.
     */
    private var iGPDeviceType: IGPDevice? = null

    fun getIGPDeviceType() : IGPDevice? =   iGPDeviceType

    fun readFirmwareVersion() {
        // Protobuf devices get the version through a UART request; other devices expose it as a
        // plain readable characteristic.
        iGPDeviceType?.let {
            if(it.isSupportProtoBuf) {
                writeUART(WriteCommand.ReadFirmwareVersionByPB,null,false, ReadFirmwareVersionPbCallback(it, this) )
            } else {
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
        writeUART(WriteCommand.EnterDFU,null,false, SendEnterDfuCallback(this))
    }

    fun sendRest() {
        writeUART(WriteCommand.Rest,null,false, SendRestCallback(this))
    }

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
     * isWriteDeviceName is true only when called from writeDeviceName, to tell a read-back after a
     * write from a plain read.
     */
    private fun readDeviceName(isWriteDeviceName: Boolean) {
        readCharacteristic(mDeviceNameCharacteristic)
            .with { device, data ->
                mReceivedCallback?.onDeviceNameDataReceived(
                    device,
                    StringUtils.bytesToHexString(data.value)
                )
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
        writeUART(WriteCommand.ReadID,null,false, ReadManufacturerIdCallback(this))
    }

    fun writeManufacturerID(id: String) {
        writeUART(WriteCommand.WriteID,id,false, WriteManufacturerIdCallback(this))
    }

    fun writeManufacturerName(name: String) {
        writeUART(WriteCommand.WriteManufacturerName,name,false, WriteManufacturerNameCallback(this))
    }
    fun writeDeviceName(name: String) {
        // The name write is queued first so the following read returns the new name.
        writeCharacteristic(mDeviceNameCharacteristic,name.toByteArray()).enqueue()
        // Passing true makes the read-back also report onWriteDeviceNameReceived.
        readDeviceName(true)
    }

    fun readActivityList() {
        writeUART(WriteCommand.ReadActivity){command,data,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    val messageData = CyclingDataServiceFactory()
                        .getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET)
                    // Generation 3 devices take protobuf requests on the third RX characteristic;
                    // the !! throws if that characteristic was not found on such a device.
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

    private var mCurrentFitFileID = 0L
    fun readActivityFitFile(id: Long) {
        writeUART(WriteCommand.ReadActivityFitFile,id){command,fileId,controlCommandNo ->
            mCurrentFitFileID = fileId!!
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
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

                    // The log shows the id passed by the caller, converted from FIT time to a
                    // filename string.
                    log(
                        "getActivity:",FitUtil.convertFitTimeToFilenameString(id)
                    )
                } else {
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendReadActivityFitFile(fileId)
                    ).split().enqueue()
                }
            }

        }
    }

    fun deleteActivityFitFile(vararg ids: Long) {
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
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendDeleteActivityFitFile(*fileIds!!)
                    ).split().enqueue()
                }
            }

        }
    }


    fun deleteAllActivityFitFile() {
        writeUART(WriteCommand.DeleteAllActivityFitFile){command,data,controlCommandNo ->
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
        writeUART(WriteCommand.ReadDeviceInformation){command,data,controlCommandNo ->
            iGPDeviceType?.let {
                if(it.isSupportProtoBuf) {
                    // This request always goes to the default RX path and has no generation 3
                    // branch.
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

}
