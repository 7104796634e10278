package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.globalapp.R

/**
 * Does the same as DisconnectedToastRunnable and shows the same string.
 */
internal class DisconnectedToastRunnable2(
    private val owner: FirmwareDetectionCallback
) : Runnable {
    override fun run() {
        Toast.makeText(owner.activity, R.string.disconnected, Toast.LENGTH_SHORT).show()
    }
}
