/*
 * Read-only user entry with an id, nickname, avatar, an int status and a FollowId, all through
 * getters, and a toString that prints every field. It has no row Id of its own, unlike
 * AttentionBean and FansBean.
 */
package com.melnevel.globalapp.bean.api.v2;

public class UsersBean {

    private int UserId;
    private String NickName;
    private String Avatar;
    private int Status;
    private int FollowId;

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getStatus() {
        return Status;
    }

    public int getFollowId() {
        return FollowId;
    }

    @Override
    public String toString() {
        return "UsersBean{" +
                "UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Status=" + Status +
                ", FollowId=" + FollowId +
                '}';
    }
}
