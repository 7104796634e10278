package com.melnevel.globalapp.bean.v3;

/**
 * obtain Device Ble Connected status interface
 */
public class BleStatus {

    /**
     * Fixed at construction with no setter, so each status change needs a new instance.
     */
    private int status;

    public BleStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
