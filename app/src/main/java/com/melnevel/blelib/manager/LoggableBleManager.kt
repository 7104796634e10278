package com.melnevel.blelib.manager

import android.content.Context
import android.util.Log
import java.io.File
import no.nordicsemi.android.ble.BleManagerCallbacks
import no.nordicsemi.android.ble.LegacyBleManager

/**
 * Nordic BleManager whose tagged log lines also go to a [LoggerCallBack] and, when set, a log file.
 */
abstract class LoggableBleManager<T : BleManagerCallbacks>(ctx: Context) : LegacyBleManager<T>(ctx) {

    protected var mLoggerCallBack: LoggerCallBack? = null

    protected var mLogFile: File? = null

    fun log(tag: String, message: String) {
        Log.d(tag, message)
        mLoggerCallBack?.onLog(tag, message)
        mLogFile?.appendText("$tag $message\n")
    }
}
