/*
 * Wraps one device history activity with checked and deleted flags, which are toggled through
 * setters.
 */
package com.melnevel.globalapp.bean.v3;

import com.melnevel.blelib.bean.HistoryActivity;

/**
 * 码表上的一条活动记录及其勾选、删除状态
 */
public class DeviceDataListBean {
    private HistoryActivity activity;
    private boolean checked;
    private boolean deleted;
    /**
     * It has a getter but no setter, and no method here assigns it, so it reads false unless it is
     * set by reflection.
     */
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
}
