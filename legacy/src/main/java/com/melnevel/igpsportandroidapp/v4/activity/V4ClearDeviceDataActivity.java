/*
 * Lists the activity records stored on the saved device and lets the user delete selected ones.
 * getActivityList posts a history-list command on the event bus, and onDataAvailable buffers each
 * incoming chunk while feeding it to the shared LibFit decoder. When the decoder reports end of
 * file, the buffered bytes are parsed into list rows, each marked as synced when its local time
 * appears in the local index file. Deleting posts a multi-delete command built from the checked
 * rows' local times. The buffer, decoder, receive flag and the command field are shared by both
 * flows, so each send resets them first and the reply is handled according to the last command
 * sent.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.fit.LibFit;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.fitwrapper.command.CommandBase;
import com.melnevel.fitwrapper.command.CommandType;
import com.melnevel.fitwrapper.command.DeleteMultipleFitsCommand;
import com.melnevel.fitwrapper.command.GetHistoriesListCommand;
import com.melnevel.fitwrapper.parser.HistoryResultParser;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.core.ble.LibfitSingleton;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v2.adapters.DeviceListDataAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceDataListBean;
import com.melnevel.igpsportandroidapp.v4.activity.base.BTActivity;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.globalapp.uic.LogView2;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.litesuits.common.io.FileUtils;
import com.litesuits.common.io.stream.ByteArrayOutputStream;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks for back, refresh, select-all and delete through the single onClick
 * switch below.
 */
public class V4ClearDeviceDataActivity extends BTActivity implements View.OnClickListener {
    private TextView tv_del_device_data, tv_sel_all_device_data, tv_status_device_data;
    private RecyclerView rc_data_device_data;
    private ImageView ivBack, img_refresh_device_data;
    private CheckBox chk_auto_delete_device_data;
    private SharedPreferences preferences;
    private List<DeviceDataListBean> dataListBeanList;
    private DeviceListDataAdapter deviceListDataAdapter;
    private LibFit libFit;
    //缓存的字节数组
    private ByteArrayOutputStream byteArrayOutputStreamCache;
    /**
     * Last command sent; when a reply finishes, onDataAvailable reads its type to choose between
     * parsing a list and only logging a deletion.
     */
    private CommandBase command;
    //接收数据开关
    private boolean allowRecieve = true;
    /**
     * Local times read once in init from the synced index; a refresh does not reload them.
     */
    private List<Long> existsTimeIds = null;
    private RelativeLayout rl_data_device_data, rv_button_group_device_data;
    private LinearLayout liner_status_device_data;
    private CircularProgressBar cpb_loading_device_data;

