/*
 * Holds six int settings (ActiveyStatus, SystemBulletin, SystemNotice, PrivateLetter, Unit,
 * Language), each with a getter and setter. equals and hashCode both use all six fields, so
 * comparing two instances shows whether any of the six values differs, and equal instances hash
 * alike.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 系统设置实体类
 */

public class SysSetting {

    private int ActiveyStatus;

    private int SystemBulletin;

    private int SystemNotice;

    private int PrivateLetter;

    private int Unit;

    private int Language;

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

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int Unit) {
        this.Unit = Unit;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int Language) {
        this.Language = Language;
    }

    @Override
    public String toString() {
        return "SysSetting{" +
                "ActiveyStatus=" + ActiveyStatus +
                ", SystemBulletin=" + SystemBulletin +
                ", SystemNotice=" + SystemNotice +
                ", PrivateLetter=" + PrivateLetter +
                ", Unit=" + Unit +
                ", Language=" + Language +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass is never equal to a
        // plain SysSetting and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        SysSetting that = (SysSetting) o;
        // The other side is read through its getters; every one of the six fields must match.
        return (ActiveyStatus == that.getActiveyStatus() &&
                SystemBulletin == that.getSystemBulletin() &&
                SystemNotice == that.getSystemNotice() &&
                PrivateLetter == that.getPrivateLetter() &&
                Unit == that.getUnit() &&
                Language == that.getLanguage());
    }

    @Override
    public int hashCode() {
        // The fields are folded left to right with multiplier 31. For example, all fields 0 except
        // Language = 1 gives 1, and only ActiveyStatus = 1 gives 31^5 = 28629151. Large values
        // wrap around silently in int arithmetic, which is harmless because equal objects still
        // produce equal results.
        int result = ActiveyStatus;
        result = 31 * result + SystemBulletin;
        result = 31 * result + SystemNotice;
        result = 31 * result + PrivateLetter;
        result = 31 * result + Unit;
        result = 31 * result + Language;
        return result;
    }
}
