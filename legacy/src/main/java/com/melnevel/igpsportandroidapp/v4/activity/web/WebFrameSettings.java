package com.melnevel.igpsportandroidapp.v4.activity.web;

/**
 * What a web page screen shows (the program's WebFrameSettings under this version's name).
 */
public class WebFrameSettings extends com.melnevel.globalapp.bean.v3.web.WebFrameSettings {
}
