/*
 * Holds ten int settings: four status fields (ActiveyStatus, SystemBulletin, SystemNotice,
 * PrivateLetter), five unit choices coded 0 or 1 as their notes describe, and Language, which
 * starts at 1 rather than 0. Every setter stores its value without a range check. equals and
 * hashCode cover all ten fields. The class has no toString, so printing an instance gives only the
 * default Object form.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 系统设置实体类
 */
public class SysSettingVer2 {

    private int ActiveyStatus;

    private int SystemBulletin;

    private int SystemNotice;

    private int PrivateLetter;

    /*
     * Metric Unit: distance/speed/pressure
     *   0: Metric
     *   1: Imperial
     */
    private int UnitMetric;

    /*
     * Temperature Unit:
     *   0: Degrees Celsius(°C)
     *   1: Fahrenheit(°F)
     */
    private int UnitTemperature;

    /*
     * Weight Unit:
     *   0: kg
     *   1: lb
     */
    private int UnitWeight;

    /*
     * Height Unit:
     *   0: m   / cm
     *   1: ft  / in
     */
    private int UnitHeight;

    /*
     * Length Unit:
     *   0: km    / m
     *   1: miles / yard
     */
    private int UnitLength;

    /**
     * Because of this default of 1, a freshly built instance is not equal to one whose Language
     * was explicitly set to 0, even when every other field is 0.
     */
    private int Language = 1;

    public int getActiveyStatus() {
        return ActiveyStatus;
    }

    public void setActiveyStatus(int ActiveyStatus) {
        this.ActiveyStatus = ActiveyStatus;
    }

    public int getSystemBulletin() {
        return SystemBulletin;
    }

    public void setSystemBulletin(int SystemBulletin) {
        this.SystemBulletin = SystemBulletin;
    }

    public int getSystemNotice() {
        return SystemNotice;
    }

    public void setSystemNotice(int SystemNotice) {
        this.SystemNotice = SystemNotice;
    }

    public int getPrivateLetter() {
        return PrivateLetter;
    }

    public void setPrivateLetter(int PrivateLetter) {
        this.PrivateLetter = PrivateLetter;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int Language) {
        this.Language = Language;
    }


    public int getUnitMetric() {
        return UnitMetric;
    }

    public void setUnitMetric(int UnitMetric) {
        this.UnitMetric = UnitMetric;
    }

    public int getUnitTemperature() {
        return UnitTemperature;
    }

    public void setUnitTemperature(int UnitTemperature) {
        this.UnitTemperature = UnitTemperature;
    }

    public int getUnitWeight() {
        return UnitWeight;
    }

    public void setUnitWeight(int UnitWeight) {
        this.UnitWeight = UnitWeight;
    }

    public int getUnitHeight() {
        return UnitHeight;
    }

    public void setUnitHeight(int UnitHeight) {
        this.UnitHeight = UnitHeight;
    }

    public int getUnitLength() {
        return UnitLength;
    }

    public void setUnitLength(int UnitLength) {
        this.UnitLength = UnitLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass instance never equals a
        // SysSettingVer2.
        if (o == null || getClass() != o.getClass()) return false;
        SysSettingVer2 that = (SysSettingVer2) o;
        // Fields are compared in a different order from their declarations, which does not affect
        // the result. All ten must match for equality.
        return (ActiveyStatus == that.getActiveyStatus() &&
                SystemBulletin == that.getSystemBulletin() &&
                SystemNotice == that.getSystemNotice() &&
                PrivateLetter == that.getPrivateLetter() &&
                Language == that.getLanguage() &&
                UnitMetric == that.getUnitMetric() &&
                UnitTemperature == that.getUnitTemperature() &&
                UnitWeight == that.getUnitWeight() &&
                UnitHeight == that.getUnitHeight() &&
                UnitLength == that.getUnitLength());
    }

    @Override
    public int hashCode() {
        // Every field compared in equals has to stay in this hash, or equal objects could land in
        // different hash buckets. For example, a new instance with every field 0 except the
        // default Language = 1 gives 1 at the Language step, then five more multiplications by 31
        // give 31^5 = 28629151.
        int result = ActiveyStatus;
        result = 31 * result + SystemBulletin;
        result = 31 * result + SystemNotice;
        result = 31 * result + PrivateLetter;
        result = 31 * result + Language;
        result = 31 * result + UnitMetric;
        result = 31 * result + UnitTemperature;
        result = 31 * result + UnitWeight;
        result = 31 * result + UnitHeight;
        result = 31 * result + UnitLength;
        return result;
    }
}
