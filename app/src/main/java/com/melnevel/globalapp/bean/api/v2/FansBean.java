/*
 * Mutable record of one follower entry: a row Id, the follower's UserId, a nickname, an avatar
 * string and an int status, each with a getter and setter. toString prints all five. AttentionBean
 * has the same fields, but neither type can stand in for the other.
 */
package com.melnevel.globalapp.bean.api.v2;

public class FansBean {

    private int Id;
    private int UserId;
    private String NickName;
    private String Avatar;
    /**
     * Status is a bare int; setStatus stores any value without a range check.
     */
    private int Status;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public String toString() {
        return "FansBean{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Status=" + Status +
                '}';
    }
}
