/*
 * Keeps two independent Bluetooth flags: whether a link is up, and whether the last disconnect was
 * manual. Neither setter touches the other flag, so calling setBleConnected(true) leaves
 * isManualDisconnect as it was until a caller clears it.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 项目的工作模式
 */
public class ProjectWorkMode {
    /**
     * 是否已与蓝牙设备建立连接
     *   true: 已连接
     *  false: 已断开
     */
    private boolean isBleConnected;

    /**
     * 是否由用户手动断开的连接
     *   true: 手动断开
     *  false: 未手动断开
     */
    private boolean isManualDisconnect = false;

    public boolean isBleConnected() {
        return isBleConnected;
    }

    public void setBleConnected(boolean connected) {
        isBleConnected = connected;
    }

    public boolean isManualDisconnect() {
        return isManualDisconnect;
    }

    public void setManualDisconnect(boolean manualDisconnect) {
        isManualDisconnect = manualDisconnect;
    }
}
