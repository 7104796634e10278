/*
 * Hosts the three-tab home screen and, on creation, starts the app's background work. It starts
 * the UART and data-sync services, prompts the user to enable Bluetooth and then GPS, loads the
 * saved device and user ids, and builds the tabs. It also fires two network requests: one may show
 * an upgrade dialog, the other caches the province list. Device data sync starts one second later,
 * and only when a device was saved. The service intents and saved device are kept in fields so the
 * exit paths and onDestroy can stop services and post a disconnect for that device.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.BluetoothUtil;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v2.services.DataSyncService;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.EventMessage;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.igpsportandroidapp.v4.fragment.ActivityFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.CalendarFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.SettingFragment;
import com.melnevel.igpsportandroidapp.v4.service.SyncDeviceDataService;
import com.melnevel.igpsportandroidapp.v4.service.UartService;
import com.melnevel.globalapp.uic.dialog.AppUpdateDialog;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private static final int GPS_REQUEST_CODE = 1;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at zero, so
     * the first press always falls outside the two-second window and only shows the hint.
     */
    private long exitTime = 0;
    private FragmentTabHost mTabHost;
    private LayoutInflater layoutInflater;
    private BluetoothAdapter bluetoothAdapter;
    private IgsDevice igsDevice;
    /**
     * Installed version code, loaded in init(). getAppVerInfo compares it with the server's
     * verCode to decide whether to offer an upgrade.
     */
    private int oldVersionCode;

    private AppUpdateDialog appUpdateDialog;
    private UserIdentity userIdentity;
    /**
     * Filled by init() from UserIdentity; in this class uid and uidEncrypted are only logged.
     */
    private int uid;
    private String uidEncrypted = "";


    //定义数组来存放Fragment界面
    private Class fragmentArray[] = {ActivityFragment.class, CalendarFragment.class, SettingFragment.class};

    //定义数组来存放按钮图片
    private int mImageViewArray[] = {R.drawable.tab_activity_btn, R.drawable.tab_calendar_btn, R.drawable.tab_more_btn};

    //Tab选项卡的文字
    private String mTextviewArray[] = new String[3];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView, because initStatusBar reads the first child of the
        // content view to adjust its padding.
        initStatusBar(R.color.colorPrimary);
        startUartService();
        staDataSyncService();
        checkBluetooth();
        // init() must come before startSyncDeviceData(), which checks the igsDevice it loads, and
        // before getAppVerInfo(), whose callback reads oldVersionCode.
        init();
        // initData fills the tab labels that initView uses as tab tags and texts, so it has to run
        // first.
        initData();
        initView();
        // The callback may call showUpgradeAppDialog, which needs appUpdateDialog; initView
        // creates it just above.
        getAppVerInfo();
        getAllArea();
        startSyncDeviceData();
    }

    /**
     * On KitKat and later, makes the status bar translucent and lays a coloured strip of the
     * status-bar height over the top of the decor view. The root layout is then set to fit system
     * windows so its content is padded below that strip. Below KitKat nothing changes.
     */
    public void initStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//安卓4.4以及以上设置透明状态栏
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取手机状态栏高度
            int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = this.getResources().getDimensionPixelSize(resId);//获取状态栏高度
            //新建一个和状态栏大小一样的矩形View，添加到DecorView的顶部
            View statusBarRec = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarRec.setLayoutParams(params);
            statusBarRec.setBackgroundColor(getResources().getColor(color));//矩形颜色
            ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
            decorView.addView(statusBarRec);
            //使根布局下移，不被statusBarRec遮挡
            ViewGroup rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);//使rootView的padding保留，更确切的避免被侵入
            // Keeps children from drawing into the padding reserved under the status-bar strip.
            rootView.setClipToPadding(true);
        }
    }

    /**
     * The intent is kept in intentUartService so stopUartService() can stop the same service
     * later.
     */
    private void startUartService() {
        intentUartService = new Intent(this, UartService.class);
        startService(intentUartService);
        LogUtils.i("UartService Start Time = " + System.currentTimeMillis());
    }


    /**
     * Both intents are set by the start methods called from onCreate; stopUartService() and
     * onDestroy() read them to stop the services.
     */
    private Intent intentUartService = null;
    private Intent intentDataSyncService = null;


    /**
     * This service is started here and stopped only in onDestroy().
     */
    private void staDataSyncService() {
        intentDataSyncService = new Intent(this, DataSyncService.class);
        startService(intentDataSyncService);
    }


    /**
     * Every branch ends in checkGps(), so the GPS prompt always follows the Bluetooth step. It
     * runs at once when there is no adapter or Bluetooth is already on; otherwise it runs after
     * the user answers the non-cancelable dialog with either button.
     */
    private void checkBluetooth() {
        bluetoothAdapter = BluetoothUtil.getDefaultAdapter(this);
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.not_support_bluetooth, Toast.LENGTH_SHORT).show();
            checkGps();
            return;
        }
        if (!bluetoothAdapter.isEnabled()) { //如果蓝牙适配器未打开
            //弹出对话框提示用户是否打开蓝牙
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.app_want_to_open_bluetooth).setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // enable() returns before Bluetooth is actually on, so the outcome is
                            // checked three seconds later rather than right away.
                            bluetoothAdapter.enable();
                            dialog.dismiss();

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    String info = bluetoothAdapter.isEnabled() ? getString(R.string.open_bluetooth_success) : getString(R.string.open_bluetooth_fail);
                                    Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            }, 3000);
                            // Runs immediately, not after the delayed check, so the GPS dialog can
                            // appear before the Bluetooth result toast.
                            checkGps();
                        }
                    }).setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkGps();
                        }
                    }).create();
            alertDialog.show();
        } else {
            checkGps();
        }
    }

    /**
     * Prompts only when the GPS provider is off. Cancel just closes the dialog. Settings opens
     * location settings with GPS_REQUEST_CODE so onActivityResult can re-check the provider
     * afterwards.
     */
    private void checkGps() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            Toast.makeText(this, R.string.not_support_gps, Toast.LENGTH_SHORT).show();
            return;
        }
        //判断GPS是否打开
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this).setTitle(R.string.notifyTitle).setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            }).setCancelable(false).show();
        }

    }

    /**
     * Loads the previously saved device, the installed version code and the user's ids. Later
     * steps treat a null igsDevice as "no device saved".
     */
    private void init() {
        igsDevice = Util.getSavedIgsDevice(getApplicationContext());
        oldVersionCode = Util.getVersionCode(this);
        userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        Log.i(TAG, "init: uid = " + uid + " , uidEncrypted = " + uidEncrypted);
    }

    private void initData() {
        mTextviewArray[0] = getString(R.string.activity);
        mTextviewArray[1] = getString(R.string.calendar);
        mTextviewArray[2] = getString(R.string.more);
    }

    /**
     * Tab i takes its fragment class from fragmentArray, its icon from mImageViewArray and its
     * label from mTextviewArray. The loop count comes from fragmentArray, so all three arrays must
     * keep the same length and order.
     */
    private void initView() {
        //实例化布局对象
        layoutInflater = LayoutInflater.from(this);

        //实例化TabHost对象，得到TabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must precede addTab; fragments for the tabs are placed into the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.maintab_toolbar_bg);
        }

        // Created once here and reused by every showUpgradeAppDialog call. The click listener
        // below reacts only to dialog_sure.
        appUpdateDialog = new AppUpdateDialog(this, R.layout.dialog_updataversion, new int[]{R.id.dialog_sure, R.id.iv_close});
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Each call inflates a fresh indicator view; passing no parent leaves the tab widget to
        // attach it.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);

        return view;
    }

    /**
     * Acts only on resultCode 0 with appId 2. Type 0 is a notice and is always shown. Types 1 and
     * 2 are shown only when verCode, parsed as an integer, exceeds the installed code: installed
     * 41 with server "42" shows the dialog, but server "41" does not. Any other type is ignored.
     */
    private void getAppVerInfo() {
        NetSynchronizationHelper.getAppVerInfo(this, new NetSynchronizationHelper.GetAppVerInfoCallback() {
            @Override
            public void onGetAppVerInfoComplete(int resultCode, AppVerInfo appVerInfo, ErrorBean errorBean) {
                if (resultCode == 0) {
                    int appId = appVerInfo.getAppId();
                    int type = appVerInfo.getType();
                    String upgradePoint = appVerInfo.getUpgradePoint();
                    String verCode = appVerInfo.getVerCode();
                    Log.i(TAG, "onGetAppVerInfoComplete: appId = " + appId + " , type = " + type);
                    if (2 == appId) {
                        if (type == 0) {
                            showUpgradeAppDialog(type, upgradePoint);
                        } else if (1 == type || 2 == type) {
                            int newVersionCode = Integer.parseInt(verCode);
                            Log.i(TAG, "onGetAppVerInfoComplete: oldVersionCode = " + oldVersionCode + " , newVersionCode = " + newVersionCode);
                            if (oldVersionCode < newVersionCode) {
                                showUpgradeAppDialog(type, upgradePoint);
                            }
                        }
                    }
                }

            }
        });
    }


    /**
     * For type 0, the text becomes the title, the message and close icon are hidden, and the
     * button closes the app. For types 1 and 2, the text is split into points shown one per line,
     * and the button opens the store page. Only type 1 shows the close icon, so a type 2 dialog
     * offers just the update button.
     */
    private void showUpgradeAppDialog(final int type, String updatePoint) {
        appUpdateDialog.show();
        TextView tvTitle = (TextView) appUpdateDialog.findViewById(R.id.updataversion_title);
        TextView tvUpdateMsg = (TextView) appUpdateDialog.findViewById(R.id.updataversion_msg);
        TextView tvBtnMsg = (TextView) appUpdateDialog.findViewById(R.id.tv_btn_msg);
        ImageView ivClose = (ImageView) appUpdateDialog.findViewById(R.id.iv_close);

        if (type == 0) {
            tvTitle.setText(updatePoint);
            tvUpdateMsg.setVisibility(View.INVISIBLE);
            tvBtnMsg.setText(R.string.i_know);
            ivClose.setVisibility(View.INVISIBLE);
        } else if (1 == type || 2 == type) {
            tvTitle.setText(R.string.upgrade_to_nw_version);
            // For example, "Faster sync#New maps" becomes two lines joined by one newline, with
            // none after the last. split drops trailing empty pieces, so "a#b#" also gives two
            // lines.
            String[] UpdateMsgStringList = updatePoint.split("#");
            String updateMsg = "";
            for (int i = 0; i < UpdateMsgStringList.length; i++) {
                if (i == UpdateMsgStringList.length - 1) {
                    updateMsg += UpdateMsgStringList[i];
                } else {
                    updateMsg += UpdateMsgStringList[i] + "\n";
                }

            }
            tvUpdateMsg.setText(updateMsg);
            tvBtnMsg.setText(R.string.update1);
            int i = 1 == type ? View.VISIBLE : View.INVISIBLE;
            ivClose.setVisibility(i);

        }
        // The listener is replaced on each call so it captures this call's type.
        appUpdateDialog.setOnCenterItemClickListener(new AppUpdateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(AppUpdateDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_sure:
                        // A type 0 notice closes the app through the same path as exiting: stop
                        // the UART service, then finish.
                        if (type == 0) {
                            stopUartService();
                            MainActivity.this.finish();

                        } else {

                            if (1 == type | 2 == type) {
                                // Opens the store page through a market: URI. If no app can handle
                                // it, startActivity throws and the error is only logged.
                                Uri uri = Uri.parse("market://details?id=com.melnevel.igpsportandroid");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG, "onClick: " + e.getMessage());
                                }
                            }


                        }


                        break;
                }
            }
        });
    }


    /**
     * On success the province list is stored in CacheManager; any other resultCode leaves the
     * cache as it was.
     */
    private void getAllArea() {
        NetSynchronizationHelper.getAllArea(this, new NetSynchronizationHelper.GetAllAreaCallback() {
            @Override
            public void onGetAllAreaComplete(int resultCode, List<ProvinceBean> provinceBeanList) {
                if (resultCode == 0) {
                    CacheManager.getInstance().setProvinceBeanList(provinceBeanList);
                }
            }
        });
    }


    /**
     * With no saved device, only a log line is written and no sync service starts. Otherwise the
     * service starts one second after onCreate.
     */
    private void startSyncDeviceData() {
        if (igsDevice == null) {
            LogUtils.i("\u4ece\u672a\u8fde\u63a5\u8fc7\u7801\u8868");
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startService(new Intent(MainActivity.this, SyncDeviceDataService.class));
                }
            }, 1000);
        }

    }




    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause calls are paired with the activity lifecycle
        // for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Back is always consumed here, never passed to super. Only the first down event of a press
     * (repeat count 0) counts toward exiting, so holding the key does not exit. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * A press more than 2000 ms after the last hint shows the hint again and records the time. A
     * press within 2000 ms stops the UART service and finishes. For example, after a hint at
     * t=10000, a press at 11500 exits, while one at 12500 shows the hint again.
     */
    private void exitApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(MainActivity.this, R.string.press_again_to_exit_the_program, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            LogUtils.i("exitApp");
            stopUartService();
            finish();
        }
    }

    /**
     * Besides stopping the service, when a device was saved it posts a disconnect command with
     * that device's address on the event bus. It also flags the disconnect as manual in the cached
     * work mode.
     */
    private void stopUartService() {
        assert intentUartService != null;
        stopService(intentUartService);
        if (igsDevice != null) {
            EventBus.getDefault().post(new EventMessage("COMMAND_DISCONNECT", igsDevice.getAddress(), 1));
            CacheManager.getInstance().getProjectWorkMode().setManualDisconnect(true);
        }

    }

    /**
     * Only GPS_REQUEST_CODE is handled, and resultCode is not consulted. The provider state is
     * read again, and a toast appears only if GPS is now on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        switch (requestCode) {
            case GPS_REQUEST_CODE:
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(MainActivity.this, R.string.open_gps_success, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Stops the data-sync service unconditionally, and the device-sync service only if Util
     * reports it running. The UART service is stopped by the exit paths instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("MainActivity onDestroy");
        assert intentDataSyncService != null;
        stopService(intentDataSyncService);
        LogUtils.i("ServiceName = " + SyncDeviceDataService.class.getName());
        if (Util.isServiceExisted(this, SyncDeviceDataService.class.getName())) {
            stopService(new Intent(this, SyncDeviceDataService.class));
        }
    }
}
