/*
 * Holds a device string and a firmware version string, both read-only.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 固件版本信息
 */
public class FirmwareVerInfo {

    private String dev;
    /**
     * ver is plain text, so any numeric comparison between versions needs parsing outside this
     * class.
     */
    private String ver;

    public String getDev() {
        return dev;
    }


    public String getVer() {
        return ver;
    }


    @Override
    public String toString() {
        return "FirmwareVerInfo{" +
                "dev='" + dev + '\'' +
                ", ver='" + ver + '\'' +
                '}';
    }
}