    private IgsDevice device;
    /**
     * Milliseconds getActivityList waits for a complete list reply before showing the error text.
     */
    private static final long TIME_OUT = 3000l;
    /**
     * Set only when a history-list reply finishes; the timeout runnable checks it, and deletion
     * never touches it.
     */
    private boolean isReceivedData = false;
    /**
     * Created with no looper argument on the thread building the activity, so the timeout runnable
     * runs on that same UI thread.
     */
    private final Handler timeoutHandler = new Handler();
    private Runnable timeoutRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_device_data_v4);

        // Order matters: init loads preferences used by initUIViews, the adapter needs the list
        // from init, and getActivityList needs every view to be found first.
        init();
        initUIViews();
        initAdapter();
        initEvent();
        getActivityList();
    }

    private void init() {
        // May be null, in which case getActivityList only shows a toast and sends nothing.
        device = Util.getSavedIgsDevice(getApplicationContext());
        existsTimeIds = getUploadedFileTimeIds();
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        dataListBeanList = new ArrayList<>();
        libFit = LibfitSingleton.instance.getLibFit();
        // Reset here so leftover state in the shared decoder cannot mix into this screen's first
        // reply.
        libFit.rstDecoder();
        byteArrayOutputStreamCache = new ByteArrayOutputStream();
    }

    //获取已上传的文件清单
    private List<Long> getUploadedFileTimeIds() {
        List<Long> ids = new ArrayList<>();
        try {
            // One local time per line in the app's internal files directory; lines that fail to
            // parse are skipped and a missing or unreadable file gives an empty list, e.g. lines
            // "1500" and "abc" yield [1500].
            File fileIndex = new File(getFilesDir(), "synced_activity_index.txt");
            List<String> lines = FileUtils.readLines(fileIndex);
            for (int i = 0; i < lines.size(); i++) {
                try {
                    String line = lines.get(i);
                    ids.add(Long.parseLong(line));
                } catch (Exception ex) {
                }

            }
        } catch (Exception ex) {
        }
        return ids;
    }

    private void initUIViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        chk_auto_delete_device_data = (CheckBox) findViewById(R.id.chk_auto_delete_device_data);
        // Restored from the "auto_delete_device_data" preference, default false; this screen only
        // stores the choice and does not act on it.
        chk_auto_delete_device_data.setChecked(preferences.getBoolean("auto_delete_device_data", false));

        //刷新列表
        img_refresh_device_data = (ImageView) findViewById(R.id.img_refresh_device_data);
        //数据清单
        rl_data_device_data = (RelativeLayout) findViewById(R.id.rl_data_device_data);
        rc_data_device_data = (RecyclerView) findViewById(R.id.rc_data_device_data);
        //底部按钮区
        rv_button_group_device_data = (RelativeLayout) findViewById(R.id.rv_button_group_device_data);
        tv_sel_all_device_data = (TextView) findViewById(R.id.tv_sel_all_device_data);
        tv_del_device_data = (TextView) findViewById(R.id.tv_del_device_data);
        //状态区
        liner_status_device_data = (LinearLayout) findViewById(R.id.liner_status_device_data);
        cpb_loading_device_data = (CircularProgressBar) findViewById(R.id.cpb_loading_device_data);
        tv_status_device_data = (TextView) findViewById(R.id.tv_status_device_data);
    }

    private void initAdapter() {
        deviceListDataAdapter = new DeviceListDataAdapter(this, R.layout.item_device_data_list, dataListBeanList);

        rc_data_device_data.setAdapter(deviceListDataAdapter);
        rc_data_device_data.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        // Attached after initUIViews has restored the checkbox, so restoring the saved value does
        // not write it back.
        chk_auto_delete_device_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("auto_delete_device_data", isChecked);
                // commit writes synchronously, so the value is on disk before the listener
                // returns.
                edit.commit();
            }
        });
        img_refresh_device_data.setOnClickListener(this);
        tv_sel_all_device_data.setOnClickListener(this);
        tv_del_device_data.setOnClickListener(this);
    }

    /**
     * 获取活动列表
     */
    private void getActivityList() {
        if (device == null) {
            Toast.makeText(getApplicationContext(), "配置文件有误", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.i("正在获取码表数据");
        // The adapter is not notified here; the list area is hidden until the reply arrives and
        // the new rows are added.
        if (dataListBeanList != null) {
            dataListBeanList.clear();
        }
        tv_status_device_data.setText("正在获取码表数据...");
        img_refresh_device_data.setVisibility(View.INVISIBLE);
        rl_data_device_data.setVisibility(View.INVISIBLE);
        cpb_loading_device_data.setVisibility(View.VISIBLE);
        liner_status_device_data.setVisibility(View.VISIBLE);

        // Re-enables reception after an earlier decode error turned it off.
        allowRecieve = true;
        isReceivedData = false;
        //清空缓存,重置解码器
        byteArrayOutputStreamCache.reset();
        libFit.rstDecoder();

        File commandHistoryFile = new File(getExternalCacheDir(), "command_getHistoryList.fit");
        LogUtils.i("构建命令文件，位于:" + commandHistoryFile.getAbsolutePath());
        // The command is built from a file path in the external cache dir, and getCommandData
        // supplies the bytes to send.
        command = new GetHistoriesListCommand(commandHistoryFile.getAbsolutePath());
        byte[] commandData = command.getCommandData();
        String commandDataHexString = Util.bytes2HexString(commandData);
        LogUtils.i("命令数据:" + commandDataHexString);
        //发送命令
        EventBus.getDefault().post(new EventMessage("COMMAND_SENDDATA", commandData, 1));
        LogUtils.i("等待设备返回数据...");
        //超时后仍未收到返回数据则提示重试
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Only changes the status text; reception stays on, so a late reply still fills
                // the list.
                if (!isReceivedData) {
                    refreshErrorStatus("命令无效，请重启码表");
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, TIME_OUT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_refresh_device_data:
                //刷新列表
                getActivityList();
                break;
            case R.id.tv_sel_all_device_data:
                // The label decides the action: while it reads "全选" every row is checked and the
                // label becomes "全不选"; the next tap unchecks all rows and switches it back.
                if (dataListBeanList != null && dataListBeanList.size() > 0) {
                    for (DeviceDataListBean bean : dataListBeanList) {
                        bean.setChecked(tv_sel_all_device_data.getText().toString().equals("全选"));
                    }
                    tv_sel_all_device_data.setText(tv_sel_all_device_data.getText().toString().equals("全选") ? "全不选" : "全选");
                }
                deviceListDataAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_del_device_data:
                //删除
                delDeviceData();
                break;
        }
    }

    /**
     * 删除码表数据
     */
    private void delDeviceData() {
        // Checks only that rows exist; whether any is checked is tested after confirmation.
        if (dataListBeanList == null || dataListBeanList.size() < 1) {
            Toast.makeText(this, R.string.no_data_to_delete, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("确认删除?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    //删除选中项
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.i("正在删除文件...");
                        List<Long> delList = new ArrayList<Long>();
                        // Removing through the iterator avoids a ConcurrentModificationException;
                        // checked rows leave the list before the device confirms, and the delete
                        // reply is only logged.
                        for (Iterator<DeviceDataListBean> iterator = dataListBeanList.iterator(); iterator.hasNext(); ) {
                            DeviceDataListBean dlb = iterator.next();
                            if (dlb.isChecked()) {
                                // The device identifies an activity to delete by its local time.
                                delList.add(dlb.getActivity().getLocalTime());
                                iterator.remove();
                            }
                        }

                        // With nothing checked no command is sent and the list is unchanged.
                        if (delList.size() == 0) {
                            Toast.makeText(V4ClearDeviceDataActivity.this, R.string.please_select_at_least_one_item, Toast.LENGTH_SHORT).show();
                        } else {
                            deviceListDataAdapter.notifyDataSetChanged();

                            // Same reset as the list request, but no timeout is scheduled for
                            // deletion.
                            allowRecieve = true;
                            //清空缓存,重置解码器
                            byteArrayOutputStreamCache.reset();
                            libFit.rstDecoder();

                            File commandDeleteFile = new File(getExternalCacheDir(), "command_deleteActivities.fit");
                            LogUtils.i("命令文件位于：" + commandDeleteFile.getAbsolutePath());
                            command = new DeleteMultipleFitsCommand(commandDeleteFile.getAbsolutePath(), delList);

                            byte[] commandData = command.getCommandData();
                            String commandDataHexString = Util.bytes2HexString(commandData);
                            LogUtils.i("命令数据：" + commandDataHexString);
                            EventBus.getDefault().post(new EventMessage("COMMAND_SENDDATA", commandData, 1));
                            LogUtils.i("命令数据已发送，等待接收数据...");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                })
                .setCancelable(false).create();
        alertDialog.show();
    }

    /**
     * Left empty: this screen ignores log output and connection-state callbacks and reacts only to
     * incoming data.
     */
    @Override
    public void onLogoutput(String msg, LogView2.LogType logType) {

    }

    @Override
    public void onGattConnected() {

    }

    @Override
    public void onGattDisconnected() {

    }

    @Override
    public void onGattServiceDiscovered() {

    }

    @Override
    public void onDataAvailable(byte[] data) {
        // Chunks are ignored after a decode error until the next command re-enables reception.
        if (!allowRecieve) {
            return;
        }
        // Raw bytes are kept for the parser, since the decoder call below is used only for its
        // status result.
        byteArrayOutputStreamCache.write(data, 0, data.length);
        String hexString = Util.bytes2HexString(data);
        // Each chunk is decoded as it arrives; statuses other than end of file or the three errors
        // fall through, and reception simply continues.
        int result = libFit.decOneBuf(data, data.length);
        LogUtils.i("接收:" + hexString + "(" + result + ")");

        //数据接收完成
        if (result == LibFit.FIT_CONVERT_END_OF_FILE) {
            //重置解码器，清空接收区
            libFit.rstDecoder();

            byte[] bufferData = byteArrayOutputStreamCache.toByteArray();
            byteArrayOutputStreamCache.reset();
            LogUtils.i("数据接收完成,共" + bufferData.length + " bytes");
            if (command.getCommandType() == CommandType.getHistoryList) {
                // Set before parsing so a pending timeout will not overwrite the list with the
                // error text.
                isReceivedData = true;
                LogUtils.i("开始解析列表...");
                HistoryResultParser historyResultParser = new HistoryResultParser();
                List<HistoryActivity> historyActivities = historyResultParser.parse(bufferData);
                //按时间倒序排序
                Collections.sort(historyActivities, new Comparator<HistoryActivity>() {
                    @Override
                    public int compare(HistoryActivity o1, HistoryActivity o2) {
                        Long localTime1 = o1.getLocalTime();
                        Long localTime2 = o2.getLocalTime();
                        return localTime2.compareTo(localTime1);
                    }
                });
                LogUtils.i("共有" + historyActivities.size() + "条数据");

                DeviceDataListBean deviceDataListBean = null;
                //机头上的数据封装到bean中
                for (HistoryActivity historyActivity1 : historyActivities) {
                    deviceDataListBean = new DeviceDataListBean();
                    deviceDataListBean.setChecked(false);
                    deviceDataListBean.setActivity(historyActivity1);
                    deviceDataListBean.setDeleted(false);
                    //已上传清单中包含
                    if (existsTimeIds.contains(historyActivity1.getLocalTime())) {
                        deviceDataListBean.setSynchronized(true);
                    } else {
                        deviceDataListBean.setSynchronized(false);
                    }
                    // Appended to the list cleared at the start of getActivityList, so a refresh
                    // does not duplicate rows.
                    dataListBeanList.add(deviceDataListBean);
                }
                deviceListDataAdapter.notifyDataSetChanged();

                img_refresh_device_data.setVisibility(View.VISIBLE);
                rl_data_device_data.setVisibility(View.VISIBLE);
                liner_status_device_data.setVisibility(View.INVISIBLE);

                LogUtils.i("列表刷新成功！");
                // An empty reply hides the list and shows a status message instead, with the
                // spinner off.
                if (historyActivities.size() < 1) {
                    rl_data_device_data.setVisibility(View.INVISIBLE);
                    liner_status_device_data.setVisibility(View.VISIBLE);
                    cpb_loading_device_data.setVisibility(View.INVISIBLE);
                    tv_status_device_data.setText("码表上没有任何数据");
                }
            } else if (command.getCommandType() == CommandType.delteMultiActivities) {
                LogUtils.i("删除完成");
            }
        } else if (result == LibFit.FIT_CONVERT_ERROR) {
            // Each decode error turns reception off and shows the error; tapping refresh sends a
            // new request and turns it back on.
            allowRecieve = false;
            LogUtils.e("FIT_CONVERT_ERROR (" + result + ")");
            refreshErrorStatus("FIT_CONVERT_ERROR");
        } else if (result == LibFit.FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED) {
            allowRecieve = false;
            LogUtils.e("FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED (" + result + ")");
            refreshErrorStatus("FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED");
        } else if (result == LibFit.FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED) {
            allowRecieve = false;
            LogUtils.e("FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED (" + result + ")");
            refreshErrorStatus("FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED");
        }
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

    @Override
    public void onGattServiceListed(String[] aSupportedUuids) {

    }

    /**
     * 刷新错误状态
     *
     * @param errMsg
     */
    private void refreshErrorStatus(String errMsg) {
        // Shows the refresh button so the user can retry, and hides both the list and the spinner.
        img_refresh_device_data.setVisibility(View.VISIBLE);
        rl_data_device_data.setVisibility(View.INVISIBLE);
        liner_status_device_data.setVisibility(View.VISIBLE);
        cpb_loading_device_data.setVisibility(View.INVISIBLE);
        tv_status_device_data.setText(errMsg);
    }

    //友盟
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
