/*
 * Runs the launch screen. onCreate requests location and storage permissions through
 * PermissionRequest, and the system's answer is routed back to it. When permission is granted, the
 * activity makes sure the storage folders exist, starts UartService, shows a blocking notice if
 * the API host matches a test address, and then, after 2.2 seconds, opens either the main screen
 * or the login screen depending on the stored user id. When permission is denied, it shows a toast
 * and closes. Resume and pause events go to the analytics agent, and the base context gets the
 * same language wrapping as the other activities.
 */
package com.melnevel.globalapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v2.NewMainActivity;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.FileHelper;
import com.melnevel.globalapp.common.PermissionRequest;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.service.UartService;
import com.umeng.analytics.MobclickAgent;

public class SplashScreenActivity extends AppCompatActivity {
    private static final String TAG = "SplashScreenActivity";
    private PermissionRequest mPermissionRequest;
    private boolean isPermissionGranted = false;
    private TextView textAppVersion;

    /**
     * These four are requested together. The callback below gets one outcome for the whole set,
     * because it has only a granted method and a denied method, and neither takes arguments.
     */
    private String[] mPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /***
     * 用于监听系统权限请求结果
     */
    private PermissionRequest.PermissionRequestCallback mPermissionRequestCallback = new PermissionRequest.PermissionRequestCallback() {
        @Override
        public void onPermissionGranted() {
            isPermissionGranted = true;
            // If any folder cannot be ensured, the activity closes before the service starts or
            // any navigation happens.
            if(!FileHelper.ensureFolderOnStorage(Constants.MAP_LIST_IMAGE_CACHE_DIR,
                    Constants.MAP_DB_DIR,
                    Constants.FITS_DIR,
                    Constants.COMMAND_DIR)){
                finish();
                return;
            }

            //检查串口服务，并确保启动
            Intent serviceIntent = new Intent(SplashScreenActivity.this, UartService.class);
            // Calling startService on a service that is already running delivers a new start
            // command to it; it does not create a second instance.
            startService(serviceIntent);

            // The dialog cannot be cancelled, so navigation continues only through its single
            // button, which calls runStartPage.
            if (Constants.APIHOST.contains("http://10.0.0.11:8085")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                builder.setTitle("提示");
                builder.setMessage("当前非正式版本，连接的是测试服务器，正式版本此消息不提示。");
                builder.setCancelable(false);
                builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        runStartPage();
                    }
                });

                builder.create().show();
            } else {
                runStartPage();
            }
        }


        @Override
        public void onPermissionDenied() {
            Toast.makeText(getApplicationContext(), getString(R.string.warn_enable_gps_permission), Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);
        init();
        initUIViews();
        if (textAppVersion != null) {
            textAppVersion.setText("© melneVel " + "v"+getVersionName());
        }

        // 100 is the request code given to PermissionRequest; the callback is registered with it
        // in the next line.
        mPermissionRequest = new PermissionRequest(SplashScreenActivity.this, 100);
        mPermissionRequest.request(mPermissionRequestCallback, mPermissions);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Every result is passed to mPermissionRequest, the object that holds
        // mPermissionRequestCallback from onCreate.
        mPermissionRequest.processPermissionRequestResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void init() {
    }

    private void initUIViews() {
    }

    private void runStartPage() {
        // A Handler created on the main thread uses the main Looper, so run() executes on the UI
        // thread 2200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserIdentity userIdentity = new UserIdentity(getApplicationContext());

                // A positive id counts as logged in; zero or a negative id goes to LoginActivity.
                // Both branches call finish(), so Back does not return to the splash screen.
                if (userIdentity.getUserId() > 0) {
                    Intent startIntent = new Intent(SplashScreenActivity.this, NewMainActivity.class);
                    startActivity(startIntent);
                    finish();
                } else {
                    Intent startIntent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(startIntent);
                    finish();
                }
            }
        }, 2200);
    }

    /**
     * Any exception during the lookup returns an empty string, and the footer then shows "v" with
     * no number after it.
     */
    private String getVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the main map database read-write and adds the LOCAL_TIME INTEGER column to the
     * activity table only when it is missing, so calling it again leaves the schema unchanged. Any
     * failure is logged and ignored.
     */
    private void doUpgrade() {
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(Constants.MAP_MAIN_DB_FILENAME, null, SQLiteDatabase.OPEN_READWRITE);

            boolean isActivityHasLocalTime = this.checkColumnExist(db, "activity", "LOCAL_TIME");
            if (!isActivityHasLocalTime) {
                db.execSQL("alter table [activity] add column LOCAL_TIME INTEGER;");
            }
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "升级数据库失败：" + ex.getMessage());
        }
    }

    /**
     * Runs a query that returns zero rows and checks the cursor's column names. getColumnIndex
     * returns -1 when the column is absent. The table name is pasted straight into the SQL text,
     * so it must be a plain identifier. If the query throws, for example because the table does
     * not exist, the result is false.
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean flag = false;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                flag = true;
            }
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "checkColumnExists1..." + ex.getMessage());

        } finally {
            // finally closes the cursor on both the success path and the failure path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return flag;
    }

    private AlphaAnimation mShowAnimation = null;

    /**
     * Fades the view from fully transparent (0.0) to fully opaque (1.0) over showDuration
     * milliseconds, cancelling any earlier fade first. A null view or a negative duration does
     * nothing; a duration of zero is accepted.
     */
    private void setShowAnimation(View targetView, int showDuration) {
        if (targetView == null) return;
        if (showDuration < 0) return;
        if (this.mShowAnimation != null) {
            this.mShowAnimation.cancel();
        }
        this.mShowAnimation = new AlphaAnimation(0.0F, 1.0F);
        this.mShowAnimation.setDuration(showDuration);
        // fillAfter keeps the view opaque after the animation ends; without it, the view would
        // jump back to its state before the animation.
        this.mShowAnimation.setFillAfter(true);
        targetView.startAnimation(this.mShowAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired so the analytics agent can measure how long this screen
        // is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Sets the ContextWrapper as the base context. Other {@link ContextWrapper}s
     * wrap around this wrapper.
     *
     * @param newBase the new context to be the base of this ContextWrapper, must not be null
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        int lang_idx = -1;
        try {
            SharedPreferences prefs = newBase.getSharedPreferences("lang", MODE_PRIVATE);
            lang_idx = prefs.getInt("lang", -1);
        } catch (Exception ex) {
        }

        if (lang_idx >= 0) {
            // As in ShareActivity, any stored index of 0 or more selects LANG_LIST[5]; -1, or a
            // failed read, keeps newBase unchanged.
            super.attachBaseContext(MyContextWrapper.wrap(newBase,Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
