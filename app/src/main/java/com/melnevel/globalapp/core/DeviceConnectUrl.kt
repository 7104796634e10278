/*
 * Wraps a single device connection URL string in the field Url.
 */
package com.melnevel.globalapp.core

data class DeviceConnectUrl(val Url: String)
