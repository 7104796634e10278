/*
 * Stores one ride detail as an id plus raw JSON text. Nothing here parses or checks the JSON.
 */
package com.melnevel.globalapp.bean;

/**
 * greenDAO entity: a ride detail kept as its JSON text
 */
public class RideActivityDetailBean {
    /**
     * Boxed, so it may be null.
     */
    private Long id;
    private String json;

    public RideActivityDetailBean() {
    }

    public RideActivityDetailBean(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
