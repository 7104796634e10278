/*
 * Holds one day's entry as two strings, a day label and a count. It has getters, setters and a
 * debug toString, but nothing parses or checks the values, so Num can be any text and either field
 * can be null.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName DayActivity
 * Description 用户骑行事件
 **/

public class DayActivity {

    private String DayTime;

    private String Num;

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
