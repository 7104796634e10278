/*
 * Wraps one boolean for whether the device Bluetooth link is up, fixed at construction because
 * there is no setter.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 设备蓝牙连接状态
 */
public class BluetoothConnectStatus {
    private boolean isBtConnected;

    public BluetoothConnectStatus(boolean isBtConnected) {
        this.isBtConnected = isBtConnected;
    }

    public boolean isBtConnected() {
        return isBtConnected;
    }
}
