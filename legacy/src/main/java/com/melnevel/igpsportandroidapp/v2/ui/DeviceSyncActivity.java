/*
 * Pulls recorded activities from a saved Bluetooth device over a GATT/UART link and stores each
 * one as a .fit file in the app's files directory. onCreate loads the device, the auto-delete
 * setting and the index of already synced local times. onUartServiceReady registers the
 * SuperIgsBiz callbacks and connects, and service discovery then requests the activity list. The
 * list callback filters and trims the entries into the shared activities list, then downloads them
 * one at a time, with tCurrent marking the row in flight. Timeouts store a ReconnectAction and
 * disconnect, and onGattDisconnected reconnects while that action is set.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnevel.ble.SuperIgsBiz;
import com.melnevel.ble.UartActivity;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.fitwrapper.command.CommandType;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.adapters.DeviceHistoryDataAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceActivityHistoryBean;
import com.melnevel.globalapp.bean.v3.ReconnectAction;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.litesuits.common.io.FileUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Extends UartActivity, whose GATT and UART hooks drive this screen; the empty overrides leave
 * those events unhandled here.
 */
public class DeviceSyncActivity extends UartActivity {
    private ImageView img_back_device_sync;
    private TextView tv_back_device_sync;
    private LinearLayout linearLayout;
    private TextView textView2;
    private RecyclerView rv_data_device_sync;
    private LinearLayout liner_loading_device_sync;
    private CircularProgressBar cpb_loading_device_sync;
    private TextView tv_status_device_sync;
    /**
     * Must run after setContentView in onCreate, because findViewById needs the inflated layout to
     * resolve these ids.
     */
    private void initUIViews() {
        img_back_device_sync = findViewById(R.id.img_back_device_sync);
        tv_back_device_sync = findViewById(R.id.tv_back_device_sync);
        linearLayout = findViewById(R.id.linearLayout);
        textView2 = findViewById(R.id.textView2);
        rv_data_device_sync = findViewById(R.id.rv_data_device_sync);
        liner_loading_device_sync = findViewById(R.id.liner_loading_device_sync);
        cpb_loading_device_sync = findViewById(R.id.cpb_loading_device_sync);
        tv_status_device_sync = findViewById(R.id.tv_status_device_sync);

    }

    @Override
    public void onGattConnected() {

    }

    /**
     * Set only by the timeout callbacks and cleared on service discovery; while it is non-null, a
     * disconnect triggers a reconnect.
     */
    private ReconnectAction reconnectAction;

    @Override
    public void onGattDisconnected() {
        // An ordinary disconnect, with no pending reconnect action, ends the session without
        // retrying.
        if (reconnectAction != null && igsDevice != null) {
            this.connect(igsDevice.getAddress());
        }
    }

