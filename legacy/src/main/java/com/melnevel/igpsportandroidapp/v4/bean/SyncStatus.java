package com.melnevel.igpsportandroidapp.v4.bean;

import com.melnevel.igpsportandroidapp.v4.constants.BleConstants;

/**
 * The device sync's state code as SyncDeviceDataService posts it on the bus and keeps it in
 * CacheManager (-1 until a connection is reported).
 */
public class SyncStatus {
    private int status;

    public SyncStatus() {
        this(BleConstants.BLE_DISCONNECT);
    }

    public SyncStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
