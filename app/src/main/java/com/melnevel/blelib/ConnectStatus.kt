/*
 * Lists the connection, service discovery, bonding and disconnect states a device can pass
 * through.
 */
package com.melnevel.blelib

/**
 * 设备连接状态
 */
enum class ConnectStatus {
    DeviceConnecting,
    DeviceConnected,
    ServicesDiscovered,
    DeviceReady,
    BondingRequired,
    Bonded,
    BondedAnother,
    BondingFailed,
    LinkLossOccurred,
    DeviceDisconnected
}
