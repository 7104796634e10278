/*
 * Sends a workout file in two writes. WorkoutServiceFactory builds a pair: first is the file
 * payload, and second is the body of the transfer-complete command. The payload is split by
 * SendDataSplitter and written to the fourth RX characteristic for IGS520Version1, or RX
 * otherwise, with SendWorkoutProgressLambda reporting each chunk. After the last chunk,
 * SendWorkoutCompleteCallback writes the complete command and starts the timeout.
 */
package com.melnevel.blelib

import com.melnevel.blelib.bean.Training
import com.melnevel.blelib.bean.WorkoutFileData
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.pbfactory.TransmitCompleteCommand
import com.melnevel.blelib.pbfactory.WorkoutServiceFactory

/**
 * 训练文件发送
 */
internal class SendWorkoutFileLambda(
    val manager: IGPDeviceManager,
    private val chunkData: List<*>,
    private val id: Long,
    private val name: String,
    private val fileType: String
) : (WriteCommand, WorkoutFileData?, Long) -> Unit {
    override fun invoke(writeCommand: WriteCommand, data: WorkoutFileData?, commandId: Long) {
        // data!! throws when no workout data is given.
        val message = WorkoutServiceFactory().getMessage(
            Training.TRAINING_OPERATE_TYPE.enum_TRAINING_OPERATE_TYPE_SET,
            data!!.id,
            data.name,
            data.fileType,
            data.fileData
        )
        // SendWorkoutFile selects end type 0x02, and any other command selects 0x03.
        val transferEndType: Byte = if (writeCommand == WriteCommand.SendWorkoutFile) 0x02 else 0x03
        val second = TransmitCompleteCommand(message.second).apply { setEndType(transferEndType) }
            .byteArray
        // These are stored before the write is queued so progress reports carry this workout's id.
        manager.mCurrentSendWorkoutID = data.id
        manager.mCurrentSendWorkoutType = data.fileType
        manager.writeCharacteristic(
            if (manager.iGPDeviceType is IGS520Version1) manager.mFourthRxCharacteristic else manager.mRxCharacteristic,
            message.first
        )
            .split(manager.SendDataSplitter(SendWorkoutProgressLambda(this)))
            .done(
                SendWorkoutCompleteCallback(
                    this,
                    second,
                    commandId
                )
            )
            .enqueue()
    }
}
