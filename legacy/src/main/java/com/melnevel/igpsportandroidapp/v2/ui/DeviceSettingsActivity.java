/*
 * Shows and edits the settings held on a stored BLE cycling device (bike weight, wheel size, time
 * zone, rider age, sex, weight and height). onCreate loads the saved device from my_device.json
 * and closes the screen if it has no address. When the UART service is ready, a SuperIgsBiz is
 * built over it and the device is connected; after service discovery the settings are requested.
 * The DeviceSettings that arrive are kept in igsDeviceSettings and rendered into the labels, and
 * each row's dialog edits that same object in memory. The save button sends the edited object back
 * through SuperIgsBiz, and onDestroy stops its looper and the UART service.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.melnevel.ble.Constants;
import com.melnevel.ble.SuperIgsBiz;
import com.melnevel.ble.UartActivity;
import com.melnevel.fitwrapper.DeviceSettings;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.InLineEditDialog;
import com.melnevel.igpsportandroidapp.v2.common.ScrollPickerDialog;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class DeviceSettingsActivity extends UartActivity {

    private ImageView img_back_device_settings;
    private TextView tv_back_device_settings;

    /**
     * Status panel (spinner plus text) shown while connecting; it is hidden and the scroll view of
     * settings is shown once settings arrive.
     */
    private LinearLayout liner_status_device_settings;
    private CircularProgressBar cpb_loading_device_settings;
    private TextView tv_status_device_settings;
    private ScrollView sv_data_device_settings;

    private LinearLayout liner_sn_device_settings;
    private TextView tv_sn_DST;

    private LinearLayout liner_sw_device_settings;
    private TextView tv_sw_DST;

    private LinearLayout liner_bikeweight_device_settings;
    private TextView tv_bikeweight_DST;

    private LinearLayout liner_wheelsize_device_settings;
    private TextView tv_sheelsize_DST;

    private LinearLayout liner_timezone_device_settings;
    private TextView tv_timezone_DST;

    private LinearLayout liner_age_device_settings;
    private TextView tv_age_DST;

    private LinearLayout liner_sex_device_settings;
    private TextView tv_sex_DST;

    private LinearLayout liner_userweight_device_settings;
    private TextView tv_userweight_DST;

    private LinearLayout liner_userheight_device_settings;
    private TextView tv_userheight_DST;

    private Button btn_save_device_settings;


    /**
     * Created in onUartServiceReady, so it stays null until the UART service is up; the save
     * button and onDestroy both check for null before using it.
     */
    private SuperIgsBiz superIgsBiz;

    /**
     * Loaded in onCreate; its address is what onUartServiceReady connects to, and its name is
     * shown in the status text.
     */
    private IgsDevice device;

    /**
     * Null until deviceSettingCallback delivers settings. Every edit dialog writes into this
     * object only when it is non-null, and the save button sends this same instance, so edits made
     * before settings arrive change only the labels and are never saved.
     */
    private DeviceSettings igsDeviceSettings;

    /**
     * Binds every view field from activity_device_settings; it must run before initEvents, which
     * attaches listeners to these fields.
     */
    private void initUIViews() {

        img_back_device_settings = (ImageView) findViewById(R.id.img_back_share_activity);
        tv_back_device_settings = (TextView) findViewById(R.id.tv_back_device_settings);

        liner_status_device_settings = (LinearLayout) findViewById(R.id.liner_status_device_settings);
        cpb_loading_device_settings = (CircularProgressBar) findViewById(R.id.cpb_loading_device_settings);
        tv_status_device_settings = (TextView) findViewById(R.id.tv_status_device_settings);

        sv_data_device_settings = (ScrollView) findViewById(R.id.sv_data_device_settings);

        liner_sn_device_settings = (LinearLayout) findViewById(R.id.liner_sn_device_settings);
        tv_sn_DST = (TextView) findViewById(R.id.tv_sn_DST);

        liner_sw_device_settings = (LinearLayout) findViewById(R.id.liner_sw_device_settings);
        tv_sw_DST = (TextView) findViewById(R.id.tv_sw_DST);

        liner_bikeweight_device_settings = (LinearLayout) findViewById(R.id.liner_bikeweight_device_settings);
        tv_bikeweight_DST = (TextView) findViewById(R.id.tv_bikeweight_DST);

        liner_wheelsize_device_settings = (LinearLayout) findViewById(R.id.liner_wheelsize_device_settings);
        tv_sheelsize_DST = (TextView) findViewById(R.id.tv_sheelsize_DST);

        liner_timezone_device_settings = (LinearLayout) findViewById(R.id.liner_timezone_device_settings);
        tv_timezone_DST = (TextView) findViewById(R.id.tv_timezone_DST);

        liner_age_device_settings = (LinearLayout) findViewById(R.id.liner_age_device_settings);
        tv_age_DST = (TextView) findViewById(R.id.tv_age_DST);

        liner_sex_device_settings = (LinearLayout) findViewById(R.id.liner_sex_device_settings);
        tv_sex_DST = (TextView) findViewById(R.id.tv_sex_DST);

        liner_userweight_device_settings = (LinearLayout) findViewById(R.id.liner_userweight_device_settings);
        tv_userweight_DST = (TextView) findViewById(R.id.tv_userweight_DST);

        liner_userheight_device_settings = (LinearLayout) findViewById(R.id.liner_userheight_device_settings);
        tv_userheight_DST = (TextView) findViewById(R.id.tv_userheight_DST);

        btn_save_device_settings = (Button) findViewById(R.id.btn_save_device_settings);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_settings);
        // initUIViews must come before initEvents, or the listener calls would hit null view
        // fields.
        initUIViews();
        initEvents();
        StatService.onEvent(getApplicationContext(), "ACTIVITY_DEVICE_SETTINGS", "打开设备配置界面", 1);
        // A missing file, or a stored device with a null or empty address, means there is nothing
        // to connect to, so the screen closes with a toast.
        this.device = ObjectIOHelper.getItem(getApplicationContext(), "my_device.json", IgsDevice.class);
        if (this.device == null || this.device.getAddress() == null || this.device.getAddress().length() < 1) {
            Toast.makeText(getApplicationContext(), "配置文件损坏", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * Plain one-button dialog used for the read-only rows (serial number and firmware version),
     * which show their label text in full instead of opening an editor.
     */
    private void showMessage(String title, String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(DeviceSettingsActivity.this).setMessage(msg).setTitle(title).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog a = b.create();
        a.show();
    }

    private void initEvents() {
        this.img_back_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceSettingsActivity.this.finish();
            }
        });
        this.tv_back_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceSettingsActivity.this.finish();
            }
        });
        this.liner_sn_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceSettingsActivity.this.showMessage("序列号", tv_sn_DST.getText().toString());
            }
        });
        this.liner_sw_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceSettingsActivity.this.showMessage("固件版本", tv_sw_DST.getText().toString());
            }
        });
        this.liner_bikeweight_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pd = new ScrollPickerDialog(DeviceSettingsActivity.this);
                // The picked integer becomes both the label ("12kg") and the bike weight as a
                // double in kilograms.
                pd.showNumberPickerDialog("车重(kg)", 10, 3, 40, 0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int parentId) {
                        tv_bikeweight_DST.setText(String.valueOf(val) + "kg");
                        if (igsDeviceSettings != null) {
                            igsDeviceSettings.setBikeWeight((double) val);
                        }
                    }
                });
            }
        });
        this.liner_wheelsize_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InLineEditDialog laed = new InLineEditDialog(DeviceSettingsActivity.this);
                // Free-text entry in millimetres, prefilled with 2096; the value is checked in
                // onEditComplete rather than by the dialog.
                laed.show("路径(mm)", "", "2096", "mm", android.text.InputType.TYPE_CLASS_NUMBER, 0, new InLineEditDialog.EditDialogCallback() {
                    @Override
                    public void onEditComplete(int i, String s) {
                        // v stays 0 when parsing fails (empty or non-numeric input), and 0 then
                        // fails the range check below, so bad input only shows the toast.
                        double v = 0;
                        try {
                            v = Double.parseDouble(s);
                        } catch (Exception ex) {

                        }
                        // Only 1000 to 3999 mm is accepted. The device value is stored in metres,
                        // so an entry of 2096 becomes setWheelSize(2.096), while the label shows
                        // the truncated millimetre value "2096mm".
                        if (v < 1000 || v > 3999) {
                            Toast.makeText(getApplicationContext(), "轮径应在1000mm到3999mm之间", Toast.LENGTH_SHORT).show();
                        } else {
                            tv_sheelsize_DST.setText(((int) v) + "mm");
                            if (DeviceSettingsActivity.this.igsDeviceSettings != null) {
                                igsDeviceSettings.setWheelSize(v / (double) 1000);
                            }
                        }
                    }
                });
            }
        });
        this.liner_timezone_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pd = new ScrollPickerDialog(DeviceSettingsActivity.this);
                // TIME_ZONE_ARRAY (labels) and TIME_ZONE_SECONDS_ARRAY (offsets) are read with the
                // same index, so both arrays must stay parallel and equal in length.
                pd.showItemPickerDialog("时区", Constants.TIME_ZONE_ARRAY, 26, 0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int parentId) {
                        tv_timezone_DST.setText(Constants.TIME_ZONE_ARRAY[val]);
                        if (igsDeviceSettings != null) {
                            igsDeviceSettings.setTimezone(Constants.TIME_ZONE_SECONDS_ARRAY[val]);
                        }
                    }
                });
            }
        });
        this.liner_age_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pd = new ScrollPickerDialog(DeviceSettingsActivity.this);
                pd.showNumberPickerDialog("年龄", 26, 12, 90, 0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int parentId) {
                        tv_age_DST.setText(String.valueOf(val));
                        if (igsDeviceSettings != null) {
                            igsDeviceSettings.setAge(val);
                        }
                    }
                });
            }
        });
        this.liner_sex_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 maps to isGendar() == true and index 1 to false, matching the label
                // chosen in renderSettingsLabel.
                final String[] genders = new String[]{"男", "女"};
                // Preselects the first choice when settings are not loaded yet or isGendar() is
                // true; only a loaded false value preselects the second.
                int g = 0;
                if (DeviceSettingsActivity.this.igsDeviceSettings != null && !DeviceSettingsActivity.this.igsDeviceSettings.isGendar()) {
                    g = 1;
                }
                AlertDialog.Builder b = new AlertDialog.Builder(DeviceSettingsActivity.this).setTitle("性别").setSingleChoiceItems(genders, g, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            tv_sex_DST.setText("男");
                            if (DeviceSettingsActivity.this.igsDeviceSettings != null) {
                                DeviceSettingsActivity.this.igsDeviceSettings.setGendar(true);
                            }
                        } else if (i == 1) {
                            tv_sex_DST.setText("女");
                            if (DeviceSettingsActivity.this.igsDeviceSettings != null) {
                                DeviceSettingsActivity.this.igsDeviceSettings.setGendar(false);
                            }
                        }
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog a = b.create();
                a.show();
            }
        });
        this.liner_userweight_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pd = new ScrollPickerDialog(DeviceSettingsActivity.this);
                pd.showNumberPickerDialog("用户体重(kg)", 60, 40, 120, 0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int parentId) {
                        tv_userweight_DST.setText(val + "kg");
                        if (igsDeviceSettings != null) {
                            igsDeviceSettings.setWeight(val);
                        }
                    }
                });
            }
        });
        this.liner_userheight_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pd = new ScrollPickerDialog(DeviceSettingsActivity.this);
                pd.showNumberPickerDialog("用户身高(cm)", 176, 140, 230, 0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int parentId) {
                        tv_userheight_DST.setText(val + "cm");
                        if (igsDeviceSettings != null) {
                            // Height is picked in centimetres but stored in metres, e.g. 176
                            // becomes 1.76f; renderSettingsLabel multiplies by 100 to get
                            // centimetres back.
                            igsDeviceSettings.setHeight(val / 100f);
                        }
                    }
                });
            }
        });
        this.btn_save_device_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save does nothing until settings have been received, since there is no object to
                // send yet.
                if (igsDeviceSettings != null) {
                    // canceledOnTouchOutside(false) keeps the progress dialog up until the delayed
                    // runnable below dismisses it.
                    final MaterialDialog w = new MaterialDialog.Builder(DeviceSettingsActivity.this).content("写入配置到码表，请稍后...").title("码表设置").progress(true, 100).canceledOnTouchOutside(false).build();
                    w.show();
                    if (superIgsBiz != null) {
                        superIgsBiz.setDeviceSettings(igsDeviceSettings, true);
                    }
                    // The dialog closes after a fixed 2000 ms on the main thread, not when the
                    // write finishes; if superIgsBiz is still null, the dialog shows and closes
                    // without anything being sent.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            w.dismiss();
                        }
                    }, 2000);
                }
            }
        });

    }

    /**
     * The connection hooks with empty bodies leave the status text unchanged; the screen only
     * advances through onUartServiceReady and onGattServiceDiscovered.
     */
    @Override
    public void onConnectNotResponse() {

    }

    @Override
    public void onGattConnected() {

    }

    @Override
    public void onGattDisconnected() {

    }

    /**
     * Second step of the connect sequence: notifications must be enabled before asking for
     * settings so the reply can be received. Any exception is ignored, which leaves the status
     * text showing and the data view hidden.
     */
    @Override
    public void onGattServiceDiscovered() {
        this.tv_status_device_settings.setText("连接成功，正在获取配置信息...");
        try {
            uartService.enableTXNotification();
            superIgsBiz.getDeviceSettings();
        } catch (Exception ex) {

        }

    }

    /**
     * Raw bytes are not handled here; settings reach this screen only through
     * deviceSettingCallback.
     */
    @Override
    public void onDataAvailable(byte[] bytes) {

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
     * First step of the connect sequence: the SuperIgsBiz and its callback are set up before
     * connect is called, so the object exists by the time onGattServiceDiscovered uses it.
     */
    @Override
    public void onUartServiceReady() {
        this.tv_status_device_settings.setText("连接到" + DeviceSettingsActivity.this.device.getName() + "...");
        try {
            this.superIgsBiz = new SuperIgsBiz(this.getApplicationContext(), this.uartService, null);
            this.superIgsBiz.setDeviceSettingCallback(this.deviceSettingCallback);
            this.uartService.connect(this.device.getAddress());
        } catch (Exception ex) {
            Log.e(getClass().getName(), "onUartServiceReady: ", ex);
        }
    }

    /**
     * Swaps the status panel for the data view and replaces igsDeviceSettings with the received
     * object, discarding any label-only edits made earlier, then redraws every label.
     */
    private SuperIgsBiz.DeviceSettingCallback deviceSettingCallback = new SuperIgsBiz.DeviceSettingCallback() {
        @Override
        public void onDeviceSettingReceive(DeviceSettings deviceSettings) {
            DeviceSettingsActivity.this.sv_data_device_settings.setVisibility(View.VISIBLE);
            DeviceSettingsActivity.this.liner_status_device_settings.setVisibility(View.INVISIBLE);
            DeviceSettingsActivity.this.igsDeviceSettings = deviceSettings;
            DeviceSettingsActivity.this.renderSettingsLabel();
        }
    };

    /**
     * Fills every label from igsDeviceSettings. Numeric values outside a plausible range are shown
     * as a default instead (70 kg, 175 cm, 10 kg, 2096 mm, age 28); only the label changes, and
     * the stored value is left as received.
     */
    private void renderSettingsLabel() {
        if (this.igsDeviceSettings != null) {
            String txt = GsonHelper.toString(this.igsDeviceSettings);
            Log.e(getClass().getName(), "设备配置信息: " + txt);

            // A negative index means the stored offset is not in the table, so "--" is shown
            // instead of a label.
            int tzIndex = ValueHelper.findIndex(Constants.TIME_ZONE_SECONDS_ARRAY, this.igsDeviceSettings.getTimezone());
            if (tzIndex >= 0)
                this.tv_timezone_DST.setText(Constants.TIME_ZONE_ARRAY[tzIndex]);
            else
                this.tv_timezone_DST.setText("--");

            double userWeight = this.igsDeviceSettings.getWeight();
            if (!ValueHelper.inRange(userWeight, 20, 299)) {
                userWeight = 70;
            }
            // Math.ceil rounds fractions up before truncating to int, so 70.2 kg shows as "71kg".
            this.tv_userweight_DST.setText((int) Math.ceil(userWeight) + "kg");

            // Stored height is in metres; for example 1.80 becomes 180 cm, which passes the 99 to
            // 249 check.
            double userHeight = this.igsDeviceSettings.getHeight() * 100;
            if (!ValueHelper.inRange(userHeight, 99, 249)) {
                userHeight = 175;
            }
            this.tv_userheight_DST.setText((int) Math.ceil(userHeight) + "cm");

            this.tv_sex_DST.setText(this.igsDeviceSettings.isGendar() ? "男" : "女");

            double bw = this.igsDeviceSettings.getBikeWeight();
            if (!ValueHelper.inRange(bw, 0, 40)) {
                bw = 10;
            }
            this.tv_bikeweight_DST.setText((int) Math.ceil(bw) + "kg");

            // Stored wheel size is in metres, so 2.096 becomes 2096 mm. The check here accepts
            // values down to 100 mm, while the edit dialog only accepts values from 1000 mm.
            double wheelsize = this.igsDeviceSettings.getWheelSize() * 1000;
            if (!ValueHelper.inRange(wheelsize, 100, 3999)) {
                wheelsize = 2096;
            }
            this.tv_sheelsize_DST.setText((int) Math.ceil(wheelsize) + "mm");

            int age = this.igsDeviceSettings.getAge();
            if (!ValueHelper.inRange(age, 5, 120)) {
                age = 28;
            }
            this.tv_age_DST.setText(String.valueOf(age));

            // The serial number is shown as upper-case hexadecimal, e.g. 255 becomes "FF".
            this.tv_sn_DST.setText(Long.toHexString(this.igsDeviceSettings.getSerialNumber()).toUpperCase());
            // The firmware version is formatted to two decimals with a "v" prefix, e.g. 1.5
            // becomes "v1.50".
            this.tv_sw_DST.setText("v" + String.format("%.2f", this.igsDeviceSettings.getSoftwareVersion()));


        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup only happens when onUartServiceReady created superIgsBiz. Its looper is stopped
        // before the UART service is stopped, and any exception is ignored so that super.onDestroy
        // still runs.
        if(superIgsBiz!=null) {
            try {
                superIgsBiz.stopLooper();
                stopUartService();
            }catch (Exception ex){

            }
        }
        super.onDestroy();
    }
}
