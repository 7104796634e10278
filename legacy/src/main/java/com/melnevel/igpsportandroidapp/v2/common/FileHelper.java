package com.melnevel.igpsportandroidapp.v2.common;

/**
 * The program's file helper under this version's name.
 */
public class FileHelper extends com.melnevel.globalapp.common.FileHelper {
}
