/*
 * Static helpers: one empties Glide's memory cache, then clears its disk cache on a new thread;
 * the other reports whether the GPS provider is enabled and opens location settings when it is
 * not.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.bumptech.glide.Glide;

public class AppTools {
    public static void clearGlideCache(final Context context) {
        try {
            Glide.get(context).clearMemory();
            // Glide only allows clearing the disk cache off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {
        }
    }

    public static boolean ensureGPSStatusAvailable(Activity activity) {
        try {
            LocationManager locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsAvailable) {
                return true;
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The activity's onActivityResult receives request code 12306; this method returns
                // false without waiting for the user.
                activity.startActivityForResult(intent, 12306);
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }
}
