/*
 * A Serializable, read-only description of one map: numeric Id, string Code and Name, int Size and
 * AreaType, and version data as a string, an int code and a file URL. Only getters exist, and
 * toString prints every field with strings quoted.
 */
package com.melnevel.globalapp.igs620.bean;

import java.io.Serializable;

public class MapInfo implements Serializable {

    /**
     * Every field is a primitive or a String, so default Java serialization handles them without
     * extra work.
     */
    private int Id;
    private String Code;
    private String Name;
    private int Size;
    private int AreaType;
    private String Ver;
    private int VerCode;
    private String FileUrl;

    public int getId() {
        return Id;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public int getSize() {
        return Size;
    }

    public int getAreaType() {
        return AreaType;
    }

    public String getVer() {
        return Ver;
    }

    public int getVerCode() {
        return VerCode;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    @Override
    public String toString() {
        return "MapInfo{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", Size=" + Size +
                ", AreaType=" + AreaType +
                ", Ver='" + Ver + '\'' +
                ", VerCode=" + VerCode +
                ", FileUrl='" + FileUrl + '\'' +
                '}';
    }
}
