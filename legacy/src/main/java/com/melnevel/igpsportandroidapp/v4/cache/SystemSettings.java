package com.melnevel.igpsportandroidapp.v4.cache;

/**
 * Both switches start off, so a new instance reports both features disabled until a setter turns
 * them on.
 */
public class SystemSettings {
    // isPowerFtpOpened，功率 FTP 功能开关
    private boolean isPowerFtpOpened = false;
    // 是否打开最大摄氧量功能开关
    private boolean isMaxOxygenUptakeOpened = false;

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

    @Override
    public String toString() {
        return "SystemSettings{" +
                "isPowerFtpOpened=" + isPowerFtpOpened +
                ", isMaxOxygenUptakeOpened=" + isMaxOxygenUptakeOpened +
                '}';
    }
}
