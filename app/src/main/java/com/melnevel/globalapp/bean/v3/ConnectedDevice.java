/*
 * List entry for a device. Name, address and firmware version are fixed at construction, while
 * signal strength and selection can change later.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 连接过的码表：名称、地址、信号强度、固件版本，select 标记列表中当前选中的一项
 */
public class ConnectedDevice {
    private String devName;
    private String address;
    /**
     * rssi is the only constructor-set field with a setter, so it alone can be updated in place.
     */
    private int rssi;
    private String firmwareVersion;
    /**
     * Public, yet also reached through isSelect and setSelect. It starts false because the
     * constructor leaves it unset.
     */
    public boolean select;

    public ConnectedDevice(String devName, String address, int rssi, String firmwareVersion) {
        this.devName = devName;
        this.address = address;
        this.rssi = rssi;
        this.firmwareVersion = firmwareVersion;
    }

    public String getDevName() {
        return devName;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
