/*
 * Holds two on/off switches for optional test features, both false until set, plus a readable dump
 * of them.
 */
package com.melnevel.globalapp.cache.bean;

public class SystemSettings {

    //是否启用FTP测试功能
    private boolean isPowerFtpOpened;
    //是否启用最大摄氧量测试功能
    private boolean isMaxOxygenUptakeOpened;

    public boolean isPowerFtpOpened() {
        return isPowerFtpOpened;
    }

    public void setPowerFtpOpened(boolean powerFtpOpened) {
        isPowerFtpOpened = powerFtpOpened;
    }

    public boolean isMaxOxygenUptakeOpened() {
        return isMaxOxygenUptakeOpened;
    }

    public void setMaxOxygenUptakeOpened(boolean maxOxygenUptakeOpened) {
        isMaxOxygenUptakeOpened = maxOxygenUptakeOpened;
    }

    /**
     * Prints both flags by field name, for example SystemSettings{isPowerFtpOpened=true,
     * isMaxOxygenUptakeOpened=false}.
     */
    @Override
    public String toString() {
        return "SystemSettings{" +
                "isPowerFtpOpened=" + isPowerFtpOpened +
                ", isMaxOxygenUptakeOpened=" + isMaxOxygenUptakeOpened +
                '}';
    }
}
