/*
 * Holds an error code and a type string as public fields.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class FirmwareResult
{
    public int errcode;
    public String type;
}
