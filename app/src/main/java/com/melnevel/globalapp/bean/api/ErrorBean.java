/*
 * Holds the error code and message of a failed API reply. An unset code reads as 0 and an unset
 * message as null.
 */
package com.melnevel.globalapp.bean.api;

/**
 * 接口出错时返回的错误码和错误信息
 */
public class ErrorBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
