/*
 * Lists a fixed set of device models and opens BtSearchActivity for the one the user picks,
 * passing its name and firmware version as extras. The list is built locally so it shows at once.
 * getFirmwareVer then writes server versions into the same entries and redraws the adapter. A row
 * tap and the adapter's search button both lead to the same screen with the same extras. The
 * running activity is exposed through a public static field, which onDestroy clears.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.StatusBarUtils;
import com.melnevel.igpsportandroidapp.v4.adapter.ChooseDeviceAdapter;
import com.melnevel.globalapp.bean.v3.DevicePreviewInfo;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ChooseDeviceAdapter.OnSearchBtnClickListener {

    private static final String TAG = ChooseDeviceActivity.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    public static ChooseDeviceActivity instance;
    private ImageView ivBack;
    private ListView lvDevices;
    /**
     * The insertion order here is the row order, and every entry starts with an empty firmware
     * version.
     */
    private List<DevicePreviewInfo> mList = new ArrayList<>();
    private ChooseDeviceAdapter mAdapter;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device);
        instance = this;
        StatusBarUtils.setStatusTextColor(true, this);
        // initData must come before initView, which hands mList to the adapter.
        initData();
        initView();
        getFirmwareVer();
        initEvent();

    }

    private void initData(){
        // A model gets a version only when its name equals a server entry's dev field exactly.
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs618_small, "iGS618","" ));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs60_small, "iGS60", "" ));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs50_small, "iGS50", "" ));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs216_small, "iGS216","" ));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs20p_small, "iGS20Plus","" ));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs20_small, "iGS20", ""));
        // This last entry takes its name from a string resource, so it gets a version only if a
        // server entry has that exact text.
        mList.add(new DevicePreviewInfo(R.mipmap.ic_other_deice_small, getString(R.string.other),""));
    }

    private void initView(){
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvDevices = (ListView) findViewById(R.id.lv_devices);
        mAdapter = new ChooseDeviceAdapter(this, mList);
        lvDevices.setAdapter(mAdapter);
    }

    private void getFirmwareVer(){
        NetSynchronizationHelper.getFirmwareVer(ChooseDeviceActivity.this, new NetSynchronizationHelper.GetFirmwareVerCallback() {


            @Override
            public void onGetFirmwareVerComplete(int statusCode, List<FirmwareVerInfo> firmwareVerInfoList,
                                                 ErrorBean errorBean) {
                // On failure the rows keep their empty versions and no message is shown.
                if (statusCode == 0) {
                    for (DevicePreviewInfo devicePreviewInfo: mList) {
                        // For each local model the first server entry with a matching name is
                        // used, and any later entries with the same name are skipped.
                        for (FirmwareVerInfo firmwareVerInfo: firmwareVerInfoList) {
                            if (devicePreviewInfo.getDevName().equals(firmwareVerInfo.getDev())) {
                                devicePreviewInfo.setFirmwareVersion(firmwareVerInfo.getVer());
                                break;
                            }
                        }
                    }
                    // Entries were changed in place, so a redraw is all the adapter needs.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void initEvent(){
        ivBack.setOnClickListener(this);
        lvDevices.setOnItemClickListener(this);
        mAdapter.setOnSearchBtnClickListener(this);

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DevicePreviewInfo devicePreviewInfo = mList.get(position);
        Intent intent = new Intent(this, BtSearchActivity.class);
        // Both branches put the row's own name into the devName extra.
        if (devicePreviewInfo.getDevName().equals("iGS20Plus")) {
            intent.putExtra("devName","iGS20Plus");
        } else {
            intent.putExtra("devName", devicePreviewInfo.getDevName());
        }
        intent.putExtra("firmwareVersion", devicePreviewInfo.getFirmwareVersion());
        startActivity(intent);
    }

    @Override
    public void onClick(String devName, String firmwareVersion) {
        Intent intent = new Intent(this, BtSearchActivity.class);
        if (devName.equals("iGS20Plus")) {
            intent.putExtra("devName","iGS20Plus");
        } else {
            intent.putExtra("devName", devName);
        }
        intent.putExtra("firmwareVersion", firmwareVersion);
        startActivity(intent);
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
        // Clearing the field keeps the static reference from holding on to the destroyed activity.
        instance = null;
    }
}
