package com.melnevel.igpsportandroidapp.v2.core;

/**
 * The program's format checks under this version's name, plus the empty check this version uses.
 */
public class ValidateHelper extends com.melnevel.globalapp.common.ValidateHelper {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
