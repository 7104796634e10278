/*
 * Abstract holder of a WebFrameActivityBase reference; getWebFrameActivity returns null until
 * setWebFrameActivity is called.
 */
package com.melnevel.globalapp.activity.v3.web;

/**
 * Script base class
 **/
public abstract class WebFrameScriptInterface {
    private WebFrameActivityBase webFrameActivityBase;

    public WebFrameActivityBase getWebFrameActivity() {
        return webFrameActivityBase;
    }
    public void setWebFrameActivity(WebFrameActivityBase activity) {
        this.webFrameActivityBase = activity;
    }
}
