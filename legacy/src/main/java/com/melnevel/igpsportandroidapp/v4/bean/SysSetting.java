package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * Plain int fields, so a setting missing from the source reads 0, which the sample above also uses
 * as a real value for Unit and Language.
 */
public class SysSetting {

    /**
     * ActiveyStatus : 2
     * SystemBulletin : 1
     * SystemNotice : 1
     * PrivateLetter : 1
     * Unit : 0
     * Language : 0
     */

    private int ActiveyStatus;
    private int SystemBulletin;
    private int SystemNotice;
    private int PrivateLetter;
    private int Unit;
    private int Language;

    public int getActiveyStatus() {
        return ActiveyStatus;
    }

    public void setActiveyStatus(int activeyStatus) {
        ActiveyStatus = activeyStatus;
    }

    public int getSystemBulletin() {
        return SystemBulletin;
    }

    public void setSystemBulletin(int systemBulletin) {
        SystemBulletin = systemBulletin;
    }

    public int getSystemNotice() {
        return SystemNotice;
    }

    public void setSystemNotice(int systemNotice) {
        SystemNotice = systemNotice;
    }

    public int getPrivateLetter() {
        return PrivateLetter;
    }

    public void setPrivateLetter(int privateLetter) {
        PrivateLetter = privateLetter;
    }

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int unit) {
        Unit = unit;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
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
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain SysSetting
        // even with the same values.
        if (obj == null || getClass() != obj.getClass())
            return false;

        // The cast cannot fail because the class check above has already passed.
        SysSetting sysSetting = (SysSetting) obj;

        // Every field takes part; a field added later must be added here too, or two settings
        // differing only in it will compare equal.
        return (ActiveyStatus == sysSetting.getActiveyStatus())
                && (SystemBulletin == sysSetting.getSystemBulletin())
                && (SystemNotice == sysSetting.getSystemNotice())
                && (PrivateLetter == sysSetting.getPrivateLetter())
                && (Unit == sysSetting.getUnit())
                && (Language == sysSetting.getLanguage());
    }

    @Override
    public int hashCode() {
        int result = ActiveyStatus;
        result = 31 * result + SystemBulletin;
        result = 31 * result + SystemNotice;
        result = 31 * result + PrivateLetter;
        result = 31 * result + Unit;
        result = 31 * result + Language;
        return result;
    }
}
