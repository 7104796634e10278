package com.melnevel.igpsportandroidapp.common;

/**
 * Screenshots of a scroll view: the program's ScreenUtil under this version's name.
 */
public class ScreenUtil extends com.melnevel.globalapp.common.ScreenUtil {
}
