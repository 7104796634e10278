/*
 * A read-only pair of an int errcode and an int routeid. Both stay 0 unless filled by means
 * outside the class.
 */
package com.melnevel.globalapp.igs620.bean;

public class UploadLineResp {

    private int errcode;
    private int routeid;

    public int getErrcode() {
        return errcode;
    }

    public int getRouteid() {
        return routeid;
    }

    @Override
    public String toString() {
        return "UploadLineResp{" +
                "errcode=" + errcode +
                ", routeid=" + routeid +
                '}';
    }
}
