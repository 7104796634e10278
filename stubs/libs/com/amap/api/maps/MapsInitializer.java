// Stand-in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps): keeps the context the map classes load resources with.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    private static Context context;

    private MapsInitializer() {
    }

    public static void initialize(Context ctx) throws RemoteException {
        context = ctx.getApplicationContext();
    }

    static void remember(Context ctx) {
        if (context == null) context = ctx.getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
