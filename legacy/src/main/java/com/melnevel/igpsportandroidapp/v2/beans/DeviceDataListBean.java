package com.melnevel.igpsportandroidapp.v2.beans;

import com.melnevel.fitwrapper.HistoryActivity;

/**
 * One activity stored on the device, as the device data list shows it: checked for deletion,
 * deleted, and whether it has already been synced.
 */
public class DeviceDataListBean {
    private HistoryActivity activity;
    private boolean checked;
    private boolean deleted;
    private boolean isSynchronized;

    public HistoryActivity getActivity() {
        return activity;
    }

    public void setActivity(HistoryActivity activity) {
        this.activity = activity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }
}
