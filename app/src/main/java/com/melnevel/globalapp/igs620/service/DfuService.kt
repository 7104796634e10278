/*
 * Nordic DFU service that opens FirmwareDetectionActivity from its notification and always turns
 * on the library's debug mode.
 */
package com.melnevel.globalapp.igs620.service

import android.app.Activity
import com.melnevel.globalapp.igs620.activity.FirmwareDetectionActivity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> {
        return FirmwareDetectionActivity::class.java
    }

    override fun isDebug(): Boolean {
        return true
    }
}
