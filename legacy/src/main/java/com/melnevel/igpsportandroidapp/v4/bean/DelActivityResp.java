/*
 * Wraps one int status fixed at construction, with only a getter to read it.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 删除活动返回值
 */
public class DelActivityResp {
    private int status;

    public DelActivityResp(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
