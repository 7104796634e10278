/*
 * Callbacks that report a write-command queue's progress, its clearing and its errors.
 */
package com.melnevel.blelib

/**
 * 命令队列进度
 */
interface IGPDeviceProgressListener {
    fun onProgressChange(currentCommand: WriteCommand?, leftCommandList: List<WriteCommand>)
    fun onProgressClear()
    fun onProgressError()
}
