/*
 * Holds the list of connected devices shown in the connection history view.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备连接历史 view Model
 */
public class ConnectedHistoryList {

    private List<ConnectedDevice> connectedDeviceList;

    /**
     * Creates an empty ArrayList when the field is null, so callers never get null. The stored
     * list itself is returned, not a copy, so adding to it changes this object.
     */
    public List<ConnectedDevice> getConnectedDeviceList() {
        if (connectedDeviceList == null) {
            connectedDeviceList = new ArrayList<>();
        }
        return connectedDeviceList;
    }

    public void setConnectedDeviceList(List<ConnectedDevice> connectedDeviceList) {
        this.connectedDeviceList = connectedDeviceList;
    }
}
