/*
 * A read-only record with the fields CondCode, Fl, Tmp, Pres, UtcTime, WindDeg and WindSpd, all
 * Strings, exposed through getters and printed quoted by toString. No code in the class assigns
 * them.
 */
package com.melnevel.globalapp.igs620.bean;

public class WeatherNow {

    private String CondCode;
    /**
     * Fl is a separate String from Tmp, and the two are never combined here.
     */
    private String Fl;
    private String Tmp;
    private String Pres;
    private String UtcTime;
    private String WindDeg;
    private String WindSpd;

    public String getCondCode() {
        return CondCode;
    }

    public String getFl() {
        return Fl;
    }

    public String getTmp() {
        return Tmp;
    }

    public String getPres() {
        return Pres;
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
        return "WeatherNow{" +
                "CondCode='" + CondCode + '\'' +
                ", Fl='" + Fl + '\'' +
                ", Tmp='" + Tmp + '\'' +
                ", Pres='" + Pres + '\'' +
                ", UtcTime='" + UtcTime + '\'' +
                ", WindDeg='" + WindDeg + '\'' +
                ", WindSpd='" + WindSpd + '\'' +
                '}';
    }
}
