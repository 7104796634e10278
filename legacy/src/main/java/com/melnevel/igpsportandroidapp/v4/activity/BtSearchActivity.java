/*
 * Scans for nearby Bluetooth LE devices that match the model picked on the previous screen, and
 * hands the tapped one on to the connection screen. onCreate reads the model name and firmware
 * version from the launching intent, shows a product image, starts a ten-second scan and then
 * wires the listeners. Each scan result is moved onto the UI thread. There it either refreshes the
 * signal strength of a device already in igsDevices or appends a new match, which BtDevicesAdapter
 * displays. Tapping a row stops the sync service if the device differs from the saved one, saves
 * it, moves it to the front of the recent-connection history, opens DeviceConnectActivity, posts a
 * ConnectOneDevice event and closes this screen.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.StatusBarUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.adapter.BtDevicesAdapter;
import com.melnevel.globalapp.bean.v3.ConnectOneDevice;
import com.melnevel.globalapp.bean.v3.ConnectedDevice;
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList;
import com.melnevel.igpsportandroidapp.v4.service.SyncDeviceDataService;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own listener for both interfaces, so one onClick switch serves the back
 * arrow and the retry button, and list taps go to onItemClick.
 */
public class BtSearchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView ivBack;
    private ImageView ivDevice;
    private RelativeLayout rlSearchStatus;
    private TextView tvSearchStatus;
    private Button btnSearchAgain;
    private ListView lvDevices;

    private BtDevicesAdapter mAdapter;

    /**
     * The same list instance is given to mAdapter; the scan callback adds to it and onItemClick
     * indexes it by row position.
     */
    private List<IgsDevice> igsDevices = new ArrayList<>();

    /**
     * Milliseconds before the delayed runnable in scan() stops the scan.
     */
    private static final long SCAN_TIME_OUT = 10000; //10S

    private BluetoothAdapter mBluetoothAdapter;

    private UserIdentity userIdentity;

    /**
     * Both are filled from intent extras in initData. devName drives the image and the name
     * filter; firmwareVersion is forwarded to DeviceConnectActivity and stored in history.
     */
    private String devName, firmwareVersion;
    /**
     * Set by saveConnectedDevice when the tapped device already has a history entry, which selects
     * the move-to-front branch instead of insertion.
     */
    private boolean isExist = false; //判断是否已在最近连接历史记录中
    private static final String TAG = BtSearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_search);
        StatusBarUtils.setStatusTextColor(true, this);
        // Order matters: init supplies the adapter that scan() uses, initData sets devName before
        // showDeviceImage and the scan callback read it, and initView creates mAdapter before any
        // scan result can arrive.
        init();
        initData();
        initView();
        showDeviceImage();
        startScan();
        initEvent();
    }

    private void init() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    private void initData() {
        userIdentity = new UserIdentity(this);
        devName = getIntent().getStringExtra("devName");
        firmwareVersion = getIntent().getStringExtra("firmwareVersion");

        Log.i(TAG, "initData: devName = " + devName + " , firmwareVersion = " + firmwareVersion);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivDevice = findViewById(R.id.iv_device);
        rlSearchStatus = findViewById(R.id.rl_search_status);
        tvSearchStatus = findViewById(R.id.tv_search_status);
        btnSearchAgain = findViewById(R.id.btn_search_again);
        lvDevices = findViewById(R.id.lv_devices);

        // Because the adapter wraps igsDevices itself, additions in the scan callback appear once
        // notifyDataSetChanged is called.
        mAdapter = new BtDevicesAdapter(this, igsDevices);
        lvDevices.setAdapter(mAdapter);
    }

    private void showDeviceImage() {
        // Maps the model name to its large image; a name not listed here leaves ivDevice
        // unchanged.
        switch (devName) {
            case "iGS618":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs618_large);
                break;

            case "iGS60":
                ivDevice.setImageResource(R.mipmap.ic_igs60_large);
                break;

            case "iGS50":
                ivDevice.setImageResource(R.mipmap.ic_igs50_large);
                break;

            case "iGS216":
                ivDevice.setImageResource(R.mipmap.ic_igs216_large);
                break;

            case "iGS20Plus":
                ivDevice.setImageResource(R.mipmap.ic_igs20p_large);
                break;

            case "iGS20":
                ivDevice.setImageResource(R.mipmap.ic_igs20_large);
                break;

            case "其他":
                ivDevice.setImageResource(R.mipmap.ic_other_device_large);
                break;
        }
    }

    /**
     * True while a scan started by scan() is running, so the timeout runnable and onDestroy stop
     * only a scan that is still marked as running.
     */
    private boolean isLeScan = false;

    private void startScan() {
        // Scanning starts only when both location permissions are granted and the GPS provider is
        // enabled; this method does not request either.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            assert locationManager != null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                scan();
            }
        }
    }

    private void scan() {
        mBluetoothAdapter.startLeScan(mLeScanCallback);
        isLeScan = true;
        // The Handler is created on the main thread, so the runnable runs there after
        // SCAN_TIME_OUT (10000 ms). When a device was found, the callback has already hidden the
        // status row, so only an empty list gets the retry prompt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If onDestroy already stopped the scan, the flag is false and this runnable does
                // nothing.
                if (isLeScan) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isLeScan = false;
                    if (igsDevices.size() == 0) {
                        tvSearchStatus.setText("未搜到任何设备，请重试");
                        btnSearchAgain.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, SCAN_TIME_OUT);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        lvDevices.setOnItemClickListener(this);
        btnSearchAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initEvent reach this switch; any other id falls through
        // untouched.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;

            case R.id.btn_search_again:
                // The retry button only becomes visible after a scan that found nothing. It hides
                // itself and restores the searching text before a new ten-second scan.
                btnSearchAgain.setVisibility(View.GONE);
                tvSearchStatus.setText("正在搜索设备中...");
                scan();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as an index into igsDevices, the list handed to the
        // adapter.
        IgsDevice igsDevice = igsDevices.get(position);
        LogUtils.i("isSame = " + compare(Util.getSavedIgsDevice(BtSearchActivity.this), igsDevice));
        // compare counts "no saved device" as the same device, so the sync service is reset only
        // when a saved device exists and the tapped one differs in name or address.
        if (!compare(Util.getSavedIgsDevice(BtSearchActivity.this), igsDevice)) {
            reset();
        }
        // Saving comes after compare, so the comparison still sees the previously saved device.
        Util.saveIgsDevice(getApplicationContext(), igsDevice);
        saveConnectedDevice(igsDevice);
        //1.进入DeviceConnectActivity，连接设备
        Intent intent = new Intent(BtSearchActivity.this, DeviceConnectActivity.class);
        intent.putExtra("name", igsDevice.getName());
        intent.putExtra("address", igsDevice.getAddress());
        intent.putExtra("firmwareVersion", firmwareVersion);
        startActivity(intent);
        //2.发送ConnectOneDevice事件
        EventBus.getDefault().post(new ConnectOneDevice());
        // Finishing removes this screen from the back stack, so leaving DeviceConnectActivity does
        // not return to the scan list.
        this.finish();
    }

    //停止同步服务，以对应新设备的相关信息，如电池电量等
    private void reset() {
        // The cached sync status goes back to NOT_STARTED before the service is stopped, so the
        // next start treats the new device fresh.
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SyncDeviceDataService.NOT_STARTED);
        stopService(new Intent(BtSearchActivity.this, SyncDeviceDataService.class));
    }

    /**
     * Identity is the name and address joined into one string. For example, a saved "iGS50" plus
     * address X matches a tapped "iGS50" with the same X and yields true; a null oldDevice also
     * yields true.
     */
    private boolean compare(IgsDevice oldDevice, IgsDevice newDevice) {
        boolean isSame;
        if (oldDevice == null) {
            isSame = true;
        } else {
            String oldDeviceNameAndMac = oldDevice.getName() + oldDevice.getAddress();
            String newDeviceNameAndMac = newDevice.getName() + newDevice.getAddress();
            if (oldDeviceNameAndMac.equals(newDeviceNameAndMac)) {
                isSame = true;
            } else {
                isSame = false;
            }
        }
        return isSame;
    }

    //保存连接的设备到最近连接历史记录中
    private void saveConnectedDevice(IgsDevice igsDevice) {
        try {
            // On first use there is no stored history, so an empty ConnectedHistoryList is
            // created.
            ConnectedHistoryList connectedHistoryList = userIdentity.getConnectedHistoryList();
            if (connectedHistoryList == null) {
                connectedHistoryList = new ConnectedHistoryList();
            }
            List<ConnectedDevice> connectedDeviceList = connectedHistoryList.getConnectedDeviceList();
            // An entry matches only when both its name and its address equal the tapped device's.
            for (ConnectedDevice connectedDevice : connectedDeviceList) {
                if (igsDevice.getName().equals(connectedDevice.getDevName()) &&
                        igsDevice.getAddress().equals(connectedDevice.getAddress())) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                // The matching index is found again here so that the rotate below can move that
                // entry to the front. If the match is already at index 0, the sublist has one
                // element and the order stays the same.
                int currentSelectIndex = -1;
                for (int i = 0; i < connectedDeviceList.size(); i++) {
                    ConnectedDevice connectedDevice = connectedDeviceList.get(i);
                    if (igsDevice.getName().equals(connectedDevice.getDevName()) &&
                            igsDevice.getAddress().equals(connectedDevice.getAddress())) {
                        currentSelectIndex = i;
                        break;
                    }
                }
                // This is a shift, not a swap: with [A, B, C] and C selected the list becomes [C,
                // A, B].
                Collections.rotate(connectedDeviceList.subList(0, currentSelectIndex + 1), 1);
            } else {
                //更新设备历史记录
                connectedDeviceList.add(0, new ConnectedDevice(igsDevice.getName(), igsDevice.getAddress(), -110, firmwareVersion));
            }
            connectedHistoryList.setConnectedDeviceList(connectedDeviceList);
            // Writing the updated list back through userIdentity is what persists the history.
            userIdentity.setConnectedHistoryList(connectedHistoryList);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {


                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                                     byte[] scanRecord) {
                    // Each result is handed to the UI thread, because igsDevices, the adapter and
                    // the views are only changed there.
                    BtSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Devices with a null or blank name are ignored.
                                if (device != null && device.getName() != null && device.getName().trim().length() >= 1) {
                                    boolean notin = true;
                                    if (igsDevices.size() > 0) {
                                        for (IgsDevice dev : igsDevices) {
                                            // Entries are de-duplicated by MAC address; a repeat
                                            // advertisement only updates that entry's rssi. For
                                            // example, a second packet from the same address at
                                            // -60 overwrites the stored value.
                                            if (dev.getAddress().equals(device.getAddress())) {
                                                //是：更新rssi
                                                dev.setRssi(rssi);
                                                notin = false;
                                            }
                                        }
                                    }
                                    if (notin) {
                                        // With the "其他" choice, any named device whose name is not
                                        // one of the six listed models is kept. Otherwise the name
                                        // must equal devName exactly, so a device named "iGS50" is
                                        // kept for devName "iGS50" and a differently spelled name
                                        // is not.
                                        if (devName.equals("其他")) {
                                            if (!device.getName().equals("iGS618") && !device.getName().equals("iGS60") &&
                                                    !device.getName().equals("iGS50") && !device.getName().equals("iGS216") &&
                                                    !device.getName().equals("iGS20Plus") && !device.getName().equals("iGS20")) {
                                                igsDevices.add(new IgsDevice(device.getName(), device.getAddress(), rssi));
                                                // The searching status row is hidden as soon as the
                                                // first matching device is added.
                                                rlSearchStatus.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (device.getName().equals(devName)) {
                                                igsDevices.add(new IgsDevice(device.getName(), device.getAddress(), rssi));
                                                rlSearchStatus.setVisibility(View.GONE);
                                            }
                                        }

                                    }
                                    // This runs even when only an rssi changed, so refreshed
                                    // signal values are shown too.
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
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
        // Stops a scan that is still running when the screen is destroyed before the timeout, for
        // example after a device was tapped. Clearing the flag also makes the pending runnable
        // skip its work.
        if (isLeScan) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            isLeScan = false;
        }
    }
}
