package com.melnevel.igpsportandroidapp.common;

/**
 * dp to px: the program's ScreenUnit under this version's name.
 */
public class ScreenUnit extends com.melnevel.globalapp.common.ScreenUnit {
}
