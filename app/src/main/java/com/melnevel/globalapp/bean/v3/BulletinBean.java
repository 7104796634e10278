/*
 * Notice entry with an id, title, image, description and send time that can only be read, plus one
 * mutable field, IsRead. Its setter lets a caller change the read state in place without
 * rebuilding the entry.
 */
package com.melnevel.globalapp.bean.v3;

public class BulletinBean {

    private int Id;
    private String Title;
    private String Img;
    private String Descr;
    private String SendTime;
    /**
     * IsRead is an int, not a boolean, and setIsRead accepts any value.
     */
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
