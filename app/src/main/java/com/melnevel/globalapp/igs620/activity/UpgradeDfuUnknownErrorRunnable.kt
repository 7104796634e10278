/*
 * Reports an unknown DFU upgrade error with a short toast that uses the application context. It
 * then closes the upgrade screen's loading dialog if that dialog is still showing.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.globalapp.R

internal class UpgradeDfuUnknownErrorRunnable(
    private val owner: UpgradeDfuCallback
) : Runnable {
    override fun run() {
        Toast.makeText(owner.activity.applicationContext, owner.activity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog!!.isShowing) {
            owner.activity.loadingDialog!!.dismiss()
        }
    }
}
