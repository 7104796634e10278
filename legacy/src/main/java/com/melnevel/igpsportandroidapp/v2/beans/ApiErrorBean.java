/*
 * Carries an error code and its message as two public fields.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class ApiErrorBean
{
    public int errcode;
    public String errmsg;
}
