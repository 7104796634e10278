/*
 * Registration result. memberid is carried as a string, not an int.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class UserRegisterBean
{
    public int errcode;
    public String memberid;
}
