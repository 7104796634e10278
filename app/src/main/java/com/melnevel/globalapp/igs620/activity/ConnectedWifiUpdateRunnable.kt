/*
 * Shows the currently connected network's row on the owning activity, then removes that network
 * from the scan list so it is not listed twice, and redraws the list. It is built with the SSID,
 * open status and signal value, and it changes views, so it has to run on the UI thread.
 */
package com.melnevel.globalapp.igs620.activity

import android.view.View

import com.melnevel.globalapp.R

internal class ConnectedWifiUpdateRunnable(
    private val owner: WifiSettingSetDeviceCallbackLambda,
    private val ssid: String,
    private val openStatus: Int?,
    private val signalStrength: Int?
) : Runnable {

    override fun run() {
        owner.activity.rlCurrentConnectedWifi!!.visibility = View.VISIBLE
        owner.activity.tvConnectedWifiSsid!!.text = ssid
        // The lock icon shows only when openStatus is exactly 0; null or any other value hides it.
        owner.activity.ivEncryption!!.visibility = if (openStatus != null && openStatus == 0) View.VISIBLE else View.INVISIBLE
        // signalStrength must be non-null or the !! throws; for example, -40 is below -35 but not
        // below -85, so it gets the medium icon.
        if (signalStrength!! >= -35) {
            owner.activity.ivSignal!!.setImageResource(R.mipmap.icon_strong_signal)
        } else if (signalStrength >= -85) {
            owner.activity.ivSignal!!.setImageResource(R.mipmap.icon_medium_signal)
        } else {
            owner.activity.ivSignal!!.setImageResource(R.mipmap.icon_weak_signal)
        }
        val wlanInfoArrayList = owner.activity.wlanInfoArrayList!!
        for (wlanInfo in wlanInfoArrayList) {
            // Only the first entry with a matching SSID is removed, and the break stops the loop
            // right after the removal, so the iterator is not advanced over the changed list.
            if (wlanInfo.ssid == ssid) {
                owner.activity.wlanInfoArrayList?.remove(wlanInfo)
                break
            }
        }
        owner.activity.mAdapter!!.notifyDataSetChanged()
    }

}
