package com.melnevel.igpsportandroidapp.v2.common;

/**
 * The program's value and time formatting under this version's name.
 */
public class ValueHelper extends com.melnevel.globalapp.common.ValueHelper {
}
