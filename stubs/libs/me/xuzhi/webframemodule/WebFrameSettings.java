// Stand-in for webframemodule's WebFrameSettings (me.xuzhi.webframemodule): what a web screen shows, passed as the "settings" extra.
package me.xuzhi.webframemodule;

import java.io.Serializable;

public class WebFrameSettings implements Serializable {
    private String url;
    private String title;
    private boolean noActionBar;
    private boolean backEnable = true;
    private ScriptObject scriptObject;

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

    public boolean getNoActionBar() {
        return noActionBar;
    }

    public void setNoActionBar(boolean noActionBar) {
        this.noActionBar = noActionBar;
    }

    public boolean isBackEnable() {
        return backEnable;
    }

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }

    public ScriptObject getScriptObject() {
        return scriptObject;
    }

    public void setScriptObject(ScriptObject scriptObject) {
        this.scriptObject = scriptObject;
    }
}
