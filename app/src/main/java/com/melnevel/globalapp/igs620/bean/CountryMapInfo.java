/*
 * Holds one downloadable country map as read-only data. The constructor sets every field once and
 * only getters follow, so a new state means a new object.
 */
package com.melnevel.globalapp.igs620.bean;

/**
 * A country map offered for download. state: 0 not on the device, 1 on the device.
 */
public class CountryMapInfo {

    private String countryName;
    private int size;
    private int state;
    private int mapId;
    private String areaId;
    private int areaType;
    private String url;
    private int version;

    /**
     * The eight parameters are positional, and size, state and mapId are adjacent ints. Callers
     * must pass them in exactly this order, because a swap still compiles.
     */
    public CountryMapInfo(String countryName, int size, int state, int mapId, String areaId, int areaType, String url, int version) {
        this.countryName = countryName;
        this.size = size;
        this.state = state;
        this.mapId = mapId;
        this.areaId = areaId;
        this.areaType = areaType;
        this.url = url;
        this.version = version;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public int getMapId() {
        return mapId;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Every field is listed, and the string fields are wrapped in single quotes, so a null
        // shows as 'null'.
        return "CountryMapInfo{countryName='" + countryName + "', size=" + size + ", state=" + state + ", mapId=" + mapId
                + ", areaId='" + areaId + "', areaType=" + areaType + ", url='" + url + "', version=" + version + '}';
    }
}
