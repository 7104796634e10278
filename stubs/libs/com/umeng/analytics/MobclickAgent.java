// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): page and event records go nowhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
