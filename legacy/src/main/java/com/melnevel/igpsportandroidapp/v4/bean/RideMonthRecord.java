package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * 普通用户查看活动记录 响应内容
 */
public class RideMonthRecord {
    private int Month;
    private List<RideActivityRecord> Activity;

    public int getMonth() {
        return Month;
    }

    /**
     * May return null when no list was filled in; nothing here defaults it to an empty list.
     */
    public List<RideActivityRecord> getActivity() {
        return Activity;
    }

    @Override
    public String toString() {
        return "RideMonthRecord{" +
                "Month=" + Month +
                ", Activity=" + Activity +
                '}';
    }
}
