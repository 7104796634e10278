/*
 * Lists the activity records stored on the saved cycling computer and deletes the ones the user
 * checks. onCreate loads the device and the "settings" preferences, then builds a list that it
 * shares with the adapter and wires the buttons; if no device was saved, it shows a toast and
 * closes. When the UART service is ready, a SuperIgsBiz is built on it, the history callback is
 * registered and the device address is connected. Once services are discovered, the activity list
 * is requested, and the callback fills the shared list. canRefresh keeps a second list request
 * from being sent while one is pending.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.ble.SuperIgsBiz;
import com.melnevel.ble.SuperIgsBizSettings;
import com.melnevel.ble.UartActivity;
import com.melnevel.fitwrapper.HistoryActivity;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.adapters.DeviceListDataAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceDataListBean;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.melnevel.tools.BytesTool;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceDataListActivity extends UartActivity {

    private ImageView img_back_device_data,img_refresh_device_data;
    private TextView tv_back_device_data,tv_sel_all_device_data,tv_del_device_data,tv_status_device_data;
    private CheckBox chk_auto_delete_device_data;
    private RecyclerView rc_data_device_data;
    private RelativeLayout rv_button_group_device_data,rl_data_device_data;

    private LinearLayout liner_status_device_data;
    private CircularProgressBar cpb_loading_device_data;

    //设置信息
    private SharedPreferences preferences;


    //设备
    private IgsDevice device;
    //行进等数据
    private List<DeviceDataListBean> dataListBeanList;
    /**
     * Holds the same list object as dataListBeanList, so every change goes into that list in place
     * and is followed by notifyDataSetChanged.
     */
    private DeviceListDataAdapter deviceListDataAdapter;

    /**
     * Set false whenever a list request is sent, from a refresh click or from service discovery,
     * and set true again only when the history callback arrives. Refresh clicks are ignored in
     * between.
     */
    private boolean canRefresh = true;

    private void initUIViews(){
        img_back_device_data=(ImageView) findViewById(R.id.img_back_device_data);
        tv_back_device_data=(TextView) findViewById(R.id.tv_back_device_data);
        chk_auto_delete_device_data=(CheckBox) findViewById(R.id.chk_auto_delete_device_data);
        img_refresh_device_data=(ImageView) findViewById(R.id.img_refresh_device_data);
        rl_data_device_data=(RelativeLayout) findViewById(R.id.rl_data_device_data);
        rc_data_device_data=(RecyclerView) findViewById(R.id.rc_data_device_data);
        rv_button_group_device_data=(RelativeLayout) findViewById(R.id.rv_button_group_device_data);
        tv_sel_all_device_data=(TextView) findViewById(R.id.tv_sel_all_device_data);
        tv_del_device_data=(TextView) findViewById(R.id.tv_del_device_data);
        liner_status_device_data=(LinearLayout) findViewById(R.id.liner_status_device_data);
        cpb_loading_device_data=(CircularProgressBar) findViewById(R.id.cpb_loading_device_data);
        tv_status_device_data = (TextView) findViewById(R.id.tv_status_device_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_data_list);
        initUIViews();


        //返回
        tv_back_device_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        //初始化成员变量
        preferences=getSharedPreferences("settings",MODE_PRIVATE);
        device= ObjectIOHelper.getItem(getApplicationContext(),"my_device.json",IgsDevice.class);

        // The checkbox starts from the "auto_delete_device_data" preference, which defaults to
        // false. Each toggle is written with commit, which saves synchronously before returning.
        chk_auto_delete_device_data.setChecked(preferences.getBoolean("auto_delete_device_data",false));
        chk_auto_delete_device_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("auto_delete_device_data",b);
                editor.commit();
            }
        });

        // With no saved device, the activity closes without creating the list or the adapter, so
        // the select-all, refresh and delete controls get no listeners.
        if(device == null){
            Toast.makeText(getApplicationContext(),"配置文件有误",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            dataListBeanList = new ArrayList<>();
            deviceListDataAdapter = new DeviceListDataAdapter(DeviceDataListActivity.this,R.layout.item_device_data_list,dataListBeanList);
            rc_data_device_data.setAdapter(deviceListDataAdapter);
            rc_data_device_data.setLayoutManager(new LinearLayoutManager(DeviceDataListActivity.this));

            //控制按钮
            tv_sel_all_device_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dataListBeanList != null && dataListBeanList.size()>0){
                        for(DeviceDataListBean dlb :dataListBeanList){
                            // The label text serves as the toggle state. While it reads "全选",
                            // every bean is checked and the label becomes "全不选"; on the next tap
                            // every bean is unchecked and the label reverts. With an empty list
                            // the label is left as it is.
                            dlb.setChecked(tv_sel_all_device_data.getText().toString().equals("全选"));
                        }
                        tv_sel_all_device_data.setText(tv_sel_all_device_data.getText().toString().equals("全选")? "全不选" : "全选");
                    }
                    deviceListDataAdapter.notifyDataSetChanged();
                }
            });

            img_refresh_device_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs superIgsBiz, which exists only after onUartServiceReady succeeds, and
                    // no pending request. The list is cleared first because the callback appends
                    // to it rather than replacing it.
                    if(superIgsBiz != null && canRefresh) {
                        dataListBeanList.clear();
                        tv_status_device_data.setText("正在刷新数据列表...");
                        // The list is hidden and the spinner and status are shown until the
                        // history callback restores them.
                        rl_data_device_data.setVisibility(View.INVISIBLE);
                        cpb_loading_device_data.setVisibility(View.VISIBLE);
                        liner_status_device_data.setVisibility(View.VISIBLE);
                        canRefresh = false;
                        superIgsBiz.getActivityList();
                    }
                }
            });

            tv_del_device_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog cannot be dismissed by tapping outside it, so the user must
                    // choose confirm or cancel.
                    if(dataListBeanList != null && dataListBeanList.size()>=1){
                        AlertDialog dialog = new AlertDialog.Builder(DeviceDataListActivity.this)
                                .setMessage("确认删除?").setTitle("删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The iterator's remove is used so that beans can be
                                        // dropped during the loop without a
                                        // ConcurrentModificationException. Each checked record is
                                        // identified to the device by its local time. Example:
                                        // with three beans and only the second checked, delList
                                        // holds one time and two beans remain on screen.
                                        List<Long> delList = new ArrayList<>();
                                        Iterator<DeviceDataListBean> iterator = dataListBeanList.iterator();
                                        while(iterator.hasNext()){
                                            DeviceDataListBean dlb = iterator.next();
                                            if(dlb.isChecked()){
                                                delList.add(dlb.getActivity().getLocalTime());
                                                iterator.remove();
                                            }
                                        }
                                        deviceListDataAdapter.notifyDataSetChanged();
                                        // Beans leave the screen even when superIgsBiz is null.
                                        // The delete request goes to the device only when
                                        // something was checked and the biz object exists.
                                        if(delList.size()>0 && superIgsBiz != null){
                                            superIgsBiz.deleteActivity(false,delList);
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).setCancelable(false).create();
                        dialog.show();
                    }
                }
            });

            img_back_device_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Null until onUartServiceReady builds it. The refresh, delete, discovery and destroy paths
     * each check for null before using it.
     */
    private SuperIgsBiz superIgsBiz;

    /**
     * 历史数据的回调
     */
    private SuperIgsBiz.HistoryActivityListCallback historyActivityListCallback = new SuperIgsBiz.HistoryActivityListCallback() {
        @Override
        public void onHistoryActivityListed(List<HistoryActivity> list) {
            // Logging the list as JSON is wrapped in a try block so that a serialisation error
            // cannot stop the list from being shown.
            try {
                //日志
                String jsonHistoryList = GsonHelper.toString(list);
                Log.e(getClass().getName(), "码表上数据列表: " + jsonHistoryList);
            }catch (Exception ex){

            }


            // Each record becomes an unchecked, not-deleted bean appended to the shared list. A
            // refresh click clears the list beforehand; the request sent on service discovery does
            // not clear it.
            for(HistoryActivity activity : list){
                DeviceDataListBean bean = new DeviceDataListBean();
                bean.setChecked(false);
                bean.setActivity(activity);
                bean.setDeleted(false);
                dataListBeanList.add(bean);
            }

            deviceListDataAdapter.notifyDataSetChanged();
            rl_data_device_data.setVisibility(View.VISIBLE);
            liner_status_device_data.setVisibility(View.INVISIBLE);
            // Clearing the flag here re-enables the refresh button whether the result was empty or
            // not, so an empty result can be retried.
            canRefresh = true;

            // For an empty result, the list area is replaced by a "no data" status and the spinner
            // is hidden.
            if(list == null || list.size() < 1){
                rl_data_device_data.setVisibility(View.INVISIBLE);
                tv_status_device_data.setText("码表上没有任何数据");
                cpb_loading_device_data.setVisibility(View.INVISIBLE);
                liner_status_device_data.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onGattConnected() {

    }

    @Override
    public void onGattDisconnected() {

    }

    @Override
    public void onGattServiceDiscovered() {
        tv_status_device_data.setText("获取数据列表中...");
        // TX notifications are enabled on the UART service before the list request is sent.
        if(uartService!=null){
            uartService.enableTXNotification();
        }
        canRefresh=false;
        if(superIgsBiz!=null){
            superIgsBiz.getActivityList();
        }
    }

    @Override
    public void onDataAvailable(byte[] bytes) {
        // Raw incoming bytes are only logged as a hex string here.
        String hex = BytesTool.bytes2HexString(bytes);
        Log.e(getClass().getName(), "onDataAvailable: " + hex);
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
    public void onUartServiceReady() {
        // Shows a connecting status that names the saved device.
        tv_status_device_data.setText("正在连接到" + device.getName() + "...");

        try {
            // The callback is registered before connect, so the list reply that follows service
            // discovery already has a receiver. If any step throws, the exception is only logged,
            // and superIgsBiz may stay null, which leaves refresh and delete inactive.
            SuperIgsBizSettings settings = new SuperIgsBizSettings();
            settings.setLogEnable(true);
            superIgsBiz = new SuperIgsBiz(getApplicationContext(), uartService, settings);
            superIgsBiz.setHistoryActivityListCallback(DeviceDataListActivity.this.historyActivityListCallback);
            uartService.connect(device.getAddress());
        }catch (Exception ex){
            Log.e(getClass().getName(), "onUartServiceReady: ", ex);
        }
    }

    @Override
    public void onConnectNotResponse() {

    }

    @Override
    protected void onDestroy() {
        // The looper and the UART service are stopped only when superIgsBiz was created; otherwise
        // this method stops neither.
        if(superIgsBiz!=null){
            superIgsBiz.stopLooper();
            stopUartService();
        }

        super.onDestroy();
    }
}
