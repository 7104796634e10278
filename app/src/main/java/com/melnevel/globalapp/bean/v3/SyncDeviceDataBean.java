/*
 * Pairs an int status with a list of DeviceActivityHistoryBean records, and both can be changed.
 * The no-arg constructor sets status to 0 and leaves activities null, so readers must handle a
 * null list.
 */
package com.melnevel.globalapp.bean.v3;

import java.util.List;

/**
 * 同步设备数据的整体数据
 */
public class SyncDeviceDataBean {

    private int status;
    private List<DeviceActivityHistoryBean> activities;

    public SyncDeviceDataBean() {
        this.status = 0;
    }

    public SyncDeviceDataBean(int status, List<DeviceActivityHistoryBean> activities) {
        this.status = status;
        this.activities = activities;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DeviceActivityHistoryBean> getActivities() {
        return activities;
    }

    /**
     * The given list is kept by reference, not copied.
     */
    public void setActivities(List<DeviceActivityHistoryBean> activities) {
        this.activities = activities;
    }
}
