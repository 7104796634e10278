/*
 * Runnable for a command timeout that acts only when the timed-out command is
 * WriteDeviceInformation, closing the activity's wait dialog if it is showing and then showing a
 * short timeout toast; any other command does nothing.
 */
package com.melnevel.globalapp.activity.v3

import android.widget.Toast

import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R

internal class OnCreateTimeoutRunnable(
    private val activity: V3DeviceSettingActivity,
    private val command: WriteCommand,
) : Runnable {
    override fun run() {
        if (command == WriteCommand.WriteDeviceInformation) {
            activity.waitDialog?.let { if (it.isShowing) it.dismiss() }
            Toast
                .makeText(
                    activity,
                    activity.getString(R.string.connect_time_out),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }
}
