/*
 * Shows a fixed list of device models, each with an icon and a firmware version filled in from a
 * network lookup, and opens BtSearchActivity for the chosen model once location and Bluetooth
 * permissions are granted. onCreate builds the list, binds it to ChooseDeviceAdapter, starts the
 * firmware fetch and then wires listeners. A row tap and the adapter's search button both record
 * the choice in fields and request the same permissions under request code 100. PermissionGen then
 * calls the success or fail handler, and the success handler reads those fields back.
 */
package com.melnevel.globalapp.activity.v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.v3.ChooseDeviceAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.DevicePreviewInfo;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StatusBarUtils;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ChooseDeviceActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ChooseDeviceAdapter.OnSearchBtnClickListener {

    private static final String TAG = ChooseDeviceActivity.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance exists.
     */
    public static ChooseDeviceActivity instance = null;

    private ImageView ivBack;

    private ListView lvDevices;

    private ChooseDeviceAdapter mAdapter;

    /**
     * The order here fixes adapter positions, because selectPosition indexes this list directly.
     * Version strings start empty and only getFirmwareVer fills them.
     */
    private List<DevicePreviewInfo> mList = new ArrayList<>();

    /**
     * Stays -1 until the first row tap. It is only read when clickMode is MODE_CLICK_ITEM, which
     * is set together with it.
     */
    private int selectPosition = -1;

    //搜索按钮被点击
    private static final int MODE_CLICK_SEARCH_BUTTON = 0;
    //单个item被点击
    private static final int MODE_CLICK_ITEM = 1;

    /**
     * While this is -1 no choice has been made, and the permission success handler matches neither
     * branch and does nothing.
     */
    private int clickMode = -1;

    /**
     * The search-button choice is held here, separate from selectPosition, because it carries its
     * own name and version rather than a list position.
     */
    private String selectDevName = "";
    private String selectFirmwareVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device);
        instance = this;
        StatusBarUtils.setStatusTextColor(true, this);
        // initData must run before initView, which hands mList to the adapter. getFirmwareVer must
        // come after initView because its callback uses mAdapter.
        initData();
        initView();
        getFirmwareVer();
        initEvent();
    }

    private void initData() {
        mList.add(new DevicePreviewInfo(R.mipmap.c520_small, "iGS520", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs620_small, "iGS620", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs618_small, "iGS618", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs60_small, "iGS60", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs50_small, "iGS50", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs216_small, "iGS216", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs20p_small, "iGS20Plus", ""));
        mList.add(new DevicePreviewInfo(R.mipmap.ic_igs20_small, "iGS20", ""));
        // This entry's name comes from string resources, so it is localized and only gets a
        // version if a server entry's dev equals that exact text.
        mList.add(new DevicePreviewInfo(R.mipmap.ic_other_deice_small, getString(R.string.other), ""));
    }

    private void initView() {
        ivBack = (ImageView) findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        lvDevices = (ListView) findViewById(R.id.lv_devices);

        mAdapter = new ChooseDeviceAdapter(this, mList);
        lvDevices.setAdapter(mAdapter);
    }

    private void getFirmwareVer() {

        NetSynchronizationHelper.getFirmwareVer(this, new NetSynchronizationHelper.GetFirmwareVerCallback() {
            @Override
            public void onGetFirmwareVerComplete(int result,
                                                 List<FirmwareVerInfo> firmwareVerList,
                                                 ErrorBean errorBean) {
                // Only result 0 updates the list. On any other result every version stays an empty
                // string, and both click paths pass that empty string on.
                if (result == 0) {
                    for (DevicePreviewInfo devicePreviewInfo : mList) {
                        String devName = devicePreviewInfo.getDevName();
                        // The first entry whose dev equals the name exactly wins, so "iGS20" takes
                        // only the "iGS20" entry and never the "iGS20Plus" one.
                        for (FirmwareVerInfo firmwareVerInfo : firmwareVerList) {
                            if (devName.equals(firmwareVerInfo.getDev())) {
                                devicePreviewInfo.setFirmwareVersion(firmwareVerInfo.getVer());
                                break;
                            }
                        }
                    }

                    // Redraws the rows so the newly set versions appear.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        lvDevices.setOnItemClickListener(this);
        mAdapter.setOnSearchBtnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.melnevel.igpsportandroid.R.id.iv_back) {//返回键
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickMode = MODE_CLICK_ITEM;
        selectPosition = position;

        // Uses the same request code as the search-button path. clickMode, not the code, tells the
        // success handler which choice to act on.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN")
                .request();
    }

    @Override
    public void onClick(String devName, String firmwareVersion) {
        clickMode = MODE_CLICK_SEARCH_BUTTON;
        selectDevName = devName;
        selectFirmwareVersion = firmwareVersion;

        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN")
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionGen, which calls the methods annotated for code 100.
        // Without this line neither requestPermissionsSuccess nor requestPermissionsFail would
        // run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void requestPermissionsSuccess(){
        Log.i("requestPermissionsSuccess", "111");
        if (clickMode == MODE_CLICK_ITEM) {
            // The version is read at grant time, so it is the fetched value if the lookup has
            // finished and an empty string otherwise.
            DevicePreviewInfo devicePreviewInfo = mList.get(selectPosition);
            Intent intent = new Intent(this, BtSearchActivity.class);
            intent.putExtra("devName", devicePreviewInfo.getDevName());
            intent.putExtra("firmwareVersion", devicePreviewInfo.getFirmwareVersion());
            startActivity(intent);
        } else if (clickMode == MODE_CLICK_SEARCH_BUTTON) {
            Intent intent = new Intent(this, BtSearchActivity.class);
            intent.putExtra("devName", selectDevName);
            intent.putExtra("firmwareVersion", selectFirmwareVersion);
            startActivity(intent);
        }
    }

    @PermissionFail(requestCode = 100)
    public void requestPermissionsFail(){
        // Nothing is retried, so the user has to tap a row or button again to request the
        // permissions once more.
        Toast.makeText(this, R.string.warn_enable_permission, Toast.LENGTH_SHORT).show();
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
        instance = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        int langNameIndex = 0;
        try {
            // If reading the preferences throws, the exception is swallowed and langNameIndex
            // stays 0.
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", MODE_PRIVATE);
            //获取设置的语言对应的值
            int value = sp.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (value == Constants.LANG_VALUE_LIST[i]) {
                    langNameIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (langNameIndex >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
