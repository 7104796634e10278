/*
 * Holds one ranking row, serializable through Java's default field serialization, with equality
 * and hashing over all six fields. isMe is a public field, while the others are reached only
 * through getters.
 */
package com.melnevel.globalapp.core;

import java.util.Objects;

/**
 * A row of the riding-distance ranking. num is the rank (-1 and -2 mark the "nothing to show"
 * rows); isMe is 1 for the signed-in member's own row.
 */
public class TopFiveBean implements java.io.Serializable {
    private String memberAvatar;
    private int memberId;
    private String memberName;
    private int num;
    public int isMe;
    private double rideDistance;

    public TopFiveBean(String memberAvatar, int memberId, String memberName, int num, int isMe, double rideDistance) {
        this.memberAvatar = memberAvatar;
        this.memberId = memberId;
        this.memberName = memberName;
        this.num = num;
        this.isMe = isMe;
        this.rideDistance = rideDistance;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the raw int flag, not a boolean, so callers compare it with 1.
     */
    public int isMe() {
        return isMe;
    }

    public double getRideDistance() {
        return rideDistance;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof check and returns false.
        if (!(o instanceof TopFiveBean)) return false;
        TopFiveBean b = (TopFiveBean) o;
        return memberId == b.memberId && num == b.num && isMe == b.isMe && rideDistance == b.rideDistance
                && Objects.equals(memberAvatar, b.memberAvatar) && Objects.equals(memberName, b.memberName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so beans that compare equal also share
        // a hash.
        return Objects.hash(memberAvatar, memberId, memberName, num, isMe, rideDistance);
    }
}
