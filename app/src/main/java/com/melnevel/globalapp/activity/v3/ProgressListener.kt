/*
 * Maps the device's remaining write commands to a percentage in the activity's progress dialog.
 * When the queue clears, it closes the dialog, resets the shared progress and the transmission
 * status, and runs the pending method. An error closes the dialog without running that method.
 */
package com.melnevel.globalapp.activity.v3

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.melnevel.blelib.IGPDeviceProgressListener
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.service.TransmissionStatus

class ProgressListener(private val dialog: Dialog,
                       private val progressbar: ProgressBar,
                       private val progressView: View, private val activity: DeviceConnectActivity, private val pendingMethod: () -> Unit) : IGPDeviceProgressListener {

    override fun onProgressChange(currentCommand: WriteCommand?, leftCommandList: List<WriteCommand>) {
        Log.e("check Progress init:", activity.initTaskSize.toString())
        Log.e("check Progress left:", leftCommandList.size.toString())

        // The progress is the share of the activity's starting task count already done. For
        // example, 8 initial tasks with 2 left give (8 − 2) / 8 × 100 = 75.
        var progress = (((activity.initTaskSize - leftCommandList.size).toDouble() / activity.initTaskSize) * 100).toInt()
        Log.e("check Progress percent:", progress.toString())
        // Updates happen only while the dialog is visible, so a cancelled or closed dialog is left
        // alone.
        if (dialog.isShowing) {
            progressbar.setProgress(progress)
            activity.lastProgress = progress
            activity.runOnUiThread(Runnable {
                progressView.findViewById<TextView>(R.id.progressTextView).text = "${activity.lastProgress}%"
            })
        }
    }

    /**
     * The pending method runs only when the dialog was still showing, so clearing the queue after
     * a cancel does not trigger it.
     */
    override fun onProgressClear() {
        if (dialog.isShowing) {
            dialog.dismiss()
            activity.lastProgress = 0
            activity.viewModel.transmissionStatus.postValue(TransmissionStatus.NotStarted)
            pendingMethod.invoke()
        }
    }

    /**
     * On error the progress is reset, but the transmission status and pending method are left
     * untouched.
     */
    override fun onProgressError() {
        if (dialog.isShowing) {
            dialog.dismiss()
            activity.lastProgress = 0
        }
    }
}
