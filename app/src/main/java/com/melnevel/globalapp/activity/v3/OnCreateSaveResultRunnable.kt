/*
 * Runnable that ends a save on the settings activity by closing its wait dialog and showing a
 * short success or failure toast.
 */
package com.melnevel.globalapp.activity.v3

import android.widget.Toast

import com.melnevel.globalapp.R

internal class OnCreateSaveResultRunnable(
    private val activity: V3DeviceSettingActivity,
    private val isSuccess: Boolean,
) : Runnable {
    override fun run() {
        // A null dialog or one that is no longer showing is skipped, so running twice is harmless.
        activity.waitDialog?.let { if (it.isShowing) it.dismiss() }
        Toast
            .makeText(
                activity.applicationContext,
                activity.getString(if (isSuccess) R.string.save_success else R.string.save_fail),
                Toast.LENGTH_SHORT,
            ).show()
    }
}
