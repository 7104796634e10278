/*
 * Upload result carrying the avatar string and an error code.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class UploadAvatarResultBean {
    public String avatars;
    public int errcode;
}
