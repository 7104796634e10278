/*
 * Tracks one map download as it advances. Name, area and size are fixed by the constructor, while
 * state and progress change in place through their setters.
 */
package com.melnevel.globalapp.igs620.bean;

/**
 * A map the device is downloading. state: 0 not started, 1 downloading, 2 failed; progress 0..100.
 */
public class DownloadingMapInfo {

    private String countryName;
    private String areaId;
    private int size;
    private int state;
    private int progress;

    public DownloadingMapInfo(String countryName, String areaId, int size, int state, int progress) {
        this.countryName = countryName;
        this.areaId = areaId;
        this.size = size;
        this.state = state;
        this.progress = progress;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    /**
     * The value is stored as given, with no check against 0, 1 or 2.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The value is not clamped, so callers must keep it within 0..100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadingMapInfo{countryName='" + countryName + "', areaId='" + areaId + "', size=" + size
                + ", state=" + state + ", progress=" + progress + '}';
    }
}
