package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * 私信列表实体类
 */

public class PrivateLetterListBean {
    /**
     * Member and user ids are strings here, while Letter.SendMemberId is an int, so matching a
     * letter to either side needs a conversion.
     */
    private String MemberId;

    private String MemberName;

    private String MemberAvatar;

    private String UserId;

    private String UserName;

    private String UserAvatar;

    private List<Letter> letter;


    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String MemberAvatar) {
        this.MemberAvatar = MemberAvatar;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public List<Letter> getLetter() {
        return letter;
    }

    /**
     * Stores the caller's list itself, not a copy, and accepts null. Later changes to that list
     * show through this bean.
     */
    public void setLetter(List<Letter> letter) {
        this.letter = letter;
    }

    @Override
    public String toString() {
        // Prints the whole letter list through Letter.toString, so the output grows with the
        // number of letters.
        return "PrivateLetterListBean{" +
                "MemberId='" + MemberId + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", MemberAvatar='" + MemberAvatar + '\'' +
                ", UserId='" + UserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserAvatar='" + UserAvatar + '\'' +
                ", letter=" + letter +
                '}';
    }
}
