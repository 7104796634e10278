/*
 * Writes bytes to the RX characteristic of the Nordic UART service through the BluetoothGatt in
 * mBluetoothGatt. onBind returns null, so clients that bind get no binder.
 */
package com.melnevel.globalapp.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * 串口（Nordic UART）服务：由旧启动页启动，向码表的 RX 特征写数据
 */
public class UartService extends Service {
    public static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    private BluetoothGatt mBluetoothGatt;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 没有连接或找不到 RX 特征时返回 false
     */
    public boolean writeRXCharacteristic(byte[] value) {
        if (mBluetoothGatt == null) {
            return false;
        }
        // The service is looked up first and the characteristic inside it second. A missing
        // service or a missing characteristic both lead to the false return below.
        BluetoothGattService rxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
        BluetoothGattCharacteristic rxChar = rxService == null ? null : rxService.getCharacteristic(RX_CHAR_UUID);
        if (rxChar == null) {
            return false;
        }
        rxChar.setValue(value);
        // True only means BluetoothGatt accepted the write. Completion is reported later through
        // the GATT callback.
        return mBluetoothGatt.writeCharacteristic(rxChar);
    }
}
