/*
 * Shows one cycling computer picked on an earlier screen, with its name and picture, and gets it
 * connected by posting a connect command on the EventBus unless the shared work-mode cache already
 * reports a link. It also routes the user to settings, clearing data or syncing, or disconnects
 * and routes them to switching or rescanning. The shared CacheManager singleton holds the sync
 * status and connection flags that gate these actions. Static instance fields of this and the
 * other device screens let each screen finish the others. onCreate must read extras and bind views
 * before showDeviceInfo and startConnect run.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.StatusBarUtils;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v4.activity.base.BTActivity;
import com.melnevel.igpsportandroidapp.v4.constants.BleConstants;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.igpsportandroidapp.v4.service.SyncDeviceDataService;
import com.melnevel.globalapp.uic.LogView2;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class DeviceConnectActivity extends BTActivity implements View.OnClickListener {
    private final static String TAG = DeviceConnectActivity.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    public static DeviceConnectActivity instance;
    private ImageView ivBack;
    private ImageView ivSwitch;
    private TextView tvDeviceName;
    private LinearLayout llConnectStatus;
    private TextView tvConnectStatus;
    private ImageView ivDevice;
    private LinearLayout llDeviceSetting;
    private LinearLayout llClearData;
    private LinearLayout llSyncActivity;
    private LinearLayout llReScan;
    private LinearLayout llFirmwareVersion;
    private TextView tvFirmwareVersion;

    /**
     * These three come from the launching intent and are replaced in onActivityResult when another
     * device is picked; address is the payload of every connect and disconnect command.
     */
    private String devName;
    private String address;
    private String firmwareVersion;

    /**
     * The history-list screen must answer request 1 with result 2 (cancel) or 3 (select); any
     * other combination is ignored by onActivityResult.
     */
    private static final int REQUEST_CODE_CONNECTED_DEVICE = 1;
    private static final int RESULT_CODE_CANCEL = 2;
    private static final int RESULT_CODE_SELECT = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect);
        instance = this;
        StatusBarUtils.setStatusTextColor(true, this);
        // Order matters: showDeviceInfo reads devName from initData and the views from initView,
        // and initEvent attaches listeners to views that initView must already have found.
        initData();
        initView();
        initEvent();

        showDeviceInfo(); // 显示设备信息

        startConnect();
    }

    private void initData() {
        devName = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        firmwareVersion = getIntent().getStringExtra("firmwareVersion");
        // The log line appears only when all three extras are present; missing extras are not
        // reported.
        if (null != devName && null != address && null != firmwareVersion) {
            Log.i(TAG, "initData: devName = " + devName + " , address = " + address + " , firmwareVersion = " + firmwareVersion);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivSwitch = findViewById(R.id.iv_switch);
        tvDeviceName = findViewById(R.id.tv_device_name);
        llConnectStatus = findViewById(R.id.ll_connect_status);
        tvConnectStatus = findViewById(R.id.tv_connect_status);
        ivDevice = findViewById(R.id.iv_device);
        llDeviceSetting = findViewById(R.id.ll_device_setting);
        llClearData = findViewById(R.id.ll_clear_data);
        llSyncActivity = findViewById(R.id.ll_sync_activity);
        llReScan = findViewById(R.id.ll_rescan);
        llFirmwareVersion = findViewById(R.id.ll_firmware_version);
        tvFirmwareVersion = findViewById(R.id.tv_firmware_version);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        llDeviceSetting.setOnClickListener(this);
        llClearData.setOnClickListener(this);
        llSyncActivity.setOnClickListener(this);
        llReScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 关闭ChooseDeviceActivity
                if (null != ChooseDeviceActivity.instance) {
                    ChooseDeviceActivity.instance.finish();
                }
                // 关闭V4DeviceConnectedHistoryListActivity
                if (null != V4DeviceConnectedHistoryListActivity.instance) {
                    V4DeviceConnectedHistoryListActivity.instance.finish();
                }
                finish();
                break;
            case R.id.iv_switch:
                // 断开当前连接的设备，进入切换设备界面
                if (CacheManager.getInstance().getSyncStatus().getStatus() == BleConstants.BLE_SYNCHRONIZING) {
                    showTipDialog();
                } else {
                    disconnectBt();

                    Intent intent1 = new Intent(DeviceConnectActivity.this, V4DeviceConnectedHistoryListActivity.class);
                    intent1.putExtra("jump_source", 7);
                    startActivityForResult(intent1, REQUEST_CODE_CONNECTED_DEVICE);
                }

                break;
            case R.id.ll_device_setting:
                // Settings and clear-data are refused with a toast during a sync, but the
                // sync-activity entry below opens without this check.
                if (CacheManager.getInstance().getSyncStatus().getStatus() == BleConstants.BLE_SYNCHRONIZING) {
                    Toast.makeText(this, "数据传输中", Toast.LENGTH_SHORT).show();
                } else {
                    // 跳转到设备设置界面
                    jumpActivity(V4DeviceSettingActivity.class);
                }
                break;
            case R.id.ll_clear_data:
                // 跳转到清除数据界面
                if (CacheManager.getInstance().getSyncStatus().getStatus() == BleConstants.BLE_SYNCHRONIZING) {
                    Toast.makeText(this, "数据传输中", Toast.LENGTH_SHORT).show();
                } else {
                    jumpActivity(V4ClearDeviceDataActivity.class);
                }
                break;
            case R.id.ll_sync_activity:
                // 跳转到同步活动记录界面
                jumpActivity(V4DeviceSyncActivity.class);
                break;
            case R.id.ll_rescan:
                // 断开当前设备并进入扫描新设备界面
                if (CacheManager.getInstance().getSyncStatus().getStatus() == BleConstants.BLE_SYNCHRONIZING) {
                    showTipDialog1();
                } else {
                    disconnectBt();

                    // 关闭ChooseDeviceActivity
                    if (null != ChooseDeviceActivity.instance) {
                        ChooseDeviceActivity.instance.finish();
                    }

                    Intent intent2 = new Intent(DeviceConnectActivity.this, ChooseDeviceActivity.class);
                    startActivity(intent2);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDeviceInfo() {
        // For example, a devName of "iGS50" shows "iGS50" followed by a space and the localized
        // cycle_computer string.
        tvDeviceName.setText(devName + " " + getString(R.string.cycle_computer));

        // Matching is exact and case-sensitive, so "igs50" takes the default picture; a null
        // devName makes the string switch throw NullPointerException, so the "name" extra is
        // required.
        switch (devName) {
            case "iGS618":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs618_large);
                break;
            case "iGS60":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs60_large);
                break;
            case "iGS50":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs50_large);
                break;
            case "iGS216":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs216_large);
                break;
            case "iGS20P":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs20p_large);
                break;
            case "iGS20":
                ivDevice.setImageResource(R.mipmap.ic_igs20_large);
                break;
            default:
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_other_device_large);
                break;
        }

        // Only the empty string matches here; null falls to the else branch. Both branches hide
        // the row, and the else branch still fills in the text, e.g. "1.2.3" becomes "V1.2.3".
        if ("".equals(firmwareVersion)) {
            llFirmwareVersion.setVisibility(View.INVISIBLE);
        } else {
            // 默认不显示固件版本
            llFirmwareVersion.setVisibility(View.INVISIBLE);
            tvFirmwareVersion.setText("V" + firmwareVersion);
        }
    }

    /**
     * If the cached work mode already reports a connection, only the label is set. Otherwise the
     * label reads connecting and COMMAND_CONNECT is posted with the address; the onGatt callbacks
     * below then update the same label.
     */
    private void startConnect() {
        // 连接设备
        if (CacheManager.getInstance().getProjectWorkMode().isBleConnected()) {
            tvConnectStatus.setText(R.string.connected);
        } else {
            tvConnectStatus.setText(R.string.connecting);
            EventBus.getDefault().post(new EventMessage("COMMAND_CONNECT", address, 1));
        }
    }

    private void jumpActivity(Class<?> aClass) {
        startActivity(new Intent(DeviceConnectActivity.this, aClass));
    }

    /**
     * Besides posting COMMAND_DISCONNECT for the current address, this sets the manual-disconnect
     * flag in the shared work-mode cache.
     */
    private void disconnectBt() {
        // 断开连接
        EventBus.getDefault().post(new EventMessage("COMMAND_DISCONNECT", address, 1));

        CacheManager.getInstance().getProjectWorkMode().setManualDisconnect(true);
    }

    /**
     * The log, data, UART and not-ready callbacks are left empty on purpose; this screen reacts
     * only to connection-state changes.
     */
    @Override
    public void onLogoutput(String msg, LogView2.LogType lt) {

    }

    @Override
    public void onGattConnected() {
        tvConnectStatus.setText(R.string.connected);
    }

    @Override
    public void onGattDisconnected() {
        tvConnectStatus.setText(R.string.disconnected);
    }

    @Override
    public void onGattServiceDiscovered() {
        Log.i(TAG, "已连接，现在Gatt服务已经可用");
    }

    @Override
    public void onDataAvailable(byte[] data) {

    }

    @Override
    public void onUartNotSupport() {

    }

    @Override
    public void onGattConnectting() {
        tvConnectStatus.setText(R.string.connecting);
    }

    @Override
    public void onDeviceNotReady() {

    }

    @Override
    public void onGattServiceListed(String[] svs) {
        // A null service list is skipped; otherwise every service name is logged on its own line.
        if (svs != null) {
            // 此蓝牙设备支持的服务
            Log.i(TAG, "此蓝牙设备支持的服务：");
            for (String sv : svs) {
                Log.i(TAG, sv);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        // After cancel, the previous device was already disconnected by the switch path, so
        // startConnect reconnects to the unchanged address. After select, data must be non-null
        // and carry the three extras. It then replaces the device shown and connects to it.
        if (REQUEST_CODE_CONNECTED_DEVICE == requestCode && RESULT_CODE_CANCEL == resultCode) {
            startConnect();
        } else if (REQUEST_CODE_CONNECTED_DEVICE == requestCode && RESULT_CODE_SELECT == resultCode) {
            devName = data.getStringExtra("name");
            address = data.getStringExtra("address");
            firmwareVersion = data.getStringExtra("firmwareVersion");

            showDeviceInfo();

            startConnect();
        }
    }

    /**
     * Confirming drops the link, resets the sync state and then opens the history list, as the
     * switch path with no sync running does. Button colours are set only after show(), because
     * AlertDialog.getButton returns null before the dialog is created.
     */
    private void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.logout));
        builder.setMessage("当前正在数据传输，切换会导致传输终止，是否仍然切换?");
        builder.setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                disconnectBt();
                reset();

                Intent intent1 = new Intent(DeviceConnectActivity.this, V4DeviceConnectedHistoryListActivity.class);
                intent1.putExtra("jump_source", 7);
                startActivityForResult(intent1, REQUEST_CODE_CONNECTED_DEVICE);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(getResources().getColor(R.color.black));
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern as showTipDialog, but for rescan: OK resets the sync before disconnecting and
     * leaves dismissal to finish() instead of calling dismiss.
     */
    private void showTipDialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.logout));
        builder.setMessage("当前正在数据传输，重新扫描会导致传输终止，是否仍然继续?");
        builder.setNegativeButton(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                reset();

                disconnectBt();

                // 关闭ChooseDeviceActivity
                if (null != ChooseDeviceActivity.instance) {
                    ChooseDeviceActivity.instance.finish();
                }

                Intent intent2 = new Intent(DeviceConnectActivity.this, ChooseDeviceActivity.class);
                startActivity(intent2);
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(getResources().getColor(R.color.black));
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The shared sync bean is marked NOT_STARTED before the sync service is stopped, so code
     * reading the cache no longer sees the interrupted transfer as running.
     */
    private void reset() {
        // 更新指令实体类
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SyncDeviceDataService.NOT_STARTED);
        // 关闭服务
        stopService(new Intent(DeviceConnectActivity.this, SyncDeviceDataService.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow, but finishes this screen first; returning true consumes the key
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // 关闭ChooseDeviceActivity
            if (null != ChooseDeviceActivity.instance) {
                ChooseDeviceActivity.instance.finish();
            }
            // 关闭V4DeviceConnectedHistoryListActivity
            if (null != V4DeviceConnectedHistoryListActivity.instance) {
                V4DeviceConnectedHistoryListActivity.instance.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions need onResume and onPause called in pairs, so each lifecycle override
        // reports its matching event.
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
        // Clearing the static field stops it from holding the destroyed activity and lets other
        // screens' null checks skip it.
        instance = null;
    }
}
