/*
 * Public errcode int and avatars string, reading 0 and null until assigned.
 */
package com.melnevel.globalapp.bean;

public class UploadAvatarResultBean {
    public int errcode;
    public String avatars;
}
