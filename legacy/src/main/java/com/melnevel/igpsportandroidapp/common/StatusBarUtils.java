package com.melnevel.igpsportandroidapp.common;

/**
 * Status bar text colour: the program's StatusBarUtils under this version's name.
 */
public class StatusBarUtils extends com.melnevel.globalapp.common.StatusBarUtils {
}
