/*
 * Wraps raw bytes in Nordic's Data, either called directly or as an extension.
 */
package com.melnevel.blelib.pbfactory

import no.nordicsemi.android.ble.data.Data

fun toData(bytes: ByteArray): Data = Data(bytes)

/**
 * Renamed for the JVM, since both functions would otherwise compile to the same toData(byte[])
 * signature.
 */
@JvmName("byteArrayToData")
fun ByteArray.toData(): Data = toData(this)
