/*
 * Immutable message with an event string, an Object extra and an int type, all fixed in the
 * constructor. Receivers must cast extra to whatever type they expect.
 */
package com.melnevel.globalapp.bean.v3;

public class EventMessage {
    private String event;
    private Object extra;
    private int type;

    public EventMessage(String event, Object extra, int type) {
        this.event = event;
        this.extra = extra;
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public Object getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }
}
