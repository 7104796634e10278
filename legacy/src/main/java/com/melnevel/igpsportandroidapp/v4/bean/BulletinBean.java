/*
 * Holds one bulletin notice: id, title, image and description strings, send time and an int read
 * flag. Only IsRead has a setter, so it is the one field callers can change after the object is
 * filled.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 公告消息
 */
public class BulletinBean {
    private int Id;
    private String Title;
    private String Img;
    private String Descr;
    private String SendTime;
    private int IsRead;

    public int getId() {
        return Id;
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
     * IsRead is an int, not a boolean, and this setter accepts any int without checking it.
     */
    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    @Override
    public String toString() {
        return "BulletinBean{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", Img='" + Img + '\'' +
                ", Descr='" + Descr + '\'' +
                ", SendTime='" + SendTime + '\'' +
                ", IsRead=" + IsRead +
                '}';
    }
}
