/*
 * Lets the user view and edit a rider and bike profile (gender, weight, age, height, wheel
 * diameter, bike weight and time zone), loading it from the connected device over Bluetooth or
 * from the cloud account, and writing it back to either. Device reads and writes build a FIT
 * command file and post its bytes on the EventBus as COMMAND_SENDDATA. onDataAvailable then
 * collects the reply chunks and feeds each to the shared LibFit decoder until it reports end of
 * file, and the buffered bytes are parsed into deviceSettings. Cloud reads and saves go through
 * NetSynchronizationHelper and ApiHelper and keep mUserInfoBean current. The row TextViews are the
 * working copy: pickers and dialogs change only their text, and the save methods parse that
 * unit-suffixed text back into numbers, with a three-second timer after each device request ending
 * the wait if no reply arrives.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnevel.fit.LibFit;
import com.melnevel.fitwrapper.DeviceSettings;
import com.melnevel.fitwrapper.command.CommandBase;
import com.melnevel.fitwrapper.command.CommandType;
import com.melnevel.fitwrapper.command.DeviceInfoSettingCommand;
import com.melnevel.fitwrapper.command.GetDeviceInfoCommand;
import com.melnevel.fitwrapper.parser.DeviceInfoParser;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Constants;
import com.melnevel.globalapp.core.ble.LibfitSingleton;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.InLineEditDialog;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.base.BTActivity;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.globalapp.uic.LogView2;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.litesuits.common.io.FileUtils;
import com.litesuits.common.io.stream.ByteArrayOutputStream;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for every row, icon and button, and as the data-source popup menu's
 * listener. Of the Bluetooth callbacks it implements, only onDataAvailable has a body.
 */
