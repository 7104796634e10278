/*
 * Plain mutable holder of rider and bike settings and device information strings, with no range
 * checks on any value. The int and float overloads widen their argument into the same double field
 * the double overload writes, so the weight, height, wheel size and bike weight getters return a
 * double whichever setter stored it.
 */
package com.melnevel.blelib.bean;

/**
 * 码表上的用户与车辆设置。gendar 为 true 时为男，timezone 以秒计。
 * 整数设置方法供以整数保存资料的调用方使用。
 */
public class DeviceSettings {
    /**
     * A new object reports true here until setGendar is called.
     */
    private boolean gendar = true;
    private double weight;
    private int age;
    private double height;
    private double wheelSize;
    private double bikeWeight;
    private int timezone;
    /** Device information an older device reports with its settings; empty while unknown (the settings screen logs it). */
    private String deviceType = "", manufacturer = "", serialNumber = "", hardWareVersion = "", softwareVersion = "";

    public boolean isGendar() { return gendar; }
    public void setGendar(boolean gendar) { this.gendar = gendar; }

    public double getWeight() { return weight; }
    public void setWeight(double weight) { this.weight = weight; }
    public void setWeight(int weight) { this.weight = weight; }

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }

    public double getHeight() { return height; }
    public void setHeight(double height) { this.height = height; }
    public void setHeight(int height) { this.height = height; }

    public double getWheelSize() { return wheelSize; }
    public void setWheelSize(double wheelSize) { this.wheelSize = wheelSize; }
    public void setWheelSize(int wheelSize) { this.wheelSize = wheelSize; }
    /**
     * A float is widened exactly, so its binary rounding carries into the double: 0.1f is stored
     * as 0.10000000149011612, not 0.1.
     */
    public void setWheelSize(float wheelSize) { this.wheelSize = wheelSize; }

    public double getBikeWeight() { return bikeWeight; }
    public void setBikeWeight(double bikeWeight) { this.bikeWeight = bikeWeight; }
    public void setBikeWeight(int bikeWeight) { this.bikeWeight = bikeWeight; }
    public void setBikeWeight(float bikeWeight) { this.bikeWeight = bikeWeight; }

    /**
     * Seconds per the class note, so an offset of eight hours would be 8 × 3600 = 28800.
     */
    public int getTimezone() { return timezone; }
    /**
     * These five getters return the device information strings, which stay empty as far as this
     * class's own methods go, since it declares no setter for them.
     */
    public String getDeviceType() { return deviceType; }
    public String getManufacturer() { return manufacturer; }
    public String getSerialNumber() { return serialNumber; }
    public String getHardWareVersion() { return hardWareVersion; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setTimezone(int timezone) { this.timezone = timezone; }
}