    @Override
    public void onGattServiceDiscovered() {
        // Clearing the action here means a later disconnect reconnects only if another timeout
        // sets it again; each discovery, including one after a reconnect, requests the full list
        // anew.
        reconnectAction = null;
        tv_status_device_sync.setText("同步数据列表中...");
        try {
            // Notifications are enabled before the list request is sent; if either call throws,
            // the exception is swallowed and the status text stays as set.
            this.uartService.enableTXNotification();
            superIgsBiz.getActivityList();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDataAvailable(byte[] data) {

    }

    @Override
    public void onUartNotSupport() {

    }

    @Override
    public void onGattConnectting() {

    }

    @Override
    public void onDeviceNotReady() {

    }

    /**
     * Created in onUartServiceReady and set back to null in onDestroy; onConnectNotResponse
     * retries only while it is non-null.
     */
    private SuperIgsBiz superIgsBiz;

    @Override
    public void onUartServiceReady() {
        // Without a saved device nothing is created or connected, so the screen stays on its
        // loading panel.
        if (igsDevice != null) {
            tv_status_device_sync.setText("连接到" + igsDevice.getName() + "...");
            try {
                // All callbacks are registered before connect, so the list reply and any early
                // timeout reach this screen.
                superIgsBiz = new SuperIgsBiz(this.getApplicationContext(), uartService,
                        null);
                superIgsBiz.setHistoryActivityListCallback(historyActivityListCallback);
                superIgsBiz.setActivityProgressCallback(progressCallback);
                superIgsBiz.setActivityReceivedCallback(receivedCallback);
                superIgsBiz.setDataErrorCallback(errorCallback);
                superIgsBiz.setDeviceTimeoutCallback(deviceTimeoutCallback);
                connect(igsDevice.getAddress());
            } catch (Exception ex) {

                Log.e(this.getClass().getName(), "onUartServiceReady: ", ex);
            }
        }

    }
    /**
     * Loaded once in onCreate and not updated as new files are written in this session.
     */
    private List<Long> existsTimeIds = null;
    /**
     * Reads the index file, which holds one local time per line; lines that do not parse as a long
     * are skipped, and a missing or unreadable file yields an empty list, so every listed activity
     * counts as new.
     */
    private List<Long> getUplaodedFileTimeIds() {
        List<Long> existsFileNames = new ArrayList<>();
        try {
            File indexFile = new File(this.getFilesDir(), "synced_activity_index.txt");
            List<String> lines = FileUtils.readLines(indexFile);
            for (int i = 0; i < lines.size(); i++) {
                try {
                    long timeId = Long.parseLong(lines.get(i));
                    existsFileNames.add(timeId);
                }catch (Exception e) {
                }
            }
        } catch (Exception ex) {
        }
        return existsFileNames;
    }
    private DeviceHistoryDataAdapter deviceHistoryDataAdapter = null;
    private SuperIgsBiz.HistoryActivityListCallback historyActivityListCallback = new SuperIgsBiz.HistoryActivityListCallback() {
        @Override
        public void onHistoryActivityListed(List<HistoryActivity> activityList) {
            rv_data_device_sync.setVisibility(View.VISIBLE);
            liner_loading_device_sync.setVisibility(View.INVISIBLE);
            activities.clear();
            // Sorts newest first by local time, so the cap below keeps the newest entries; for
            // example, times 100, 300, 200 become 300, 200, 100.
            Collections.sort(activityList, new Comparator<HistoryActivity>() {
                @Override
                public int compare(HistoryActivity historyActivity, HistoryActivity t1) {
                    Long b1 = historyActivity.getLocalTime();
                    Long b2 = t1.getLocalTime();
                    return b2.compareTo(b1); //倒序排
                }
            });

            // Removal goes through the iterator so the list can shrink while it is being walked.
            for (Iterator<HistoryActivity> iterator = activityList.iterator(); iterator.hasNext(); ) {
                HistoryActivity value = iterator.next();
                double s = value.getSize();
                long t = value.getLocalTime();
                //忽略文件尺寸小于1k的，这些一般都是空白数据
                if (s < 1) {
                    iterator.remove();
                }
                else if (existsTimeIds.contains(t)) {
                    iterator.remove();
                }
            }
            // Drops entries from the end back to index 20; with 25 entries, indices 24 down to 20
            // go and the 20 newest remain.
            int max_sync_count = 20;
            if (activityList.size() > max_sync_count) {
                for(int i=activityList.size() - 1; i >= max_sync_count; i--)
                {
                    activityList.remove(i);
                }
            }
            // Each row starts not downloaded; percent -1 marks a row still waiting, and 0 marks
            // the first row, which is requested at once.
            for (int ii = 0; ii < activityList.size(); ii++) {
                DeviceActivityHistoryBean dvb = new DeviceActivityHistoryBean();
                dvb.setActivity(activityList.get(ii));
                dvb.setDownloaded(false);
                dvb.setPercent(-1);
                if (ii == 0) {
                    dvb.setPercent(0);
                }
                activities.add(dvb);
            }

            // tCounts matches the number of rows; the download starts at tCurrent, which is 0 on
            // the first listing.
            settCounts(activityList.size());
            if (activities.size() > 0) {
                // While busy, the back paths ask through the quit dialog instead of closing.
                isbusy = true;
                deviceHistoryDataAdapter.notifyDataSetChanged();
                getActivityWithIndex(gettCurrent());
            } else {
                isbusy = false;
                switchMessagePanel("所有数据已同步");
            }
        }
    };

    private SuperIgsBiz.ActivityReceivedCallback receivedCallback = new SuperIgsBiz.ActivityReceivedCallback() {
        @Override
        public void onActivityReceived(byte[] bytes, long activityTime) {


            try {
                // The file name and index entry use the current row's local time, not the
                // activityTime argument. After a write failure the row is neither indexed nor
                // marked downloaded, so a later sync fetches it again, and auto-delete is turned
                // off for this screen so the device keeps it.
                long timeCurrentLine = activities.get(gettCurrent()).getActivity().getLocalTime();
                File fitBundle = new File(fileFitSaveDir, String.valueOf(timeCurrentLine).concat(".fit"));
                FileUtils.writeByteArrayToFile(fitBundle, bytes);
                //将成功的记录写到本地文件中，避免重复拉取
                File indexFile = new File(getFilesDir(), "synced_activity_index.txt");
                FileUtils.write(indexFile, String.valueOf(timeCurrentLine).concat("\r\n"), true);
                activities.get(gettCurrent()).setDownloaded(true);
            } catch (Exception ex) {
                autoDelete = false;
            }
            // Resetting lastPercent lets the next row's first progress value count as an increase.
            lastPercent = 0;
            deviceHistoryDataAdapter.notifyDataSetChanged();

            // With three rows, finishing index 2 gives nextIndex 3, which is not below 3, so the
            // sync ends.
            int nextIndex = gettCurrent() + 1;
            if (nextIndex < gettCounts()) {
                activities.get(nextIndex).setPercent(0);
                deviceHistoryDataAdapter.notifyDataSetChanged();
                getActivityWithIndex(nextIndex);
            } else {
                isbusy = false;
                switchMessagePanel("同步完成");
                // Runs once after the last row, whether or not each write succeeded.
                onAllActivitiesSyncCompleted();
            }
        }
    };

    /**
     * lastPercent is shared with the received callback.
     */
    private SuperIgsBiz.ActivityProgressCallback progressCallback = new SuperIgsBiz.ActivityProgressCallback() {
        @Override
        public void onProgress(int receivedBytes, int percent) {

            // Only rising percentages update the row, so repeated or lower values cause no redraw.
            if (percent - lastPercent > 0) {
                activities.get(gettCurrent()).setPercent(percent);
                deviceHistoryDataAdapter.notifyDataSetChanged();
                lastPercent = percent;
            }
        }
    };
    /**
     * Never reset, so the error toast shows at most once for the life of this screen.
     */
    private boolean isErrorOccured = false;
    /**
     * Only shows a message; the error code is not used, and the download state is left unchanged.
     */
    private SuperIgsBiz.DataErrorCallback errorCallback = new SuperIgsBiz.DataErrorCallback() {
        @Override
        public void onDataTransError(int code) {
            if (!isErrorOccured) {
                isErrorOccured = true;
                Toast.makeText(getApplicationContext(), "数据传输错误", Toast.LENGTH_LONG).show();
            }
        }
    };
    private SuperIgsBiz.DeviceTimeoutCallback deviceTimeoutCallback = new SuperIgsBiz.DeviceTimeoutCallback() {
        // Disconnecting with reconnectAction set makes onGattDisconnected reconnect, and the next
        // service discovery requests the list again.
        @Override
        public void getActivityListTimeout() {
            DeviceSyncActivity.this.tv_status_device_sync.setText("重新尝试获取列表...");
            reconnectAction = new ReconnectAction();
            reconnectAction.commandType = CommandType.getHistoryList;
            DeviceSyncActivity.this.disconnect();
        }

        @Override
        public void getActivityTimeout(long localTime, long bytes) {
            Toast.makeText(getApplicationContext(), "同步骑行数据超时，尝试重新连接", Toast.LENGTH_SHORT).show();
            //重新连接
            reconnectAction = new ReconnectAction();
            reconnectAction.commandType = CommandType.getMultiActivities;
            reconnectAction.bytes = bytes;
            reconnectAction.id = localTime;
            DeviceSyncActivity.this.disconnect();
        }
    };

    /**
     * Number of rows queued in this sync; the received callback compares the next index against
     * it.
     */
    public int gettCounts() {
        return tCounts;
    }

    public void settCounts(int tCounts) {
        this.tCounts = tCounts;
    }

    /**
     * Index of the row being downloaded; the received and progress callbacks read it to find their
     * row.
     */
    public int gettCurrent() {
        return tCurrent;
    }

    public void settCurrent(int tCurrent) {
        this.tCurrent = tCurrent;
    }

    // 同步完成后，若开启了自动删除，则删除码表上已同步的数据
    private void onAllActivitiesSyncCompleted() {
        // Collects the times of every listed row; the toast is shown even if deleteActivity
        // throws.
        if (activities != null && activities.size() > 0 && autoDelete) {
            List<Long> timeIds = new ArrayList<>();
            for (DeviceActivityHistoryBean bean : activities) {
                timeIds.add(bean.getActivity().getLocalTime());
            }
            try {
                superIgsBiz.deleteActivity(false, timeIds);
            } catch (Exception ex) {

            }
            Toast.makeText(getApplicationContext(), "同步成功，已自动删除码表上的数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * tCurrent is set before the request so the progress and received callbacks update this row.
     */
    private void getActivityWithIndex(int c) {
        settCurrent(c);
        DeviceActivityHistoryBean hb = activities.get(c);
        try {
            // Size is held in kilobytes, so 2.5 becomes 2560 bytes; the cast truncates any
            // fraction.
            superIgsBiz.getActivity((long) (hb.getActivity().getSize() * 1024), hb.getActivity().getLocalTime());
        } catch (Exception ex) {

        }
    }

    /**
     * The adapter holds this same list instance, so clear and add followed by notifyDataSetChanged
     * refresh the view.
     */
    private List<DeviceActivityHistoryBean> activities;
    private File fileFitSaveDir = null;
    private IgsDevice igsDevice = null;
    private int tCounts = 0;
    private int tCurrent = 0;
    /**
     * Read from the settings preferences in onCreate; false by default.
     */
    private boolean autoDelete = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The status bar color call needs API 21 or later; failures only print a stack trace.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();

//  增加Flag属性,表示Window负责绘制来管理每个像素

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// 设置颜色,此处也可以用 @android:color/xxx

                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorPrimaryDark));

            }
        } catch (Exception ex)
        {ex.printStackTrace();}
        setContentView(R.layout.activity_device_sync);
        initUIViews();
        autoDelete = this.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("auto_delete_device_data", false);
        StatService.onEvent(getApplicationContext(), "ACTIVITY_DEVICE_SYNC", "打开数据同步页面", 1);
        // May be null when no device was saved, which disables connecting in onUartServiceReady.
        igsDevice = ObjectIOHelper.getItem(this.getApplicationContext(), "my_device.json", IgsDevice.class);
        // Both back controls behave the same: while busy they ask first; otherwise they close at
        // once.
        img_back_device_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isbusy) {
                    quit(new QuitCallback() {
                        @Override
                        public void quit() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
        tv_back_device_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isbusy) {
                    quit(new QuitCallback() {
                        @Override
                        public void quit() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
        try {
            fileFitSaveDir = new File(this.getFilesDir(), "fits");
            // The result of mkdirs is not checked; a later write failure is handled in the
            // received callback.
            if (!fileFitSaveDir.exists() || !fileFitSaveDir.isDirectory()) {
                fileFitSaveDir.mkdirs();
            }
        } catch (Exception ex) {

        }
        // Must be loaded before the list callback runs, since that callback calls contains on it.
        existsTimeIds = getUplaodedFileTimeIds();

        activities = new ArrayList<>();
        deviceHistoryDataAdapter = new DeviceHistoryDataAdapter(R.layout.item_device_history, activities);
        rv_data_device_sync.setLayoutManager(new LinearLayoutManager(this));
        rv_data_device_sync.setAdapter(deviceHistoryDataAdapter);
    }
    /**
     * Hides the list and the spinner so that only the status text is shown.
     */
    private void switchMessagePanel(String toMessage) {
        liner_loading_device_sync.setVisibility(View.VISIBLE);
        rv_data_device_sync.setVisibility(View.INVISIBLE);
        cpb_loading_device_sync.setVisibility(View.INVISIBLE);
        tv_status_device_sync.setVisibility(View.VISIBLE);
        tv_status_device_sync.setText(toMessage);
    }
    /**
     * True from the start of downloads until the last row finishes or the list proves empty.
     */
    private boolean isbusy = false;
    @Override
    public void onBackPressed() {
        // The dialog's quit clears isbusy and calls onBackPressed again, so the second pass
        // reaches the default back handling.
        if (isbusy) {
            quit(new QuitCallback() {
                @Override
                public void quit() {
                    isbusy = false;
                    DeviceSyncActivity.this.onBackPressed();
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    /**
     * "Exit" runs the callback; the other button moves the task to the background, which keeps the
     * activity and its transfer alive.
     */
    private void quit(final QuitCallback callback) {

        AlertDialog dialog = new AlertDialog.Builder(DeviceSyncActivity.this).setMessage("正在传输数据，退出还是继续后台传输？").setTitle("提示").setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callback.quit();
            }
        }).setPositiveButton("后台传输", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                moveTaskToBack(true);
            }
        }).create();
        dialog.show();
    }
    /**
     * Last percentage applied to the current row; the progress callback updates rows only above
     * it.
     */
    private int lastPercent = 0;

    @Override
    public void onConnectNotResponse() {
        if (igsDevice != null && superIgsBiz != null) {
            conenctTimeoutCount++;
            if (conenctTimeoutCount < 5) {
                try {
                    connect(igsDevice.getAddress());
                } catch (Exception ex) {
                }
            } else {
                Toast.makeText(this.getApplicationContext(), "多次尝试连接超时，请确保码表在搜索范围内并且处于开机工作模式，或者重启码表试试。", Toast.LENGTH_LONG).show();
                finish();
            }
            Log.e(this.getClass().getName(), "连接超时，尝试重新连接");
            tv_status_device_sync.setText("重新连接中...");
        }
    }
    /**
     * Never reset, so the limit of five covers the whole life of this screen.
     */
    private int conenctTimeoutCount = 0;

    /**
     * Lets each caller of quit choose what the "Exit" button does.
     */
    interface QuitCallback {
        void quit();
    }
    @Override
    protected void onDestroy() {
        if (superIgsBiz != null) {

            Log.e(this.getClass().getName(), "停止循环...");
            try {
                superIgsBiz.stopLooper();
                superIgsBiz = null;
                this.stopUartService();
            } catch (Exception ex) {}

        }
        super.onDestroy();
    }


}
