/*
 * Turns each ConnectStatus the activity observes into the status label text and the visibility of
 * ivSwitch on DeviceConnectActivity. ivSwitch is made visible only in the can't-connect and
 * disconnected cases. BondingRequired hands control to BleBindingActivity and closes this screen.
 * Connecting states also schedule a 6-second recheck of the view model's current status. Statuses
 * that are not listed leave the screen unchanged.
 */
package com.melnevel.globalapp.activity.v3

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.igs620.activity.BleBindingActivity

class ConnectStatusObserver(private val activity: DeviceConnectActivity) : Observer<ConnectStatus> {
    override fun onChanged(connectStatus: ConnectStatus) {
        when (connectStatus) {
            ConnectStatus.BondingRequired -> {
                activity.ivSwitch!!.visibility = View.INVISIBLE
                activity.jumpActivity(BleBindingActivity::class.java)
                // Finishing after the jump keeps this screen out of the back stack, so leaving the
                // binding screen does not return here.
                activity.finish()
            }

            ConnectStatus.ServicesDiscovered -> {
                activity.ivSwitch!!.visibility = View.INVISIBLE
            }

            ConnectStatus.DeviceReady -> {
                val device = activity.viewModel.igsDevice.value
                // A null device, or a name containing "620" or "520", makes this status change
                // nothing on screen; those models get their label from the bonded cases.
                if (device != null && !device.name.contains("620")
                    && !device.name.contains("520")
                ) {
                    LogUtils.i("连接成功")
                    activity.tvConnectStatus!!.setText(R.string.connected)
                    activity.ivSwitch!!.visibility = View.INVISIBLE
                }
            }

            ConnectStatus.DeviceConnecting, ConnectStatus.LinkLossOccurred -> {
                LogUtils.i("连接中")
                activity.tvConnectStatus!!.setText(R.string.connecting)
                activity.ivSwitch!!.visibility = View.INVISIBLE
                if ("cn" != "oem") {
                    // Handler() binds to the calling thread's looper, and LiveData calls observers
                    // on the main thread, so the delayed block can touch views.
                    Handler().postDelayed({
                        val status = activity.viewModel.connectStatus.value
                        // The status is read again rather than captured. If it moves to
                        // DeviceReady within the 6000 ms, no can't-connect message appears.
                        if (status === ConnectStatus.LinkLossOccurred || status === ConnectStatus.DeviceConnecting) {
                            activity.tvConnectStatus!!.text = activity.getString(R.string.cant_connect)
                            activity.ivSwitch!!.visibility = View.VISIBLE
                        }
                    }, 6000)
                }
            }

            // BondingFailed and BondedAnother are shown as connected, the same as Bonded.
            ConnectStatus.Bonded, ConnectStatus.BondingFailed, ConnectStatus.BondedAnother -> {
                LogUtils.i("连接成功")
                activity.tvConnectStatus!!.setText(R.string.connected)
                activity.ivSwitch!!.visibility = View.INVISIBLE
            }

            ConnectStatus.DeviceDisconnected -> {
                Log.i(DeviceConnectActivity.TAG, "连接断开")
                activity.tvConnectStatus!!.text = activity.getString(if ("cn" == "oem") R.string.disconnected else R.string.cant_connect)
                activity.ivSwitch!!.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
