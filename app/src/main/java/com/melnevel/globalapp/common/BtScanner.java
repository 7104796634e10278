/*
 * Finds nearby Bluetooth devices by running a classic discovery and an LE scan at once, and merges
 * both sources into one list keyed by address. Classic results arrive through a broadcast
 * receiver, LE results through onLeScan, and both pass through updateBtDeviceList. That method
 * drops unusable names, updates the RSSI of a known address or appends a new device, and notifies
 * the callback each time. startScan clears the list, checks the adapter, registers the receiver at
 * most once and starts both scans. stopScan stops both and unregisters the receiver. stopScan
 * relies on the adapter found by an earlier successful startScan.
 */
package com.melnevel.globalapp.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BtScanner implements BluetoothAdapter.LeScanCallback {

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BtScannerCallback mScanCallback;
    private List<BtDevice> mBluetoothDeviceList;
    /**
     * Tracks whether the receiver is registered, so repeated starts do not register it twice and
     * stop only unregisters what was registered.
     */
    private boolean mReceiverRegistered;

    public BtScanner(Context context, BtScannerCallback scannerCallback) {
        mContext = context;
        mScanCallback = scannerCallback;
        mBluetoothDeviceList = new ArrayList<>();
    }

    /**
     * Handles classic discovery results, which carry the device and its signal strength as intent
     * extras.
     */
    private BroadcastReceiver mBluetoothScanBrocast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    Log.d(getClass().getName(), "device : " + device.getAddress());
                    // Uses 0 as the RSSI when the intent has no signal-strength extra.
                    short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI, (short) 0);

                    BtDevice btDevice = new BtDevice();
                    btDevice.setRssi(rssi);
                    btDevice.setAddress(device.getAddress());
                    btDevice.setDeviceName(device.getName());
                    updateBtDeviceList(btDevice);
                }
            }
        }
    };


    /**
     * Drops devices whose name is null, at most two characters long, or equal to "null" in any
     * letter case. Because onLeScan appends "" to the name, an LE device without a name arrives as
     * "null" and is dropped here.
     */
    private void updateBtDeviceList(BtDevice device) {
        String name = device.getDeviceName();
        if (name == null) return;
        if (name.length() <= 2) {
            return;
        }

        if(name.toLowerCase().equals("null")){
            return;
        }

        // An already listed address only has its RSSI refreshed; the stored name stays, and
        // listeners are still notified.
        for (BtDevice d : mBluetoothDeviceList) {
            if (d.getAddress().equals(device.getAddress())) {
                d.setRssi(device.rssi);
                mScanCallback.onDeviceListChanged();
                return;
            }
        }
        mBluetoothDeviceList.add(device);
        mScanCallback.onDeviceListChanged();
    }

    /**
     * Returns the live list that the scan callbacks keep changing, not a snapshot.
     */
    public List<BtDevice> getBtDevices() {
        return mBluetoothDeviceList;
    }

    public void startScan() {
        // Each scan starts from an empty list, so devices from an earlier scan show up again only
        // if they are found again.
        mBluetoothDeviceList.clear();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            mScanCallback.onBlueAdapterNotFound();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mScanCallback.onBluetoothNotEnabled();
            return;
        }
        if (!mReceiverRegistered) {
            mContext.registerReceiver(mBluetoothScanBrocast, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            mReceiverRegistered = true;
        }
        // Runs both scan kinds together, so one device can be reported by both paths; the address
        // check above merges such reports.
        mBluetoothAdapter.startLeScan(this);
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Must follow a startScan that got past the adapter checks, since it uses the adapter stored
     * there.
     */
    public void stopScan() {
        Log.d(getClass().getName(),"Stop bluetooth Scan");
        mBluetoothAdapter.stopLeScan(this);
        mBluetoothAdapter.cancelDiscovery();
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mBluetoothScanBrocast);
            mReceiverRegistered = false;
        }
    }

    /**
     * Receives LE scan results from the adapter, with the RSSI as a plain int.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] bytes) {
        if (device == null) return;

        BtDevice btDevice = new BtDevice();
        btDevice.setDeviceName(device.getName() + "");
        btDevice.setAddress(device.getAddress() + "");
        btDevice.setRssi(rssi);
        updateBtDeviceList(btDevice);
    }


    public interface BtScannerCallback {
        void onBluetoothNotEnabled();

        void onBlueAdapterNotFound();

        void onDeviceListChanged();

        void onError(Exception e);
    }

    /**
     * An inner class, not a static nested one, so each instance is tied to the BtScanner that
     * created it.
     */
    public class BtDevice {
        private String deviceName;
        private String address;
        private int rssi;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }
    }
}
