/*
 * Downloads new activity files from a saved Bluetooth device into app storage, one run per start
 * request. If the link is already up the run starts at once; otherwise a connect command is posted
 * and the run starts when services are discovered. A run requests the activity list, then fetches
 * the newest unsynced activities one by one. Incoming chunks are decoded on a background thread,
 * and finished buffers, progress and errors are passed to the main thread through a Handler.
 * Status goes to EventBus and is mirrored into CacheManager. A polling looper watches for stalls;
 * stalls and decoder errors disconnect, reconnect and restart the run from the list.
 */
package com.melnevel.igpsportandroidapp.v4.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.melnevel.ble.LibFitSingleton;
import com.melnevel.ble.SuperIgsBizSettings;
import com.melnevel.fit.LibFit;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.fitwrapper.command.CommandBase;
import com.melnevel.fitwrapper.command.CommandType;
import com.melnevel.fitwrapper.command.DeleteMultipleFitsCommand;
import com.melnevel.fitwrapper.command.GetHistoriesListCommand;
import com.melnevel.fitwrapper.command.GetMultipleFitsCommand;
import com.melnevel.fitwrapper.parser.HistoryResultParser;
import com.melnevel.globalapp.core.ble.LibfitSingleton;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceActivityHistoryBean;
import com.melnevel.globalapp.bean.v3.ReconnectAction;
import com.melnevel.globalapp.bean.v3.BleStatus;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.globalapp.bean.v3.ReceivedData;
import com.melnevel.igpsportandroidapp.v4.bean.SyncDeviceDataBean;
import com.melnevel.igpsportandroidapp.v4.bean.SyncStatus;
import com.melnevel.igpsportandroidapp.v4.constants.BleConstants;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.melnevel.tools.BytesTool;
import com.melnevel.tools.ThreadLooper;
import com.litesuits.common.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncDeviceDataService extends Service {
    /**
     * Phase codes carried by SyncDeviceDataBean events and stored in CacheManager's sync bean, so
     * listeners and later readers see the same phase.
     */
    public static final int NOT_STARTED = -1;
    public static final int GETTING_ACTIVITY_LIST = 0;
    public static final int GET_ACTIVITY_LIST_FINISH = 1;
    public static final int SYNCHRONIZING_ACTIVITY = 2;
    public static final int ALL_ACTIVITY_SYNC_FINISH = 3;
    public static final int DATA_TRANS_ERROR = 4;
    public static final int GET_ACTIVITY_LIST_TIMEOUT = 5;
    public static final int SYNC_ACTIVITY_TIMEOUT = 6;
    public static final int PLEASE_RESTART_DEVICE_AND_APP = 7;

    /**
     * Download queue for the current run, newest first; tCurrent indexes into it.
     */
    private List<DeviceActivityHistoryBean> activities;

    private LibFit libFit;
    private SuperIgsBizSettings superIgsBizSettings;
    /**
     * Drives the timeout looper: commanding and transferring are checked, while unknow,
     * transcompleted and hanging are ignored.
     */
    private DeviceStatus deviceState;

    /**
     * Last command sent; its type decides how a finished response is parsed and which timeout is
     * reported.
     */
    private CommandBase command;
    /**
     * Local times already saved, loaded from the index file and extended after each save, so
     * listed activities can be filtered out.
     */
    private List<Long> existsTimeIds = null;

    private IgsDevice igsDevice = null;
    private File fileFitSaveDir = null;
    private int tCurrent = 0;
    private int tCounts = 0;
    private boolean autoDelete = false;
    /**
     * Set only when this service asks for a disconnect; it lets the next disconnect event trigger
     * a reconnect and the next service discovery restart the run.
     */
    private boolean isManualDisconnect = false;
    /**
     * Highest percent published for the current activity, used to drop repeated or lower progress
     * values.
     */
    private int lastPercent = 0;
    private boolean isErrorOccured = false;
    private boolean isFirstConnect = true;
    /**
     * Counts reconnects posted after a requested disconnect; only init resets it, so the limit in
     * disconnect spans the service's lifetime.
     */
    private int reconnectCount = 0;
    /**
     * Collects the raw bytes of the current response until the decoder reports end of file.
     */
    private ByteArrayOutputStream byteArrayOutputStream = null;
    /**
     * False only for the delete command, so its reply is not parsed.
     */
    private boolean needDataReceiveBack = true;
    /**
     * Local time used as the id of the activity being fetched; reset to 0 once its data is
     * handled.
     */
    private long current_id = 0;
    /**
     * Expected size in bytes, the listed size times 1024, used as the progress denominator and
     * kept for the timeout report.
     */
    private long current_activity_totalBytes = 0;
    private long commandSendOutTime = -1;
    private long bufferUpdateTime = -1;
    private ThreadLooper threadLooper;
    // Reports a timeout when no command response or no new data arrives within 15 seconds
    private ThreadLooper.ThreadLooperCallback threadLooperCallback = new ThreadLooper.ThreadLooperCallback() {
        @Override
        public void onTicked(int tick) {
            long ctime = System.currentTimeMillis();

            if (deviceState == DeviceStatus.commanding) {
                // Elapsed whole seconds, truncated, so the check fires at 16 s or more: 15.9 s
                // gives 15 and waits, while 16.0 s gives 16 and fires. The looper is stopped first
                // so the timeout is reported once.
                long utime = (long) ((ctime - commandSendOutTime) / 1000f);
                if (utime > 15) {
                    stopLooper();
                    if (command.getCommandType() == CommandType.getHistoryList) {
                        getActivityListTimeout();
                    } else if (command.getCommandType() == CommandType.getMultiActivities) {
                        getActivityTimeout(current_id, current_activity_totalBytes);
                    }
                }
            } else if (deviceState == DeviceStatus.transferring) {
                // Measured from the last received chunk rather than from the send, so a slow but
                // steady transfer does not time out.
                long utime = (long) ((ctime - bufferUpdateTime) / 1000f);
                if (utime > 15) {
                    stopLooper();
                    if (command.getCommandType() == CommandType.getHistoryList) {
                        getActivityListTimeout();
                    } else if (command.getCommandType() == CommandType.getMultiActivities) {
                        getActivityTimeout(current_id, current_activity_totalBytes);
                    }
                }
            }
        }
    };
    private ReconnectAction reconnectAction;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 16) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    byte[] data = bundle.getByteArray("data");
                    if (data != null) {
                        decodeResult(data);
                    }
                }
            } else if (msg.what == 17) {
                Bundle bundle = msg.getData();
                int percent = bundle.getInt("percent", 0);
                int received = bundle.getInt("received", 0);
                onProgress(received, percent);
            } else if (msg.what == 18) {
                int rs = msg.getData().getInt("rs", 0);
                onDataTransError(rs);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.i("onCreate");
        // State is set up before registering, so no event can arrive before the fields exist.
        init();

        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("onStartCommand");
        // Each start request runs startWork again; START_NOT_STICKY keeps the system from
        // recreating the service on its own after it is killed.
        startWork();

        return Service.START_NOT_STICKY;
    }

    private void init() {
        existsTimeIds = getUploadedFileTimeIds();

        this.igsDevice = Util.getSavedIgsDevice(this);
        LogUtils.i("Name = " + igsDevice.getName() + " , Address = " + igsDevice.getAddress());

        activities = new ArrayList<DeviceActivityHistoryBean>();

        try {
            // Saved activity files go under the app's internal files directory; a failure here is
            // only logged.
            fileFitSaveDir = new File(getFilesDir(), "fits");
            if (!fileFitSaveDir.exists() || !fileFitSaveDir.isDirectory()) {
                fileFitSaveDir.mkdirs();
            }
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }

        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        autoDelete = sharedPreferences.getBoolean("auto_delete_device_data", false);
        LogUtils.i("autoDelete = " + autoDelete);

        reconnectCount = 0;

        threadLooper = new ThreadLooper();
        threadLooper.setThreadLooperCallback(threadLooperCallback);

        // The shared decoder is reset so leftover state from earlier use cannot affect the first
        // response.
        libFit = LibfitSingleton.instance.getLibFit();
        libFit.rstDecoder();

        byteArrayOutputStream = new ByteArrayOutputStream();

        superIgsBizSettings = new SuperIgsBizSettings();
        superIgsBizSettings.setLogEnable(false);

        // unknow keeps the looper from timing anything until a command is written.
        deviceState = DeviceStatus.unknow;
    }

    /**
     * Returns the local times listed in the index, one per line. A missing or unreadable file
     * gives an empty list, so every listed activity counts as new, and a line that doesn't parse
     * as a long is skipped on its own.
     */
    private List<Long> getUploadedFileTimeIds() {
        List<Long> unixTimes = new ArrayList<>();

        try {
            File fileIndex = new File(getFilesDir(), "synced_activity_index.txt");
            List<String> lines = FileUtils.readLines(fileIndex);
            for (int i = 0; i < lines.size(); i++) {
                try {
                    unixTimes.add(Long.parseLong(lines.get(i)));
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }

        return unixTimes;
    }

    private void startWork() {
        // When already connected the run starts now; clearing isFirstConnect stops a later
        // service-discovered event from starting a second run.
        if (CacheManager.getInstance().getProjectWorkMode().isBleConnected()) {
            startSync();
            isFirstConnect = false;
        } else {
            connect();
        }
    }

    private void connect() {
        assert igsDevice != null;
        LogUtils.i("Address = " + igsDevice.getAddress() + " , currentTime = " + System.currentTimeMillis());
        // The connect result comes back as BleStatus events handled in bleConnectEvent.
        EventBus.getDefault().post(new EventMessage("COMMAND_CONNECT", igsDevice.getAddress(), 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleConnectEvent(BleStatus bleStatus) {
        // Status 0 means disconnected, 2 means connected and 3 means services are discovered;
        // other values are ignored.
        switch (bleStatus.getStatus()) {
            case 0:
                EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_DISCONNECT));
                CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_DISCONNECT);

                // A reconnect follows only a disconnect this service requested after a failure,
                // which also set reconnectAction. The wait blocks the main thread for 3 s before
                // the connect command is posted.
                if (isManualDisconnect) {
                    try {
                        Thread.sleep(3000);
                        if (reconnectAction != null) {
                            EventBus.getDefault().post(new EventMessage("COMMAND_CONNECT", igsDevice.getAddress(), 0));
                            reconnectCount++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 2:
                EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_CONNECT));
                CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_CONNECT);
                break;
            case 3: //UART_SERVICES_DISCOVERED
                LogUtils.i("UART_SERVICES_DISCOVERED");

                // The first discovery starts the first run, and a discovery after a requested
                // disconnect restarts from the list. Any other reconnection starts nothing.
                if (isFirstConnect) {
                    startSync();
                    isFirstConnect = false;
                } else if (isManualDisconnect) {
                    startSync();
                    isManualDisconnect = false;
                }
                break;
        }
    }

    private void startSync() {
        LogUtils.i("startSync go go go");
        // Cleared so a decoder error in this run is reported again, then the cached list is
        // emptied before the request.
        isErrorOccured = false;
        EventBus.getDefault().post(new SyncDeviceDataBean(GETTING_ACTIVITY_LIST, null));
        EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNCHRONIZING));
        CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNCHRONIZING);
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(GETTING_ACTIVITY_LIST);
        CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);
        getActivityList();
    }

    private void getActivityList() {
        needDataReceiveBack = true;
        // The buffer and decoder are reset before sending so bytes from an earlier response cannot
        // mix into this one.
        byteArrayOutputStream.reset();
        libFit.rstDecoder();

        File fileCommand = new File(getExternalCacheDir(), "command_getHistoryList.fit");
        command = new GetHistoriesListCommand(fileCommand.getAbsolutePath());
        byte[] commandData = command.getCommandData();
        writeBytes(commandData);
        // The timeout is armed after the write, which has already set commanding and the send
        // time.
        startCheckTimeout();
    }

    /**
     * Requests a single activity, identified by its local time, and records its id and expected
     * size for progress and timeout reporting.
     */
    private void getActivity(long totalBytes, long id) {
        current_activity_totalBytes = totalBytes;
        current_id = id;
        needDataReceiveBack = true;
        byteArrayOutputStream.reset();
        libFit.rstDecoder();

        File commandFile = new File(getExternalCacheDir(), "command_getAllRideActivities.fit");
        List<Long> list = new ArrayList<>();
        list.add(id);
        command = new GetMultipleFitsCommand(commandFile.getAbsolutePath(), list);
        byte[] commandData = command.getCommandData();
        writeBytes(commandData);
        startCheckTimeout();
    }

    /**
     * Unlike the two requests above, no timeout is armed here, and with needFeedback false the
     * reply is not parsed.
     */
    private void deleteActivity(boolean needFeedback, List<Long> ids) {
        needDataReceiveBack = needFeedback;
        byteArrayOutputStream.reset();
        libFit.rstDecoder();

        File commandFile = new File(getExternalCacheDir(), "command_deleteActivities.fit");
        command = new DeleteMultipleFitsCommand(commandFile.getAbsolutePath(), ids);
        byte[] commandData = command.getCommandData();
        writeBytes(commandData);
    }

    private void writeBytes(byte[] data) {
        // The state and send time are set before posting, so the looper measures the response wait
        // from this moment.
        deviceState = DeviceStatus.commanding;
        commandSendOutTime = System.currentTimeMillis();
        EventBus.getDefault().post(new EventMessage("COMMAND_SENDDATA", data, 0));
    }

    private void startCheckTimeout() {
        // Reset before start so the looper begins a fresh count for each request.
        threadLooper.reset();
        threadLooper.start();
    }

    /**
     * Runs on a background thread for each received chunk, so it posts its results to the
     * main-thread handler rather than touching the queue here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDataReceiveEvent(ReceivedData receivedData) {
        byte[] data = receivedData.getData();
        // Each chunk refreshes the inactivity clock, and the first one moves the looper from the
        // response check to the inactivity check.
        bufferUpdateTime = System.currentTimeMillis();
        if (deviceState != DeviceStatus.transferring) {
            deviceState = DeviceStatus.transferring;
        }

        byteArrayOutputStream.write(data, 0, data.length);

        // The chunk is kept in the buffer and also fed to the decoder, which reports when the
        // whole response has arrived or has failed.
        int rs = LibFitSingleton.INSTANCE.getInstance().decOneBuf(data, data.length);
        String hex = BytesTool.bytes2HexString(data);
        LogUtils.i("onDataReceive: " + hex + " (" + rs + ")");

        if (command.getCommandType() == CommandType.getMultiActivities && current_activity_totalBytes > 0) {
            int rcz = byteArrayOutputStream.size();
            // Percent rounds up: with 12800 bytes expected and 6500 received, 6500 / 12800 * 100 =
            // 50.78, which gives 51. It is capped at 100 because the received count can pass the
            // estimate.
            int pct = (int) Math.ceil((double) rcz / current_activity_totalBytes * 100.0);
            if (pct > 100) {
                pct = 100;
            }

            Bundle bundle = new Bundle();
            Message message = new Message();
            bundle.putInt("percent", pct);
            bundle.putInt("received", rcz);
            message.setData(bundle);
            message.what = 17;
            handler.sendMessage(message);
        }

        // End of file: the buffer is copied out and cleared, then handed to the main thread to
        // parse.
        if (rs == LibFit.FIT_CONVERT_END_OF_FILE) {
            deviceState = DeviceStatus.transcompleted;
            byte[] tbuff = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.reset();

            Message message = new Message();
            message.what = 16;
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", tbuff);
            message.setData(bundle);
            handler.sendMessage(message);
        } else if (rs == LibFit.FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED || rs == LibFit.FIT_CONVERT_ERROR || rs == LibFit.FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED) {
            LogUtils.e("onDataReceive: rs=" + rs);
            // hanging stops the looper from timing this response out; the error path takes over.
            deviceState = DeviceStatus.hanging;

            Message message = new Message();
            message.what = 18;
            Bundle bundle = new Bundle();
            bundle.putInt("rs", rs);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    private void decodeResult(byte[] data) {
        // Stopped first so a timeout cannot fire after the response has arrived.
        stopLooper();

        if (needDataReceiveBack) {
            if (command.getCommandType() == CommandType.getHistoryList) {
                HistoryResultParser parser = new HistoryResultParser();
                List<HistoryActivity> activities = parser.parse(data);
                onHistoryActivityListed(activities);
            } else if (command.getCommandType() == CommandType.getMultiActivities) {
                // current_id is cleared afterwards, but onActivityReceived names the file from the
                // queue entry, not from this id.
                onActivityReceived(data, current_id);
                current_id = 0;
            }
        }
    }

    private void onHistoryActivityListed(List<HistoryActivity> list) {
        LogUtils.i("historyActivityList received");

        settCurrent(0);
        settCounts(0);
        activities.clear();

        // Sorts newest first, so the cap below keeps the most recent activities.
        Collections.sort(list, new Comparator<HistoryActivity>() {
            @Override
            public int compare(HistoryActivity t0, HistoryActivity t1) {
                Long localTime0 = t0.getLocalTime();
                Long localTime1 = t1.getLocalTime();
                return localTime1.compareTo(localTime0);
            }
        });

        Iterator<HistoryActivity> historyActivityIterator = list.iterator();

        while (historyActivityIterator.hasNext()) {
            HistoryActivity activity = historyActivityIterator.next();

            double size = activity.getSize();
            long timeId = activity.getLocalTime();

            // Entries with a size below 1 and entries already in the index are dropped.
            if (size < 1) {
                historyActivityIterator.remove();
                continue;
            }

            if (existsTimeIds.contains(timeId)) {
                historyActivityIterator.remove();
                continue;
            }
        }

        // Keeps the newest 20. With 25 left, indexes 24 to 20 are removed and those five older
        // activities wait for a later run.
        int max_sync_count = 20;
        if (list.size() > max_sync_count) {
            for (int i = list.size() - 1; i >= max_sync_count; i--) {
                list.remove(i);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            DeviceActivityHistoryBean dvb = new DeviceActivityHistoryBean();
            dvb.setActivity(list.get(i));
            dvb.setDownloaded(false);
            // Percent -1 marks a waiting entry; the first entry gets 0 because it is fetched next.
            dvb.setPercent(-1);
            if (i == 0) {
                dvb.setPercent(0);
            }
            activities.add(dvb);
        }

        settCounts(list.size());

        EventBus.getDefault().post(new SyncDeviceDataBean(GET_ACTIVITY_LIST_FINISH, activities));
        EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNCHRONIZING));
        CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNCHRONIZING);
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(GET_ACTIVITY_LIST_FINISH);
        CacheManager.getInstance().getSyncDeviceDataBean().setActivities(activities);
        // With an empty queue the run ends at the no-new-data status, and no download or delete is
        // sent.
        if (activities.size() > 0) {
            getActivityWithIndex(gettCurrent());
        } else {
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD);
        }
    }

    private void getActivityWithIndex(int c) {
        settCurrent(c);
        DeviceActivityHistoryBean hb = activities.get(c);
        try {
            // The listed size times 1024 gives the expected bytes: a size of 12.5 gives 12800. A
            // failure is only logged; no command goes out and no timeout is armed.
            getActivity((long) (hb.getActivity().getSize() * 1024), hb.getActivity().getLocalTime());
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
    }

    private void onProgress(int received, int percent) {
        // Only a rise is published: the sequence 51, 51, 52 publishes 51 and 52.
        if (percent - lastPercent > 0) {
            activities.get(gettCurrent()).setPercent(percent);
            EventBus.getDefault().post(new SyncDeviceDataBean(SYNCHRONIZING_ACTIVITY, activities));
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNCHRONIZING));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNCHRONIZING);
            CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SYNCHRONIZING_ACTIVITY);
            CacheManager.getInstance().getSyncDeviceDataBean().setActivities(activities);
            lastPercent = percent;
        }
    }

    /**
     * Saves the file, then appends the local time to the index and marks the activity downloaded;
     * a failed write does neither. Each line holds one local time, read back by
     * getUploadedFileTimeIds so the next sync skips it, and added to existsTimeIds so a relist
     * after a reconnect skips it too.
     */
    private void onActivityReceived(byte[] bytes, long id) {
        try {
            // The name and index entry come from the queue entry at tCurrent, so tCurrent must
            // still point at the activity just fetched.
            long timeCurrentLine = activities.get(gettCurrent()).getActivity().getLocalTime();
            File fitBundle = new File(fileFitSaveDir, String.valueOf(timeCurrentLine).concat(".fit"));
            FileUtils.writeByteArrayToFile(fitBundle, bytes);

            File fileIndex = new File(getFilesDir(), "synced_activity_index.txt");
            FileUtils.write(fileIndex, String.valueOf(timeCurrentLine).concat("\r\n"), true);
            existsTimeIds.add(timeCurrentLine);
            activities.get(gettCurrent()).setDownloaded(true);
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }

        // Reset so the next activity's progress starts publishing from 0.
        lastPercent = 0;
        EventBus.getDefault().post(new SyncDeviceDataBean(SYNCHRONIZING_ACTIVITY, activities));
        EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNCHRONIZING));
        CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNCHRONIZING);
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SYNCHRONIZING_ACTIVITY);
        CacheManager.getInstance().getSyncDeviceDataBean().setActivities(activities);

        int next = gettCurrent() + 1;
        if (next < gettCounts()) {
            // The next entry is set to 0 before its request so listeners see it as active.
            activities.get(next).setPercent(0);
            EventBus.getDefault().post(new SyncDeviceDataBean(SYNCHRONIZING_ACTIVITY, activities));
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNCHRONIZING));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNCHRONIZING);
            CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SYNCHRONIZING_ACTIVITY);
            CacheManager.getInstance().getSyncDeviceDataBean().setActivities(activities);

            getActivityWithIndex(next);
        } else {
            EventBus.getDefault().post(new SyncDeviceDataBean(ALL_ACTIVITY_SYNC_FINISH, null));
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNC_FINISH));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNC_FINISH);
            CacheManager.getInstance().getSyncDeviceDataBean().setStatus(ALL_ACTIVITY_SYNC_FINISH);
            CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);

            // Runs after the finish status is published, so a delete happens only when the whole
            // queue was processed.
            onAllActivitiesSyncCompleted();
        }
    }

    /**
     * Deletes every downloaded activity in this run's queue. No reply is awaited, and no timeout
     * is armed.
     */
    private void onAllActivitiesSyncCompleted() {
        if (activities != null && activities.size() > 0) {
            if (autoDelete) {
                List<Long> list = new ArrayList<Long>();
                for (DeviceActivityHistoryBean bean : activities) {
                    // Only entries whose file was saved are deleted from the device; a failed save
                    // leaves the activity there for a later run.
                    if (bean.isDownloaded()) {
                        list.add(bean.getActivity().getLocalTime());
                    }
                }
                try {
                    deleteActivity(false, list);
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }

                LogUtils.i("同步成功，已自动删除码表上的数据");
            }
        }
    }

    private void onDataTransError(int rs) {
        // isErrorOccured is cleared when startSync begins a run, so each run reports only its first
        // decoder error.
        if (!isErrorOccured) {
            isErrorOccured = true;
            EventBus.getDefault().post(new SyncDeviceDataBean(DATA_TRANS_ERROR, null));
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNC_FAIL));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNC_FAIL);
            CacheManager.getInstance().getSyncDeviceDataBean().setStatus(DATA_TRANS_ERROR);
            CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);

            // The reconnect path restarts from the activity list, as the timeouts below do.
            reconnectAction = new ReconnectAction();
            reconnectAction.commandType = CommandType.getHistoryList;

            disconnect();
        }
    }

    private void getActivityListTimeout() {
        EventBus.getDefault().post(new SyncDeviceDataBean(GET_ACTIVITY_LIST_TIMEOUT, null));
        EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNC_FAIL));
        CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNC_FAIL);
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(GET_ACTIVITY_LIST_TIMEOUT);
        CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);

        // Setting reconnectAction is what lets the disconnect event post a reconnect.
        reconnectAction = new ReconnectAction();
        reconnectAction.commandType = CommandType.getHistoryList;

        disconnect();
    }

    private void getActivityTimeout(long id, long totalBytes) {
        EventBus.getDefault().post(new SyncDeviceDataBean(SYNC_ACTIVITY_TIMEOUT, null));
        EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNC_FAIL));
        CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNC_FAIL);
        CacheManager.getInstance().getSyncDeviceDataBean().setStatus(SYNC_ACTIVITY_TIMEOUT);
        CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);

        // The activity id and expected size are stored with the action, while the run itself
        // restarts from the list after service discovery.
        reconnectAction = new ReconnectAction();
        reconnectAction.commandType = CommandType.getMultiActivities;
        reconnectAction.bytes = totalBytes;
        reconnectAction.id = id;

        disconnect();
    }

    private void disconnect() {
        // Allows four reconnects: counts 0 through 3 disconnect and retry, while at 4 the user is
        // asked to restart the device and app, and no further disconnect is sent.
        if (reconnectCount > 3) {
            EventBus.getDefault().post(new SyncDeviceDataBean(PLEASE_RESTART_DEVICE_AND_APP, null));
            EventBus.getDefault().post(new SyncStatus(BleConstants.BLE_SYNC_FAIL));
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_SYNC_FAIL);
            CacheManager.getInstance().getSyncDeviceDataBean().setStatus(PLEASE_RESTART_DEVICE_AND_APP);
            CacheManager.getInstance().getSyncDeviceDataBean().setActivities(null);
        } else {
            EventBus.getDefault().post(new EventMessage("COMMAND_DISCONNECT", igsDevice.getAddress(), 0));
            // Marks the disconnect as requested, both in the shared work mode and locally, so the
            // disconnect event reconnects.
            CacheManager.getInstance().getProjectWorkMode().setManualDisconnect(true);
            isManualDisconnect = true;
        }
    }

    /**
     * Index of the activity being fetched within activities.
     */
    public int gettCurrent() {
        return tCurrent;
    }

    public void settCurrent(int tCurrent) {
        this.tCurrent = tCurrent;
    }

    /**
     * Queue size for this run, set after filtering and the cap.
     */
    public int gettCounts() {
        return tCounts;
    }

    public void settCounts(int tCounts) {
        this.tCounts = tCounts;
    }

    private void stopLooper() {
        if (threadLooper != null) {
            threadLooper.reset();
            threadLooper.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.i("onDestroy");
        stopLooper();

        // Unregistering stops BLE and data events from reaching the destroyed service.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Response stages: commanding waits for a reply, transferring waits for more chunks,
     * transcompleted means a full response arrived and hanging means decoding failed; the looper
     * checks only the first two.
     */
    public enum DeviceStatus {
        unknow, commanding, transferring, transcompleted, hanging
    }
}
