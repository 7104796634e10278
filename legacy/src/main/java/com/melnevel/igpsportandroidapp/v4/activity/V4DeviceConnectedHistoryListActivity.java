/*
 * Shows the stored history of previously connected devices, lets the user make one the current
 * device or delete one, and runs a ten-second BLE scan that refreshes the signal strength shown
 * for listed entries. onCreate calls init, initView, initEvent and startScan in that order,
 * because the adapter needs mList from init and the listeners need the adapter. Choosing an entry
 * saves it through Util, resets the shared sync state when it differs from the saved device, then
 * either opens DeviceConnectActivity or returns a result depending on jump_source, and stores the
 * reordered history back through UserIdentity. The static instance is set in onCreate and cleared
 * in onDestroy.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.StatusBarUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.adapter.DeviceConnectedHistoryListAdapter;
import com.melnevel.globalapp.bean.v3.ConnectedDevice;
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList;
import com.melnevel.igpsportandroidapp.v4.service.SyncDeviceDataService;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V4DeviceConnectedHistoryListActivity extends AppCompatActivity implements View.OnClickListener, DeviceConnectedHistoryListAdapter.OnItemTouchListener, DeviceConnectedHistoryListAdapter.OnItemClickListener, DeviceConnectedHistoryListAdapter.OnBtnDelClickListener {

    private ImageView ivBack;
    private ListView lvHistoryList;
    private LinearLayout llAddDevice;
    /**
     * The same list object is shared by the adapter, the scan callback and the persisted
     * ConnectedHistoryList, so edits here show up in all three.
     */
    private List<ConnectedDevice> mList;
    private DeviceConnectedHistoryListAdapter mAdapter;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Guards stopLeScan so that whichever of the timeout runnable and onDestroy runs first stops
     * the scan, and the other does nothing.
     */
    private boolean isLeScan = false;
    /**
     * Milliseconds, passed to postDelayed: 10000 ms is 10 s of scanning.
     */
    private static final long SCAN_TIME_OUT = 10000;

    @SuppressLint("StaticFieldLeak")
    public static V4DeviceConnectedHistoryListActivity instance = null;

    /**
     * Set to true on the first ACTION_DOWN on any row and never reset in this class. After the
     * first touch, scan results still update RSSI values in mList but no longer redraw the list.
     */
    private boolean isClick = false;

    private UserIdentity userIdentity;
    private ConnectedHistoryList connectedHistoryList;

    /**
     * Stays at -1 when the extra is missing; onItemClick then neither navigates nor finishes, but
     * still reorders and saves the history.
     */
    private int jumpSource;

    private static final int JUMP_FORM_ACTIVITY_FRAGMENT = 8;
    private static final int JUMP_FROM_DEVICE_CONNECT_ACTIVITY = 7;

    /**
     * Result codes sent to the caller: CANCEL on back (button or key), SELECT with the chosen
     * device's name, address and firmware version.
     */
    private static final int RESULT_CODE_CANCEL = 2;
    private static final int RESULT_CODE_SELECT = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connected_history_list_v4);
        instance = this;
        StatusBarUtils.setStatusTextColor(true, this);
        init();
        initView();
        initEvent();
        startScan();
    }

    private void init() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();

        jumpSource = getIntent().getIntExtra("jump_source",-1);

        userIdentity = new UserIdentity(this);
        connectedHistoryList = userIdentity.getConnectedHistoryList();
        // A missing history yields an empty list, so the adapter and the loops below never see
        // null.
        if (connectedHistoryList != null) {
            mList = connectedHistoryList.getConnectedDeviceList();
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Only the first entry is marked selected. Every entry's RSSI is set to -110 until a scan
        // reports a reading; for three entries the flags become true, false, false.
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                mList.get(i).setSelect(true);
            } else {
                mList.get(i).setSelect(false);
            }
            mList.get(i).setRssi(-110);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        lvHistoryList = findViewById(R.id.lv_history_list);
        mAdapter = new DeviceConnectedHistoryListAdapter(this, mList);
        lvHistoryList.setAdapter(mAdapter);
        llAddDevice = findViewById(R.id.ll_add_device);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        llAddDevice.setOnClickListener(this);
        mAdapter.setOnItemTouchListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnBtnDelClickListener(this);
    }

    private void startScan() {
        // Scanning needs both location permissions and the GPS provider turned on; otherwise no
        // scan runs and every RSSI stays at -110.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            assert locationManager != null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                isLeScan = true;
                // Handler on the main thread fires once after SCAN_TIME_OUT. It stops the scan
                // only if it is still running.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLeScan) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            isLeScan = false;
                        }
                    }
                }, SCAN_TIME_OUT);
            }
        }
    }

    // Updates the signal strength of known devices found by the scan
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // LE scan callbacks can arrive off the main thread, so the list and adapter are only
            // touched inside runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Devices with no name or a blank name are ignored, because matching is by
                        // name.
                        if (device != null && device.getName() != null && device.getName().trim().length() >= 1) {
                            boolean isContainsDev = false;
                            for (ConnectedDevice connectedDevice : mList) {
                                // An entry is updated only when both its name and its address
                                // equal the scanned device's; the first match ends the loop.
                                if (device.getName().equals(connectedDevice.getDevName()) && device.getAddress().equals(connectedDevice.getAddress())) {
                                    connectedDevice.setRssi(rssi);
                                    isContainsDev = true;
                                    break;
                                }
                            }
                            if (isContainsDev && !isClick) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                Intent intent = new Intent();
                setResult(RESULT_CODE_CANCEL,intent);
                finish();
                break;
            }
            case R.id.ll_add_device: {
                // Any open DeviceConnectActivity or ChooseDeviceActivity is finished through its
                // static instance before a new ChooseDeviceActivity starts; this screen stays
                // open.
                if (DeviceConnectActivity.instance != null){
                    DeviceConnectActivity.instance.finish();
                }
                if (ChooseDeviceActivity.instance != null){
                    ChooseDeviceActivity.instance.finish();
                }
                startActivity(new Intent(this, ChooseDeviceActivity.class));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        ConnectedDevice connectedDevice = mList.get(position);
        // compare runs twice, once for the log line and once for the decision.
        LogUtils.i("isSame = "+compare(Util.getSavedIgsDevice(this),connectedDevice));
        // Choosing a device other than the saved one sets the sync status back to NOT_STARTED and
        // stops SyncDeviceDataService, so the next sync screen starts over.
        if (!compare(Util.getSavedIgsDevice(this),connectedDevice)){
            reset();
        }
        // The saved RSSI is the latest scanned value, or -110 if the device was not seen.
        Util.saveIgsDevice(this, new IgsDevice(connectedDevice.getDevName(), connectedDevice.getAddress(), connectedDevice.getRssi()));
        if (jumpSource == JUMP_FORM_ACTIVITY_FRAGMENT){
            Intent intent = new Intent(this,DeviceConnectActivity.class);
            intent.putExtra("name",connectedDevice.getDevName());
            intent.putExtra("address",connectedDevice.getAddress());
            intent.putExtra("firmwareVersion",connectedDevice.getFirmwareVersion());
            startActivity(intent);
            finish();
        }else if (jumpSource == JUMP_FROM_DEVICE_CONNECT_ACTIVITY){
            Intent intent = new Intent();
            intent.putExtra("name",connectedDevice.getDevName());
            intent.putExtra("address",connectedDevice.getAddress());
            intent.putExtra("firmwareVersion",connectedDevice.getFirmwareVersion());
            setResult(RESULT_CODE_SELECT,intent);
            finish();
        }
        // This runs even after finish(), since finish does not end the method. A swap, not a move
        // to the front: picking position 2 of [A, B, C] gives [C, B, A].
        Collections.swap(mList, position, 0);
        connectedHistoryList.setConnectedDeviceList(mList);
        userIdentity.setConnectedHistoryList(connectedHistoryList);
    }

    private boolean compare(IgsDevice oldDevice, ConnectedDevice newDevice){
        // Two devices are equal when name concatenated with address gives the same string.
        String oldDeviceNameAndMac = oldDevice.getName()+oldDevice.getAddress();
        String newDeviceNameAndMac = newDevice.getDevName() + newDevice.getAddress();
        return oldDeviceNameAndMac.equals(newDeviceNameAndMac);
    }

    private void reset(){
        // V4DeviceSyncActivity.startWork starts the service only when it reads NOT_STARTED, so
        // this status write makes it launch a fresh sync.
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SyncDeviceDataService.NOT_STARTED);
        Intent intent = new Intent(this, SyncDeviceDataService.class);
        stopService(intent);
    }

    @Override
    public void onDelClick(int position) {
        // The removal is saved at once; the selected flags are not recalculated, so removing
        // position 0 leaves no entry marked selected.
        mList.remove(position);
        connectedHistoryList.setConnectedDeviceList(mList);
        userIdentity.setConnectedHistoryList(connectedHistoryList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same cancel result as the back icon, then consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_CODE_CANCEL,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Stops a scan still running when the screen closes before the timeout.
        if (isLeScan) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            isLeScan = false;
        }
    }
}
