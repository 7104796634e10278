/*
 * Serializable holder for the ride edit page, pairing a ride id with its title, description and
 * visibility status through plain getters and setters.
 */
package com.melnevel.globalapp.bean;

import java.io.Serializable;

/**
 * 骑行编辑页的数据：标题、描述、公开状态（0 公开，1 私密，2 仅好友）
 */
public class ActivityEditBean implements Serializable {
    private int rideid;
    private String title;
    private String desc;
    /**
     * The int field defaults to 0 until set, so a new instance starts with the first status code.
     */
    private int status;

    public int getRideid() {
        return rideid;
    }

    public void setRideid(int rideid) {
        this.rideid = rideid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