public class V4DeviceSettingActivity extends BTActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private static final String TAG = V4DeviceSettingActivity.class.getSimpleName();
    /**
     * The decoder is shared through LibfitSingleton and keeps state between chunks, so it is reset
     * before each new command and again after each complete reply.
     */
    private LibFit libFit;
    private ImageView ivBack;
    private ImageView ivMenu;
    /**
     * Holds the last command sent. onDataAvailable reads its type to tell a read reply from a
     * write acknowledgement, so it is assigned before the command bytes are posted.
     */
    private CommandBase command;
    private IgsDevice igsDevice;
    /**
     * Collects every received chunk of the current reply, so the whole FIT file can be parsed once
     * the decoder reports end of file. It is reset together with the decoder at each new request.
     */
    private ByteArrayOutputStream byteArrayOutputStreamCache;
    /**
     * Gates onDataAvailable. It is set true when a request is sent and false after a decode error,
     * so the remaining chunks of a broken reply are dropped until the next request.
     */
    private boolean allowRecieve = true;
    private UserIdentity userIdentity;
    /**
     * Encrypted user id, passed to both the cloud read and the cloud save.
     */
    private String uidEncrypted = "";
    private PopupMenu popupMenu;
    /**
     * Settings parsed from the latest device reply, null until one arrives. saveToDevice edits
     * this object in place rather than building a new one, so it refuses to write while the object
     * is null.
     */
    private DeviceSettings deviceSettings;
    private Button btnSaveToDevice;
    private Button btnSaveToCloud;
    /**
     * Profile used for cloud saves. It starts as the locally stored user info and is replaced
     * after each successful cloud read. saveToCloud changes its fields in place.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Visible only while a read is pending. The device-read timeout checks its visibility to learn
     * whether a reply has already ended the read.
     */
    private AVLoadingIndicatorView loadingView;
    private TextView tvTitle;
    private TextView tvDataSources;
    private RelativeLayout rlGender;
    private TextView tvGender;
    private RelativeLayout rlWeight;
    private TextView tvWeight;
    private RelativeLayout rlAge;
    private TextView tvAge;
    private RelativeLayout rlHeight;
    private TextView tvHeight;
    private RelativeLayout rlWheelDiameter;
    private TextView tvWheelDiameter;
    private RelativeLayout rlBikeWeight;
    private TextView tvBikeWeight;
    private RelativeLayout rlTimeZone;
    private TextView tvTimeZone;
    /**
     * Milliseconds to wait for a device reply before the spinner or wait dialog is dropped with a
     * timeout toast.
     */
    private static final long TIME_OUT = 3000;
    /**
     * Source codes accepted by getData; a device read is 0 and a cloud read is 1.
     */
    private static final int TYPE_FROM_DEVICE = 0;
    private static final int TYPE_FROM_CLOUD = 1;
    private MaterialDialog waitDialog;
    /**
     * Picker options, filled once in init. The pickers index them with the wheel position
     * options1.
     */
    private ArrayList<String> genderList = new ArrayList<>();
    private ArrayList<Integer> weightList = new ArrayList<>();
    private ArrayList<Integer> ageList = new ArrayList<>();
    private ArrayList<Integer> heightList = new ArrayList<>();
    private ArrayList<String> timezoneList = new ArrayList<>();

    /**
     * Order matters. init fills the option lists and takes the decoder before the views, menu and
     * listeners are set up, and the device read at the end needs loadingView from initView. The
     * first load always asks the device; if no reply comes, the timeout toast ends it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting_v4);
        init();
        initView();
        initDialog();
        initMenu();
        initEvent();
        getData(TYPE_FROM_DEVICE);
    }

    /**
     * Loads the user identity and its cached profile, and resets the singleton decoder so state
     * left in it cannot mix into this screen's first reply. It then fills the picker lists.
     */
    private void init() {
        userIdentity = new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
        mUserInfoBean = userIdentity.getUserInfo();
        igsDevice = Util.getSavedIgsDevice(getApplicationContext());
        libFit = LibfitSingleton.instance.getLibFit();
        libFit.rstDecoder();
        byteArrayOutputStreamCache = new ByteArrayOutputStream();
        // Index 0 is male and index 1 is female; showGenderPickerView depends on this order.
        genderList.add(getString(R.string.male));
        genderList.add(getString(R.string.female));
        // Bounds are inclusive, giving 171 weights (30–200 kg), 89 ages (12–100) and 131 heights
        // (120–250 cm). A current value outside a range cannot be preselected, so its picker does
        // not open.
        for (int i = 30; i <= 200; i++) {
            weightList.add(i);
        }
        for (int i = 12; i <= 100; i++) {
            ageList.add(i);
        }
        for (int i = 120; i <= 250; i++) {
            heightList.add(i);
        }
        // Labels keep the order of Constants.TIME_ZONE_ARRAY. Entry i there pairs with entry i of
        // TIME_ZONE_SECONDS_ARRAY, which is how the code converts between a label and the stored
        // value.
        timezoneList.addAll(Arrays.asList(Constants.TIME_ZONE_ARRAY));
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        tvDataSources = (TextView) findViewById(R.id.tv_data_sources);
        rlGender = (RelativeLayout) findViewById(R.id.rl_gender);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        rlWeight = (RelativeLayout) findViewById(R.id.rl_weight);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        rlAge = (RelativeLayout) findViewById(R.id.rl_age);
        tvAge = (TextView) findViewById(R.id.tv_age);
        rlHeight = (RelativeLayout) findViewById(R.id.rl_height);
        tvHeight = (TextView) findViewById(R.id.tv_height);
        rlWheelDiameter = (RelativeLayout) findViewById(R.id.rl_wheel_diameter);
        tvWheelDiameter = (TextView) findViewById(R.id.tv_wheel_diameter);
        rlBikeWeight = (RelativeLayout) findViewById(R.id.rl_bike_weight);
        tvBikeWeight = (TextView) findViewById(R.id.tv_bike_weight);
        rlTimeZone = (RelativeLayout) findViewById(R.id.rl_time_zone);
        tvTimeZone = (TextView) findViewById(R.id.tv_time_zone);
        btnSaveToDevice = (Button) findViewById(R.id.btn_save_to_device);
        btnSaveToCloud = (Button) findViewById(R.id.btn_save_to_cloud);
    }

    /**
     * Builds one indeterminate progress dialog, reused by both save paths. Each path sets the
     * dialog's text before showing it, and the timeout and reply handlers dismiss it.
     */
    private void initDialog() {
        waitDialog = new MaterialDialog.Builder(V4DeviceSettingActivity.this)
                .content(R.string.save_to_device_please_wait)
                .progress(true, 100)
                .build();
    }

    /**
     * Reads PopupMenu's private mPopup field by reflection so that menu items show their icons. If
     * the field is missing or cannot be accessed, only the stack trace is printed and the menu
     * shows without forced icons.
     */
    @SuppressLint("RestrictedApi")
    private void initMenu() {
        popupMenu = new PopupMenu(V4DeviceSettingActivity.this, ivMenu);
        popupMenu.inflate(R.menu.menu_data_source);
        try {
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper popupHelper = (MenuPopupHelper) field.get(popupMenu);
            popupHelper.setForceShowIcon(true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row and both buttons go to onClick, and menu picks go to onMenuItemClick.
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlWeight.setOnClickListener(this);
        rlAge.setOnClickListener(this);
        rlHeight.setOnClickListener(this);
        rlWheelDiameter.setOnClickListener(this);
        rlBikeWeight.setOnClickListener(this);
        rlTimeZone.setOnClickListener(this);
        btnSaveToDevice.setOnClickListener(this);
        btnSaveToCloud.setOnClickListener(this);
        popupMenu.setOnMenuItemClickListener(this);
    }

    /**
     * Starts a load from the chosen source and shows the spinner in both cases. The spinner is
     * cleared by a complete reply, a decode error, the cloud callback or the device timeout.
     */
    private void getData(int dataSourceType) {
        refreshTitleStatus(true);
        if (dataSourceType == TYPE_FROM_DEVICE) {
            // Reopens the gate and clears the buffer and decoder, so bytes left from an earlier
            // exchange, even a failed one, are not mixed into this reply.
            allowRecieve = true;
            byteArrayOutputStreamCache.reset();
            libFit.rstDecoder();
            LogUtils.i("开始获取设备配置");
            // The command is built around a file path in the app's external cache directory. The
            // bytes it returns from getCommandData are what gets sent.
            File fileCommand = new File(getExternalCacheDir(), "command_getDeviceInfomation.fit");
            LogUtils.i(String.format("构建命令文件，位于：%s", fileCommand.getAbsolutePath()));
            command = new GetDeviceInfoCommand(fileCommand.getAbsolutePath());
            byte[] commandData = command.getCommandData();
            String commandDataHexString = Util.bytes2HexString(commandData);
            LogUtils.i(String.format("命令:%s", commandDataHexString));
            // The command leaves this screen only as a COMMAND_SENDDATA EventBus message. The
            // answer comes back chunk by chunk through onDataAvailable.
            EventBus.getDefault().post(new EventMessage("COMMAND_SENDDATA", commandData, 1));
            LogUtils.i("等待返回数据...");
            // The timer is created on the calling thread's looper. If the spinner is still visible
            // after TIME_OUT, no complete reply has come in; if a reply already hid the spinner,
            // the runnable does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        refreshTitleStatus(false);
                        Toast.makeText(V4DeviceSettingActivity.this, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                }
            }, TIME_OUT);
        } else if (TYPE_FROM_CLOUD == dataSourceType) {
            NetSynchronizationHelper.getMemberInfo(this, uidEncrypted, new NetSynchronizationHelper.GetMemberInfoCallback() {
                @Override
                public void onGetMemberInfoComplete(int statusCode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                    refreshTitleStatus(false);
                    // Status 0 is success. The fresh profile replaces the stored and cached copies
                    // and mUserInfoBean, so a later cloud save starts from it.
                    if (statusCode == 0) {
                        LogUtils.i("onGetMemberInfoComplete: " + userInfoBean.toString());
                        userIdentity.setUserInfo(userInfoBean);
                        CacheManager.getInstance().setUserInfoBean(userInfoBean);
                        mUserInfoBean = userInfoBean;
                        refreshDataFromCloud(userInfoBean);
                    } else if (-2 == statusCode) {
                        errorBean.getErrcode();
                        String errorDesc = errorBean.getErrmsg();
                        Toast.makeText(V4DeviceSettingActivity.this, errorDesc, Toast.LENGTH_SHORT).show();
                    } else if (-1 == statusCode) {
                        Toast.makeText(V4DeviceSettingActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Each row opens its editor only when it shows a value, so "--" (nothing loaded yet) blocks
     * editing. Unit suffixes are stripped before parsing, and text that still is not an integer is
     * logged and no picker opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                popupMenu.show();
                break;
            case R.id.rl_gender: {
                assert tvGender != null;
                String gender = tvGender.getText().toString();
                if (!"--".equals(gender)) {
                    showGenderPickerView(gender);
                }
            }
            break;
            case R.id.rl_weight: {
                assert tvWeight != null;
                String weightStr = tvWeight.getText().toString();
                if (!"--".equals(weightStr)) {
                    // Row text looks like "70kg"; removing the suffix leaves "70" for parseInt.
                    if (weightStr.contains("kg")) {
                        weightStr = weightStr.replace("kg", "");
                    }
                    try {
                        int weight = Integer.parseInt(weightStr);
                        showWeightPickerView(weight);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }
            break;
            case R.id.rl_age: {
                assert tvAge != null;
                String ageStr = tvAge.getText().toString();
                if (!"--".equals(ageStr)) {
                    try {
                        int age = Integer.parseInt(ageStr);
                        showAgePickerView(age);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case R.id.rl_height: {
                assert tvHeight != null;
                String heightStr = tvHeight.getText().toString();
                if (!"--".equals(heightStr)) {
                    // For example, "176cm" becomes "176", which is then found in heightList.
                    if (heightStr.contains("cm")) {
                        heightStr = heightStr.replace("cm", "");
                    }
                    try {
                        int height = Integer.parseInt(heightStr);
                        showHeightPickerView(height);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case R.id.rl_wheel_diameter: {
                assert tvWheelDiameter != null;
                String wheelDiameter = tvWheelDiameter.getText().toString();
                if (!"--".equals(wheelDiameter)) {
                    // The wheel diameter and bike weight rows open free-text dialogs and are
                    // passed on as strings without being parsed here.
                    if (wheelDiameter.contains("mm")) {
                        wheelDiameter = wheelDiameter.replace("mm", "");
                    }
                    showWheelDiameterDialog(wheelDiameter);
                }
            }
            break;
            case R.id.rl_bike_weight: {
                assert tvBikeWeight != null;
                String bikeWeight = tvBikeWeight.getText().toString();
                if (!"--".equals(bikeWeight)) {
                    if (bikeWeight.contains("kg")) {
                        bikeWeight = bikeWeight.replace("kg", "");
                    }
                    showBikeWeightDialog(bikeWeight);
                }
            }
            break;
            case R.id.rl_time_zone: {
                assert tvTimeZone != null;
                String timezone = tvTimeZone.getText().toString();
                if (!"--".equals(timezone)) {
                    showTimeZonePickerView(timezone);
                }
            }
            break;
            case R.id.btn_save_to_device:
                // Device writes need a live link, but the cloud save below does not check the
                // connection.
                if (CacheManager.getInstance().getProjectWorkMode().isBleConnected()) {
                    saveToDevice();
                } else {
                    Toast.makeText(V4DeviceSettingActivity.this, R.string.bt_is_disconnected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_save_to_cloud:
                saveToCloud();
                break;
            default:
                break;
        }
    }

    /**
     * Any text other than the male label preselects index 1, female.
     */
    private void showGenderPickerView(String gender) {
        int i = gender.equals(getString(R.string.male)) ? 0 : 1;
        OptionsPickerView pvGender = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Every picker here uses one wheel only, so options1 is the chosen index into its
                // list.
                String gender = genderList.get(options1);
                assert tvGender != null;
                tvGender.setText(gender);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setTitleText(getString(R.string.gender))
                .setTitleColor(Color.BLACK)
                .build();
        pvGender.setPicker(genderList);
        pvGender.setSelectOptions(i);
        pvGender.show();
    }

    private void showWeightPickerView(int weight) {
        // Only a found index opens the picker, preselected on the current value. For -1 the tap
        // does nothing.
        int selectIndex = Util.findIndex(weightList, weight);
        if (selectIndex != -1) {
            OptionsPickerView pvWeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    int weight = weightList.get(options1);
                    assert tvWeight != null;
                    // Written back with its unit suffix, so onClick and the save methods can strip
                    // it again.
                    tvWeight.setText(weight + "kg");
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            }).setTitleText(getString(R.string.weight))
                    .setTitleColor(Color.BLACK)
                    .build();
            pvWeight.setPicker(weightList);
            pvWeight.setSelectOptions(selectIndex);
            pvWeight.show();
        }
    }

    private void showAgePickerView(int age) {
        // Age text has no suffix; the chosen number is written back as plain digits.
        int selectIndex = Util.findIndex(ageList, age);
        if (selectIndex != -1) {
            OptionsPickerView pvAge = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    int age = ageList.get(options1);
                    assert tvAge != null;
                    tvAge.setText(String.valueOf(age));
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            }).setTitleText(getString(R.string.age))
                    .setTitleColor(Color.BLACK)
                    .build();
            pvAge.setPicker(ageList);
            pvAge.setSelectOptions(selectIndex);
            pvAge.show();
        }
    }

    private void showHeightPickerView(int height) {
        // Same pattern as weight, with values in centimetres and the "cm" suffix.
        int selectIndex = Util.findIndex(heightList, height);
        if (selectIndex != -1) {
            OptionsPickerView pvHeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    int height = heightList.get(options1);
                    assert tvHeight != null;
                    tvHeight.setText(height + "cm");
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            }).setTitleText(getString(R.string.height))
                    .setTitleColor(Color.BLACK)
                    .build();
            pvHeight.setPicker(heightList);
            pvHeight.setSelectOptions(selectIndex);
            pvHeight.show();
        }
    }

    /**
     * Accepts text that parses to a number from 1000 to 3999 inclusive; text that fails to parse
     * leaves v at 0 and fails the range check. For example "2096" is accepted and shows as
     * "2096mm", while "700" or "abc" only raises the range toast. The typed text, not the parsed
     * number, is what gets stored.
     */
    private void showWheelDiameterDialog(String wheelDiameter) {
        InLineEditDialog editDialog = new InLineEditDialog(V4DeviceSettingActivity.this);
        editDialog.show("轮径(mm)", "", wheelDiameter, "mm", 2, 0, new InLineEditDialog.EditDialogCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onEditComplete(int parent, String text) {
                double v = 0;
                try {
                    v = Double.parseDouble(text);
                } catch (Exception ignored) {
                }
                if (v < 1000 || v > 3999) {
                    Toast.makeText(getApplicationContext(), "轮径应在1000mm到3999mm之间", Toast.LENGTH_SHORT).show();
                } else {
                    assert tvWheelDiameter != null;
                    tvWheelDiameter.setText(text + "mm");
                }

            }
        });
    }

    /**
     * Same check as the wheel dialog with a 3–60 kg range: "9" shows as "9kg", while "2" only
     * raises the toast.
     */
    private void showBikeWeightDialog(String bikeWeight) {
        InLineEditDialog editDialog = new InLineEditDialog(V4DeviceSettingActivity.this);
        editDialog.show("车重(kg)", "", bikeWeight, "kg", 2, 0, new InLineEditDialog.EditDialogCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onEditComplete(int parent, String text) {
                double v = 0;
                try {
                    v = Double.parseDouble(text);
                } catch (Exception ignored) {
                }
                if (v < 3 || v > 60) {
                    Toast.makeText(getApplicationContext(), "车重应在3kg到60kg之间", Toast.LENGTH_SHORT).show();
                } else {
                    assert tvBikeWeight != null;
                    tvBikeWeight.setText(text + "kg");
                }

            }
        });
    }

    private void showTimeZonePickerView(String timezone) {
        // Finds the index in the label array itself. timezoneList holds the same labels in the
        // same order, so the index also selects the right picker entry.
        int selectIndex = ValueHelper.findIndex1(Constants.TIME_ZONE_ARRAY, timezone);
        if (selectIndex != -1) {
            OptionsPickerView pvTimeZone = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String timezone = timezoneList.get(options1);
                    assert tvTimeZone != null;
                    tvTimeZone.setText(timezone);
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            }).setTitleText(getString(R.string.time_zone))
                    .setTitleColor(Color.BLACK)
                    .build();
            pvTimeZone.setPicker(timezoneList);
            pvTimeZone.setSelectOptions(selectIndex);
            pvTimeZone.show();
        }
    }

    /**
     * Copies the row texts onto the last parsed deviceSettings and sends them as a write command.
     * A device read must have succeeded first, because deviceSettings is set only by
     * refreshDataFromDevice.
     */
    private void saveToDevice() {
        if (deviceSettings == null) {
            Toast.makeText(V4DeviceSettingActivity.this, R.string.please_get_config_first, Toast.LENGTH_SHORT).show();
        } else {
            String gender = tvGender.getText().toString();
            // Passes true when the row reads the male label.
            deviceSettings.setGendar(gender.equals(getString(R.string.male)));
            try {
                String weight = tvWeight.getText().toString();
                // A unit field is updated only when its row carries its suffix; otherwise the
                // device's earlier value is kept. Age has no suffix, so a non-numeric age row
                // fails the whole save.
                if (weight.contains("kg")) {
                    weight = weight.replace("kg", "");
                    deviceSettings.setWeight(Double.parseDouble(weight));
                }
                String age = tvAge.getText().toString();
                deviceSettings.setAge(Integer.parseInt(age));

                String height = tvHeight.getText().toString();
                if (height.contains("cm")) {
                    height = height.replace("cm", "");
                    // Converts centimetres to metres for the device: 176cm becomes 1.76.
                    deviceSettings.setHeight(Double.parseDouble(height) / 100);
                }

                String wheelSize = tvWheelDiameter.getText().toString();
                if (wheelSize.contains("mm")) {
                    wheelSize = wheelSize.replace("mm", "");
                    // Converts millimetres to metres: 2096mm becomes 2.096.
                    deviceSettings.setWheelSize(Double.parseDouble(wheelSize) / 1 / 1000);
                }

                String bikeWeight = tvBikeWeight.getText().toString();
                if (bikeWeight.contains("kg")) {
                    bikeWeight = bikeWeight.replace("kg", "");
                    deviceSettings.setBikeWeight(Double.parseDouble(bikeWeight));
                }
            } catch (NumberFormatException e) {
                Toast.makeText(V4DeviceSettingActivity.this, R.string.check_parameter_is_right_or_not, Toast.LENGTH_SHORT).show();
                return;
            }
            int timezoneIndex = ValueHelper.findIndex1(Constants.TIME_ZONE_ARRAY, tvTimeZone.getText().toString());
            // "--" (unknown time zone) keeps the value read from the device
            if (timezoneIndex >= 0) {
                deviceSettings.setTimezone(Constants.TIME_ZONE_SECONDS_ARRAY[timezoneIndex]);
            }
            // Applies the same reset as a device read, so the acknowledgement is decoded from a
            // clean state and onDataAvailable accepts it.
            allowRecieve = true;
            byteArrayOutputStreamCache.reset();
            libFit.rstDecoder();
            LogUtils.i("开始写入设备配置");
            File fileCommand = new File(getExternalCacheDir(), "command_writeDeviceInfomation.fit");
            LogUtils.i(String.format("构建命令文件，位于：%s", fileCommand.getAbsolutePath()));
            command = new DeviceInfoSettingCommand(fileCommand.getAbsolutePath(), deviceSettings);
            byte[] commandData = command.getCommandData();
            String commandDataHexString = Util.bytes2HexString(commandData);
            LogUtils.i(String.format("命令:%s", commandDataHexString));
            EventBus.getDefault().post(new EventMessage("COMMAND_SENDDATA", commandData, 1));
            LogUtils.i("等待返回数据...");
            // During a write the dialog, not the spinner, marks the request as pending. The
            // timeout below and the reply handlers both test isShowing.
            if (waitDialog != null) {
                waitDialog.setContent(R.string.save_to_device_please_wait);
                waitDialog.show();
            }
            // If the dialog is still up after TIME_OUT, no acknowledgement has come in; an
            // acknowledgement that already closed it makes this a no-op.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                        Toast.makeText(V4DeviceSettingActivity.this, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                }
            }, TIME_OUT);
        }
    }

    /**
     * Needs a loaded profile and a filled gender row. It edits mUserInfoBean in place and uploads
     * it, and copies it to UserIdentity and CacheManager only on errcode 0.
     */
    private void saveToCloud() {
        if (mUserInfoBean == null) {
            Toast.makeText(V4DeviceSettingActivity.this, R.string.please_get_config_first, Toast.LENGTH_SHORT).show();
        } else {
            String gender = tvGender.getText().toString();
            if ("--".equals(gender)) {
                Toast.makeText(V4DeviceSettingActivity.this, R.string.please_get_config_first, Toast.LENGTH_SHORT).show();
            } else {
                mUserInfoBean.Sex = gender.equals(getString(R.string.male));
                try {
                    String weight = tvWeight.getText().toString();
                    if (weight.contains("kg")) {
                        weight = weight.replace("kg", "");
                        // Cloud fields are whole numbers read with parseInt, so a row such as
                        // "70.5kg" stops the save with the check-parameters toast.
                        mUserInfoBean.Weight = Integer.parseInt(weight);
                    }
                    // Age becomes a birth year: with current year Y and age 30 the year is Y-30.
                    // Every occurrence of BirthDate's first four characters is replaced by that
                    // year, which keeps the text after them.
                    int age = Integer.parseInt(tvAge.getText().toString());
                    String yearOfBirth = String.valueOf(Util.getCurrentYear() - age);
                    String birthDate = mUserInfoBean.BirthDate;
                    // A null BirthDate, or one shorter than four characters, is stored back
                    // unchanged.
                    if (birthDate != null && birthDate.length() >= 4) {
                        birthDate = birthDate.replace(birthDate.substring(0, 4), yearOfBirth);
                    }
                    mUserInfoBean.BirthDate = birthDate;

                    String height = tvHeight.getText().toString();
                    if (height.contains("cm")) {
                        height = height.replace("cm", "");
                        mUserInfoBean.Height = Integer.parseInt(height);
                    }

                    String wheelSize = tvWheelDiameter.getText().toString();
                    if (wheelSize.contains("mm")) {
                        wheelSize = wheelSize.replace("mm", "");
                        mUserInfoBean.BikeWheelSize = Integer.parseInt(wheelSize);
                    }

                    String bikeWeight = tvBikeWeight.getText().toString();
                    if (bikeWeight.contains("kg")) {
                        bikeWeight = bikeWeight.replace("kg", "");
                        mUserInfoBean.BikeWeight = Integer.parseInt(bikeWeight);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(V4DeviceSettingActivity.this, R.string.check_parameter_is_right_or_not, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label-to-value conversion is the same as in saveToDevice.
                int timezoneIndex = ValueHelper.findIndex1(Constants.TIME_ZONE_ARRAY, tvTimeZone.getText().toString());
                // "--" (unknown time zone) keeps the stored value
                if (timezoneIndex >= 0) {
                    mUserInfoBean.TimeZone = Constants.TIME_ZONE_SECONDS_ARRAY[timezoneIndex];
                }
                if (waitDialog != null) {
                    waitDialog.setContent(R.string.save_to_cloud_please_wait);
                    waitDialog.show();
                }
                ApiHelper.updateUserInfo(getApplicationContext(), uidEncrypted, mUserInfoBean, new ApiHelper.ApiCallback<ApiErrorBean>() {
                    @Override
                    public void onCallSuccess(ApiErrorBean data) {
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        // errcode 0 is success and -1 a server error; any other code shows the
                        // server's message. A null body only closes the dialog.
                        if (data != null) {
                            if (data.errcode == 0) {
                                Toast.makeText(getApplicationContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                userIdentity.setUserInfo(mUserInfoBean);
                                CacheManager.getInstance().setUserInfoBean(mUserInfoBean);
                            } else if (data.errcode == -1) {
                                Toast.makeText(getApplicationContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), data.errmsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable != null) {
                            Toast.makeText(getApplicationContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.from_device:
                assert tvDataSources != null;
                tvDataSources.setText(R.string.data_from_device);
                if (CacheManager.getInstance().getProjectWorkMode().isBleConnected()) {
                    getData(TYPE_FROM_DEVICE);
                } else {
                    Toast.makeText(V4DeviceSettingActivity.this, R.string.bt_is_disconnected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.from_cloud:
                assert tvDataSources != null;
                tvDataSources.setText(R.string.data_from_cloud);
                getData(TYPE_FROM_CLOUD);
                break;
            default:
                break;
        }
        return false;
    }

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

    /**
     * Every accepted chunk is both buffered and fed to the decoder. The decoder decides when the
     * reply is complete, while the buffer keeps the raw bytes for parsing. Any result not handled
     * below just waits for the next chunk.
     */
    @Override
    public void onDataAvailable(byte[] data) {
        if (allowRecieve) {
            byteArrayOutputStreamCache.write(data, 0, data.length);
            String hexString = Util.bytes2HexString(data);
            LogUtils.i(String.format("接收:%s", hexString));
            int result = libFit.decOneBuf(data, data.length);

            // 3: the whole response has been received
            if (result == LibFit.FIT_CONVERT_END_OF_FILE) {
                // The decoder is reset at once so the next request starts clean, and the gate
                // stays open.
                libFit.rstDecoder();
                byte[] bufferData = byteArrayOutputStreamCache.toByteArray();
                byteArrayOutputStreamCache.reset();
                LogUtils.i(String.format("数据接收完成,共%s bytes", bufferData.length));
                // A read reply only fills the rows. A write acknowledgement also closes the wait
                // dialog and is parsed the same way, so the rows show the settings the device sent
                // back.
                if (command.getCommandType() == CommandType.getDeviceInfo) {
                    LogUtils.i("开始解析码表配置文件...");
                    refreshTitleStatus(false);
                    refreshDataFromDevice(bufferData);
                } else if (command.getCommandType() == CommandType.setDeviceInfo) {
                    LogUtils.i("向码表写配置成功!");
                    LogUtils.i("开始解析码表配置文件...");
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    Toast.makeText(V4DeviceSettingActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                    refreshDataFromDevice(bufferData);
                }
            } else if (result == LibFit.FIT_CONVERT_ERROR) {
                allowRecieve = false;
                LogUtils.i("FIT_CONVERT_ERROR (" + result + ")");
                refreshTitleStatus(false);
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(V4DeviceSettingActivity.this, "FIT_CONVERT_ERROR", Toast.LENGTH_SHORT).show();
            } else if (result == LibFit.FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED) {
                allowRecieve = false;
                LogUtils.i("FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED (" + result + ")");
                refreshTitleStatus(false);
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(V4DeviceSettingActivity.this, "FIT_CONVERT_DATA_TYPE_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
            } else if (result == LibFit.FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED) {
                allowRecieve = false;
                LogUtils.i("FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED (" + result + ")");
                refreshTitleStatus(false);
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(V4DeviceSettingActivity.this, "FIT_CONVERT_PROTOCOL_VERSION_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
            }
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
    public void onGattServiceListed(String[] svs) {

    }

    /**
     * The spinner's visibility doubles as the pending-read flag that the device timeout tests, so
     * every path that ends a read passes false here.
     */
    private void refreshTitleStatus(boolean isLoading) {
        if (isLoading) {
            assert loadingView != null;
            loadingView.setVisibility(View.VISIBLE);
            assert tvTitle != null;
            tvTitle.setText(getString(R.string.loading));
        } else {
            assert loadingView != null;
            loadingView.setVisibility(View.INVISIBLE);
            assert tvTitle != null;
            tvTitle.setText(getString(R.string.device_setting));
        }
    }

    /**
     * Keeps a copy of the raw reply as device_settings.fit in the external cache; a failed write
     * is only logged. It then parses the reply and fills every row. A null parse leaves the rows
     * as they were, but deviceSettings becomes null and saveToDevice refuses until the next good
     * read.
     */
    @SuppressLint("SetTextI18n")
    private void refreshDataFromDevice(byte[] bytes) {
        try {
            File file = new File(getExternalCacheDir(), "device_settings.fit");
            FileUtils.writeByteArrayToFile(file, bytes);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        DeviceInfoParser deviceInfoParser = new DeviceInfoParser();
        deviceSettings = deviceInfoParser.parse(bytes);
        if (deviceSettings != null) {
            assert tvGender != null;
            tvGender.setText(deviceSettings.isGendar() ? R.string.male : R.string.female);
            assert tvWeight != null;
            // The cast truncates, so 70.9 kg shows as 70kg; bike weight below is shown the same
            // way.
            tvWeight.setText((int) deviceSettings.getWeight() + "kg");
            assert tvAge != null;
            tvAge.setText(String.valueOf(deviceSettings.getAge()));
            assert tvHeight != null;
            // The FIT file holds whole centimetres and millimetres, read back as floats a little
            // off, so they are rounded: 1.76 m shows as 176cm and 2.096 m as 2096mm.
            tvHeight.setText(Math.round(deviceSettings.getHeight() * 100) + "cm");
            assert tvWheelDiameter != null;
            tvWheelDiameter.setText(Math.round(deviceSettings.getWheelSize() * 1000) + "mm");
            assert tvBikeWeight != null;
            tvBikeWeight.setText((int) deviceSettings.getBikeWeight() + "kg");
            // Maps the device's stored value back to a label by shared index. A value not in the
            // table shows "--".
            int timezoneIndex = ValueHelper.findIndex(Constants.TIME_ZONE_SECONDS_ARRAY, deviceSettings.getTimezone());
            if (timezoneIndex >= 0) {
                assert tvTimeZone != null;
                tvTimeZone.setText(Constants.TIME_ZONE_ARRAY[timezoneIndex]);
            } else {
                assert tvTimeZone != null;
                tvTimeZone.setText("--");
            }
        }
    }

    /**
     * Fills the rows from a cloud profile. The unit fields are already whole numbers and only need
     * their suffixes.
     */
    @SuppressLint("SetTextI18n")
    private void refreshDataFromCloud(UserInfoBean userInfoBean) {
        assert tvGender != null;
        tvGender.setText(userInfoBean.Sex ? getString(R.string.male) : getString(R.string.female));
        assert tvWeight != null;
        tvWeight.setText(userInfoBean.Weight + "kg");
        String birthDate = userInfoBean.BirthDate;
        // An empty BirthDate leaves the age row as it was.
        if (!"".equals(birthDate)) {
            assert tvAge != null;
            tvAge.setText(String.valueOf(Util.getAgeByBirthDay(birthDate)));
        }
        tvHeight.setText(userInfoBean.Height + "cm");
        tvWheelDiameter.setText(userInfoBean.BikeWheelSize + "mm");
        tvBikeWeight.setText(userInfoBean.BikeWeight + "kg");
        // Uses the same table lookup as the device path, so both sources show the same labels.
        int timezoneIndex = ValueHelper.findIndex(Constants.TIME_ZONE_SECONDS_ARRAY, userInfoBean.TimeZone);
        if (timezoneIndex >= 0) {
            assert tvTimeZone != null;
            tvTimeZone.setText(Constants.TIME_ZONE_ARRAY[timezoneIndex]);
        } else {
            assert tvTimeZone != null;
            tvTimeZone.setText("--");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to MobclickAgent when it resumes; onPause below reports it leaving,
        // so the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
