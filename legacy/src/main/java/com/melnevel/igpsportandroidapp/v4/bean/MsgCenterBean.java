/*
 * Holds one message-centre entry: id, a type code, an ObjId, title, image, description, send time
 * and read flag. It has the same fields as BulletinBean with Type and ObjId added, and only IsRead
 * has a setter.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 消息中心
 */
public class MsgCenterBean {

    private int Id;
    /**
     * Type and ObjId are plain ints with no constants defined here, so the code that reads them
     * decides what each value means.
     */
    private int Type;
    private int ObjId;
    private String Title;
    private String Img;
    private String Descr;
    private String SendTime;
    private int IsRead;

    public int getId() {
        return Id;
    }

    public int getType() {
        return Type;
    }

    public int getObjId() {
        return ObjId;
    }

    public String getTitle() {
        return Title;
    }

    public String getImg() {
        return Img;
    }

    public String getDescr() {
        return Descr;
    }

    public String getSendTime() {
        return SendTime;
    }

    public int getIsRead() {
        return IsRead;
    }

    /**
     * Changes only this object, and nothing in this class passes the new value on.
     */
    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    @Override
    public String toString() {
        return "MsgCenterBean{" +
                "Id=" + Id +
                ", Type=" + Type +
                ", ObjId=" + ObjId +
                ", Title='" + Title + '\'' +
                ", Img='" + Img + '\'' +
                ", Descr='" + Descr + '\'' +
                ", SendTime='" + SendTime + '\'' +
                ", IsRead=" + IsRead +
                '}';
    }
}
