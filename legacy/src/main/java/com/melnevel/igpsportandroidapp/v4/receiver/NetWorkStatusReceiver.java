package com.melnevel.igpsportandroidapp.v4.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.melnevel.igpsportandroidapp.util.NetworkUtil;
import com.melnevel.igpsportandroidapp.v4.bean.NetWorkStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a NetWorkStatus on the bus each time connectivity changes.
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {
    private static NetWorkStatusReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new NetWorkStatus(NetworkUtil.isNetworkAvailable(context)));
        }
    }

    public static void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetWorkStatusReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
