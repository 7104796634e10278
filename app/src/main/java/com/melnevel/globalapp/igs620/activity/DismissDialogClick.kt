/*
 * Closes the activity's dialog, reached through the runnable's resume, on click; a null dialog
 * makes the !! throw.
 */
package com.melnevel.globalapp.igs620.activity

import android.view.View

internal class DismissDialogClick(val showView: ShowCustomViewRunnable) : View.OnClickListener {
    /**
     * 点击监听方法
     *
     * @param view 视图
     * */
    override fun onClick(view: View) {
        showView.resume.activity.dialog!!.dismiss()
    }
}
