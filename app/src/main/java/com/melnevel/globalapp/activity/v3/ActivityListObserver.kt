/*
 * Turns each emitted list of activity history entries into a whole-percent progress value for the
 * download dialog. Finished or uploading entries count in full, and the first downloading entry
 * counts by its downloaded size. The percentage is shared with the activity through
 * `lastProgress`, which is used to skip updates that do not move it forward.
 */
package com.melnevel.globalapp.activity.v3

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.igs620.service.ActivityFileStatus

class ActivityListObserver<T>(private val dialog: Dialog, private val progressbar: ProgressBar, private val progressView: View, private val activity: DeviceConnectActivity, private val pendingMethod: () -> Unit) : Observer<List<DeviceActivityHistoryBean>> {

    override fun onChanged(list: List<DeviceActivityHistoryBean>) {
        // Each entry weighs 1024 times its `activity.size`, so finished and uploading entries add
        // their full weight.
        val downloadSize = list.filter { it.isFinished || it.fileStatus == ActivityFileStatus.Uploading }.map { 1024.toDouble() * it.activity.size }.sum()
        // Only the first downloading entry adds bytes, and it adds `downloadedSize` rather than
        // its full weight.
        val downloadingSize = list.filter { it.fileStatus == ActivityFileStatus.Downloading }.let { if (it.isNotEmpty()) it.first().downloadedSize.toDouble() else 0.toDouble() }
        val totalSize = list.map { 1024.toDouble() * it.activity.size }.sum()
        Log.e("downloadSize", downloadSize.toString())
        Log.e("downloadingSize", downloadingSize.toString())
        Log.e("totalSize", totalSize.toString())
        // An empty list or entries with no activities would make the ratio below divide by zero,
        // so no update is made.
        if (totalSize == 0.toDouble())
            return
        // For example, a finished entry with size 3 and a downloading one with size 2 and 512
        // downloaded give 100 × (3072 + 512) / 5120 = 70.
        val progress = (100 * (downloadSize + downloadingSize) / totalSize).toInt()
        // The progress must be at least one point above the last shown value, so drops and repeats
        // are ignored.
        if (progress - activity.lastProgress < 1)
            return
        if (dialog.isShowing) {
            progressbar.setProgress(progress)
            activity.lastProgress = progress
            // The text view is changed through `runOnUiThread`, so observer delivery on another
            // thread cannot touch views directly.
            activity.runOnUiThread(Runnable {
                progressView.findViewById<TextView>(R.id.progressTextView).text = "${activity.lastProgress}%"
            })
        }
    }
}
