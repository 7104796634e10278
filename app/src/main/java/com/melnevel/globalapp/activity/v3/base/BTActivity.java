/*
 * Base activity that turns local broadcasts from a Bluetooth UART link into abstract callbacks for
 * subclasses. One receiver maps each action string to one callback. It is registered in onResume
 * and unregistered in onPause through the app-wide LocalBroadcastManager obtained in onCreate. It
 * also keeps a connected flag, set on service discovery and cleared on disconnect, which
 * subclasses read through isConnected.
 */
package com.melnevel.globalapp.activity.v3.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnevel.globalapp.uic.LogView2;

import java.util.ArrayList;

public abstract class BTActivity extends AppCompatActivity {

    public abstract void onGattConnected();
    public abstract void onGattConnectting();
    public abstract void onGattDisconnected();
    public abstract void onGattServiceDiscovered();
    public abstract void onGattServiceListed(String[] services);
    public abstract void onDataAvailable(byte[] ary);
    public abstract void onUartNotSupport();
    public abstract void onDeviceNotReady();
    public abstract void onLogoutput(String txt, LogView2.LogType type);

    /**
     * True only from a services-discovered event until the next disconnect event; a plain GATT
     * connect does not set it, so isConnected stays false until discovery.
     */
    private boolean connected=false;
    protected boolean isConnected(){
        return connected;
    }


    /**
     * Dispatches on the intent action; getUartIntentFilter limits delivery to the eight actions
     * handled here, so a new action needs both a branch here and a filter entry.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action=intent.getAction();

            if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")){
                //gatt connect
                onGattConnected();
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")){
                //gatt disconnect
                onGattDisconnected();
                // Cleared after the callback, so isConnected inside onGattDisconnected still
                // returns the previous value.
                connected=false;
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")){
                onGattServiceDiscovered();
                // Set after the callback, so onGattServiceDiscovered sees isConnected as false on
                // a first discovery.
                connected=true;
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")){
                byte [] ary = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");
                // A data event without the byte-array extra is dropped instead of passing null on.
                if(ary!=null){
                    onDataAvailable(ary);
                }
            }else if(action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")){
                //DEVICE_DOES_NOT_SUPPORT_UART
                onUartNotSupport();
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTTING")){
                onGattConnectting();
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_DEVICE_NOT_READY")){
                onDeviceNotReady();
            }else if(action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_LISTED")){
                // A missing services extra makes services.size() throw, and the empty catch
                // swallows it, so onGattServiceListed is not called; an empty list gives a
                // zero-length array.
                try {
                    ArrayList<String> services=intent.getStringArrayListExtra("services");
                    String[] ss=services.toArray(new String[services.size()]);
                    onGattServiceListed(ss);
                }catch (Exception ex){

                }
            }
        }
    };


    private LocalBroadcastManager localBroadcastManager;

    private static IntentFilter getUartIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
        filter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTTING");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_DEVICE_NOT_READY");
        filter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_LISTED");

        return filter;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume so events reach the subclass only while it is resumed; any exception
        // goes to onLogoutput as an error instead of propagating.
        try {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }catch (Exception ex){
            onLogoutput(ex.getMessage(), LogView2.LogType.Error);
        }



    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // A fresh filter is built on each resume; failures are logged the same way as in
            // onPause.
            localBroadcastManager.registerReceiver(broadcastReceiver,getUartIntentFilter());
        }catch (Exception ex){
            onLogoutput(ex.getMessage(), LogView2.LogType.Error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        localBroadcastManager=LocalBroadcastManager.getInstance(this.getApplicationContext());
    }



}
