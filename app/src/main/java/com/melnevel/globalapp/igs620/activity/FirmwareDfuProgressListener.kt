/*
 * Mirrors the Nordic DFU progress on the firmware detection screen. Progress events fill the
 * progress bar and label and lock the upgrade button. Completion shows the finished state, asks
 * the app-wide device service to reconnect its stored device and closes the activity. The other
 * callbacks, errors and aborts included, only write a log entry and leave the screen as it is.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.view.View
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import no.nordicsemi.android.dfu.DfuProgressListener

/**
 * Holds the activity whose views it updates; every view is nullable and is reached through safe
 * calls.
 */
class FirmwareDfuProgressListener(private val activity: FirmwareDetectionActivity) : DfuProgressListener {
    // Log tags are taken from the name of the callback that produced the entry
    override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
        Log.e(object {}.javaClass.enclosingMethod?.name, percent.toString())
        activity.tvStatus?.setText(activity.getString(R.string.download_progress))
        // The library's percent, 0 to 100, goes to the bar and the label unchanged; for example,
        // 42 becomes the text 42%.
        activity.pbDownload?.setProgress(percent)
        activity.tvProgress?.visibility = View.VISIBLE
        activity.tvProgress?.setText(percent.toString() + "%")
        activity.btnDownload?.setText(activity.getString(R.string.dfu_upgrading))
        // The button is disabled again on every progress event, so it cannot start another upgrade
        // in the middle of a transfer.
        activity.btnDownload?.isEnabled = false
        // The loading dialog is closed on the first progress event; later events find it hidden
        // and skip the dismiss.
        if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) {
            activity.loadingDialog?.dismiss()
        }
    }

    override fun onDeviceDisconnecting(deviceAddress: String?) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDeviceDisconnected(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDeviceConnected(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDfuProcessStarting(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDfuAborted(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onEnablingDfuMode(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDfuCompleted(deviceAddress: String) {
        Log.e("onDfuCompleted", deviceAddress)
        activity.tvStatus?.setText(activity.getString(R.string.dfu_update_completed))
        activity.tvProgress?.visibility = View.GONE
        activity.btnDownload?.setText(activity.getString(R.string.duf_update_complete))
        activity.btnDownload?.isEnabled = false
        // A reconnect is requested only when both the service and its remembered device exist;
        // otherwise the activity just finishes.
        val igpDeviceService = MelnevelApp.igpDeviceService
        if (igpDeviceService != null) {
            val mIGSDevice = igpDeviceService.mIGSDevice
            if (mIGSDevice != null) {
                igpDeviceService.connectDevice(mIGSDevice)
            }
        }
        activity.finish()
    }

    override fun onFirmwareValidating(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    override fun onDfuProcessStarted(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }

    /**
     * Only the message is logged, so after an error the screen keeps its last progress and its
     * disabled button.
     */
    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
        Log.e(object {}.javaClass.enclosingMethod?.name, message)
    }

    override fun onDeviceConnecting(deviceAddress: String) {
        Log.e(object {}.javaClass.enclosingMethod?.name, deviceAddress)
    }
}
