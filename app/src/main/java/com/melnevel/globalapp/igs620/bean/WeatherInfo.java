/*
 * A read-only record for one dated entry with the fields Date, TmpMax, TmpMin, CondCode, Pop and
 * Tz. Every field is a String, so comparing TmpMax with TmpMin needs parsing first.
 */
package com.melnevel.globalapp.igs620.bean;

public class WeatherInfo {

    private String Date;
    private String TmpMax;
    private String TmpMin;
    private String CondCode;
    private String Pop;
    /**
     * Tz is kept as text next to Date, and nothing here applies it to the date.
     */
    private String Tz;

    public String getDate() {
        return Date;
    }

    public String getTmpMax() {
        return TmpMax;
    }

    public String getTmpMin() {
        return TmpMin;
    }

    public String getCondCode() {
        return CondCode;
    }

    public String getPop() {
        return Pop;
    }

    public String getTz() {
        return Tz;
    }

    @Override
    public String toString() {
        return "WeatherInfo{" +
                "Date='" + Date + '\'' +
                ", TmpMax='" + TmpMax + '\'' +
                ", TmpMin='" + TmpMin + '\'' +
                ", CondCode='" + CondCode + '\'' +
                ", Pop='" + Pop + '\'' +
                ", Tz='" + Tz + '\'' +
                '}';
    }
}
