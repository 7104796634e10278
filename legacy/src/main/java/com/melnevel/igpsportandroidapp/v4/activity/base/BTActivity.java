/*
 * Base for screens that follow a Bluetooth UART link through local broadcasts. While the activity
 * is resumed, it listens for eight action strings and forwards each one to an abstract hook that
 * the subclass implements. The receiver is registered in onResume and removed in onPause, so
 * broadcasts sent while the screen is paused are not delivered to it. It also keeps the screen on
 * and tracks a connected flag that subclasses read through isConnected.
 */
package com.melnevel.igpsportandroidapp.v4.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.melnevel.globalapp.uic.LogView2;

import java.util.ArrayList;

public abstract class BTActivity extends AppCompatActivity {

    // 本地Broadcast服务
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Set to true only on service discovery, not on a plain connect, and back to false on
     * disconnect.
     */
    private boolean connected=false;

    /*
     *    监听传递过来的事件(ACTION_GATT_CONNECTED,ACTION_GATT_DISCONNECTED)变化
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action tested here must also be in getUartIntentFilter, or the receiver never
            // gets it.
            String action = intent.getAction();
            if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")) {
                // The connected flag is left unchanged here; it becomes true only after service
                // discovery.
                onGattConnected();
            }else if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")) {
                // The hook runs before the flag is cleared, so onGattDisconnected still sees the
                // previous isConnected() value.
                onGattDisconnected();
                connected=false;
            }else if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) {
                // The hook runs before the flag is set, so onGattServiceDiscovered still sees the
                // previous isConnected() value.
                onGattServiceDiscovered();
                connected=true;
            } else if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {
                final byte[] txValue = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");
                // A data broadcast without the byte extra is dropped, and onDataAvailable is not
                // called.
                if(txValue!=null){
                    onDataAvailable(txValue);
                }
            } else if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")){
                onUartNotSupport();
            }else if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTTING")) {
                onGattConnectting();
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_DEVICE_NOT_READY")){
                onDeviceNotReady();
            } else if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_LISTED")){
                // Any exception, for example from a missing services list, is swallowed, and
                // onGattServiceListed is then not called.
                try {
                    ArrayList<String> svs = intent.getStringArrayListExtra("services");
                    // toArray fills this correctly sized array and returns the same instance.
                    String[] svsArr=new String[svs.size()];
                    String[] svsArr1= svs.toArray(svsArr);
                    onGattServiceListed(svsArr1);
                }catch (Exception e){
                }
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    /*
     *    连接成功
     */
    public abstract void onGattConnected();


    /*
     *    断开连接
     */
    public abstract void onGattDisconnected();


    /*
     *    服务已被发现
     */
    public abstract void onGattServiceDiscovered();

    // 列出的服务
    public abstract void onGattServiceListed(String[] services);

    /*
     *    收到的数据
     */
    public abstract  void onDataAvailable(byte[] data);

    public abstract void onUartNotSupport();

    public abstract void onGattConnectting();

    public abstract void onDeviceNotReady();

    /**
     * Receives the message of any exception thrown while registering or removing the receiver in
     * onResume or onPause.
     */
    public abstract void onLogoutput(String msg, LogView2.LogType tp);


    /**
     * Built anew on each onResume and must list the same actions that onReceive handles.
     */
    private IntentFilter getUartIntentFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTTING");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DEVICE_NOT_READY");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_LISTED");
        return intentFilter;
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Once the receiver is removed, broadcasts sent while the screen is paused are lost
            // rather than queued.
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }catch (Exception ex){
            onLogoutput(ex.getMessage(), LogView2.LogType.Error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            localBroadcastManager.registerReceiver(broadcastReceiver, getUartIntentFilter());
        }catch (Exception ex){
            onLogoutput(ex.getMessage(), LogView2.LogType.Error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reflects only broadcasts received while the screen was resumed, so a disconnect sent while
     * it was paused leaves the flag true.
     */
    protected boolean isConnected(){
        return connected;
    }
}
