/*
 * Serializable so it can be passed as an extra. The fields are public and also have getters and
 * setters, so either route changes the same value.
 */
package com.melnevel.globalapp.bean.v3.web;

import java.io.Serializable;

/**
 * 网页页面的设置，以 "settings" 传给 WebFrameActivitySimple
 */
public class WebFrameSettings implements Serializable {
    public String url;
    public String title;
    public boolean noActionBar;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNoActionBar() {
        return noActionBar;
    }

    public void setNoActionBar(boolean noActionBar) {
        this.noActionBar = noActionBar;
    }
}
