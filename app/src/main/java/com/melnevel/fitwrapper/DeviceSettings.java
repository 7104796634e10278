/*
 * Holds one set of device settings as a plain mutable bean. DeviceInfoParser fills it field by
 * field, and DeviceInfoSettingCommand reads it to build a settings file. Any field the parsed file
 * lacks keeps its zero or false default.
 */
package com.melnevel.fitwrapper;

/**
 * The device's settings: weight and bike weight in kg, height and wheel size in metres, time zone
 * in seconds; gendar is true for male.
 */
public class DeviceSettings {

    /**
     * Stays 0 after parsing when the file id carries no serial number.
     */
    private long serialNumber;
    private double softwareVersion;
    private double weight;
    private double height;
    /**
     * Written as a short by DeviceInfoSettingCommand, so values above 32767 wrap.
     */
    private int age;
    /**
     * On write, true becomes Gender.MALE and false becomes Gender.FEMALE. On read, any gender
     * other than MALE becomes false.
     */
    private boolean gendar;
    private double wheelSize;
    private double bikeWeight;
    /**
     * Offset in seconds, while the settings file carries hours: 28800 is written as 8.0 and read
     * back as Math.round(8.0 * 3600) = 28800.
     */
    private int timezone;

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public double getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(double softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isGendar() {
        return gendar;
    }

    public void setGendar(boolean gendar) {
        this.gendar = gendar;
    }

    public double getWheelSize() {
        return wheelSize;
    }

    public void setWheelSize(double wheelSize) {
        this.wheelSize = wheelSize;
    }

    public double getBikeWeight() {
        return bikeWeight;
    }

    public void setBikeWeight(double bikeWeight) {
        this.bikeWeight = bikeWeight;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
