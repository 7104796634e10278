/*
 * Totals for one user. Distance and time are each held both as an int and as a preformatted
 * string, and the two are set independently.
 */
package com.melnevel.globalapp.bean.api;

/**
 * 骑行活动汇总信息
 *
 * ClassName UserRideActivitySummary
 * */
public class UserRideActivitySummary {
    public int totalDistance;
    public String totalDistanceString;
    public int totalTime;
    public String totalTimeString;
    public int activityCount;
    public String nickname;
    public int uid;
}
