/*
 * Read-only account values in which Email, QQ and Weibo are each stored as an int rather than a
 * string, exposed through getters only.
 */
package com.melnevel.globalapp.bean.v3;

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
