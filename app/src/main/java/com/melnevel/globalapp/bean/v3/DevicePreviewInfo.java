/*
 * Device preview holding an image resource id, a device name and a firmware version. Only the
 * version has a setter, so the name and image stay as constructed. The no-argument constructor
 * leaves the id at 0 and both strings null.
 */
package com.melnevel.globalapp.bean.v3;

public class DevicePreviewInfo {
    private int imgResId;//imgId
    private String devName;//dev name
    private String firmwareVersion;
    //固件版本号


    public DevicePreviewInfo() {
    }

    public DevicePreviewInfo(int imgResId, String devName, String firmwareVersion) {
        this.imgResId = imgResId;
        this.devName = devName;
        this.firmwareVersion = firmwareVersion;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getDevName() {
        return devName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * The only mutable field, letting the version change after construction while the name and
     * image stay fixed.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "DevicePreviewInfo{" +
                "imgResId=" + imgResId +
                ", devName='" + devName + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                '}';
    }
}
