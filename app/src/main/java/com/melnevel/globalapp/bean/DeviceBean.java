/*
 * Mutable record of one device and its user settings: mac, sn, product, software and hardware
 * versions, wheel size, bike weight, userSex and userBirth. Every field is a boxed type, so each
 * may be null. Values pass unchanged between the full constructor, the setters and the getters,
 * with no conversion or checking.
 */
package com.melnevel.globalapp.bean;

public class DeviceBean {
    private String mac;
    private Integer sn;
    private Integer product;
    private Integer softwareVersion;
    private Integer hardwareVersion;
    private Float wheelSize;
    private Float bikeWeight;
    private Boolean userSex;
    private java.util.Date userBirth;

    /**
     * Assigns the nine arguments in order. wheelSize and bikeWeight are adjacent Float parameters,
     * so swapping them still compiles and stores each value in the other's field.
     */
    public DeviceBean(String mac, Integer sn, Integer product, Integer softwareVersion, Integer hardwareVersion, Float wheelSize, Float bikeWeight, Boolean userSex, java.util.Date userBirth) {
        this.mac = mac;
        this.sn = sn;
        this.product = product;
        this.softwareVersion = softwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.wheelSize = wheelSize;
        this.bikeWeight = bikeWeight;
        this.userSex = userSex;
        this.userBirth = userBirth;
    }

    /**
     * Leaves all nine fields null.
     */
    public DeviceBean() {
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getSn() {
        return this.sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public Integer getProduct() {
        return this.product;
    }

    public void setProduct(Integer product) {
        this.product = product;
    }

    public Integer getSoftwareVersion() {
        return this.softwareVersion;
    }

    public void setSoftwareVersion(Integer softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public Integer getHardwareVersion() {
        return this.hardwareVersion;
    }

    public void setHardwareVersion(Integer hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public Float getWheelSize() {
        return this.wheelSize;
    }

    public void setWheelSize(Float wheelSize) {
        this.wheelSize = wheelSize;
    }

    public Float getBikeWeight() {
        return this.bikeWeight;
    }

    public void setBikeWeight(Float bikeWeight) {
        this.bikeWeight = bikeWeight;
    }

    /**
     * Returns the Boolean as stored; unboxing a null value into a boolean throws
     * NullPointerException.
     */
    public Boolean getUserSex() {
        return this.userSex;
    }

    public void setUserSex(Boolean userSex) {
        this.userSex = userSex;
    }

    /**
     * Returns the same Date object that was stored, not a copy, so changing it also changes this
     * bean's userBirth.
     */
    public java.util.Date getUserBirth() {
        return this.userBirth;
    }

    public void setUserBirth(java.util.Date userBirth) {
        this.userBirth = userBirth;
    }
}
