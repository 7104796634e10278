/*
 * Handles the result of a firmware download for a BLE device. On success it writes the bytes into
 * the activity's firmware folder and passes that file to the DFU upgrade. On failure codes it
 * reports to the user on the UI thread. It reads the activity's folder, device name, progress
 * listener and loading dialog, so these must be ready before the download finishes.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.widget.Toast
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.service.DfuService
import java.io.File

internal class UpgradeDfuCallback(val activity: FirmwareDetectionActivity, private val fileUrl: String?, private val address:String) : NetSynchronizationHelper.DownloadBleCallback {
    override fun onDownloadBleComplete(code: Int, data: ByteArray?) {
        // Only codes 0, -2 and -1 are handled, so any other code leaves the loading dialog
        // showing.
        if (code == 0) {
            // Store the downloaded firmware under the file name taken from the URL, then start the DFU upgrade
            val file = File(activity.bleFirmwareSaveDir, fileUrl?.substring(fileUrl.lastIndexOf('/') + 1))
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // With code 0, data is taken as non-null, and a null here throws.
            file.writeBytes(data!!)
            Log.e("upgradeByDFU1", "dataSize = ${data.size}")
            Log.e("upgradeByDFU", "filePath = ${file.path} , dataSize = ${data.size}")
            IGPDeviceManager.upgradeByDFU(
                activity,
                file.path,
                DfuService::class.java,
                activity.mDfuProgressListener,
                activity.devName!!,address
            )
        } else if (-2 == code) {
            activity.runOnUiThread(UpgradeDfuUnknownErrorRunnable(this))
        } else if (-1 == code) {
            // Toast and dialog calls are posted to the main thread because this callback may not
            // run there.
            activity.runOnUiThread {
                Toast.makeText(activity.applicationContext, activity.getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                activity.loadingDialog?.apply {
                    if (isShowing) dismiss()
                }
            }
        }
    }
}
