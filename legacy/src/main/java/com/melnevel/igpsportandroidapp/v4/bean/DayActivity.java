/*
 * Pairs a DayTime string with a Num string, both changeable. Unlike DateBean's int fields, the
 * count here is text, so callers must parse it before doing arithmetic.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class DayActivity {
    private String DayTime;
    private String Num;

    /**
     * Leaves both fields null, which toString then prints as 'null' in quotes.
     */
    public DayActivity() {
    }

    public DayActivity(String dayTime, String num) {
        DayTime = dayTime;
        Num = num;
    }

    public String getDayTime() {
        return DayTime;
    }

    public void setDayTime(String dayTime) {
        DayTime = dayTime;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    @Override
    public String toString() {
        return "DayActivity{" +
                "DayTime='" + DayTime + '\'' +
                ", Num='" + Num + '\'' +
                '}';
    }
}
