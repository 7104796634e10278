package com.melnevel.globalapp.activity.v3

class CheckProgressAction(private val activity: DeviceConnectActivity) :() -> Unit {
    override fun invoke() {
        // The callback gets this same action instance as its argument.
        activity.checkProgress(CheckProgressCallback(this))
    }
}
