/*
 * Plain holder for the package name, numeric version code and version name, with no logic beyond
 * its getters and setters.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

/**
 * The app's package name and version, handed to web pages as JSON.
 */
public class AppInfos {
    private String packageName;
    /**
     * An int, matching what Util.getVersionCode returns.
     */
    private int versionCode;
    private String versionName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
