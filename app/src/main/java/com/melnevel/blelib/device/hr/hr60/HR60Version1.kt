/*
 * Heart-rate device profile that maps the first battery byte through a resource table and takes
 * its DFU command from Command.sendDfuCommand().
 */
package com.melnevel.blelib.device.hr.hr60

import android.content.Context
import com.melnevel.blelib.R
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.utils.Command
import no.nordicsemi.android.ble.data.Data

@Suppress("unused", "UNUSED_PARAMETER")
class HR60Version1(val context: Context) : IGPDevice() {
    override fun readBatteryOnVolt(data: Data): Int {
        // The unsigned first byte (0–255) picks the array entry.
        return context.resources?.getIntArray(R.array.batteryArray)?.get(data.getIntValue(Data.FORMAT_UINT8, 0x00)!!)!!
    }

    override fun getEnterDfuCommand(): Any {
        return Command.sendDfuCommand()
    }
}
