/*
 * Splits an outgoing message into chunks of up to 19 bytes plus a CRC8 byte for the BLE library's
 * split writes, which request index 0, 1, 2 and so on until null is returned.
 */
package com.melnevel.blelib

import com.melnevel.blelib.utils.CRC8
import no.nordicsemi.android.ble.data.DataSplitter

internal object ProtoBufDataSplitter : DataSplitter {

    // Each chunk carries up to 19 payload bytes followed by one CRC8 byte.
    override fun chunk(message: ByteArray, index: Int, mtu: Int): ByteArray? {
        val start = index * 19
        val copySize = Math.min(19, message.size - start)
        // For example, a 40-byte message gives 19, 19 and 2 payload bytes, and index 3 gets -17,
        // which ends the split.
        if (copySize <= 0) {
            return null
        }

        val newChunk = ByteArray(copySize + 1)
        val desBytes = ByteArray(copySize)
        System.arraycopy(message, start, newChunk, 0, copySize)
        System.arraycopy(newChunk, 0, desBytes, 0, copySize)

        // The CRC covers the whole new chunk, whose last byte is still zero here.
        newChunk[newChunk.size - 1] = CRC8.calcCrc8(newChunk)

        return newChunk
    }
}
