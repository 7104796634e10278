/*
 * Converts between ints, bytes, hex text and binary-digit strings; the helpers share no state.
 * Bytes are masked with 0xFF before formatting, so negative bytes show their unsigned form, and
 * toBinaryString keeps only the last length digits, so 5 with length 2 gives "01".
 */
package com.melnevel.blelib.utils

object StringUtils {
    /** 每个字节两位大写十六进制；null 时为空串 */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) } ?: ""

    /** 两字节无符号数，高位在前 */
    @JvmStatic
    fun unsignedShortToByte2(value: Int): ByteArray =
        byteArrayOf((value shr 8 and 0xFF).toByte(), (value and 0xFF).toByte())

    /** 四字节，低位在前 */
    @JvmStatic
    fun intToByte4(value: Int): ByteArray =
        ByteArray(4) { (value shr (8 * it) and 0xFF).toByte() }

    /** "00100000" 这样的 8 位二进制串转字节 */
    @JvmStatic
    fun bitToByte(bits: String): Byte = (Integer.parseInt(bits, 2) and 0xFF).toByte()

    /** 字节转 8 位二进制串 */
    @JvmStatic
    fun byteToBit(b: Byte): String = toBinaryString(b.toInt() and 0xFF, 8)

    /** 补齐到 length 位的二进制串 */
    @JvmStatic
    fun toBinaryString(value: Int, length: Int): String =
        Integer.toBinaryString(value).padStart(length, '0').takeLast(length)

    /**
     * Unlike bitToByte, this keeps the full int: "11111111" gives 255, not -1. Non-binary text
     * throws NumberFormatException.
     */
    @JvmStatic
    fun binaryToDecimal(bits: String): Int = Integer.parseInt(bits, 2)
}
