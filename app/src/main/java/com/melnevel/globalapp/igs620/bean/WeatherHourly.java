/*
 * A read-only record for one hourly entry with the fields Time, Tmp, CondCode, Pres, Pop, UtcTime,
 * WindDeg and WindSpd. Every field is a String, so any arithmetic on them needs parsing first.
 * Only getters exist, and toString prints all eight fields quoted.
 */
package com.melnevel.globalapp.igs620.bean;

public class WeatherHourly {

    private String Time;
    private String Tmp;
    private String CondCode;
    private String Pres;
    private String Pop;
    /**
     * UtcTime is stored beside Time, and the class does no conversion between them.
     */
    private String UtcTime;
    private String WindDeg;
    private String WindSpd;

    public String getTime() {
        return Time;
    }

    public String getTmp() {
        return Tmp;
    }

    public String getCondCode() {
        return CondCode;
    }

    public String getPres() {
        return Pres;
    }

    public String getPop() {
        return Pop;
    }

    public String getUtcTime() {
        return UtcTime;
    }

    public String getWindDeg() {
        return WindDeg;
    }

    public String getWindSpd() {
        return WindSpd;
    }

    @Override
    public String toString() {
        return "WeatherHourly{" +
                "Time='" + Time + '\'' +
                ", Tmp='" + Tmp + '\'' +
                ", CondCode='" + CondCode + '\'' +
                ", Pres='" + Pres + '\'' +
                ", Pop='" + Pop + '\'' +
                ", UtcTime='" + UtcTime + '\'' +
                ", WindDeg='" + WindDeg + '\'' +
                ", WindSpd='" + WindSpd + '\'' +
                '}';
    }
}
