/*
 * Holds one Bluetooth GATT link to a peripheral with the UART service and reports its progress as
 * local broadcasts, which UartActivity listens for. connect reuses the open BluetoothGatt when the
 * address matches; otherwise it closes that one and opens a new one. The callback then sends
 * connected, starts service discovery and finally reports whether the RX service is present.
 * Outgoing bytes are cut into chunks in the pending queue, and each write acknowledgement on RX
 * sends the next chunk. pending and writing are only touched while holding pending's monitor,
 * because GATT callbacks arrive off the main thread.
 */
package com.melnevel.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The Nordic UART link to the device: connects by address, enables notifications on the TX
 * characteristic and writes commands to the RX characteristic in 20-byte chunks. Every state change
 * and every notification is sent as a local broadcast (the nrfUART actions below).
 */
public class UartService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_CONNECTTING = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTTING";
    public static final String ACTION_GATT_DISCONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_SERVICES_LISTED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_LISTED";
    public static final String ACTION_DATA_AVAILABLE = "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DEVICE_NOT_READY = "com.nordicsemi.nrfUART.ACTION_DEVICE_NOT_READY";
    public static final String DEVICE_DOES_NOT_SUPPORT_UART = "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART";
    public static final String EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA";

    public static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Payload limit per write. A 45-byte command becomes chunks of 20, 20 and 5 bytes.
     */
    private static final int CHUNK = 20;

    public class LocalBinder extends Binder {
        public UartService getService() {
            return UartService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private BluetoothGatt gatt;
    /**
     * Last address passed to connect. A repeat connect to it reuses gatt instead of opening a new
     * one.
     */
    private String address;
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    /**
     * True while a chunk has been handed to writeCharacteristic and its onCharacteristicWrite has
     * not yet arrived. New data then only joins the queue.
     */
    private boolean writing;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED);
                // Discovery starts after the connected broadcast, so listeners hear connected
                // before discovered or not-supported.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (pending) {
                    // Chunks left from a dropped link are discarded so they are not sent on the
                    // next connection. writing is reset so the next write starts at once.
                    pending.clear();
                    writing = false;
                }
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DEVICE_NOT_READY);
                return;
            }
            ArrayList<String> uuids = new ArrayList<>();
            // The full UUID list goes out under ACTION_GATT_SERVICES_LISTED in the extra
            // "services". UartActivity's filter does not include that action.
            for (BluetoothGattService s : g.getServices()) uuids.add(s.getUuid().toString());
            Intent listed = new Intent(ACTION_GATT_SERVICES_LISTED);
            listed.putStringArrayListExtra("services", uuids);
            send(listed);
            // Only the RX service is checked here. The RX and TX characteristics are looked up
            // inside it later, when writing or enabling notifications.
            if (g.getService(RX_SERVICE_UUID) == null) {
                broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            } else {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // Only notifications from TX are forwarded. The characteristic's current value becomes
            // EXTRA_DATA.
            if (TX_CHAR_UUID.equals(c.getUuid())) broadcastUpdate(ACTION_DATA_AVAILABLE, c.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // An acknowledgement of an RX write sends the next queued chunk. status is not read,
            // so the queue advances after any completed write.
            if (RX_CHAR_UUID.equals(c.getUuid())) {
                synchronized (pending) {
                    writeNext();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Called once no client remains bound. close empties the queue and releases the GATT
        // connection.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        // Checks only that a BluetoothManager and its adapter exist, not that Bluetooth is
        // switched on.
        return adapter() != null;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean connect(String address) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || address == null) {
            broadcastUpdate(ACTION_DEVICE_NOT_READY);
            return false;
        }
        // Same address with a live gatt: the link reconnects through it, for example after
        // disconnect, without a new connectGatt.
        if (gatt != null && address.equals(this.address)) {
            broadcastUpdate(ACTION_GATT_CONNECTTING);
            return gatt.connect();
        }
        // A new address first closes the old link, so at most one BluetoothGatt is held. The
        // CONNECTTING broadcast goes out before the connect starts.
        close();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        this.address = address;
        broadcastUpdate(ACTION_GATT_CONNECTTING);
        // autoConnect false asks for a direct connection attempt. A null return is reported as
        // false with no further broadcast.
        gatt = device.connectGatt(this, false, gattCallback);
        return gatt != null;
    }

    public void disconnect() {
        // Keeps gatt so a later connect to the same address can reuse it. The queue is cleared
        // when the disconnected callback arrives.
        if (gatt != null) gatt.disconnect();
    }

    public void close() {
        // The queue is cleared under its lock first. Then the GATT handle is closed and dropped,
        // so characteristic lookups return null.
        synchronized (pending) {
            pending.clear();
            writing = false;
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    public void enableTXNotification() {
        BluetoothGattCharacteristic tx = characteristic(TX_CHAR_UUID);
        // Before discovery, or when the peripheral lacks TX, this reports
        // DEVICE_DOES_NOT_SUPPORT_UART.
        if (tx == null) {
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }
        // setCharacteristicNotification only enables delivery on the phone; writing the CCCD value
        // asks the peripheral to send. Without the descriptor only the phone-side half is done.
        gatt.setCharacteristicNotification(tx, true);
        BluetoothGattDescriptor descriptor = tx.getDescriptor(CCCD);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Writes value to the RX characteristic, 20 bytes at a time. False when the link is not ready.
     */
    public boolean writeRXCharacteristic(byte[] value) {
        BluetoothGattCharacteristic rx = characteristic(RX_CHAR_UUID);
        // A null value or a missing RX characteristic queues nothing and returns false.
        if (rx == null || value == null) return false;
        synchronized (pending) {
            // An empty array adds no chunk. writeNext then finds nothing, and the call returns
            // true without writing.
            for (int i = 0; i < value.length; i += CHUNK) {
                pending.add(Arrays.copyOfRange(value, i, Math.min(value.length, i + CHUNK)));
            }
            // While a write is in flight the new chunks only wait their turn, and the call reports
            // true.
            return writing || writeNext();
        }
    }

    /**
     * The caller must hold pending's lock. Returns true when a chunk was handed to the GATT or the
     * queue was empty.
     */
    private boolean writeNext() {
        byte[] chunk = pending.poll();
        BluetoothGattCharacteristic rx = characteristic(RX_CHAR_UUID);
        writing = chunk != null && rx != null;
        if (writing) {
            rx.setValue(chunk);
            writing = gatt.writeCharacteristic(rx);
        }
        // A refused write drops every remaining chunk so later data does not follow a partial
        // message, and the result is false.
        if (!writing && chunk != null) pending.clear();
        return writing || chunk == null;
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        if (gatt == null) return null;
        // Both characteristics live under RX_SERVICE_UUID, so this serves TX lookups as well.
        BluetoothGattService service = gatt.getService(RX_SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    protected void broadcastUpdate(String action) {
        send(new Intent(action));
    }

    protected void broadcastUpdate(String action, byte[] data) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, data);
        send(intent);
    }

    private void send(Intent intent) {
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
