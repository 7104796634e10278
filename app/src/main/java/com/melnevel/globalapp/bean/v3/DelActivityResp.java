/*
 * Immutable holder for a single int status, set once in the constructor.
 */
package com.melnevel.globalapp.bean.v3;

public class DelActivityResp {
    private int status;

    public DelActivityResp(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
