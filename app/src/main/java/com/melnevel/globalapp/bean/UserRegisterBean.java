/*
 * Public memberid String and errcode int, reading null and 0 until assigned.
 */
package com.melnevel.globalapp.bean;

public class UserRegisterBean {

    public String memberid;
    public int errcode;
}
