package com.melnevel.blelib

/**
 * Progress and result callbacks for sending a workout; errors carry a byte code.
 */
interface SendWorkoutProgressListener {
    /**
     * @param workoutID 训练课程ID
     * @param sendSize 已发送大小
     */
    fun onProgressChange(workoutID: Long, sendSize: Long)

    /**
     * 发送完成
     */
    fun onFinish()

    /**
     * 发送失败
     * @param code 错误码
     */
    fun onError(code: Byte)
}
