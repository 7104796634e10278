package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * A device connected before: name, address, signal and firmware (the program's ConnectedDevice under this version's name).
 */
public class ConnectedDevice extends com.melnevel.globalapp.bean.v3.ConnectedDevice {
    public ConnectedDevice(String devName, String address, int rssi, String firmwareVersion) {
        super(devName, address, rssi, firmwareVersion);
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
