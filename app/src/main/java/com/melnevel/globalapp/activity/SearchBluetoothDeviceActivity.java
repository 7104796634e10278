/*
 * Scans for Bluetooth devices and returns the one the user taps to the calling activity. onCreate
 * first requires the GPS location provider; without it the user is sent to location settings and
 * the activity finishes. With an adapter present, Bluetooth is switched on if needed, and the
 * BtScanner starts either at once or after a two-second wait. The list adapter reads the scanner's
 * own device list, and change callbacks are throttled to one list refresh per second. A tap sends
 * the device name and address back with result code RS_BT_SELECT and closes the screen.
 */
package com.melnevel.globalapp.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.BluetoothDeviceListAdapter;
import com.melnevel.globalapp.common.BtScanner;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.umeng.analytics.MobclickAgent;

public class SearchBluetoothDeviceActivity extends AppCompatActivity {
    private static final int GPS_REQUEST_CODE = 6003;
    private String TAG = this.getClass().getName();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Result code sent with the chosen device; callers compare against this value.
     */
    public static int RS_BT_SELECT = 5001;
    /**
     * True until the first list refresh, which hides the progress bar exactly once.
     */
    private boolean showLoading = true;
    private boolean isSearching = false;
    /**
     * Set while a delayed refresh is pending, so a burst of change events collapses into one
     * redraw.
     */
    private boolean isRefreshing = false;
    private RecyclerView recyclerView;
    private BluetoothDeviceListAdapter bluetoothDeviceListAdapter;
    BluetoothDeviceListAdapter.BluetoothDeviceListAdapterListenr bluetoothDeviceListAdapterListenr = new BluetoothDeviceListAdapter.BluetoothDeviceListAdapterListenr() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the same list the adapter shows, so it maps straight to the
            // scanned device.
            BtScanner.BtDevice btDevice = btScanner.getBtDevices().get(position);

            Intent intent = new Intent();
            // Extras are keyed "name" and "mac", the latter taken from getAddress.
            intent.putExtra("name", btDevice.getDeviceName());
            intent.putExtra("mac", btDevice.getAddress());

            setResult(RS_BT_SELECT, intent);
            finish();
        }
    };
    private BtScanner btScanner;
    BtScanner.BtScannerCallback btScannerCallback = new BtScanner.BtScannerCallback() {
        @Override
        public void onDeviceListChanged() {
            // Events arriving while a refresh is queued are dropped. The queued refresh still
            // shows them, since one second later it redraws the whole shared list.
            if (isRefreshing)
                return;
            isRefreshing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothDeviceListAdapter.notifyDataSetChanged();
                            if (showLoading) {
                                View view = findViewById(R.id.pbar_bt_searching);
                                view.setVisibility(View.INVISIBLE);
                                showLoading = false;
                            }
                        }
                    });

                    // Cleared once the UI update is posted, so the next change event can schedule
                    // another refresh.
                    isRefreshing = false;
                }
            }, 1000);
        }

        // These three callbacks do nothing, so a missing adapter, disabled Bluetooth or a scan
        // error shows nothing on this screen.
        @Override
        public void onBlueAdapterNotFound() {

        }

        @Override
        public void onBluetoothNotEnabled() {

        }

        @Override
        public void onError(Exception e) {

        }
    };
    private ImageView imageSearchBluetoothBack;
    private TextView textViewSearchBluetoothTitle;
    private Handler scanHandler = new Handler();

    private void initUIViews(){
        imageSearchBluetoothBack = findViewById(R.id.imageSearchBluetoothBack);
        textViewSearchBluetoothTitle = findViewById(R.id.textViewSearchBluetoothTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bluetooth_device);

        initUIViews();
        imageSearchBluetoothBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // checkIsOk becomes true only when an adapter exists and is already on, or when enable()
        // accepted the request. Any other path, including an exception, finishes the activity
        // below.
        boolean checkIsOk = false;
        boolean ifWaitScanner = false;//bluetooth was just enabled, wait 2 seconds before scanning
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Without GPS location the screen shows a toast and opens system location
                // settings. It then finishes, because checkIsOk stays false.
                Toast.makeText(getApplicationContext(), getString(R.string.warn_enable_gps_permission), Toast.LENGTH_SHORT).show();
                //跳转至系统页面开启定位
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE);
            } else {
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        // enable() only starts switching the radio on, hence ifWaitScanner and the
                        // two-second delay before scanning.
                        checkIsOk = mBluetoothAdapter.enable();
                        ifWaitScanner = true;
                    } else {
                        checkIsOk = true;
                    }
                }
            }
        } catch (Exception ex) {

        }
        if (!checkIsOk) {
            finish();
        } else {
            //处理RecyclerView
            if (ifWaitScanner) {
                // Posted on scanHandler so onDestroy can cancel it if the screen closes during the
                // wait.
                scanHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Scanner, list and adapter are built together because the adapter
                                // holds the scanner's device list; isSearching then records that
                                // stopScan is needed on destroy.
                                btScanner = new BtScanner(getApplicationContext(), btScannerCallback);
                                recyclerView = findViewById(R.id.rv_btSearch_activity_btList);
                                bluetoothDeviceListAdapter = new BluetoothDeviceListAdapter(SearchBluetoothDeviceActivity.this, btScanner.getBtDevices(), bluetoothDeviceListAdapterListenr);
                                recyclerView.setAdapter(bluetoothDeviceListAdapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(SearchBluetoothDeviceActivity.this));
                                btScanner.startScan();
                                isSearching = true;
                            }
                        });
                    }
                }, 2000);
            } else {
                btScanner = new BtScanner(getApplicationContext(), btScannerCallback);
                recyclerView = findViewById(R.id.rv_btSearch_activity_btList);
                bluetoothDeviceListAdapter = new BluetoothDeviceListAdapter(SearchBluetoothDeviceActivity.this, btScanner.getBtDevices(), bluetoothDeviceListAdapterListenr);
                recyclerView.setAdapter(bluetoothDeviceListAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(SearchBluetoothDeviceActivity.this));
                btScanner.startScan();
                isSearching = true;
            }
        }
    }

    /**
     * Returns false instead of throwing when the location service call fails.
     */
    boolean checkGPS() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Log.e(TAG, "checkGPS: " + ex.getMessage());
            return false;
        }
    }

    /**
     * True only when an adapter exists and is enabled; any exception counts as false.
     */
    boolean checkBluetooth() {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null)
                return false;
            return mBluetoothAdapter.isEnabled();
        } catch (Exception ex) {
            Log.e(TAG, "checkBluetooth: " + ex.getMessage());
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button closes the screen without setting a result.
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics session calls are paired: onResume here, onPause in onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed scanner start first. btScanner is non-null only once a scan
        // has started, so stopScan is guarded by isSearching.
        scanHandler.removeCallbacksAndMessages(null);
        if (isSearching) {
            btScanner.stopScan();
        }

        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Reads the "lang" preference before the activity is built. Any stored value of 0 or more
        // wraps the context with entry 5 of Constants.LANG_LIST, while a missing, negative or
        // unreadable value keeps the base context.
        int defaultLangIndex = -1;
        try {
            SharedPreferences langPreferences = newBase.getSharedPreferences("lang", Context.MODE_PRIVATE);
            defaultLangIndex = langPreferences.getInt("lang", -1);
        } catch (Exception ex) {

        }
        if (defaultLangIndex >= 0)
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        else
            super.attachBaseContext(newBase);
    }
}
