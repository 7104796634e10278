/*
 * Receives each decoded device status message as a single callback.
 */
package com.melnevel.blelib

import com.melnevel.blelib.bean.DevStatus

interface DeviceStatusListener {
    fun onReadDeviceStatus(msg: DevStatus.dev_status_msg)
}
