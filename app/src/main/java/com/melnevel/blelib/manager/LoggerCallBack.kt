package com.melnevel.blelib.manager

/**
 * 接收 SDK 日志
 */
interface LoggerCallBack {
    fun onLog(tag: String, message: String)
}
