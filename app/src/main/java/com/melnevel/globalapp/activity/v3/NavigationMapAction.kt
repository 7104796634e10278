package com.melnevel.globalapp.activity.v3

/**
 * The navigation-map row's action: FirmwareCheckAction runs once checkProgress finds the device idle.
 */
class NavigationMapAction(val activity: DeviceConnectActivity) : () -> Unit {
    override fun invoke() = activity.checkProgress(FirmwareCheckAction(this))
}
