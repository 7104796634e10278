/*
 * Base for script interfaces that keep a reference to their hosting WebFrameActivityBase.
 */
package com.melnevel.igpsportandroidapp.v4.activity.web;

/**
 * 客户端接口
 */

public abstract class WebFrameScriptInterface {

    /**
     * Holds null until setWebFrameActivity is called.
     */
    private WebFrameActivityBase webFrameActivityBase;

    public WebFrameActivityBase getWebFrameActivity() {
        return webFrameActivityBase;
    }

    public void setWebFrameActivity(WebFrameActivityBase webFrameActivity) {
        this.webFrameActivityBase=webFrameActivity;
    }
}
