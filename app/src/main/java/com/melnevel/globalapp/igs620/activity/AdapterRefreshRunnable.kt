/*
 * Tells the owning activity's list adapter to redraw its rows from the current data.
 */
package com.melnevel.globalapp.igs620.activity

internal class AdapterRefreshRunnable(private val owner: WifiSettingSetDeviceCallbackLambda) : Runnable {

    override fun run() {
        owner.activity.mAdapter!!.notifyDataSetChanged()
    }

}
