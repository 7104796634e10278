/*
 * Holds one app version record in six fields that can only be read. There are no setters and no
 * constructor, so the values stay 0 or null unless set by reflection. toString lists every field
 * in declaration order for logging.
 */
package com.melnevel.globalapp.bean.api.v2;

public class AppVerInfo {

    private int AppId;
    private String VerName;
    /**
     * VerCode is a String, not an int. Any check for a newer version has to parse it or compare it
     * as text.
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
