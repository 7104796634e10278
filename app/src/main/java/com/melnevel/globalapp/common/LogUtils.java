/*
 * Thin wrappers over android.util.Log. The tag is the simple class name of the code that called i,
 * d or e, read from the current stack trace.
 */
package com.melnevel.globalapp.common;

import android.util.Log;

/**
 * 日志，标签为调用者的类名
 */
public class LogUtils {
    private static String tag() {
        // Frame 0 is tag itself and frame 1 is i, d or e, so frame 2 is their caller. Calling tag
        // through any extra layer would shift this by one and name the wrong class.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static void i(String msg) {
        Log.i(tag(), msg);
    }

    public static void d(String msg) {
        Log.d(tag(), msg);
    }

    public static void e(String msg) {
        Log.e(tag(), msg);
    }
}
