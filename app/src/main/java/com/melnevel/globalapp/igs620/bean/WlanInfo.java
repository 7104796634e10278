package com.melnevel.globalapp.igs620.bean;

/**
 * A Wi-Fi network the device found. signalStrength is in dBm; -1 marks the "other network" row.
 */
public class WlanInfo {

    private String ssid;
    private boolean isEncrypted;
    private int signalStrength;

    public WlanInfo(String ssid, boolean isEncrypted, int signalStrength) {
        this.ssid = ssid;
        this.isEncrypted = isEncrypted;
        this.signalStrength = signalStrength;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public int getSignalStrength() {
        return signalStrength;
    }
}
