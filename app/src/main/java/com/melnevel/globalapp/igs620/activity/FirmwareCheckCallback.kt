package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.view.View
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.igs620.bean.FirmwareCheckInfo

/**
 * Compares the device's MCU and BLE versions with the server's codes. An MCU upgrade takes
 * precedence, and BLE is checked only when the MCU is current.
 */
internal class FirmwareCheckCallback(
    private val firmwareDetectionOnCreateLambda: FirmwareDetectionOnCreateLambda,
    private val mcuFirmwareVer: Int,
    private val bleFirmwareVer: Int
) : NetSynchronizationHelper.GetFirmwareCheckCallbck {
    override fun onGetFirmwareCheckComplete(status: Int, firmwareCheckInfo: FirmwareCheckInfo?,
                                            bean: ErrorBean?) {
        val activity = firmwareDetectionOnCreateLambda.activity
        // Runs for every status, failures included, so the dialog closes even when the check
        // fails.
        if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) {
            activity.loadingDialog?.dismiss()
        }
        if (status == 0) {
            Log.e("getFirmwareCheck", "firmwareCheckInfo = $firmwareCheckInfo")
            // Status 0 implies a non-null info object; a null here throws.
            val firmwareCode = firmwareCheckInfo!!.firmwareCode
            val bleCode = firmwareCheckInfo.bleCode
            activity.firmwareUrl = firmwareCheckInfo.firmwareUrl
            activity.bleUrl = firmwareCheckInfo.bleUrl
            // Upgrade only when the device is strictly older: 5 against code 6 offers one, 6
            // against 6 does not.
            if (mcuFirmwareVer < firmwareCode) {
                activity.currentMode = 0
                activity.runOnUiThread {
                    activity.tvStatus?.text = activity.getString(R.string.can_be_upgraded)
                    activity.rlDiscoverNewVersion?.visibility = View.VISIBLE
                    activity.tvVersion?.text = firmwareCheckInfo.firmwareVer
                    activity.tvUpdateLog?.text = activity.formatUpdateLog(firmwareCheckInfo.firmwareInfo)
                    // Only "iGS620" upgrades in-app; any other name gets a disabled button
                    // pointing to the website.
                    if (activity.devName == "iGS620") {
                        activity.btnDownload?.text = activity.getString(R.string.upgrade_immediately)
                    } else {
                        activity.btnDownload?.text = activity.getString(R.string.please_go_to_the_official_website_to_upgrade)
                        activity.btnDownload?.isEnabled = false
                    }
                }
            } else {
                // Mode 1 is set whenever the MCU is current, even if BLE turns out older.
                activity.currentMode = 1
                // Queued before the BLE block, so an older BLE overwrites this "latest" state and
                // the final views show the BLE result.
                activity.runOnUiThread {
                    activity.tvStatus?.text = activity.getString(R.string.already_the_latest)
                    activity.rlDiscoverNewVersion?.visibility = View.GONE
                    activity.tvUpdateLog?.text = ""
                    activity.btnDownload?.text = activity.getString(R.string.check_version)
                }
                if (bleFirmwareVer < bleCode) {
                    activity.runOnUiThread {
                        activity.tvStatus?.text = activity.getString(R.string.can_be_upgraded)
                        activity.rlDiscoverNewVersion?.visibility = View.VISIBLE
                        activity.tvVersion?.text = firmwareCheckInfo.bleVer
                        activity.tvUpdateLog?.text = activity.formatUpdateLog(firmwareCheckInfo.bleInfo)
                        if (activity.devName == "iGS620") {
                            activity.btnDownload?.text = activity.getString(R.string.upgrade_immediately)
                        } else {
                            activity.btnDownload?.text = activity.getString(R.string.please_go_to_the_official_website_to_upgrade)
                            activity.btnDownload?.isEnabled = false
                        }
                    }
                } else {
                    activity.runOnUiThread {
                        activity.tvStatus?.text = activity.getString(R.string.already_the_latest)
                        activity.rlDiscoverNewVersion?.visibility = View.GONE
                        activity.tvUpdateLog?.text = ""
                        activity.btnDownload?.text = activity.getString(R.string.check_version)
                    }
                }
            }
        } else if (-2 == status) {
            // Status -2 must carry a non-null bean; statuses other than 0, -1 and -2 are ignored.
            Log.e(
                "getFirmwareCheck",
                "status = " + bean!!.status
            )
        } else if (-1 == status) {
            Log.e("getFirmwareCheck", "网络异常")
        }
    }


}
