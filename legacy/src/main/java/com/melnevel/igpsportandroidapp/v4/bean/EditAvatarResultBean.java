/*
 * Holds an int error code and an avatars string from an avatar edit, both read-only with no
 * setters.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 编辑头像结果
 */
public class EditAvatarResultBean {

    private int errcode;
    private String avatars;

    public int getErrcode() {
        return errcode;
    }

    public String getAvatars() {
        return avatars;
    }
}
