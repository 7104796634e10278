/*
 * Sends one request at a time to the device over the UART service and turns its reply into a
 * callback on the main thread. Each public request builds a command file in the cache directory
 * and passes it to send. send resets the reply buffer and decoder, records the pending command
 * type and, for list and download requests, starts the timeout looper. The broadcast receiver
 * hands each incoming chunk to onData, which feeds the decoder and, once the reply is whole,
 * clears pending and calls deliver; errors and timeouts also clear pending. The constructor
 * registers the receiver, and stopLooper unregisters it.
 */
package com.melnevel.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.melnevel.fit.LibFit;
import com.melnevel.fitwrapper.DeviceSettings;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.fitwrapper.command.CommandBase;
import com.melnevel.fitwrapper.command.CommandType;
import com.melnevel.fitwrapper.command.DeleteMultipleFitsCommand;
import com.melnevel.fitwrapper.command.DeviceInfoSettingCommand;
import com.melnevel.fitwrapper.command.GetDeviceInfoCommand;
import com.melnevel.fitwrapper.command.GetHistoriesListCommand;
import com.melnevel.fitwrapper.command.GetMultipleFitsCommand;
import com.melnevel.fitwrapper.parser.DeviceInfoParser;
import com.melnevel.fitwrapper.parser.HistoryResultParser;
import com.melnevel.tools.BytesTool;
import com.melnevel.tools.ThreadLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The device protocol over a UART service: each request is a FIT command file written to the
 * device; the reply is a FIT file, fed to LibFit until it is whole (3), then parsed and handed to
 * the callback on the main thread. List and download requests time out after 15 s without data.
 */
public class SuperIgsBiz {
    private static final String TAG = "SuperIgsBiz";
    /**
     * Measured from lastDataTime, which send and every incoming chunk reset: a send at 0 s and a
     * chunk at 10 s push the timeout to 25 s.
     */
    private static final long TIMEOUT_MS = 15000;

    public interface HistoryActivityListCallback {
        void onHistoryActivityListed(List<HistoryActivity> activities);
    }

    public interface ActivityProgressCallback {
        void onProgress(int receivedBytes, int percent);
    }

    public interface ActivityReceivedCallback {
        void onActivityReceived(byte[] data, long activityTime);
    }

    public interface DeviceSettingCallback {
        void onDeviceSettingReceive(DeviceSettings deviceSettings);
    }

    public interface DataErrorCallback {
        void onDataTransError(int code);
    }

    public interface DeviceTimeoutCallback {
        void getActivityListTimeout();

        void getActivityTimeout(long localTime, long totalBytes);
    }

