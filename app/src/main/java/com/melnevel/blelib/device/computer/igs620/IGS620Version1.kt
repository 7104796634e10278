/*
 * Protobuf-capable device profile whose only change is fixing generation at 2.
 */
package com.melnevel.blelib.device.computer.igs620

import com.melnevel.blelib.device.computer.IGSDevicePB

/**
 * generation : 2
 */

class IGS620Version1 : IGSDevicePB() {
    override val generation: Int
        get() = 2
}
