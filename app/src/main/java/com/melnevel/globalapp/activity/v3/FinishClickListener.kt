/*
 * Asks the device service to clear its remaining tasks. It disables the tapped button so the
 * request is not repeated, and reveals the finish progress bar.
 */
package com.melnevel.globalapp.activity.v3

import android.view.View
import android.widget.ProgressBar
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R

class FinishClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(view: View) {
        MelnevelApp.igpDeviceService?.clearLeftTask()
        view.isEnabled = false
        val bar = root.findViewById<ProgressBar>(R.id.finishProgressBar)
        bar.visibility = View.VISIBLE
    }
}
