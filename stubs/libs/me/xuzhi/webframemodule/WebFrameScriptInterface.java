// Stand-in for webframemodule's WebFrameScriptInterface (me.xuzhi.webframemodule): base of script objects, knowing their web screen.
package me.xuzhi.webframemodule;

public abstract class WebFrameScriptInterface {
    private WebFrameActivityBase webFrameActivity;

    public WebFrameActivityBase getWebFrameActivity() {
        return webFrameActivity;
    }

    public void setWebFrameActivity(WebFrameActivityBase activity) {
        webFrameActivity = activity;
    }
}
