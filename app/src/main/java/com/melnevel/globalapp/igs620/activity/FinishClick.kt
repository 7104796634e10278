/*
 * Finishes the activity, reached through the WriteCommandRunnable's resume, when any view it is
 * attached to is clicked.
 */
package com.melnevel.globalapp.igs620.activity

import android.view.View

internal class FinishClick(val runnable: WriteCommandRunnable) : View.OnClickListener {
    /**
     * 点击监听方法
     *
     * @param view 视图
     * */
    override fun onClick(view: View?) {
        runnable.resume.activity.finish()
    }
}
