/*
 * Immutable connected flag, set once in the constructor; a new state needs a new instance.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 网络状态改变通知类
 */
public class NetWorkStatus {

    private boolean isConnected;

    public NetWorkStatus(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
