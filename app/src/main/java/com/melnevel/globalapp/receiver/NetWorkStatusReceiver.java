/*
 * Keeps at most one registered instance in a static field. While one is held, registerReceiver
 * does nothing, and unregisterReceiver both unregisters it and clears the field. A second register
 * or unregister call in a row therefore has no effect.
 */
package com.melnevel.globalapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接变化时通过 EventBus 发出 NetWorkStatus
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {
    private static NetWorkStatusReceiver sReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast posts the availability that NetworkUtil reads when it arrives, not a
        // value taken from the intent.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new NetWorkStatus(NetworkUtil.isNetworkAvailable(context)));
        }
    }

    public static void registerReceiver(Context context) {
        if (sReceiver == null) {
            sReceiver = new NetWorkStatusReceiver();
            context.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterReceiver(Context context) {
        if (sReceiver != null) {
            context.unregisterReceiver(sReceiver);
            // Clearing the field lets a later registerReceiver create and register a fresh
            // instance.
            sReceiver = null;
        }
    }
}
