/*
 * Integer codes for Bluetooth connection and sync states; each value is distinct, and both
 * negative codes stand for no current link.
 */
package com.melnevel.igpsportandroidapp.v4.constants;

/** Description: Bluetooth status constants. */

public class BleConstants {

    public static final int BLE_DISCONNECT = -1;
    public static final int BLE_CONNECT = 0;
    public static final int BLE_SYNCHRONIZING = 1;
    public static final int BLE_SYNC_FINISH = 2;
    public static final int BLE_SYNC_FAIL = 3;
    public static final int BLE_NO_NEW_DATA_TO_UPLOAD = 4;
    /**
     * Declared last but numerically the lowest, so declaration order does not follow value order.
     */
    public static final int BLE_NEVER_CONNECTED = -2;
}
