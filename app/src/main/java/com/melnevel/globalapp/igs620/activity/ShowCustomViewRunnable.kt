/*
 * Shows the activity's notice dialog: it hides a showing loading dialog, puts the
 * route_plan_file_num_full text into customView's tv_content, and wires tv_i_know to
 * DismissDialogClick. Each step is skipped if customView or the view is missing, and dialog is
 * shown only when non-null.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.TextView
import com.melnevel.globalapp.R

internal class ShowCustomViewRunnable(val resume: ResumeActions) : Runnable {
    override fun run() {
        //隐藏加载对话框
        if (resume.activity.loadingDialog != null && resume.activity.loadingDialog!!.isShowing) {
            resume.activity.loadingDialog?.dismiss()
        }

        val content = resume.activity.getString(R.string.route_plan_file_num_full)
        resume.activity.customView?.also {
            val tvContent = it.findViewById<TextView>(R.id.tv_content)
            tvContent?.text = content
        }
        resume.activity.customView?.also {
            // The close control is looked up as a TextView, not a Button.
            val ivClose = it.findViewById<TextView>(R.id.tv_i_know)
            ivClose?.setOnClickListener(DismissDialogClick(this))
        }

        resume.activity.dialog?.show()
    }
}
