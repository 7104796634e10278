/*
 * Shows two switches for system notices and friend messages and keeps them in step with a
 * SysSetting cached by UserIdentity. onCreate uses the cached setting to pre-set the switches,
 * then asks the server for the current one. A first or differing server copy replaces both the
 * cache and the switch states. Tapping save writes the switch states into the same SysSetting
 * object, with 0 for on and 1 for off, and sends it. Only when the server confirms the save is it
 * stored in the cache and the screen closed.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息提醒设置Activity
 */
public class MsgNotificationSettingsActivity extends AppCompatActivity {


    private String uidEncrypted = "";
    private UserIdentity userIdentity;
    private SysSetting mSysSetting;

    private ImageView ivBack;
    private TextView tvSave;
    private SwitchButton sbSystemNotification;
    private SwitchButton sbFriendsMessage;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notification_settings);
        // The order matters: initView reads the mSysSetting that init sets, getSysSetting calls
        // show on the dialog that initDialog creates, and initEvent attaches listeners to views
        // found in initView.
        init();
        initView();
        initDialog();
        initEvent();

        // Runs after the switches were pre-set from the cache, so the screen shows the cached
        // values until the server answers.
        getSysSetting();
    }

    private void init() {
        userIdentity = new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
        // May be null when nothing is cached yet; initView then leaves the switches at their
        // layout defaults and the fetch fills them in.
        mSysSetting = userIdentity.getSysSetting();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvSave = findViewById(R.id.tv_save);
        sbSystemNotification = findViewById(R.id.sb_system_notification);
        sbFriendsMessage = findViewById(R.id.sb_friends_message);

        //初始化SystemNotice和PrivateLetter（0表示开启）
        if (mSysSetting != null) {
            // A stored value of 0 means enabled, so a getSystemNotice() of 0 turns the switch on
            // and 1 turns it off.
            sbSystemNotification.setChecked(mSysSetting.getSystemNotice() == 0);
            sbFriendsMessage.setChecked(mSysSetting.getPrivateLetter() == 0);
        }
    }

    private void initDialog() {
        //初始化加载Dialog
        loadingDialog = LoadingDialog.showDialog(this);
    }

    private void initEvent() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSysSetting();
            }
        });
    }

    /**
     * 获取用户的消息提醒设置状态
     */
    private void getSysSetting() {
        loadingDialog.show();
        NetSynchronizationHelper.getSysSetting(this, uidEncrypted, new NetSynchronizationHelper.GetSysSettingCallback() {
            // The mSysSetting parameter shadows the field, so the field is reached through
            // MsgNotificationSettingsActivity.this; the dialog is dismissed first on every
            // outcome.
            @Override
            public void onGetSysSettingComplete(int resultCode, SysSetting mSysSetting, ErrorBean errorBean) {
                //关闭LoadingDialog
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // resultCode 0 carries a server setting, -2 carries a server error in errorBean,
                // and -1 is reported to the user as a network problem; any other code only closes
                // the dialog.
                if (resultCode == 0) {
                    //判断缓存的消息提醒设置是否为空
                    if (MsgNotificationSettingsActivity.this.mSysSetting == null) {//为空，用云端数据初始化并覆盖缓存
                        MsgNotificationSettingsActivity.this.mSysSetting = mSysSetting;
                        // The server copy becomes the cached one, and the switches below read that
                        // same object.
                        userIdentity.setSysSetting(MsgNotificationSettingsActivity.this.mSysSetting);
                        sbSystemNotification.setChecked(mSysSetting.getSystemNotice() == 0);
                        sbFriendsMessage.setChecked(mSysSetting.getPrivateLetter() == 0);
                    } else {//不为空，判断云端SysSetting和缓存是否相等，若不相等，用云端数据覆盖缓存
                        LogUtils.i("Cloud == " + mSysSetting.toString() + " , Cache == " + MsgNotificationSettingsActivity.this.mSysSetting.toString()
                                + " , isEquals == " + mSysSetting.equals(MsgNotificationSettingsActivity.this.mSysSetting));
                        // Decided by SysSetting.equals; when the server copy is equal, the field,
                        // the cache and the switches are left untouched.
                        if (!mSysSetting.equals(MsgNotificationSettingsActivity.this.mSysSetting)) {
                            MsgNotificationSettingsActivity.this.mSysSetting = mSysSetting;
                            userIdentity.setSysSetting(MsgNotificationSettingsActivity.this.mSysSetting);
                            sbSystemNotification.setChecked(mSysSetting.getSystemNotice() == 0);
                            sbFriendsMessage.setChecked(mSysSetting.getPrivateLetter() == 0);
                        }
                    }
                } else if (-2 == resultCode) {
                    // Under -2 the server's errcode picks the message: -1 is busy, 20001 is an
                    // invalid member ID, and anything else gets a generic data error.
                    int errCode = errorBean.getErrcode();
                    if (-1 == errCode) {
                        showToast("系统繁忙，请稍后再试");
                    } else if (20001 == errCode) {
                        showToast("无效memberID");
                    } else {
                        showToast("服务器返回数据有误");
                    }
                } else if (-1 == resultCode) {
                    showToast("网络异常，请检查网络是否连接");
                }
            }
        });
    }

    /**
     * 修改用户的SysSetting
     */
    private void editSysSetting() {
        //显示LoadingDialog
        loadingDialog.show();
        //判断mSysSetting是否为空，为空就初始化一个
        if (mSysSetting == null) {
            // Needed when neither the cache nor a successful fetch supplied a setting; only the
            // two fields set below are filled in before sending.
            mSysSetting = new SysSetting();
        }
        //设置SystemNotice和PrivateLetter（0表示开启，1表示关闭）
        mSysSetting.setSystemNotice(sbSystemNotification.isChecked() ? 0 : 1);
        mSysSetting.setPrivateLetter(sbFriendsMessage.isChecked() ? 0 : 1);
        //调用接口编辑SysSetting
        NetSynchronizationHelper.editSysSetting(this, uidEncrypted, mSysSetting, new NetSynchronizationHelper.EditSysSettingCallback() {
            @Override
            public void onEditSysSettingComplete(int resultCode, ErrorBean errorBean) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Unlike the fetch, here resultCode 0 only means a response arrived; the errcode
                // in errorBean then decides, with 0 meaning saved.
                if (resultCode == 0) {
                    int errCode = errorBean.getErrcode();
                    switch (errCode) {
                        case 0://修改成功
                            showToast("修改成功");
                            //更新缓存中的消息提醒设置
                            userIdentity.setSysSetting(mSysSetting);
                            //关闭该Activity
                            finish();
                            break;
                        case -1://系统繁忙
                            showToast("系统繁忙，请稍后再试");
                            break;
                        case 20001://无效memberID
                            showToast("无效memberID");
                            break;
                        default:
                            showToast("未知错误");
                            break;
                    }
                } else if (-2 == resultCode) {
                    // Here -2 gets one fixed message without reading errorBean.
                    showToast("服务器返回数据有误");
                } else if (-1 == resultCode) {
                    showToast("网络异常，请检查网络是否连接");
                }
            }
        });
    }

    /**
     * 显示Toast
     *
     * @param msg 提示内容
     */
    private void showToast(String msg) {
        Toast.makeText(MsgNotificationSettingsActivity.this,msg,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so that Umeng analytics can record this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
