/*
 * Declares an empty subclass of WebFrameScriptInterface, adding no members.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import me.xuzhi.webframemodule.WebFrameScriptInterface;

public class AboutPageScript extends WebFrameScriptInterface {
}
