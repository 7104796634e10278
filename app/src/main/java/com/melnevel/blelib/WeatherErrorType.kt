/*
 * Maps kinds of weather failure (permission, location, network, timeout) to one-byte error codes.
 */
package com.melnevel.blelib

enum class WeatherErrorType(val code: Byte) {
    LocationPermissionError(0x51),
    LocationFailed(0x52),
    NetworkError(0x53),
    NetworkTimeout(0x54)
}
