/*
 * Gives error feedback for the three road-plan write commands and ignores every other command. It
 * first closes any showing loading and notice dialogs. Then SetRoadPlanFile gets a timeout toast,
 * while the two send commands fill the error dialog's text and attach a FinishClick to its button
 * before showing it.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.Button
import android.widget.TextView
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R

internal class WriteCommandRunnable(val resume: ResumeActions, private val writeCommand: WriteCommand) : Runnable {
    override fun run() {
        // For any other command nothing happens, and all dialogs stay as they are.
        if (writeCommand == WriteCommand.SetRoadPlanFile || writeCommand == WriteCommand.SendRoadPlanFile || writeCommand == WriteCommand.SendRoadPanFileComplete) {
            //隐藏加载对话框
            if (resume.activity.loadingDialog != null && resume.activity.loadingDialog!!.isShowing) {
                resume.activity.loadingDialog?.dismiss()
            }
            if (resume.activity.dialog != null && resume.activity.dialog!!.isShowing) {
                resume.activity.dialog?.dismiss()
            }
            // Only SetRoadPlanFile uses a toast; both send commands share the error dialog below.
            if (writeCommand == WriteCommand.SetRoadPlanFile) {
                resume.activity.showToast(resume.activity.getString(R.string.connect_time_out))
            } else {
                resume.activity.customViewSendRoadPlanFileError?.also {
                    val tvContent = it.findViewById<TextView>(R.id.tv_content)
                    tvContent?.text = "线路下载失败，请检查蓝牙连接状况后重试！"
                }
                resume.activity.customViewSendRoadPlanFileError?.also {
                    val button = it.findViewById<Button>(R.id.btn_sure)
                    // FinishClick closes the whole activity, so confirming this error leaves the
                    // screen instead of only closing the dialog.
                    button?.setOnClickListener(FinishClick(this))
                }

                resume.activity.dialogSendRoadPlanFileError?.show()
            }
        }
    }
}
