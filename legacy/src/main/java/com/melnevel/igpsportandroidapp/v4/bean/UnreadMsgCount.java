package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 普通用户获取未读消息数量 响应内容
 */
public class UnreadMsgCount {
    /**
     * All is kept as received; nothing here checks that it equals Bulletin + Notice + Letter.
     */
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
