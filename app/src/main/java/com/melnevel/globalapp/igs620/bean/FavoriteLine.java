/*
 * A read-only holder of an int error code, a string road id and a string XML path. Nothing here
 * assigns them, so they keep 0 and null unless filled by means outside this class.
 */
package com.melnevel.globalapp.igs620.bean;

public class FavoriteLine {

    private int errcode;
    private String roadid;
    private String xmlpath;

    public int getErrcode() {
        return errcode;
    }

    public String getRoadid() {
        return roadid;
    }

    public String getXmlpath() {
        return xmlpath;
    }

    @Override
    public String toString() {
        return "FavoriteLine{" +
                "errcode=" + errcode +
                ", roadid='" + roadid + '\'' +
                ", xmlpath='" + xmlpath + '\'' +
                '}';
    }
}
