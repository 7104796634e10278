/*
 * A Serializable pair of an avatar string and a DetailLineBean, built empty or with both values
 * and read through getters.
 */
package com.melnevel.globalapp.igs620.bean;

import java.io.Serializable;

public class LineDetailsInfo implements Serializable {
    private String avatar;
    /**
     * Java serialization of this object succeeds only if the DetailLineBean it holds is itself
     * Serializable, or if the field is null.
     */
    private DetailLineBean detailsLine;

    public LineDetailsInfo() {
    }

    public LineDetailsInfo(String avatar, DetailLineBean detailsLine) {
        this.avatar = avatar;
        this.detailsLine = detailsLine;
    }

    public String getAvatar() {
        return avatar;
    }

    public DetailLineBean getDetailsLine() {
        return detailsLine;
    }

    @Override
    public String toString() {
        return "LineDetailsInfo{" +
                "avatar='" + avatar + '\'' +
                ", detailsLine=" + detailsLine +
                '}';
    }
}
