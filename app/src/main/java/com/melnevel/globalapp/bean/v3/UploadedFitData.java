/*
 * Read-only pair of an int errcode and a String rs, with no setters or constructor; toString
 * quotes rs, so a null value shows as rs='null'.
 */
package com.melnevel.globalapp.bean.v3;

public class UploadedFitData {
    private int errcode;
    private String rs;

    public int getErrcode() {
        return errcode;
    }

    public String getRs() {
        return rs;
    }

    @Override
    public String toString() {
        return "UploadedFitData{" +
                "errcode=" + errcode +
                ", rs='" + rs + '\'' +
                '}';
    }
}
