/*
 * Wraps one boolean connection flag fixed in the constructor and read through isConnected().
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 网络状态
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
