/*
 * Applies one firmware-download progress value to the firmware-detection screen's status text,
 * progress bar, percentage label and download button. A value of 100 means done: the app-wide
 * service reconnects its stored device and the screen closes. Any other value is shown as
 * progress, and 255 then overrides that with a failure toast and a retry state. The loading dialog
 * is dismissed last in every case, even after finish().
 */
package com.melnevel.globalapp.igs620.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R

internal class FirmwareProgressRunnable(
    private val owner: FirmwareDetectionCallback,
    private val progress: Int
) : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
        if (progress == 100) {
            owner.activity.tvStatus?.text = owner.activity.getString(R.string.firmware_update_completed)
            owner.activity.tvProgress?.visibility = View.GONE
            owner.activity.pbDownload?.progress = 100
            owner.activity.btnDownload?.text = owner.activity.getString(R.string.firmware_update_completed)
            owner.activity.btnDownload?.isEnabled = false
            val igpDeviceService = MelnevelApp.igpDeviceService

            // The reconnect happens only when both the app-wide service and its remembered device
            // exist; otherwise the screen just closes.
            if (igpDeviceService != null) {
                val migsDevice = igpDeviceService.mIGSDevice
                if (migsDevice != null)
                    igpDeviceService.connectDevice(migsDevice)
            }
            owner.activity.finish()
        } else {
            owner.activity.tvStatus?.text = owner.activity.getString(R.string.download_progress)
            owner.activity.pbDownload?.progress = progress
            owner.activity.tvProgress?.visibility = View.VISIBLE
            owner.activity.tvProgress?.text = "$progress%"
            owner.activity.btnDownload?.text = owner.activity.getString(R.string.firmware_upgrading)
            owner.activity.btnDownload?.isEnabled = false
            // The 255 case runs after the generic progress update, so its values win: for example,
            // the bar is first set to 255 and then reset to 0, the percentage label is hidden and
            // the button is re-enabled for a retry.
            if (progress == 255) {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.upgrade_failed_check_bluetooth_and_wifi_connections), Toast.LENGTH_SHORT).show()
                owner.activity.tvStatus?.text = owner.activity.devName + owner.activity.getString(R.string.checking)
                owner.activity.pbDownload?.progress = 0
                owner.activity.tvProgress?.visibility = View.GONE
                owner.activity.btnDownload?.text = owner.activity.getString(R.string.try_again)
                owner.activity.btnDownload?.isEnabled = true
            }
        }
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog!!.isShowing) {
            owner.activity.loadingDialog!!.dismiss()
        }
    }
}
