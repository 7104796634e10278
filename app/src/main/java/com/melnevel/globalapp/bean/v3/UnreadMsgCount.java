/*
 * Read-only set of four int counts: All, Bulletin, Notice and Letter. Nothing here keeps All equal
 * to the sum of the other three. Each count is whatever was written into its field from outside
 * the class, or 0 by default.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 未读消息总个数实体类
 */
public class UnreadMsgCount {

    private int All;
    private int Bulletin;
    private int Notice;
    private int Letter;

    public int getAll() {
        return All;
    }

    public int getBulletin() {
        return Bulletin;
    }

    public int getNotice() {
        return Notice;
    }

    public int getLetter() {
        return Letter;
    }

    @Override
    public String toString() {
        return "UnreadMsgCount{" +
                "All=" + All +
                ", Bulletin=" + Bulletin +
                ", Notice=" + Notice +
                ", Letter=" + Letter +
                '}';
    }
}
