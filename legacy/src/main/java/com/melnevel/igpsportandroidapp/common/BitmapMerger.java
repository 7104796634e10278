package com.melnevel.igpsportandroidapp.common;

/**
 * Bitmap merging: the program's BitmapMerger under this version's name.
 */
public class BitmapMerger extends com.melnevel.globalapp.common.BitmapMerger {
}
