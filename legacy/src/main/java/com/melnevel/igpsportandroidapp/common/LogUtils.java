package com.melnevel.igpsportandroidapp.common;

/**
 * Log output: the program's LogUtils under this version's name.
 */
public class LogUtils extends com.melnevel.globalapp.common.LogUtils {
}
