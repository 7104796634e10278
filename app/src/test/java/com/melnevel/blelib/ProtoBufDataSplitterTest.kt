/*
 * Tests ProtoBufDataSplitter.chunk, which returns numbered chunks of at most 19 payload bytes plus
 * one CRC8 byte each, and returns null once the index passes the end.
 */
package com.melnevel.blelib

import com.melnevel.blelib.utils.CRC8
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProtoBufDataSplitterTest {

    @Test
    fun splitsIntoNineteenByteChunksWithCrcAndJoinsBack() {
        val message = ByteArray(45) { (it * 7).toByte() }
        val chunks = generateSequence(0) { it + 1 }.map { ProtoBufDataSplitter.chunk(message, it, 20) }.takeWhile { it != null }.map { it!! }.toList()

        // 45 bytes split as 19 + 19 + 7, and each chunk gets its CRC byte added.
        assertEquals(listOf(20, 20, 8), chunks.map { it.size })
        chunks.forEach { chunk ->
            assertEquals(CRC8.calcCrc8(chunk.copyOf(chunk.size - 1).plus(0)), chunk.last())
        }
        assertArrayEquals(message, chunks.map { it.copyOf(it.size - 1) }.reduce { a, b -> a + b })
        assertNull(ProtoBufDataSplitter.chunk(ByteArray(0), 0, 20))
    }
}
