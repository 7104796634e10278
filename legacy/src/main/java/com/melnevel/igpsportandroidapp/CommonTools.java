/*
 * Static helpers for the app. One checks that storage, Bluetooth and location permissions, the GPS
 * provider and the Bluetooth adapter are all ready, and shows a toast for the first one that is
 * not. Another logs off by clearing the stored user identity and relaunching the app's launch
 * activity. The others empty directories and read whether the installed app is debuggable.
 */
package com.melnevel.igpsportandroidapp;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.io.FileUtils;

import java.io.File;

public class CommonTools {

    /**
     * Checks run in a fixed order: storage, Bluetooth permission, location permissions, GPS,
     * Bluetooth hardware, then the Bluetooth switch. The method returns false at the first failure
     * after one toast, so the user sees one problem at a time. True means every check passed.
     */
    public static boolean checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            Toast.makeText(context, "请开启存储读写权限", Toast.LENGTH_SHORT).show();
            return false;
        }

        //蓝牙
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "请开启蓝牙使用权限", Toast.LENGTH_SHORT).show();
            return false;
        }

        //定位
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
            Toast.makeText(context, "请开启定位权限", Toast.LENGTH_SHORT).show();
            return false;
        }

        //GPS
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps == false) {
            Toast.makeText(context, "GPS未打开", Toast.LENGTH_SHORT).show();
            return false;
        }

        //蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(context, "当前手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return false;
        }

        //判断系统蓝牙开关
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(context, "请开启蓝牙", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    /**
     * 退出登录账号
     *
     * @param activity
     */
    public static void logOff(Activity activity) {
        // The identity is cleared before the relaunch so the restarted app finds no signed-in
        // user. If any step throws, for example on a null launch intent, the later steps are
        // skipped silently and the activity stays open.
        Context context = activity.getApplicationContext();
        try {
            //清空用户数据
            UserIdentity identity = new UserIdentity(context.getApplicationContext());
            identity.clear();

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // With FLAG_ACTIVITY_CLEAR_TOP, if the launch activity is already in the task, the
            // activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty argument list returns at once. Each directory is passed to
     * FileUtils.cleanDirectory, and a failure on one is ignored so the loop still reaches the
     * rest.
     */
    public static void clearDirs(File... files) {
        if (files.length < 1) return;
        for (File f : files) {
            try {
                FileUtils.cleanDirectory(f);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isInDebug(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // This reads FLAG_DEBUGGABLE from the installed ApplicationInfo, so the answer follows
            // the running package rather than BuildConfig.DEBUG. Any exception leaves it false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }
}
