/*
 * Groups RideActivityBean entries under a type string. getSub returns the internal list reference,
 * which is null until filled, and toString prints the type and every item.
 */
package com.melnevel.globalapp.bean.v3;

import java.util.List;

public class ActivitySummaryLists {

    private String type;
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
