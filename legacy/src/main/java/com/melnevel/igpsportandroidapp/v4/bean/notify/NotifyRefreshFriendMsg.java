package com.melnevel.igpsportandroidapp.v4.bean.notify;

public class NotifyRefreshFriendMsg {
    private int type;

    /**
     * type is set once here and has no setter, so each refresh needs a new event.
     */
    public NotifyRefreshFriendMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
