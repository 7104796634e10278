package com.melnevel.fitwrapper;

/**
 * One activity stored on the device: its local time (the activity's id and .fit file name) and
 * its size in KB.
 */
public class HistoryActivity {

    private long localTime;
    private double size;

    public HistoryActivity(long localTime, double size) {
        this.localTime = localTime;
        this.size = size;
    }

    public long getLocalTime() {
        return localTime;
    }

    public double getSize() {
        return size;
    }
}
