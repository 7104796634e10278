// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): keeps its settings and counts events locally; nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static String appKey;
    private static int on;
    private static boolean deviceMac;
    private static final Map<String, Integer> EVENTS = new HashMap<>();

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setOn(Context context, int flags) {
        on = flags;
    }

    public static void enableDeviceMac(Context context, boolean enable) {
        deviceMac = enable;
    }

    public static synchronized void onEvent(Context context, String id, String label, int acc) {
        EVENTS.merge(id + "/" + label, acc, Integer::sum);
    }

    public static synchronized int getEventCount(String id, String label) {
        return EVENTS.getOrDefault(id + "/" + label, 0);
    }
}
