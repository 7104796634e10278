/*
 * Reacts to an error on a route-plan write command by closing the loading and main dialogs. It
 * then either shows a timeout toast or shows the send-error dialog, whose button finishes the
 * activity.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R

internal class LinePlanningListSendErrorRunnable(val owner: LinePlanningListActivityReadRoutePlanListCallback, private val writeCommand: WriteCommand) : Runnable {
    override fun run() {
        // Other commands are ignored; only these three route-plan file commands get any response.
        if (writeCommand == WriteCommand.SetRoadPlanFile || writeCommand == WriteCommand.SendRoadPlanFile || writeCommand == WriteCommand.SendRoadPanFileComplete) {
            if (owner.activity.loadingDialog != null && owner.activity.loadingDialog!!.isShowing) {
                owner.activity.loadingDialog?.dismiss()
            }
            if (owner.activity.dialog != null && owner.activity.dialog!!.isShowing) {
                owner.activity.dialog?.dismiss()
            }
            // SetRoadPlanFile gets only a short timeout toast, with no error dialog.
            if (writeCommand == WriteCommand.SetRoadPlanFile) {
                Toast.makeText(
                    owner.activity,
                    owner.activity.getString(R.string.connect_time_out),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val tvContent =
                owner.activity.customViewSendRoadPlanFileError?.findViewById<TextView>(R.id.tv_content)
            // The message text is fixed here rather than taken from resources.
            tvContent?.text = "线路下载失败，请检查蓝牙连接状况后重试！"
            val btnSure =
                owner.activity.customViewSendRoadPlanFileError?.findViewById<Button>(R.id.btn_sure)
            // Confirming the error closes the whole activity, not just the dialog.
            btnSure?.setOnClickListener(LinePlanningListFinishClickListener(this))
            owner.activity.dialogSendRoadPlanFileError?.show()

        }
    }
}
