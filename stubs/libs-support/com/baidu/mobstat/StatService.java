// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): analytics that would go to Baidu's servers; here nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {
    }

    public static void setAppKey(String key) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void onEvent(Context context, String id, String label, int acc) {
    }
}
