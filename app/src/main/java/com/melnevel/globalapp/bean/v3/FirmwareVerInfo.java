/*
 * Read-only pair of a device string and a version string, with getters and a toString that prints
 * both.
 */
package com.melnevel.globalapp.bean.v3;

public class FirmwareVerInfo {

    private String dev;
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
