/*
 * Runnable that turns the settings activity's title status off, then hands the given device
 * settings to its refresh-from-device method.
 */
package com.melnevel.globalapp.activity.v3

import com.melnevel.blelib.bean.DeviceSettings

internal class OnCreateRefreshRunnable(
    private val activity: V3DeviceSettingActivity,
    private val settings: DeviceSettings,
) : Runnable {
    override fun run() {
        activity.refreshTitleStatus(false)
        activity.refreshDataFromDevice(settings)
    }
}
