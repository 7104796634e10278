/*
 * One chat message row holding sender side, content kind, content, time, header and a local-send
 * flag, all set and read through plain accessors.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 聊天列表的一条消息：type 区分收发方，msgType 0 为文字、否则为图片地址；manuallySend 表示本机刚发出（图片为本地路径）
 */
public class FeedbackShowBean {
    private int type;
    private int msgType;
    private String content;
    private String time;
    private String header;
    /**
     * Defaults to false, so a message built without setManuallySend is treated as not sent from
     * this device.
     */
    private boolean manuallySend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isManuallySend() {
        return manuallySend;
    }

    public void setManuallySend(boolean manuallySend) {
        this.manuallySend = manuallySend;
    }
}
