package com.melnevel.igpsportandroidapp.common;

/**
 * Window size: the program's BaseTools under this version's name.
 */
public class BaseTools extends com.melnevel.globalapp.common.BaseTools {
}
