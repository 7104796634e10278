/*
 * Protobuf-capable device profile whose only change is fixing generation at 3.
 */
package com.melnevel.blelib.device.computer.igs520

import com.melnevel.blelib.device.computer.IGSDevicePB

class IGS520Version1 : IGSDevicePB() {
    override val generation: Int
        get() = 3
}
