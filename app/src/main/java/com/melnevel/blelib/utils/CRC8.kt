/*
 * Computes a one-byte CRC, feeding each byte's bits most significant first.
 */
package com.melnevel.blelib.utils

/**
 * CRC-8（多项式 0x07，初值 0）
 */
object CRC8 {
    @JvmStatic
    fun calcCrc8(data: ByteArray): Byte {
        var crc = 0
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF)
            for (i in 0 until 8) {
                crc = if (crc and 0x80 != 0) (crc shl 1) xor 0x07 else crc shl 1
            }
            // Bits pushed past bit 7 never affect the lower bits, so masking once per byte
            // suffices; [0x01] yields 0x07.
            crc = crc and 0xFF
        }
        return crc.toByte()
    }
}
