/*
 * Asks the system Bluetooth adapter to switch on and reports the outcome through one boolean
 * callback. EnableBluetooth reports true at once if the adapter is already on, and false if there
 * is no adapter or any exception is thrown. Otherwise it shows a progress dialog, requests
 * enabling, and reports the adapter's state 2200 ms later.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

/**
 * 开启蓝牙辅助类，结果通过回调返回
 */

public class BtEhancer {
    private Activity activity;
    private BtEhancerCallback callback;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter adpr;
    private AlertDialog dialog;

    public BtEhancer(Activity activity, BtEhancerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public interface BtEhancerCallback {
        void onBtEnabled(boolean result);
    }

    public void EnableBluetooth() {
        try {
            bluetoothManager = (BluetoothManager) activity.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            adpr = bluetoothManager.getAdapter();
            // A null adapter means the device has no Bluetooth, so the caller gets false and no
            // dialog is shown.
            if (adpr == null) {
                callback.onBtEnabled(false);
                return;
            }
            if (adpr.isEnabled()) callback.onBtEnabled(true);
            else {
                dialog = new AlertDialog.Builder(activity).setMessage("开启蓝牙中...").create();
                final AlertDialog shownDialog = dialog;
                dialog.show();
                adpr.enable();
                // enable() returns before the radio is on, so the state is read after a delay; new
                // Handler() posts back to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBtEnabled(adpr.isEnabled());
                        shownDialog.dismiss();
                    }
                }, 2200);

            }

        } catch (Exception e) {
            callback.onBtEnabled(false);
        }
    }
}
