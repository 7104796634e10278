/*
 * Holds one DeviceSettings value in a single-element enum. It stays null until a caller sets it.
 */
package com.melnevel.globalapp.common;

import com.melnevel.fitwrapper.DeviceSettings;

public enum  Cake {
    instance;

    private DeviceSettings deviceSettings;

    public DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    public void setDeviceSettings(DeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }
}
