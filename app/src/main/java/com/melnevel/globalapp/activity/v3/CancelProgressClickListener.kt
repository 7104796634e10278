/*
 * Cancels a progress dialog by removing the device progress listener first, so later progress
 * callbacks stop updating it, then dismissing it.
 */
package com.melnevel.globalapp.activity.v3

import android.app.Dialog
import android.view.View
import com.melnevel.blelib.IGPDeviceManager

class CancelProgressClickListener(private val igpDeviceManager: IGPDeviceManager, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        igpDeviceManager.setIGPDeviceProgressListener(null)
        dialog.dismiss()
    }

}
