// Stand-in for webframemodule's WebFrameActivity (me.xuzhi.webframemodule): the web screen started with a "settings" extra.
package me.xuzhi.webframemodule;

public class WebFrameActivity extends WebFrameActivityBase {
}
