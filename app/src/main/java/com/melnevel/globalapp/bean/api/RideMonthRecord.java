/*
 * Groups one month's RideActivityRecord entries under an int month number, and is read-only like
 * its elements.
 */
package com.melnevel.globalapp.bean.api;

import java.util.List;

/**
 * ClassName RideMonthRecord
 **/

public class RideMonthRecord {
    private int Month;

    private List<RideActivityRecord> Activity;

    public int getMonth() {
        return Month;
    }

    public List<RideActivityRecord> getActivity() {
        // Returns the stored list itself rather than a copy, and it is null until something fills
        // the field.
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
