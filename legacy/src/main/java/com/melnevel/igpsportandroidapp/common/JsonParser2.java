package com.melnevel.igpsportandroidapp.common;

/**
 * JSON to beans and back with Gson (the program's GsonHelper).
 */
public class JsonParser2 extends com.melnevel.globalapp.core.GsonHelper {
    public static String convertToString(Object object) {
        return toString(object);
    }
}
