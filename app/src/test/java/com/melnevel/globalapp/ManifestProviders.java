package com.melnevel.globalapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android creates the content providers the manifest declares (Picasso's gives Picasso its context) before
 * Application.onCreate; Robolectric's test runner creates one only when it is first asked for. This shadow
 * creates them first, then runs MelnevelApp.onCreate.
 */
@Implements(MelnevelApp.class)
public class ManifestProviders extends ShadowApplication {
    @RealObject private MelnevelApp app;

    @Implementation
    public void onCreate() throws PackageManager.NameNotFoundException {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        reflector(App.class, app).onCreate();
    }

    @ForType(MelnevelApp.class)
    interface App {
        @Direct
        void onCreate();
    }
}
