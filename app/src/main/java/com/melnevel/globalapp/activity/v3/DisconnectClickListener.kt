/*
 * Disconnects the device and forgets the saved one, then after one second finishes the activity.
 * The requesting flag stays true during that delay, and the timer clears it.
 */
package com.melnevel.globalapp.activity.v3

import android.view.View
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.common.Util
import java.util.Timer
import java.util.TimerTask

class DisconnectClickListener(private val activity: DeviceConnectActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.isRequesting().value = true
        MelnevelApp.igpDeviceService?.manager?.let {
            it.disconnect().enqueue()
            Util.saveIgsDevice(activity.applicationContext, null)
            MelnevelApp.igpDeviceService?.mIGSDevice = null
        }
        // Non-daemon timer that fires once after 1000 ms; it cancels itself after its task so its
        // thread ends.
        val timer = Timer("Disconnect Device", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                Util.saveIgsDevice(activity.applicationContext, null)
                // `postValue` is used because this runs on the timer thread, not the main thread.
                activity.viewModel.isRequesting().postValue(false)
                MelnevelApp.igpDeviceService?.mIGSDevice = null
                activity.finish()
                timer.cancel()
            }
        }, 1000)
    }
}
