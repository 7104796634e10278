/*
 * Describes an app version check result: app id, version name and code, upgrade notes, a numeric
 * type and the APK download URL. Fields are read-only through getters, and toString lists all six.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * app 版本检查信息
 */
public class AppVerInfo {
    private int AppId;
    private String VerName;
    /**
     * VerCode is a String, so version comparisons need parsing, because string ordering puts "10"
     * before "9".
     */
    private String VerCode;
    private String UpgradePoint;
    private int Type;
    private String ApkUrl;

    public int getAppId() {
        return AppId;
    }

    public String getVerName() {
        return VerName;
    }

    public String getVerCode() {
        return VerCode;
    }

    public String getUpgradePoint() {
        return UpgradePoint;
    }

    public int getType() {
        return Type;
    }

    public String getApkUrl() {
        return ApkUrl;
    }

    @Override
    public String toString() {
        return "AppVerInfo{" +
                "AppId=" + AppId +
                ", VerName='" + VerName + '\'' +
                ", VerCode='" + VerCode + '\'' +
                ", UpgradePoint='" + UpgradePoint + '\'' +
                ", Type=" + Type +
                ", ApkUrl='" + ApkUrl + '\'' +
                '}';
    }
}
