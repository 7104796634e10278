/*
 * Wraps a single int status passed to the constructor; with no setter, each instance keeps that
 * value.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 电脑蓝牙状态
 */
public class BleStatus {
    private int status;

    public BleStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
