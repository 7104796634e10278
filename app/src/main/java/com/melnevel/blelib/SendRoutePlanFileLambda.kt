/*
 * Sends a route plan file in two writes. RoutePlanServiceFactory builds a pair: first is the file
 * payload, and second is the body of the transfer-complete command. The payload is split by
 * SendDataSplitter and written to the fourth RX characteristic on IGS520Version1 devices, or RX
 * otherwise, and SendRoutePlanProgressLambda reports each chunk. After the last chunk,
 * SendRoutePlanCompleteCallback writes the complete command and starts the timeout.
 */
package com.melnevel.blelib

import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.RoutePlanData
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.pbfactory.RoutePlanServiceFactory
import com.melnevel.blelib.pbfactory.TransmitCompleteCommand

/**
 * 路线计划发送
 */
internal class SendRoutePlanFileLambda(
    val manager: IGPDeviceManager,
    private val chunkData: List<*>,
    private val id: Long,
    private val fileType: String
) : (WriteCommand, RoutePlanData?, Long) -> Unit {
    override fun invoke(writeCommand: WriteCommand, data: RoutePlanData?, commandId: Long) {
        // data!! throws when no plan is given. The id and file type each go in as a one-element
        // string array.
        val message = RoutePlanServiceFactory().getMessage(
            RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND,
            arrayOf(data!!.id.toString()),
            arrayOf(data.fileType),
            data.fileData
        )
        // SendRoadPlanFile selects end type 0x02, and any other command selects 0x03.
        val transferEndType: Byte = if (writeCommand == WriteCommand.SendRoadPlanFile) 0x02 else 0x03
        val second = TransmitCompleteCommand(message.second).apply { setEndType(transferEndType) }
            .byteArray
        // These are stored before the write is queued so the progress callback reports this plan's
        // id.
        manager.mCurrentSendRoutePlanID = data.id
        manager.mCurrentSendRoutePlanType = data.fileType
        manager.writeCharacteristic(
            if (manager.iGPDeviceType is IGS520Version1) manager.mFourthRxCharacteristic else manager.mRxCharacteristic,
            message.first
        )
            .split(manager.SendDataSplitter(SendRoutePlanProgressLambda(this)))
            .done(
                SendRoutePlanCompleteCallback(
                    this,
                    second,
                    commandId
                )
            )
            .enqueue()
    }
}
