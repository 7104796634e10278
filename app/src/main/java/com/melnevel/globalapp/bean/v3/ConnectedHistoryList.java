/*
 * Wraps a list of ConnectedDevice entries. The getter creates and stores an empty ArrayList when
 * the field is null, so it never returns null. The setter can still store null, which the next get
 * replaces.
 */
package com.melnevel.globalapp.bean.v3;

import java.util.ArrayList;
import java.util.List;

public class ConnectedHistoryList {


    private List<ConnectedDevice> connectedDeviceList;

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
