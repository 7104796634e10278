/*
 * Runs the device search screen against Robolectric's shadow Bluetooth LE scanner. readyToScan
 * prepares permissions, GPS and an enabled adapter before the activity starts scanning. Results
 * are then pushed straight into the scan callback the activity registered. The tests check the
 * listed devices, the result handed back on a tap, and that the callback is dropped once the
 * screen closes.
 */
package com.melnevel.superigsbtsearchcomponents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BtSearchActivityTest {

    /** Grants location, turns GPS and Bluetooth on, and returns the adapter. */
    private static BluetoothAdapter readyToScan() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is turned on before the activity is built, so the scan callback gets
        // registered during setup.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        return adapter;
    }

    private static ScanResult result(BluetoothAdapter adapter, String address, String name, int rssi) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // No scan record is given; the device name comes from the shadowed device, and the
        // timestamp is nanoTime.
        return new ScanResult(device, null, rssi, System.nanoTime());
    }

    @Test
    public void listsScannedDevicesAndReturnsTheTappedOne() {
        BluetoothAdapter adapter = readyToScan();

        ActivityController<BtSearchActivity> controller = Robolectric.buildActivity(BtSearchActivity.class).setup();
        BtSearchActivity activity = controller.get();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The test takes the callback the activity registered during setup and feeds results to it
        // as the scanner would.
        ScanCallback callback = scanner.getScanCallbacks().iterator().next();
        callback.onScanResult(1, result(adapter, "00:11:22:33:44:01", "iGS50", -60));
        callback.onScanResult(1, result(adapter, "00:11:22:33:44:02", "iGS620", -48));
        // Four results cover three addresses: :01 arrives twice and :03 has no name, so only :01
        // and :02 are expected as rows, in arrival order.
        callback.onScanResult(1, result(adapter, "00:11:22:33:44:03", null, -40));
        callback.onScanResult(1, result(adapter, "00:11:22:33:44:01", "iGS50", -55));
        // Runs the UI work the callbacks posted to the main looper.
        idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recyclerViewIgsDeviceList);
        // The RecyclerView is measured and laid out at 480 wide, up to 800 high, so that view
        // holders exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(2, list.getAdapter().getItemCount());
        // Once devices are listed, the progress bar is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pbarWaitSearchIgsDevice).getVisibility());

        // Position 1 is the :02 device, so the result extras must carry its name, its address and
        // its RSSI of -48.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(BtSearchActivity.BT_CHOOSED, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("iGS620", data.getStringExtra("name"));
        assertEquals("00:11:22:33:44:02", data.getStringExtra("address"));
        assertEquals(-48, data.getIntExtra("rssi", 0));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void stopsScanningWhenClosed() {
        BluetoothAdapter adapter = readyToScan();

        ActivityController<BtSearchActivity> controller = Robolectric.buildActivity(BtSearchActivity.class).setup();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // Setup leaves exactly one scan callback registered.
        assertEquals(1, scanner.getScanCallbacks().size());

        controller.get().findViewById(R.id.img_back_bt_search).performClick();
        // The back tap plus the full pause, stop and destroy cycle must leave no callback
        // registered.
        controller.pause().stop().destroy();
        assertEquals(0, scanner.getScanCallbacks().size());
    }
}
