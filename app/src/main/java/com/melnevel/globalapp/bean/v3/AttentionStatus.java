/*
 * Mutable pair of an int error code and an Id, each with a getter and setter, and a toString that
 * prints both values.
 */
package com.melnevel.globalapp.bean.v3;

public class AttentionStatus {

    private int errcode;
    private int Id;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public String toString() {
        return "AttentionStatus{" +
                "errcode=" + errcode +
                ", Id=" + Id +
                '}';
    }
}
