/*
 * A read-only result holding two parallel sets of data: one for firmware and one prefixed Ble.
 * Each set has a version string, an int code, a URL and an info text. Only getters exist, and
 * toString prints all eight fields.
 */
package com.melnevel.globalapp.igs620.bean;

public class FirmwareCheckInfo {

    private String FirmwareVer;
    private int FirmwareCode;
    private String FirmwareUrl;
    private String FirmwareInfo;
    /**
     * The Ble fields mirror the firmware fields one to one in type and order.
     */
    private String BleVer;
    private int BleCode;
    private String BleUrl;
    private String BleInfo;

    public String getFirmwareVer() {
        return FirmwareVer;
    }

    public int getFirmwareCode() {
        return FirmwareCode;
    }

    public String getFirmwareUrl() {
        return FirmwareUrl;
    }

    public String getFirmwareInfo() {
        return FirmwareInfo;
    }

    public String getBleVer() {
        return BleVer;
    }

    public int getBleCode() {
        return BleCode;
    }

    public String getBleUrl() {
        return BleUrl;
    }

    public String getBleInfo() {
        return BleInfo;
    }

    @Override
    public String toString() {
        return "FirmwareCheckInfo{" +
                "FirmwareVer='" + FirmwareVer + '\'' +
                ", FirmwareCode=" + FirmwareCode +
                ", FirmwareUrl='" + FirmwareUrl + '\'' +
                ", FirmwareInfo='" + FirmwareInfo + '\'' +
                ", BleVer='" + BleVer + '\'' +
                ", BleCode=" + BleCode +
                ", BleUrl='" + BleUrl + '\'' +
                ", BleInfo='" + BleInfo + '\'' +
                '}';
    }
}
