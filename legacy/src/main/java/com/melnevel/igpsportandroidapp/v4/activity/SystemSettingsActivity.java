/*
 * Edits the user's system settings, which are split between a local cache and the server. The two
 * switches (power FTP and max oxygen uptake) are filled from the SystemSettings cached through
 * UserIdentity. The activity-visibility label is filled from a SysSetting fetched from the server
 * on creation. Tapping the visibility row opens a picker over three fixed labels, and the chosen
 * label is written back into the TextView. Save first writes the switches to the local cache, then
 * maps the label to a status number and sends the SysSetting to the server, closing the screen
 * only when the server reports errcode 0.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.globalapp.cache.bean.SystemSettings;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SystemSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvSave;
    private SwitchButton sbPowerFtp;
    private SwitchButton sbMaxOxygenUptake;
    private RelativeLayout rlActiveStatus;
    private TextView tvActiveStatus;

    private UserIdentity userIdentity;
    private String uidEncrypted = "";

    private SystemSettings systemSettings;  //本地系统设置缓存
    private SysSetting mSysSetting; //服务器系统设置

    /**
     * Picker options, ordered so that each index equals the status number the server uses (0, 1,
     * 2), matching the mappings in getSysSetting and editSysSetting.
     */
    private ArrayList<String> activeStatusList = new ArrayList<>();

    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        init();
        initView();
        initDialog();

        // The switches are filled from the local cache right away, before listeners are attached
        // and before the server fetch, which only sets the visibility label.
        refreshPowerFtpAndMaxOxygenUptakeStatus();
        initEvent();

        // Runs last, so the loading dialog created in initDialog already exists when it is shown.
        getSysSetting();
    }

    private void init() {
        userIdentity = new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
        systemSettings = userIdentity.getSystemSettings();

        activeStatusList.add("公开");
        activeStatusList.add("不公开");
        activeStatusList.add("好友可见");
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvSave = findViewById(R.id.tv_save);
        sbPowerFtp = findViewById(R.id.sb_power_ftp);
        sbMaxOxygenUptake = findViewById(R.id.sb_max_oxygen_uptake);
        rlActiveStatus = findViewById(R.id.rl_active_status);
        tvActiveStatus = findViewById(R.id.tv_active_status);
    }

    private void initDialog() {
        // Created only here; getSysSetting and editSysSetting show and dismiss this same instance.
        loadingDialog = LoadingDialog.showDialog(this);
    }

    private void refreshPowerFtpAndMaxOxygenUptakeStatus() {
        // With no cached settings, the switches keep the state they have from the layout.
        if (null != systemSettings) {
            sbPowerFtp.setChecked(systemSettings.isPowerFtpOpened());
            sbMaxOxygenUptake.setChecked(systemSettings.isMaxOxygenUptakeOpened());
        }
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        rlActiveStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                editSysSetting();
                break;
            case R.id.rl_active_status:
                assert tvActiveStatus != null;
                // The current label is passed in so the picker opens on it; until Save is tapped,
                // the label text is the only record of the selection.
                String activeStatus = tvActiveStatus.getText().toString();
                showActiveStatusPickerView(activeStatus);
                break;
        }
    }

    private void getSysSetting() {
        loadingDialog.show();
        NetSynchronizationHelper.getSysSetting(this, uidEncrypted, new NetSynchronizationHelper.GetSysSettingCallback() {
            @Override
            public void onGetSysSettingComplete(int code, SysSetting sysSetting, ErrorBean errorBean) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (0 == code) {
                    mSysSetting = sysSetting;
                    // Status numbers 0, 1 and 2 map to the picker labels in list order; any other
                    // value leaves the label unchanged.
                    int activeyStatus = sysSetting.getActiveyStatus();
                    if (0 == activeyStatus) {
                        tvActiveStatus.setText("公开");
                    } else if (1 == activeyStatus) {
                        tvActiveStatus.setText("不公开");
                    } else if (2 == activeyStatus) {
                        tvActiveStatus.setText("好友可见");
                    }
                } else if (-2 == code) {
                    int errcode = errorBean.getErrcode();
                    if (-1 == errcode) {
                        showToast("系统繁忙，请稍后再试");
                    } else if (20001 == errcode) {
                        showToast("无效memberID");
                    } else {
                        showToast("服务器返回数据有误");
                    }
                } else if (-1 == code) {
                    showToast("网络异常，请检查网络是否连接");
                }
            }
        });
    }

    private void editSysSetting() {
        // The local cache is written before the request and regardless of its result, so switch
        // changes persist even when the server save fails.
        saveSystemSettingCache();

        loadingDialog.show();

        // If the initial fetch failed, a new SysSetting is sent carrying the status set below.
        if (null == mSysSetting) {
            mSysSetting = new SysSetting();
        }

        String activeStatus = tvActiveStatus.getText().toString();

        // Reverse of the mapping in getSysSetting; a label that matches none of the three leaves
        // the status already stored in mSysSetting.
        if ("公开".equals(activeStatus)) {
            mSysSetting.setActiveyStatus(0);
        } else if ("不公开".equals(activeStatus)) {
            mSysSetting.setActiveyStatus(1);
        } else if ("好友可见".equals(activeStatus)) {
            mSysSetting.setActiveyStatus(2);
        }

        NetSynchronizationHelper.editSysSetting(this, uidEncrypted, mSysSetting, new NetSynchronizationHelper.EditSysSettingCallback() {
            @Override
            public void onEditSysSettingComplete(int code, ErrorBean errorBean) {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Code 0 only means the call completed; the save succeeds, and the screen closes,
                // only when errcode is also 0.
                if (0 == code) {
                    int errcode = errorBean.getErrcode();
                    if (0 == errcode) {
                        showToast("修改成功");
                        finish();
                    } else if (-1 == errcode) {
                        showToast("系统繁忙，请稍后再试");
                    } else if (20001 == errcode) {
                        showToast("无效memberID");
                    } else {
                        showToast("未知错误");
                    }
                } else if (-2 == code) {
                    showToast("服务器返回数据有误");
                } else if (-1 == code) {
                    showToast("网络异常，请检查网络是否连接");
                }
            }
        });

    }

    private void saveSystemSettingCache() {
        // Creates the cache object on the first save when none was stored; setSystemSettings then
        // stores it through UserIdentity.
        if (null == systemSettings) {
            systemSettings = new SystemSettings();
        }
        systemSettings.setPowerFtpOpened(sbPowerFtp.isChecked());
        systemSettings.setMaxOxygenUptakeOpened(sbMaxOxygenUptake.isChecked());

        userIdentity.setSystemSettings(systemSettings);
    }

    private void showActiveStatusPickerView(String activeStatus) {

        // Finds the current label's position among the options so the picker starts on it.
        int selectIndex = ValueHelper.findIndex1(activeStatusList.toArray(new String[activeStatusList.size()]), activeStatus);

        OptionsPickerView pvActiveStatus = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only updates the label; nothing is sent until Save is tapped.
                String activeStatus = activeStatusList.get(options1);
                assert (null != tvActiveStatus);
                tvActiveStatus.setText(activeStatus);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).setTitleText(getString(R.string.active_status))
                .setTitleColor(Color.BLACK)
                .build();

        pvActiveStatus.setPicker(activeStatusList);
        pvActiveStatus.setSelectOptions(selectIndex);
        pvActiveStatus.show();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
}
