/*
 * Lets the user edit an existing ride's title, description and public/private status, and delete
 * the ride, starting from an ActivityEditBean passed in the launching intent under "data". The
 * bean is both the form's starting state and the request body: the privacy dialog and the save
 * button write their values into it, then NewApiHelper.editActivity sends it, and on success the
 * activity returns RESULT_CODE_SAVE_SUCCESS and closes. Deletion goes through
 * NetSynchronizationHelper.delActivity using the bean's ride id. On success it posts a
 * DelActivityResp on EventBus and also closes RideDetailActivityNew if an instance is held. A
 * Strava sync handler is wired, but its row is hidden when the views are bound.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ActivityEditBean;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.Http2;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.NewApiHelper;
import com.melnevel.globalapp.uic.ClearableEditText;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑骑行详情页
 */
public class EditRideActivity extends AppCompatActivity {

    private ImageView img_back_edit_activity;//返回按钮
    private TextView tv_save_edit_activity;//保存按钮

    private ClearableEditText edt_title_edit_activity;//标题输入框
    private ClearableEditText edt_desc_edit_activity;//描述输入框

    private LinearLayout liner_privacy_edit_activity;//隐私权限选择布局
    private TextView tv_privacy_edit_activity;//隐私权限显示

    private LinearLayout llSyncStrava;
    private LinearLayout llDelActivity;

    /**
     * Ride being edited, read from the intent. It stays null when the extra is missing or is not
     * an ActivityEditBean, and then onCreate stops after wiring the back button.
     */
    private ActivityEditBean activityEditBean;
    /**
     * Progress dialog created in onCreate only when the bean is present. The save and delete
     * handlers use it and are attached only after that point, so it is non-null whenever they run.
     */
    private LoadingDialog loadingDialog;

    /**
     * Must run after setContentView, since every lookup resolves against the activity_edit_ride
     * layout.
     */
    private void initUIViews() {
        img_back_edit_activity = (ImageView) findViewById(R.id.img_back_edit_activity);
        tv_save_edit_activity = (TextView) findViewById(R.id.tv_save_edit_activity);
        edt_title_edit_activity = (ClearableEditText) findViewById(R.id.edt_title_edit_activity);
        edt_desc_edit_activity = (ClearableEditText) findViewById(R.id.edt_desc_edit_activity);

        liner_privacy_edit_activity = (LinearLayout) findViewById(R.id.liner_privacy_edit_activity);
        tv_privacy_edit_activity = (TextView) findViewById(R.id.tv_privacy_edit_activity);
        llSyncStrava = findViewById(R.id.ll_sync_to_strava);
        llSyncStrava.setVisibility(View.GONE);
        llDelActivity = findViewById(R.id.ll_del_activity);
    }

    /**
     * Result code sent to the caller after a successful save. The result Intent carries no extras,
     * so the new values are not handed back through it.
     */
    public static final int RESULT_CODE_SAVE_SUCCESS = 1;

