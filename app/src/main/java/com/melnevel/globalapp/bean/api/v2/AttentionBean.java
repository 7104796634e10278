/*
 * Mutable record of one entry in a followed-users list: a row Id, the other user's UserId, a
 * nickname, an avatar string and an int status. Each field has a plain getter and setter, and
 * toString prints all five. FansBean has the same fields, but the two are separate types and
 * cannot be assigned to each other.
 */
package com.melnevel.globalapp.bean.api.v2;

public class AttentionBean {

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
        return "AttentionBean{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Status=" + Status +
                '}';
    }
}
