/*
 * Receives the server's firmware-check result for the detection screen and turns it into screen
 * state. It closes the loading dialog, picks a check path by device name, stores the download URLs
 * on the activity, sets the activity's currentMode and posts view updates through runOnUiThread.
 * The versions given to the constructor are compared as plain integers against the server's codes,
 * and only the first outdated stage is offered. Each path writes currentMode and the URLs on the
 * activity before posting any view change, so these are set even when no update is offered.
 */
package com.melnevel.globalapp.igs620.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.igs620.bean.FirmwareCheckInfo

/**
 * Compares the device's versions with the server's codes. For an iGS520 the two versions are its
 * BLE boot and BLE app firmware: the boot firmware is checked first, and an app update is offered
 * only when the boot firmware is current. Otherwise they are the MCU and BLE versions: an MCU
 * upgrade takes precedence, and BLE is checked only when the MCU is current.
 */
internal class FirmwareCheckCallback(
    private val owner: FirmwareDetectionCallback,
    private val mcuFirmwareVer: Int,
    private val bleFirmwareVer: Int
) : NetSynchronizationHelper.GetFirmwareCheckCallbck {

    /**
     * Handles the check result by code. 0 means a result is present and goes to one of the two
     * check paths. -2 logs the errorBean status and message, and -1 logs a fixed message. Any
     * other code does nothing beyond closing the dialog.
     */
    @SuppressLint("SetTextI18n")
    override fun onGetFirmwareCheckComplete(
        code: Int,
        firmwareCheckInfo: FirmwareCheckInfo?,
        errorBean: ErrorBean?
    ) {
        // The dialog is closed for every code, before the branch, so it does not stay up after a
        // failed request.
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog!!.isShowing) {
            owner.activity.loadingDialog!!.dismiss()
        }
        when (code) {
            // Only the exact name iGS520 takes the boot/app path; every other name, iGS620
            // included, takes the MCU/BLE path.
            0 -> if (owner.activity.devName == "iGS520") checkBle(firmwareCheckInfo!!) else checkMcu(firmwareCheckInfo!!)

            -2 -> Log.e("getFirmwareCheck", "errcode = " + errorBean!!.status + " , errmsg = " + errorBean.msg)

            -1 -> Log.e("getFirmwareCheck", "网络异常")
        }
    }

    private fun checkMcu(firmwareCheckInfo: FirmwareCheckInfo) {
        val activity = owner.activity
        Log.e("getFirmwareCheck", "firmwareCheckInfo = $firmwareCheckInfo")
        val firmwareCode = firmwareCheckInfo.firmwareCode
        val bleCode = firmwareCheckInfo.bleCode
        // Both URLs are stored whatever the comparison gives, so either one is on the activity for
        // whichever mode is chosen.
        activity.firmwareUrl = firmwareCheckInfo.firmwareUrl
        activity.bleUrl = firmwareCheckInfo.bleUrl
        // Example: a device MCU version of 5 against a server code of 6 gives 5 < 6, so MODE_MCU
        // is set and the MCU version and notes are shown. With 6 against 6 the else branch runs
        // and BLE is checked instead.
        if (mcuFirmwareVer < firmwareCode) {
            activity.currentMode = FirmwareDetectionActivity.MODE_MCU
            activity.runOnUiThread {
                activity.tvStatus?.text = activity.getString(R.string.can_be_upgraded)
                activity.rlDiscoverNewVersion?.visibility = View.VISIBLE
                activity.tvVersion?.text = firmwareCheckInfo.firmwareVer
                activity.tvUpdateLog?.text = activity.formatUpdateLog(firmwareCheckInfo.firmwareInfo)
                // Only an iGS620 gets a working upgrade button; any other device sees a website
                // notice on a disabled button.
                if (activity.devName == "iGS620") {
                    activity.btnDownload?.text = activity.getString(R.string.upgrade_immediately)
                } else {
                    activity.btnDownload?.text = activity.getString(R.string.please_go_to_the_official_website_to_upgrade)
                    activity.btnDownload?.isEnabled = false
                }
            }
        } else {
            // MODE_BLE is set whenever the MCU is current, whether or not a BLE update follows.
            activity.currentMode = FirmwareDetectionActivity.MODE_BLE
            // The up-to-date state is posted first. If BLE turns out to be outdated, the next
            // posted block overwrites it, because runOnUiThread runs blocks in the order they are
            // given.
            activity.runOnUiThread {
                activity.tvStatus?.text = activity.getString(R.string.already_the_latest)
                activity.rlDiscoverNewVersion?.visibility = View.GONE
                activity.tvUpdateLog?.text = ""
                activity.btnDownload?.text = activity.getString(R.string.check_version)
            }
            // Example: a BLE version of 3 against a bleCode of 4 shows bleVer and the bleInfo
            // notes, while 4 against 4 leaves the up-to-date state showing.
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
    }

    private fun checkBle(firmwareCheckInfo: FirmwareCheckInfo) {
        // On this path the constructor's two versions are read as the boot and app versions and
        // are matched against firmwareCode and bleCode respectively.
        val bleBootVer = mcuFirmwareVer
        val bleAppVer = bleFirmwareVer
        Log.e("getFirmwareCheck", "firmwareCheckInfo_520 = $firmwareCheckInfo")
        val firmwareCode = firmwareCheckInfo.firmwareCode
        val bleCode = firmwareCheckInfo.bleCode
        // The boot and app URLs go into their own activity fields, not the firmwareUrl and bleUrl
        // used by the MCU/BLE path.
        owner.activity.bleBootUrl = firmwareCheckInfo.firmwareUrl
        owner.activity.bleAppUrl = firmwareCheckInfo.bleUrl
        // Example: a boot version of 2 against a code of 3 sets MODE_BLE_BOOT and shows the boot
        // notes; the app version is then not compared at all.
        if (bleBootVer < firmwareCode) {
            owner.activity.currentMode = FirmwareDetectionActivity.MODE_BLE_BOOT
            owner.activity.runOnUiThread {
                owner.activity.tvStatus?.text = owner.activity.getString(R.string.can_be_upgraded)
                owner.activity.rlDiscoverNewVersion?.visibility = View.VISIBLE
                owner.activity.tvVersion?.text = firmwareCheckInfo.firmwareVer
                owner.activity.tvUpdateLog?.text = owner.activity.formatUpdateLog(firmwareCheckInfo.firmwareInfo)
                if ((owner.activity.devName == "iGS620" || owner.activity.devName == "iGS520")) {
                    owner.activity.btnDownload?.text = owner.activity.getString(R.string.upgrade_immediately)
                } else {
                    owner.activity.btnDownload?.text = owner.activity.getString(R.string.please_go_to_the_official_website_to_upgrade)
                    owner.activity.btnDownload?.isEnabled = false
                }
            }
        } else {
            // With the boot firmware current, MODE_BLE_APP is set and the same post-then-overwrite
            // order as the MCU path applies.
            owner.activity.currentMode = FirmwareDetectionActivity.MODE_BLE_APP
            owner.activity.runOnUiThread {
                owner.activity.tvStatus?.text = owner.activity.getString(R.string.already_the_latest)
                owner.activity.rlDiscoverNewVersion?.visibility = View.GONE
                owner.activity.tvUpdateLog?.text = ""
                owner.activity.btnDownload?.text = owner.activity.getString(R.string.check_version)
            }

            if (bleAppVer < bleCode) {
                owner.activity.runOnUiThread {
                    owner.activity.tvStatus?.text = owner.activity.getString(R.string.can_be_upgraded)
                    owner.activity.rlDiscoverNewVersion?.visibility = View.VISIBLE
                    owner.activity.tvVersion?.text = firmwareCheckInfo.bleVer
                    owner.activity.tvUpdateLog?.text = owner.activity.formatUpdateLog(firmwareCheckInfo.bleInfo)
                    if ((owner.activity.devName == "iGS620" || owner.activity.devName == "iGS520")) {
                        owner.activity.btnDownload?.text = owner.activity.getString(R.string.upgrade_immediately)
                    } else {
                        owner.activity.btnDownload?.text = owner.activity.getString(R.string.please_go_to_the_official_website_to_upgrade)
                        owner.activity.btnDownload?.isEnabled = false
                    }
                }
            } else {
                owner.activity.runOnUiThread {
                    owner.activity.tvStatus?.text = owner.activity.getString(R.string.already_the_latest)
                    owner.activity.rlDiscoverNewVersion?.visibility = View.GONE
                    owner.activity.tvUpdateLog?.text = ""
                    owner.activity.btnDownload?.text = owner.activity.getString(R.string.check_version)
                }
            }
        }
    }
}
