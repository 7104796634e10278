/*
 * Bundles the three values needed to show a device preview. Name and image are fixed once
 * constructed, while the firmware version alone has a setter and can be replaced later.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class DevicePreviewInfo {

    /**
     * 图片资源
     */
    private int imgResId;

    /**
     * 设备名称（型号）
     */
    private String devName;

    /**
     * 固件版本
     */
    private String firmwareVersion;

    /**
     * Leaves imgResId at 0 and both strings null. Only the firmware version can be filled
     * afterwards, so an instance built this way never gets an image or a name.
     */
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

    public void  setFirmwareVersion(String version){
        firmwareVersion = version;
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
