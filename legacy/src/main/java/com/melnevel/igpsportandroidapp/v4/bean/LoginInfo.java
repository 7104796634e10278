/*
 * Holds an int errcode and the member id string from a login, both read-only.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 登陆信息
 */
public class LoginInfo {
    private int errcode;
    private String memberid;

    public int getErrcode() {
        return errcode;
    }

    public String getMemberid() {
        return memberid;
    }
}
