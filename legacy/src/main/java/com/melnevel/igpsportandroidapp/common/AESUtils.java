package com.melnevel.igpsportandroidapp.common;

/**
 * Id encryption: the program's AESUtils under this version's name.
 */
public class AESUtils extends com.melnevel.globalapp.common.AESUtils {
}
