// Stand-in for webframemodule's WebFrameActivitySimple (me.xuzhi.webframemodule): the plain web screen started with a "settings" extra.
package me.xuzhi.webframemodule;

public class WebFrameActivitySimple extends WebFrameActivityBase {
}
