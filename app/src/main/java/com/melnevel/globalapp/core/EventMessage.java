/*
 * Carries an event name, a member id and an arbitrary payload. All three fields are set once in
 * the constructor and are only read back through getters.
 */
package com.melnevel.globalapp.core;

public class EventMessage {

    /**
     * 构造器
     *
     * @param event
     * @param memberId
     * @param extra
     */
    public EventMessage(String event, String memberId, Object extra) {
        this.event = event;
        this.memberId = memberId;
        this.extra = extra;
    }

    public String getEvent() {
        return event;
    }

    public String getMemberId() {
        return memberId;
    }

    public Object getExtra() {
        return extra;
    }

    private String event;//消息事件名称
    private String memberId;//会员ID
    private Object extra;//额外数据
}
