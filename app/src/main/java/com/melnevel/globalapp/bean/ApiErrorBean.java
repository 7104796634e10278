/*
 * Public fields errcode and errmsg, read directly with no accessors.
 */
package com.melnevel.globalapp.bean;

/**
 * api响应体出现错误时，api返回的全局错误码
 */
public class ApiErrorBean {
    public int errcode;
    public String errmsg;
}