    /**
     * Applies the app's chosen language to this activity's context before any resources are read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Position of the stored language value in Constants.LANG_VALUE_LIST. It stays 0 when no
        // entry matches or the preferences cannot be read.
        int index = 0;
        try {
            // The value lives in the private "langConfig" preferences under "langValue", and
            // defaults to 1 when nothing was saved.
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int langValue = sp.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++){
                if (langValue == Constants.LANG_VALUE_LIST[i]){
                    index = i;
                    break;
                }
            }
        } catch (Exception e){}
        if (index >= 0){
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ride);

        initUIViews();

        // A cast failure for a wrong extra type is caught here, so a bad intent leaves
        // activityEditBean null instead of crashing.
        try {
            //获取活动Bean对象
            activityEditBean = (ActivityEditBean) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        img_back_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a bean there is nothing to show or save, so the privacy, save, sync and delete
        // controls get no listeners and only back works.
        if (activityEditBean == null) return;

        loadingDialog = LoadingDialog.showDialog(EditRideActivity.this);

        //回显标题
        if (activityEditBean.getTitle() != null && activityEditBean.getTitle().length() > 0)
            edt_title_edit_activity.setText(activityEditBean.getTitle());

        //回显描述
        if (activityEditBean.getDesc() != null && activityEditBean.getDesc().length() > 0)
            edt_desc_edit_activity.setText(activityEditBean.getDesc());

        //0公开1私有
        if (activityEditBean.getStatus() == 0) {
            // Status codes other than 0 and 1 leave the label as the layout set it.
            tv_privacy_edit_activity.setText(R.string.public1);
        } else if (activityEditBean.getStatus() == 1) {
            tv_privacy_edit_activity.setText(R.string.private1);
        }

        //选择隐私
        liner_privacy_edit_activity.setOnClickListener(v -> new AlertDialog.Builder(EditRideActivity.this)
                .setTitle(R.string.activity_status)
                .setSingleChoiceItems(new String[]{getString(R.string.public1),
                                getString(R.string.private1)}, activityEditBean.getStatus(),
                        (dialog, which) -> {
                            // which is the list position, where 0 is public and 1 is private,
                            // matching the status codes, so it is stored directly. The dialog
                            // opens with the current status as the checked item.
                            activityEditBean.setStatus(which);
                            dialog.dismiss();
                            if (activityEditBean.getStatus() == 0) {
                                tv_privacy_edit_activity.setText(getString(R.string.public1));
                            } else if (activityEditBean.getStatus() == 1) {
                                tv_privacy_edit_activity.setText(getString(R.string.private1));

                            }
                        }).create().show());

        // Validates the form, copies it into the bean and sends the edit; nothing is sent if a
        // check fails.
        tv_save_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断标题
                String title = edt_title_edit_activity.getText().toString().trim();

                // Lengths are checked after trimming. "  Morning ride  " becomes "Morning ride",
                // 12 characters, which passes the 1–20 range, while a title of only spaces becomes
                // empty and is rejected.
                if (title.length() < 1) {
                    Toast.makeText(getApplicationContext(), R.string.please_enter_a_title, Toast.LENGTH_SHORT).show();
                    return;
                } else if (title.length() > 20) {
                    Toast.makeText(getApplicationContext(), R.string.title_is_out_of_valid_range, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bean is updated before the description is checked, so a rejected description
                // still leaves the new title in the bean for the next attempt.
                activityEditBean.setTitle(title);

                //判断活动描述
                String desc = edt_desc_edit_activity.getText().toString().trim();
                // An empty description is allowed; only more than 100 characters after trimming is
                // refused.
                if (desc.length() > 100) {
                    Toast.makeText(getApplicationContext(), R.string.activity_description_exceeds_valid_range, Toast.LENGTH_SHORT).show();
                    return;
                }
                activityEditBean.setDesc(desc);

                // Reuses the dialog created in onCreate, showing it again if it was dismissed.
                if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
                NewApiHelper.editActivity(getApplicationContext(), activityEditBean, new Http2.HttpResultCallback<ApiErrorBean>() {
                    @Override
                    public void onResultCallback(ApiErrorBean resultBean, String resultString, Throwable t) {
                        super.onResultCallback(resultBean, resultString, t);
                        Log.e(getClass().getName(), "onResultCallback: 编辑活动" + resultString);
                        // A transport error, a missing body or a non-zero errcode all count as
                        // failure. The activity stays open so the user can retry, and the bean
                        // keeps the edited values.
                        if (t != null || resultBean == null || resultBean.errcode != 0) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), getString(R.string.edit_success), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        Intent data = new Intent();
                        // The caller sees RESULT_CODE_SAVE_SUCCESS (1) only on this path; leaving
                        // with the back button keeps the default result.
                        setResult(RESULT_CODE_SAVE_SUCCESS, data);
                        finish();
                    }
                });

            }
        });

        llSyncStrava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled for the duration of the request so repeated taps cannot queue several
                // sync requests. The callback re-enables it first, whatever the outcome.
                llSyncStrava.setEnabled(false);
                NetSynchronizationHelper.syncStrava(getApplicationContext(), activityEditBean.getRideid(), new NetSynchronizationHelper.SyncStravaCallback() {
                    @Override
                    public void onSyncStravaComplete(int status, ErrorBean errorBean) {
                        llSyncStrava.setEnabled(true);
                        // Status 0 means the server answered. Only errcodes 20001, 20002 and 20003
                        // produce a message; any other errcode, including 0, shows nothing.
                        if (status == 0) {
                            int errcode = errorBean.getErrcode();
                            if (20001 == errcode) {
                                Toast.makeText(EditRideActivity.this, R.string.invalid_memberId, Toast.LENGTH_SHORT).show();
                            } else if (20002 == errcode) {
                                Toast.makeText(EditRideActivity.this, R.string.invalid_rideId, Toast.LENGTH_SHORT).show();
                            } else if (20003 == errcode) {//已经提交同步请求
                                Toast.makeText(EditRideActivity.this, R.string.sync_request_has_been_sent, Toast.LENGTH_SHORT).show();
                            }
                        } else if (-2 == status) {//失败
                            // Both non-zero statuses show the same network error text.
                            Toast.makeText(EditRideActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                        } else if (-1 == status) {//异常
                            Toast.makeText(EditRideActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        llDelActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion cannot be undone, so the request is sent only from this confirmation
                // dialog's positive button.
                AlertDialog.Builder bulider = new AlertDialog.Builder(EditRideActivity.this);
                bulider.setTitle(R.string.prompt);
                bulider.setMessage(R.string.cannot_recover_after_deletion);
                bulider.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No null check is needed here because this listener is attached only
                        // after the dialog was created in onCreate.
                        if (!loadingDialog.isShowing()) loadingDialog.show();

                        NetSynchronizationHelper.delActivity(getApplicationContext(), activityEditBean.getRideid(), new NetSynchronizationHelper.DelActivityCallback() {
                            @Override
                            public void onDelActivityComplete(int status, ErrorBean errorBean) {
                                // Dismissed before branching, so every outcome, including failure,
                                // leaves the screen usable.
                                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                                if (status == 0) {
                                    int errcode = errorBean.getErrcode();
                                    if (0 == errcode) {
                                        Toast.makeText(EditRideActivity.this, R.string.del_success, Toast.LENGTH_SHORT).show();
                                        // Posted before finishing so EventBus subscribers learn of
                                        // the deletion. RideDetailActivityNew is closed as well
                                        // because the ride it shows no longer exists.
                                        EventBus.getDefault().post(new DelActivityResp(0));
                                        finish();
                                        if (null != RideDetailActivityNew.instance) {
                                            RideDetailActivityNew.instance.finish();
                                        }
                                    } else {
                                        // The server replied but refused the delete with a
                                        // non-zero errcode.
                                        Toast.makeText(EditRideActivity.this, R.string.delete_failed_pls_try_again, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (-2 == status) {//失败
                                    Toast.makeText(EditRideActivity.this, R.string.delete_failed_pls_try_again, Toast.LENGTH_SHORT).show();
                                } else if (-1 == status) {//异常
                                    Toast.makeText(EditRideActivity.this, R.string.delete_failed_pls_try_again, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
                bulider.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                bulider.create().show();
            }
        });
    }

    //友盟页面统计
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so that time spent on this page is counted
        // between the two calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
