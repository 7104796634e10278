/*
 * Carries an event name, an untyped payload and an int type, all fixed at construction.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class EventMessage {
    private String event;
    private Object extra;           //根据 event 携带数据
    private int type;


    public EventMessage(String event, Object extra,int type) {
        this.event = event;
        this.extra = extra;
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Returns Object, so receivers must cast it to the type the event carries, and a wrong cast
     * throws ClassCastException.
     */
    public Object getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }
}
