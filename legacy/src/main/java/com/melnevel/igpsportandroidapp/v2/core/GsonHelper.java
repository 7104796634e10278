package com.melnevel.igpsportandroidapp.v2.core;

/**
 * The program's Gson helper under this version's name.
 */
public class GsonHelper extends com.melnevel.globalapp.core.GsonHelper {
}
