/*
 * Carries one int type, set once in the constructor and then only readable.
 */
package com.melnevel.globalapp.bean.v3.notify;

public class NotifyRefreshFriendMsg {

    private int type;

    public NotifyRefreshFriendMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
