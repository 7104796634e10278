/*
 * Read-only pair of an int errcode and a String memberid; with no setters or constructor, the
 * fields stay 0 and null unless written from outside the class.
 */
package com.melnevel.globalapp.bean.v3;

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
