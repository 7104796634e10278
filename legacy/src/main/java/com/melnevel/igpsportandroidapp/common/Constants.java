package com.melnevel.igpsportandroidapp.common;

import android.Manifest;

/**
 * The device's time zones (TIME_ZONE_ARRAY, TIME_ZONE_SECONDS_ARRAY) and the permissions the app asks for at start.
 */
public class Constants extends com.melnevel.ble.Constants {
    public static final String[] APP_RUNTIME_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
