/*
 * Shows the progress and results of the device data sync run by SyncDeviceDataService. On creation
 * it checks the status in the shared SyncDeviceDataBean held by CacheManager: if that reads
 * NOT_STARTED it starts the service, otherwise it redraws the screen from the cached status and
 * activity list, so reopening during a sync shows where the sync is. Later updates arrive as
 * SyncDeviceDataBean events through EventBus and map to the same screen states. Registration comes
 * before startWork, so the subscriber is in place before the service is asked to start.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.adapters.DeviceHistoryDataAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceActivityHistoryBean;
import com.melnevel.igpsportandroidapp.v4.bean.SyncDeviceDataBean;
import com.melnevel.igpsportandroidapp.v4.service.SyncDeviceDataService;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V4DeviceSyncActivity extends AppCompatActivity {

    private RecyclerView rv_data_device_sync;
    private LinearLayout liner_loading_device_sync;

    /**
     * Refilled in place with clear and addAll and never reassigned, so notifyDataSetChanged works
     * on the same list object the adapter received.
     */
    private List<DeviceActivityHistoryBean> activities;
    private DeviceHistoryDataAdapter deviceHistoryDataAdapter;

    private CircularProgressBar cpb_loading_device_sync;
    private TextView tv_status_device_sync;
    private ImageView img_back_device_sync;

    private LinearLayout linearLayout;
    private TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sync_v4);
        initUIViews();
        initEvent();
        EventBus.getDefault().register(this);
        startWork();
    }

    private void initUIViews() {
        img_back_device_sync = (ImageView) findViewById(R.id.img_back_device_sync);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // Hidden at startup; nothing else in this class shows it again.
        linearLayout.setVisibility(View.GONE);
        textView2 = (TextView) findViewById(R.id.textView2);
        rv_data_device_sync = (RecyclerView) findViewById(R.id.rv_data_device_sync);
        liner_loading_device_sync = (LinearLayout) findViewById(R.id.liner_loading_device_sync);
        cpb_loading_device_sync = (CircularProgressBar) findViewById(R.id.cpb_loading_device_sync);
        tv_status_device_sync = (TextView) findViewById(R.id.tv_status_device_sync);

        activities = new ArrayList<>();
        deviceHistoryDataAdapter = new DeviceHistoryDataAdapter(R.layout.item_device_history, activities);
        rv_data_device_sync.setLayoutManager(new LinearLayoutManager(this));
        rv_data_device_sync.setAdapter(deviceHistoryDataAdapter);
    }

    private void initEvent() {
        img_back_device_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startWork() {
        LogUtils.i("currentStatus = " + CacheManager.getInstance().getSyncDeviceDataBean().getStatus());
        // In the NOT_STARTED case the views keep their layout defaults until the first event
        // arrives.
        if (CacheManager.getInstance().getSyncDeviceDataBean().getStatus() == SyncDeviceDataService.NOT_STARTED) {
            startService(new Intent(this, SyncDeviceDataService.class));
        } else {
            int status = CacheManager.getInstance().getSyncDeviceDataBean().getStatus();
            List<DeviceActivityHistoryBean> deviceActivityHistoryBeanList = CacheManager.getInstance().getSyncDeviceDataBean().getActivities();
            LogUtils.i("refresh cache status = "+status);
            // Mirrors the switch in onSyncDeviceDataEvent, but reads the cached bean and does no
            // per-case logging; a change to one mapping needs the same change in the other.
            switch (status) {
                case SyncDeviceDataService.GETTING_ACTIVITY_LIST:
                    //同步数据列表中...
                    tv_status_device_sync.setText("同步数据列表中...");
                    break;
                // An empty finished list shows the message panel instead of an empty RecyclerView.
                case SyncDeviceDataService.GET_ACTIVITY_LIST_FINISH:
                    //显示列表
                    rv_data_device_sync.setVisibility(View.VISIBLE);
                    liner_loading_device_sync.setVisibility(View.INVISIBLE);
                    activities.clear();
                    activities.addAll(deviceActivityHistoryBeanList);
                    if (activities.size() > 0) {
                        deviceHistoryDataAdapter.notifyDataSetChanged();
                    } else {
                        switchMessagePanel("所有数据已同步");
                    }
                    break;
                // Unlike the finished case, this redraws the list even when it is empty.
                case SyncDeviceDataService.SYNCHRONIZING_ACTIVITY:
                    //更新列表
                    rv_data_device_sync.setVisibility(View.VISIBLE);
                    liner_loading_device_sync.setVisibility(View.INVISIBLE);
                    activities.clear();
                    activities.addAll(deviceActivityHistoryBeanList);
                    deviceHistoryDataAdapter.notifyDataSetChanged();
                    break;
                case SyncDeviceDataService.ALL_ACTIVITY_SYNC_FINISH:
                    switchMessagePanel("同步完成");
                    break;
                // The error and timeout states only show a toast and a message; this screen starts
                // no retry itself.
                case SyncDeviceDataService.DATA_TRANS_ERROR:
                    Toast.makeText(getApplicationContext(), "数据传输错误", Toast.LENGTH_LONG).show();
                    switchMessagePanel("重新尝试获取列表...");
                    break;
                case SyncDeviceDataService.GET_ACTIVITY_LIST_TIMEOUT:
                    Toast.makeText(getApplicationContext(), "获取列表超时，尝试重新连接", Toast.LENGTH_SHORT).show();
                    switchMessagePanel("重新尝试获取列表...");
                    break;
                case SyncDeviceDataService.SYNC_ACTIVITY_TIMEOUT:
                    Toast.makeText(getApplicationContext(), "同步骑行数据超时，尝试重新连接", Toast.LENGTH_SHORT).show();
                    switchMessagePanel("重新尝试获取列表...");
                    break;
                case SyncDeviceDataService.PLEASE_RESTART_DEVICE_AND_APP:
                    Toast.makeText(getApplicationContext(), "多次尝试失败，请重启码表和APP", Toast.LENGTH_SHORT).show();
                    switchMessagePanel("多次尝试失败，请重启码表和APP");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it, so the
     * views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncDeviceDataEvent(SyncDeviceDataBean bean) {
        int status = bean.getStatus();
        switch (status) {
            // Only the status text changes; the spinner and panel keep their current visibility.
            case SyncDeviceDataService.GETTING_ACTIVITY_LIST:
                //同步数据列表中...
                LogUtils.i("GETTING_ACTIVITY_LIST");
                tv_status_device_sync.setText("同步数据列表中...");
                break;
            // Same rule as in startWork: an empty list switches to the message panel.
            case SyncDeviceDataService.GET_ACTIVITY_LIST_FINISH:
                //显示列表
                LogUtils.i("GET_ACTIVITY_LIST_FINISH");
                rv_data_device_sync.setVisibility(View.VISIBLE);
                liner_loading_device_sync.setVisibility(View.INVISIBLE);
                activities.clear();
                activities.addAll(bean.getActivities());
                if (activities.size() > 0) {
                    deviceHistoryDataAdapter.notifyDataSetChanged();
                } else {
                    switchMessagePanel("所有数据已同步");
                }
                break;
            // Shows the list again and hides the panel, even after an earlier error message.
            case SyncDeviceDataService.SYNCHRONIZING_ACTIVITY:
                //更新列表
                LogUtils.i("SYNCHRONIZING_ACTIVITY");
                rv_data_device_sync.setVisibility(View.VISIBLE);
                liner_loading_device_sync.setVisibility(View.INVISIBLE);
                activities.clear();
                activities.addAll(bean.getActivities());
                deviceHistoryDataAdapter.notifyDataSetChanged();
                break;
            case SyncDeviceDataService.ALL_ACTIVITY_SYNC_FINISH:
                LogUtils.i("ALL_ACTIVITY_SYNC_FINISH");
                switchMessagePanel("同步完成");
                break;
            // The transfer-error toast uses LENGTH_LONG; the timeout and restart toasts use
            // LENGTH_SHORT.
            case SyncDeviceDataService.DATA_TRANS_ERROR:
                LogUtils.i("DATA_TRANS_ERROR");
                Toast.makeText(getApplicationContext(), "数据传输错误", Toast.LENGTH_LONG).show();
                switchMessagePanel("重新尝试获取列表...");
                break;
            case SyncDeviceDataService.GET_ACTIVITY_LIST_TIMEOUT:
                LogUtils.i("GET_ACTIVITY_LIST_TIMEOUT");
                Toast.makeText(getApplicationContext(), "获取列表超时，尝试重新连接", Toast.LENGTH_SHORT).show();
                switchMessagePanel("重新尝试获取列表...");
                break;
            case SyncDeviceDataService.SYNC_ACTIVITY_TIMEOUT:
                LogUtils.i("SYNC_ACTIVITY_TIMEOUT");
                Toast.makeText(getApplicationContext(), "同步骑行数据超时，尝试重新连接", Toast.LENGTH_SHORT).show();
                switchMessagePanel("重新尝试获取列表...");
                break;
            case SyncDeviceDataService.PLEASE_RESTART_DEVICE_AND_APP:
                Toast.makeText(getApplicationContext(), "多次尝试失败，请重启码表和APP", Toast.LENGTH_SHORT).show();
                switchMessagePanel("多次尝试失败，请重启码表和APP");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list and spinner with a text-only panel. The spinner stays hidden afterwards,
     * because no code in this class makes it visible again.
     */
    private void switchMessagePanel(String mesg) {
        liner_loading_device_sync.setVisibility(View.VISIBLE);
        rv_data_device_sync.setVisibility(View.INVISIBLE);
        cpb_loading_device_sync.setVisibility(View.INVISIBLE);
        tv_status_device_sync.setVisibility(View.VISIBLE);
        tv_status_device_sync.setText(mesg);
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
        // Pairs with the register call in onCreate. This class does not stop the service, so
        // startWork reads whatever status is cached the next time the screen opens.
        EventBus.getDefault().unregister(this);
    }
}
