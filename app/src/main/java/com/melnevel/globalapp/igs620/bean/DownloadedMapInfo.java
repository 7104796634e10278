/*
 * A mutable record for one map entry: name, int size, an updateable flag, numeric map id, string
 * area id, area type, and version data (version string, int code, file URL). It can be built whole
 * with the nine-argument constructor, or built empty and filled through setters. Every field has a
 * getter and a setter, and toString prints all nine fields with strings quoted.
 */
package com.melnevel.globalapp.igs620.bean;

public class DownloadedMapInfo {

    private String countryName;
    private int size;
    private boolean isUpdateable;
    private int mapId;
    private String areaId;
    private int areaType;

    /**
     * Ver, VerCode and FileUrl have the same names and types as the matching fields of MapInfo.
     * size and areaType match MapInfo's Size and AreaType apart from capitalisation.
     */
    private String Ver;
    private int VerCode;
    private String FileUrl;

    /**
     * Arguments are assigned in declaration order; ver, verCode and fileUrl fill the capitalised
     * fields.
     */
    public DownloadedMapInfo(String countryName, int size, boolean isUpdateable, int mapId, String areaId, int areaType, String ver, int verCode, String fileUrl) {
        this.countryName = countryName;
        this.size = size;
        this.isUpdateable = isUpdateable;
        this.mapId = mapId;
        this.areaId = areaId;
        this.areaType = areaType;
        Ver = ver;
        VerCode = verCode;
        FileUrl = fileUrl;
    }

    /**
     * Leaves strings null, numbers 0 and isUpdateable false until the setters run.
     */
    public DownloadedMapInfo() {
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isUpdateable() {
        return isUpdateable;
    }

    /**
     * Apart from the full constructor, this is the only place that writes isUpdateable.
     */
    public void setUpdateable(boolean updateable) {
        isUpdateable = updateable;
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    public int getVerCode() {
        return VerCode;
    }

    public void setVerCode(int verCode) {
        VerCode = verCode;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    @Override
    public String toString() {
        return "DownloadedMapInfo{" +
                "countryName='" + countryName + '\'' +
                ", size=" + size +
                ", isUpdateable=" + isUpdateable +
                ", mapId=" + mapId +
                ", areaId='" + areaId + '\'' +
                ", areaType=" + areaType +
                ", Ver='" + Ver + '\'' +
                ", VerCode=" + VerCode +
                ", FileUrl='" + FileUrl + '\'' +
                '}';
    }
}