    private final Context context;
    private final UartService uartService;
    private final boolean log;
    /**
     * Every callback is posted here, so listeners run on the main thread whatever thread the data
     * came from.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A decoder owned by this object, initialised in the constructor and reset before each
     * request.
     */
    private final LibFit libFit = new LibFit();
    /**
     * Collects the raw bytes of the current reply. Every access is inside synchronized (buffer),
     * together with the decoder calls.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final ThreadLooper looper = new ThreadLooper();

    private HistoryActivityListCallback historyActivityListCallback;
    private ActivityProgressCallback activityProgressCallback;
    private ActivityReceivedCallback activityReceivedCallback;
    private DeviceSettingCallback deviceSettingCallback;
    private DataErrorCallback dataErrorCallback;
    private DeviceTimeoutCallback deviceTimeoutCallback;

    /**
     * Type of the request awaiting a reply. Null means none: incoming data is then dropped and the
     * timeout tick does nothing.
     */
    private CommandType pending;
    private boolean needFeedback;
    /**
     * Set by getActivity and read when reporting progress, delivery and timeout of that download.
     */
    private long activityTime;
    private long activityBytes;
    /**
     * Volatile because the timeout tick reads it from the looper callback while send and onData
     * write it.
     */
    private volatile long lastDataTime;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Broadcasts without the data extra are ignored.
            byte[] data = intent.getByteArrayExtra(UartService.EXTRA_DATA);
            if (data != null) onData(data);
        }
    };

    public SuperIgsBiz(Context context, UartService uartService, SuperIgsBizSettings settings) {
        this.context = context;
        this.uartService = uartService;
        // A null settings object turns logging off.
        this.log = settings != null && settings.isLogEnable();
        libFit.initDecoder();
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(UartService.ACTION_DATA_AVAILABLE));
        // The tick fires a timeout only while a request is pending and more than TIMEOUT_MS have
        // passed since the last send or chunk.
        looper.setThreadLooperCallback(tick -> {
            if (pending != null && System.currentTimeMillis() - lastDataTime > TIMEOUT_MS) onTimeout();
        });
    }

    public void setHistoryActivityListCallback(HistoryActivityListCallback c) {
        historyActivityListCallback = c;
    }

    public void setActivityProgressCallback(ActivityProgressCallback c) {
        activityProgressCallback = c;
    }

    public void setActivityReceivedCallback(ActivityReceivedCallback c) {
        activityReceivedCallback = c;
    }

    public void setDeviceSettingCallback(DeviceSettingCallback c) {
        deviceSettingCallback = c;
    }

    public void setDataErrorCallback(DataErrorCallback c) {
        dataErrorCallback = c;
    }

    public void setDeviceTimeoutCallback(DeviceTimeoutCallback c) {
        deviceTimeoutCallback = c;
    }

    public void getActivityList() {
        send(new GetHistoriesListCommand(commandFile("command_history.fit")), true);
    }

    /**
     * The size and local time are stored before sending, so progress and the timeout report refer
     * to this download; only one activity is requested.
     */
    public void getActivity(long totalBytes, long localTime) {
        activityTime = localTime;
        activityBytes = totalBytes;
        send(new GetMultipleFitsCommand(commandFile("command_getActivities.fit"),
                Collections.singletonList(localTime)), true);
    }

    /**
     * With needFeedback false, pending is cleared right after a successful write, so any reply is
     * ignored; delete never starts the timeout looper.
     */
    public void deleteActivity(boolean needFeedback, List<Long> localTimes) {
        send(new DeleteMultipleFitsCommand(commandFile("command_deleteActivities.fit"), localTimes), needFeedback);
    }

    public void getDeviceSettings() {
        send(new GetDeviceInfoCommand(commandFile("command_getDeviceInfo.fit")), true);
    }

    public void setDeviceSettings(DeviceSettings settings, boolean needFeedback) {
        send(new DeviceInfoSettingCommand(commandFile("command_setDeviceInfo.fit"), settings), needFeedback);
    }

    /** Stops the timeout clock and stops listening to the device. */
    public void stopLooper() {
        looper.reset();
        pending = null;
        // The receiver is registered only in the constructor, so after this the object gets no
        // further data.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private String commandFile(String name) {
        // Falls back to the internal cache when there is no external cache directory.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name).getAbsolutePath();
    }

    private void send(CommandBase command, boolean feedback) {
        byte[] data = command.getCommandData();
        // A command that fails to build reports FIT_CONVERT_ERROR and leaves the pending request
        // as it was.
        if (data == null) {
            error(LibFit.FIT_CONVERT_ERROR);
            return;
        }
        // Cleared under the lock so bytes or decoder state from an earlier reply cannot mix into
        // this one. A send made before that reply completes replaces it.
        synchronized (buffer) {
            buffer.reset();
            libFit.rstDecoder();
        }
        needFeedback = feedback;
        pending = command.getCommandType();
        // The timeout counts from the send until the first chunk arrives.
        lastDataTime = System.currentTimeMillis();
        if (log) Log.i(TAG, "send " + pending + ": " + BytesTool.bytes2HexString(data));
        // Only list and download requests that wait for a reply are timed.
        if (feedback && (pending == CommandType.getHistoryList || pending == CommandType.getMultiActivities)) {
            looper.reset();
            looper.start();
        }
        // A failed write stops the timer, clears pending and reports FIT_CONVERT_ERROR.
        if (!uartService.writeRXCharacteristic(data)) {
            looper.reset();
            pending = null;
            error(LibFit.FIT_CONVERT_ERROR);
        } else if (!feedback) {
            pending = null;
        }
    }

    private void onData(byte[] data) {
        // The type is captured before decoding, because completing or failing below clears
        // pending.
        CommandType type = pending;
        if (type == null) return;
        lastDataTime = System.currentTimeMillis();
        int rs;
        byte[] whole = null;
        int received;
        synchronized (buffer) {
            buffer.write(data, 0, data.length);
            received = buffer.size();
            // The buffer keeps every chunk, but the decoder is fed only the new chunk and keeps
            // its own state.
            rs = libFit.decOneBuf(data, data.length);
            if (rs == LibFit.FIT_CONVERT_END_OF_FILE) {
                whole = buffer.toByteArray();
                buffer.reset();
            }
        }
        if (log) Log.i(TAG, "data " + BytesTool.bytes2HexString(data) + " (" + rs + ")");
        if (type == CommandType.getMultiActivities && activityBytes > 0 && activityProgressCallback != null) {
            // received counts all bytes since the send. For example, 512 of 2000 gives ceil(25.6)
            // = 26, and a reply larger than the expected size is capped at 100.
            int pct = (int) Math.min(100, Math.ceil(received * 100.0 / activityBytes));
            final int r = received;
            main.post(() -> activityProgressCallback.onProgress(r, pct));
        }
        // A whole reply stops the timer and clears pending before delivery. The progress for the
        // last chunk was posted first, so it reaches the main thread first.
        if (whole != null) {
            looper.reset();
            pending = null;
            deliver(type, whole);
        } else if (rs == LibFit.FIT_CONVERT_ERROR || rs == LibFit.FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED
                || rs == LibFit.FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED) {
            looper.reset();
            pending = null;
            error(rs);
        }
    }

    private void deliver(CommandType type, byte[] data) {
        // Captured now so the posted callback gets this download's time even if a later
        // getActivity changes the field.
        final long time = activityTime;
        switch (type) {
            case getHistoryList: {
                // Parsing runs on the calling thread; only the callback goes to the main thread.
                List<HistoryActivity> list = new HistoryResultParser().parse(data);
                if (historyActivityListCallback != null)
                    main.post(() -> historyActivityListCallback.onHistoryActivityListed(list));
                break;
            }
            case getMultiActivities:
                if (activityReceivedCallback != null)
                    main.post(() -> activityReceivedCallback.onActivityReceived(data, time));
                break;
            case getDeviceInfo:
            case setDeviceInfo: {
                DeviceSettings settings = new DeviceInfoParser().parse(data);
                // Reading and writing settings are both answered with device info. An unparsable
                // reply reports FIT_CONVERT_ERROR.
                if (settings == null) error(LibFit.FIT_CONVERT_ERROR);
                else if (deviceSettingCallback != null)
                    main.post(() -> deviceSettingCallback.onDeviceSettingReceive(settings));
                break;
            }
            // Other command types are decoded but passed to no callback.
            default:
                break;
        }
    }

    private void onTimeout() {
        // pending is captured before it is cleared, and it is cleared even when no timeout
        // callback is set.
        CommandType type = pending;
        looper.reset();
        pending = null;
        if (deviceTimeoutCallback == null) return;
        final long time = activityTime, bytes = activityBytes;
        // Only list and download timeouts are reported, the two request types that start the
        // looper.
        if (type == CommandType.getHistoryList) {
            main.post(() -> deviceTimeoutCallback.getActivityListTimeout());
        } else if (type == CommandType.getMultiActivities) {
            main.post(() -> deviceTimeoutCallback.getActivityTimeout(time, bytes));
        }
    }

    private void error(int code) {
        // Without an error callback the code is dropped.
        if (dataErrorCallback != null) main.post(() -> dataErrorCallback.onDataTransError(code));
    }
}
