/*
 * Turns the UART service's local broadcasts into abstract callbacks for a subclass screen. onStart
 * registers the receiver and binds the service once. When the binding arrives, initialize decides
 * between onUartServiceReady and onDeviceNotReady. connect arms a one-shot timeout on the
 * activity's Handler that only a connected or disconnected broadcast cancels, so
 * onConnectNotResponse fires if neither comes within the window. The service reference is null
 * before binding completes and after stopUartService, and connect and disconnect do nothing then.
 */
package com.melnevel.ble;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen that talks to the device over UART: binds the UART service, hands its broadcasts to the
 * callbacks below, and reports a connect that gets no answer within CONNECT_TIMEOUT_MS.
 */
public abstract class UartActivity extends AppCompatActivity {
    private static final long CONNECT_TIMEOUT_MS = 15000;

    protected UartService uartService;
    private final Handler handler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable connectTimeout = this::onConnectNotResponse;
    /**
     * True only between a successful bindService and the matching unbind. It stops a second bind
     * on a later onStart, and it stops an unbind of a connection that was never made.
     */
    private boolean bound;

    public abstract void onUartServiceReady();

    public abstract void onGattConnectting();

    public abstract void onGattConnected();

    public abstract void onGattDisconnected();

    public abstract void onGattServiceDiscovered();

    public abstract void onDataAvailable(byte[] data);

    public abstract void onUartNotSupport();

    public abstract void onDeviceNotReady();

    public abstract void onConnectNotResponse();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uartService = ((UartService.LocalBinder) service).getService();
            // initialize only checks that a Bluetooth adapter exists. On failure the field still
            // holds the service, but the subclass hears onDeviceNotReady instead of
            // onUartServiceReady.
            if (!uartService.initialize()) {
                onDeviceNotReady();
                return;
            }
            onUartServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this when the service is lost unexpectedly, not on a normal unbind,
            // which stopUartService handles.
            uartService = null;
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case UartService.ACTION_GATT_CONNECTTING:
                    onGattConnectting();
                    break;
                case UartService.ACTION_GATT_CONNECTED:
                    // Both outcomes of a connect attempt cancel the timeout. Discovery, data and
                    // error broadcasts leave it running.
                    handler.removeCallbacks(connectTimeout);
                    onGattConnected();
                    break;
                case UartService.ACTION_GATT_DISCONNECTED:
                    handler.removeCallbacks(connectTimeout);
                    onGattDisconnected();
                    break;
                case UartService.ACTION_GATT_SERVICES_DISCOVERED:
                    onGattServiceDiscovered();
                    break;
                case UartService.ACTION_DATA_AVAILABLE:
                    byte[] data = intent.getByteArrayExtra(UartService.EXTRA_DATA);
                    // Data broadcasts without the extra are dropped rather than passed on as null.
                    if (data != null) onDataAvailable(data);
                    break;
                case UartService.DEVICE_DOES_NOT_SUPPORT_UART:
                    onUartNotSupport();
                    break;
                case UartService.ACTION_DEVICE_NOT_READY:
                    onDeviceNotReady();
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UartService.ACTION_GATT_CONNECTTING);
        filter.addAction(UartService.ACTION_GATT_CONNECTED);
        filter.addAction(UartService.ACTION_GATT_DISCONNECTED);
        filter.addAction(UartService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(UartService.ACTION_DATA_AVAILABLE);
        filter.addAction(UartService.DEVICE_DOES_NOT_SUPPORT_UART);
        filter.addAction(UartService.ACTION_DEVICE_NOT_READY);
        // Unregistering first keeps a single registration when onStart runs again. There is no
        // onStop counterpart, so the receiver stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        if (!bound) {
            // If bindService returns false, bound stays false and the next onStart tries again.
            bound = bindService(new Intent(this, UartService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // The timeout is cancelled first so onConnectNotResponse cannot run on a destroyed screen.
        handler.removeCallbacks(connectTimeout);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        stopUartService();
        super.onDestroy();
    }

    protected void connect(String address) {
        // Before the service is bound the call does nothing and arms no timeout.
        if (uartService == null) return;
        // Removing before posting restarts the window. Two connects 5 s apart give one timeout, 15
        // s after the second.
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        uartService.connect(address);
    }

    protected void disconnect() {
        if (uartService != null) uartService.disconnect();
    }

    protected void stopUartService() {
        if (bound) {
            // bound is cleared before unbinding so a repeat call skips the unbind. Once no client
            // remains bound, UartService.onUnbind closes its GATT connection.
            bound = false;
            unbindService(connection);
        }
        uartService = null;
    }
}
