package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 普通用户查看品牌活动报名用户 接口
 */

public class UsersBean {
    /**
     * No field is assigned here, so a user missing Status reads 0, meaning normal, and a missing
     * FollowId reads 0, meaning not followed.
     */
    private int UserId;
    private String NickName;// 用户昵称
    private String Avatar;// 用户头像
    private int Status;// 用户状态 0=正常 -1=退出
    private int FollowId;// 0 未关注，非0 该用户的关注ID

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
