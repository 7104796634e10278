/*
 * Holds one boolean preference behind a getter and setter. As a plain field it starts false until
 * the setter is called.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class AppSettings {
    /**
     * 传输完成后清空设备数据
     */
    private boolean autoDeleteDeviceDataWhileTransComplete;

    public boolean isAutoDeleteDeviceDataWhileTransComplete() {
        return autoDeleteDeviceDataWhileTransComplete;
    }

    public void setAutoDeleteDeviceDataWhileTransComplete(boolean autoDeleteDeviceDataWhileTransComplete) {
        this.autoDeleteDeviceDataWhileTransComplete = autoDeleteDeviceDataWhileTransComplete;
    }
}
