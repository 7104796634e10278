/*
 * Posted to show a short "disconnected" toast, using the firmware-detection owner's activity as
 * the context.
 */
package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.globalapp.R

internal class DisconnectedToastRunnable(
    private val owner: FirmwareDetectionCallback
) : Runnable {
    override fun run() {
        Toast.makeText(owner.activity, R.string.disconnected, Toast.LENGTH_SHORT).show()
    }
}
