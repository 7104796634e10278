/*
 * One Wi-Fi network entry; every field is nullable and defaults to null.
 */
package com.melnevel.blelib.bean

data class WiFiData(
    val ssid: String? = null,
    val password: String? = null,
    val status: Int? = null,
    val openStatus: Int? = null,
    val signal_strength: Int? = null
)
