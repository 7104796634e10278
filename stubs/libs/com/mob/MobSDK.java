// Stand-in for MobSDK (com.mob), the ShareSDK base: initialisation does nothing, as no share platform runs here.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context) {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
