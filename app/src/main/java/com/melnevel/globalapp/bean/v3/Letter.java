/*
 * Holds one message record in five mutable fields: an int Id, an int SendMemberId, an int Type
 * code, the text Content and the SendTime. Each field has a plain getter and setter, and toString
 * prints all five for logging.
 */
package com.melnevel.globalapp.bean.v3;

public class Letter {
    private int Id;

    private int SendMemberId;

    private int Type;

    private String Content;

    /**
     * SendTime is kept as raw text, and nothing in this class parses or checks its format.
     */
    private String SendTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getSendMemberId() {
        return SendMemberId;
    }

    public void setSendMemberId(int SendMemberId) {
        this.SendMemberId = SendMemberId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    @Override
    public String toString() {
        // Only the two String fields are wrapped in quotes, so a null Content prints as
        // Content='null'.
        return "Letter{" +
                "Id=" + Id +
                ", SendMemberId=" + SendMemberId +
                ", Type=" + Type +
                ", Content='" + Content + '\'' +
                ", SendTime='" + SendTime + '\'' +
                '}';
    }
}
