package com.melnevel.igpsportandroidapp.v4.bean;

import com.melnevel.igpsportandroidapp.v2.beans.DeviceActivityHistoryBean;

import java.util.List;

public class SyncDeviceDataBean {
    /**
     * Defaults to -1, not 0, when the no-argument constructor is used; activities stays null until
     * set.
     */
    private int status = -1;
    private List<DeviceActivityHistoryBean> activities;

    public SyncDeviceDataBean() {

    }

    public SyncDeviceDataBean(int status, List<DeviceActivityHistoryBean> activities) {
        this.status = status;
        // The list reference is stored as passed, not copied, so later changes to the caller's
        // list show here.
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

    public void setActivities(List<DeviceActivityHistoryBean> activities) {
        this.activities = activities;
    }
}
