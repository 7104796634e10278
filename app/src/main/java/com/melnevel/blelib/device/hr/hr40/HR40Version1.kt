/*
 * Heart-rate device profile that turns the first battery byte into a value from an HR40 resource
 * table.
 */
package com.melnevel.blelib.device.hr.hr40

import android.content.Context
import com.melnevel.blelib.R
import com.melnevel.blelib.device.IGPDevice
import no.nordicsemi.android.ble.data.Data

class HR40Version1(val context: Context) : IGPDevice() {
    override fun readBatteryOnVolt(data: Data): Int {
        // The first byte, read unsigned, is the index into the array.
        return context.resources?.getIntArray(R.array.batterArrayHR40)?.get(data.getIntValue(Data.FORMAT_UINT8, 0x00)!!)!!
    }

}
