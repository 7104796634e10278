/*
 * Adds each progress value to mTempSendWorkoutSize. It then passes the workout id and
 * mCurrentSendWorkoutSize plus that running total to sendWorkoutProgressListener, if one is set.
 */
package com.melnevel.blelib

/**
 * 训练进度回调
 */
internal class SendWorkoutProgressLambda(private val sender: SendWorkoutFileLambda) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        sender.manager.mTempSendWorkoutSize += progress
        sender.manager.sendWorkoutProgressListener?.onProgressChange(
            sender.manager.mCurrentSendWorkoutID,
            sender.manager.mCurrentSendWorkoutSize + sender.manager.mTempSendWorkoutSize
        )
    }
}
