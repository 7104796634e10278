package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.globalapp.R

/**
 * Resolves the text through getString before showing a short toast.
 */
internal class ConnectTimeoutToastRunnable(
    private val owner: FirmwareDetectionOnCreateLambda
) : Runnable {
    override fun run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show()
    }
}
