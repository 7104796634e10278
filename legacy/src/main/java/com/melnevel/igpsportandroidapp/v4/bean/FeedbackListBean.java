package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * Setters store values as given; the letter list is kept without copying.
 */
public class FeedbackListBean {

    private String MemberId;
    private String MemberName;
    private String MemberAvatar;
    /**
     * Lowercase unlike the other fields; name-based mapping must use "letter".
     */
    private List<Letter> letter;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        MemberAvatar = memberAvatar;
    }

    public List<Letter> getLetter() {
        return letter;
    }

    public void setLetter(List<Letter> letter) {
        this.letter = letter;
    }

    @Override
    public String toString() {
        return "FeedbackListBean{" +
                "MemberId='" + MemberId + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", MemberAvatar='" + MemberAvatar + '\'' +
                ", letter=" + letter +
                '}';
    }
}
