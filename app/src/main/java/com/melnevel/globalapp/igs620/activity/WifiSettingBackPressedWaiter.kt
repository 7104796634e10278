/*
 * Checks once per second, up to 10 times, until the activity's Wi-Fi list has entries. Then it
 * dismisses the loading dialog and finishes the activity on the UI thread. Its sleeps block the
 * calling thread.
 */
package com.melnevel.globalapp.igs620.activity

internal class WifiSettingBackPressedWaiter(private val activity: WifiSettingActivity) : () -> Unit {

    override fun invoke() {
        var i = 0L
        do {
            Thread.sleep(1000)
            ++i
        } while (activity.wlanInfoArrayList!!.isEmpty() && i < 10)
        activity.runOnUiThread {
            activity.loadingDialog?.dismiss()
            activity.finish()
        }
    }

}
