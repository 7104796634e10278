/*
 * Mutable row for a history list: a display string, a local time as a long, a FIT SDK DateTime, a
 * size as a double and a synced flag. Every field has a plain getter and setter with no checks.
 */
package com.melnevel.globalapp.bean.ui;

import com.garmin.fit.DateTime;

public class HistoryListBean {

    /**
     * displayTime, localTime and dateTime are stored separately. Setting one never updates the
     * others, so callers must keep them consistent.
     */
    private String displayTime;
    private long localTime;
    private DateTime dateTime;

    private double size;

    /**
     * 是否已经同步数据
     */
    private boolean isSynced;

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
