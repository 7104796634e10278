/*
 * Holds three int values, one per account binding kind (Email, QQ, Weibo), exposed only through
 * getters with no setters.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 绑定信息
 */
public class AccountInfo {
    private int Email;
    private int QQ;
    private int Weibo;

    public int getEmail() {
        return Email;
    }

    public int getQQ() {
        return QQ;
    }

    public int getWeibo() {
        return Weibo;
    }
}
