package com.melnevel.igpsportandroidapp.common;

/**
 * Bluetooth adapter checks: the program's BluetoothUtil under this version's name.
 */
public class BluetoothUtil extends com.melnevel.globalapp.common.BluetoothUtil {
}
