/*
 * Device profile for a BB10 unit that reports no protobuf support and keeps the parent's DFU
 * command.
 */
package com.melnevel.blelib.device.computer.bb10

import com.melnevel.blelib.device.computer.IGSDevice

/**
 * BB10 version : 1
 */
class BB10Version1 : IGSDevice() {
    override val isSupportProtoBuf: Boolean = false

    override fun getEnterDfuCommand(): Any {
        return super.getEnterDfuCommand()
    }
}
