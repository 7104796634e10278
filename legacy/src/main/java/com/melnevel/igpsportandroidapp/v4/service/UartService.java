/*
 * Commands arrive from the bus, go to the inherited link calls, and come back as broadcastUpdate
 * calls, whose overrides post status and data to the bus. The work mode in CacheManager is the
 * state shared with the rest of the app: the manual-disconnect flag written by the command handler
 * decides whether the disconnected branch reconnects.
 */
package com.melnevel.igpsportandroidapp.v4.service;

import android.content.Intent;

import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.globalapp.bean.v3.BleStatus;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.globalapp.bean.v3.ReceivedData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's device link, started by MainActivity: takes COMMAND_CONNECT / COMMAND_DISCONNECT /
 * COMMAND_SENDDATA from the bus, posts BleStatus (0 disconnected, 2 connected, 3 services
 * discovered) and every notification as ReceivedData, keeps the work mode's connected flag, and
 * reconnects after a drop unless the disconnect was asked for.
 */
public class UartService extends com.melnevel.ble.UartService {
    /**
     * Address from the last COMMAND_CONNECT, kept for reconnecting. It stays null until the first
     * connect, so a drop before any connect is never retried.
     */
    private String lastAddress;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
        // Registered after initialize(), so no bus command reaches connect() before initialize()
        // has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent is ignored because commands only arrive over the bus. START_STICKY has
        // the system recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistered before close(), so no command can reach a closed link; the connected flag
        // is then cleared directly.
        EventBus.getDefault().unregister(this);
        close();
        CacheManager.getInstance().getProjectWorkMode().setBleConnected(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommand(EventMessage message) {
        switch (message.getEvent()) {
            case "COMMAND_CONNECT":
                // The extra must be the address String, or the cast throws. Clearing the manual
                // flag lets later drops reconnect.
                lastAddress = (String) message.getExtra();
                CacheManager.getInstance().getProjectWorkMode().setManualDisconnect(false);
                connect(lastAddress);
                break;
            case "COMMAND_DISCONNECT":
                // The flag is set before disconnect(), so the disconnected broadcast that follows
                // finds it set and does not reconnect.
                CacheManager.getInstance().getProjectWorkMode().setManualDisconnect(true);
                disconnect();
                break;
            case "COMMAND_SENDDATA":
                // The extra must be a byte[].
                writeRXCharacteristic((byte[]) message.getExtra());
                break;
        }
    }

    @Override
    protected void broadcastUpdate(String action) {
        super.broadcastUpdate(action);
        switch (action) {
            case ACTION_GATT_CONNECTED:
                EventBus.getDefault().post(new BleStatus(2));
                break;
            case ACTION_GATT_SERVICES_DISCOVERED:
                // Notifications are enabled before the flag and status 3 are published.
                enableTXNotification();
                CacheManager.getInstance().getProjectWorkMode().setBleConnected(true);
                EventBus.getDefault().post(new BleStatus(3));
                break;
            case ACTION_GATT_DISCONNECTED:
                CacheManager.getInstance().getProjectWorkMode().setBleConnected(false);
                EventBus.getDefault().post(new BleStatus(0));
                // For example, after COMMAND_CONNECT the flag is false and lastAddress is set, so
                // a drop connects again. After COMMAND_DISCONNECT the link stays down.
                if (!CacheManager.getInstance().getProjectWorkMode().isManualDisconnect() && lastAddress != null) {
                    connect(lastAddress);
                }
                break;
        }
    }

    @Override
    protected void broadcastUpdate(String action, byte[] data) {
        super.broadcastUpdate(action, data);
        if (ACTION_DATA_AVAILABLE.equals(action)) EventBus.getDefault().post(new ReceivedData(data));
    }
}
