/*
 * On every broadcast it gets, starts a new thread that asks igpDeviceService to send user
 * information again.
 */
package com.melnevel.globalapp.igs620.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

/**
 * 时区改变时，重新向设备发送用户信息
 */
class TimeZoneChangeReceiver : BroadcastReceiver(){

    /**
     * The service must be assigned by whoever registers this receiver. While it is null,
     * broadcasts do nothing.
     */
    var igpDeviceService: IGPDeviceService? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        thread {
            igpDeviceService?.sendUserInformation()
        }
    }
}
