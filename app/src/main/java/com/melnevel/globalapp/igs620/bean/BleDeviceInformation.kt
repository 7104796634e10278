/*
 * Bundles optional BLE scan fields, each defaulting to null when not supplied.
 */
package com.melnevel.globalapp.igs620.bean

data class BleDeviceInformation(
    val name: String? = null,
    val address: String? = null,
    val rssi: Int? = null,
    val manufacturerSpecificData: Pair<Int, ByteArray>? = null
)
