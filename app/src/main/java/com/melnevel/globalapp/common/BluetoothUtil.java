/*
 * Reads the Bluetooth adapter from the system Bluetooth service and reports whether it exists and
 * is enabled.
 */
package com.melnevel.globalapp.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtil {

    /**
     * Returns whatever the manager reports as its adapter, which can be null on devices without
     * Bluetooth.
     */
    public static BluetoothAdapter getDefaultAdapter(Context context) {
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter;
    }
    /**
     * True only when the Bluetooth service and its adapter both exist and the adapter is turned
     * on; otherwise false.
     */
    public static boolean checkBluetoothValid(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }
}
