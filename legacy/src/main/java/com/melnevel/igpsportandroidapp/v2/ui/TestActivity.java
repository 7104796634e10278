/*
 * Drives a device over the UART service provided by the base activity. When the service is ready,
 * it builds a SuperIgsBiz and registers four callbacks. When GATT services are discovered, it
 * turns on TX notifications and asks for the stored activity list. The list callback requests the
 * data of the first activity, whose progress and arrival are only logged. The settings callbacks
 * form two steps: received settings get a new height and are written back, and the reply callback
 * then shows the height.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.melnevel.ble.SuperIgsBiz;
import com.melnevel.ble.UartActivity;
import com.melnevel.fitwrapper.DeviceSettings;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.melnevel.tools.BytesTool;

import java.util.List;

public class TestActivity extends UartActivity {

    private static final String TAG = "UartActivity";
    SuperIgsBiz superIgsBiz;
    /**
     * Receives the answer after settings are written back; it only shows the height.
     */
    private SuperIgsBiz.DeviceSettingCallback deviceSettingReplyCallback = new SuperIgsBiz.DeviceSettingCallback() {
        @Override
        public void onDeviceSettingReceive(DeviceSettings deviceSettings) {
            String.valueOf(deviceSettings.getSerialNumber());
            Toast.makeText(getApplicationContext(),"height=" + deviceSettings.getHeight(),Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Handles the first settings received: it overwrites the height with 2.1111, swaps in the
     * reply callback before writing so the device's answer goes there, and sends the settings
     * back.
     */
    private SuperIgsBiz.DeviceSettingCallback deviceSettingCallback = new SuperIgsBiz.DeviceSettingCallback() {
        @Override
        public void onDeviceSettingReceive(DeviceSettings deviceSettings) {
            String.valueOf(deviceSettings.getSerialNumber());
            Toast.makeText(getApplicationContext(),"height=" + deviceSettings.getHeight(),Toast.LENGTH_SHORT).show();
            deviceSettings.setHeight(2.1111);
            superIgsBiz.setDeviceSettingCallback(deviceSettingReplyCallback);
            superIgsBiz.setDeviceSettings(deviceSettings,true);
        }
    };

    private SuperIgsBiz.HistoryActivityListCallback historyActivityListCallback = new SuperIgsBiz.HistoryActivityListCallback() {
        @Override
        public void onHistoryActivityListed(List<HistoryActivity> activities) {
            Toast.makeText(getApplicationContext(),"共有数据=" + activities.size() + "条",Toast.LENGTH_SHORT).show();
            // Nothing to download when the device has no stored activities.
            if (activities.isEmpty()) {
                return;
            }
            HistoryActivity activity = activities.get(0);
            // Size is multiplied by 1024 and truncated to int, so a size of 2.5 requests 2560; the
            // activity's local time is sent alongside it.
            superIgsBiz.getActivity((int)(activity.getSize()*1024),activity.getLocalTime());
        }
    };

    private SuperIgsBiz.ActivityProgressCallback activityProgressCallback = new SuperIgsBiz.ActivityProgressCallback() {
        @Override
        public void onProgress(int receivedBytes, int percent) {
            Log.e(TAG, "onProgress: " + percent);
        }
    };

    private SuperIgsBiz.ActivityReceivedCallback activityReceivedCallback = new SuperIgsBiz.ActivityReceivedCallback() {
        @Override
        public void onActivityReceived(byte[] data, long timestamp) {
            Log.e(TAG, "onActivityReceived: 接收完啦！！！");

        }
    };

    @Override
    public void onConnectNotResponse() {

    }

    @Override
    public void onGattConnected() {
        Log.e(TAG, "onGattConnected: ");

    }

    @Override
    public void onGattDisconnected() {
        Log.e(TAG, "onGattDisconnected: ");
    }

    @Override
    public void onGattServiceDiscovered() {
        Log.e(TAG, "onGattServiceDiscovered: ");
        uartService.enableTXNotification();
        // Uses superIgsBiz, so onUartServiceReady must have run first; notifications are enabled
        // before the request.
        superIgsBiz.getActivityList();
    }

    @Override
    public void onDataAvailable(byte[] txValues) {
        Log.e(TAG, "onDataAvailable: " + BytesTool.bytes2HexString(txValues));
    }

    @Override
    public void onUartNotSupport() {
        Log.e(TAG, "onUartNotSupport: ");
    }

    @Override
    public void onGattConnectting() {
        Log.e(TAG, "onGattConnectting: ");

    }

    @Override
    public void onDeviceNotReady() {
        Log.e(TAG, "onDeviceNotReady: ");
    }

    @Override
    public void onUartServiceReady() {
        // Reads the saved device from my_device.json only to log its name and address.
        IgsDevice igsDevice = ObjectIOHelper.getItem(getApplicationContext(), "my_device.json", IgsDevice.class);
        Log.e(TAG, "onCreate: 链接"+igsDevice.getName()+"->"+igsDevice.getAddress());
        // Built here and not in onCreate, because it needs the ready uartService.
        superIgsBiz = new SuperIgsBiz(getApplicationContext(),uartService,null);
        superIgsBiz.setDeviceSettingCallback(deviceSettingCallback); //设置回调
        superIgsBiz.setHistoryActivityListCallback(historyActivityListCallback); //设置历史记录列表回调
        superIgsBiz.setActivityProgressCallback(activityProgressCallback); //设置fit下载进度回调
        superIgsBiz.setActivityReceivedCallback(activityReceivedCallback); //设置fit下载接收回调
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
