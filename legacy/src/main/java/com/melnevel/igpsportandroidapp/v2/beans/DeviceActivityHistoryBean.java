/*
 * Wraps a HistoryActivity with a downloaded flag and an integer percent, all changed only through
 * setters. A new instance starts with null, false and 0.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

import com.melnevel.fitwrapper.HistoryActivity;

public class DeviceActivityHistoryBean {

    private HistoryActivity activity;
    private boolean downloaded;
    private int percent;

    public HistoryActivity getActivity() {
        return activity;
    }

    public void setActivity(HistoryActivity activity) {
        this.activity = activity;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Any int is stored unchecked, since no 0 to 100 range is enforced here.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }
}
