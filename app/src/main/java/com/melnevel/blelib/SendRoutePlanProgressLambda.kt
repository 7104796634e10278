/*
 * Adds each progress value from the splitter to mTempSendRoutePlanSize. It then reports the
 * current plan id and mCurrentSendRoutePlanSize plus that running total to mReceivedCallback, if
 * one is set.
 */
package com.melnevel.blelib

/**
 * 进度回调
 */
internal class SendRoutePlanProgressLambda(private val sender: SendRoutePlanFileLambda) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        sender.manager.mTempSendRoutePlanSize += progress
        sender.manager.mReceivedCallback?.onRoutePlanFileProgress(
            sender.manager.bluetoothDevice!!,
            sender.manager.mCurrentSendRoutePlanID,
            sender.manager.mCurrentSendRoutePlanSize + sender.manager.mTempSendRoutePlanSize
        )
    }
}
