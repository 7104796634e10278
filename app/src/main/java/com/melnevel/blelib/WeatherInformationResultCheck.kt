/*
 * Treats a response as successful only when its byte at index 10 is zero; arrays shorter than 11
 * bytes throw.
 */
package com.melnevel.blelib

internal object WeatherInformationResultCheck : (ByteArray) -> Boolean {
    override fun invoke(result: ByteArray): Boolean {
        return result[10] == 0x00.toByte()
    }
}
