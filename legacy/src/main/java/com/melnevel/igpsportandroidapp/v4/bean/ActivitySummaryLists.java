/*
 * Groups ride activity records under a type string: sub holds the RideActivityBean list for that
 * type, and toString prints both.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * 骑行统计
 */
public class ActivitySummaryLists {

    private String type;
    /**
     * Nothing here initialises sub, so it may be null, and the getter returns it as-is with no
     * empty-list fallback.
     */
    private List<RideActivityBean> sub;

    public String getType() {
        return type;
    }

    public List<RideActivityBean> getSub() {
        return sub;
    }

    @Override
    public String toString() {
        return "ActivitySummaryLists{" +
                "type='" + type + '\'' +
                ", sub=" + sub +
                '}';
    }
}
