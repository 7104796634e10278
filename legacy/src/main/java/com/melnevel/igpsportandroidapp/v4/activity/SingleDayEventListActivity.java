/*
 * Shows the rides recorded on one day, taken from the serializable "date" intent extra. onCreate
 * reads the user id and the date, builds the list behind a loading dialog and fetches that day's
 * rides from the server, then wires up the back button, pull-to-refresh, row taps and delete
 * buttons. Tapping a row opens the ride detail screen by ride id. Deleting asks for confirmation,
 * calls the server and, on success, posts a DelActivityResp on the default EventBus. This activity
 * also subscribes to that event, so a successful delete reloads the list without the swipe
 * spinner.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.AESUtils;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.SingleDayActivityListAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.Date;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.api.SingleDayActivityBean;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for the back button, the swipe refresh and the adapter's row and delete
 * callbacks; initEvent registers it with each.
 */
public class SingleDayEventListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SingleDayActivityListAdapter.OnItemClickListener, SingleDayActivityListAdapter.OnBtnDelClickListener {

    private final static String TAG = SingleDayEventListActivity.class.getSimpleName();

    private ImageView ivBack;
    private TextView tvTitle;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;

    /**
     * Day being shown, read in initData; initView and refreshActivityList both dereference it for
     * the title and as the query key.
     */
    private Date date;

    private int uid;
    /**
     * Sent as the user key of each day query made by initView and refreshActivityList.
     */
    private String uidEncrypted = "";


    private SingleDayActivityListAdapter mAdapter;
    /**
     * Rows currently shown; each successful fetch replaces it rather than changing it, and
     * onItemClick and onDelClick look positions up in it.
     */
    private List<SingleDayActivityBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_day_event_list);
        // initData must run first because initView reads date for the title and the first fetch,
        // and initEvent needs the views and adapter that initView creates.
        initData();
        initView();
        initEvent();
        // Stays registered for the activity's whole life and is unregistered in onDestroy, so a
        // delete event that arrives while paused still triggers a reload.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        UserIdentity userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        // The encrypted id is set only for a nonzero user id. Otherwise uidEncrypted keeps its
        // initial value. The date extra is always read.
        if (uid != 0) {
            uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
        }
        date = (Date) getIntent().getSerializableExtra("date");
        Log.i(TAG, "initData: date = " + date);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(date.getDateString());

        listView = findViewById(R.id.lv_single_day_event_list);
        mAdapter = new SingleDayActivityListAdapter(this, mList);
        listView.setAdapter(mAdapter);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The dialog covers the first load only; each result code the callback handles (0, -2, -1)
        // dismisses it, while later reloads use the swipe spinner or nothing.
        loadingDialog = LoadingDialog.showDialog(this);
        loadingDialog.show();
        NetSynchronizationHelper.getActivityByDay(this, uidEncrypted, date.getDate(), new NetSynchronizationHelper.GetActivityByDayCallback() {
            @Override
            public void onGetActivityByDayComplete(int code, List<SingleDayActivityBean> list, ErrorBean errorBean) {
                // Result codes as used here: 0 is success with the list, -2 is a server error
                // described in errorBean, and -1 is the case refreshActivityList reports as a
                // request timeout. The first load only logs errors, whereas refreshActivityList
                // shows them as toasts.
                if (0 == code) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    mList = list;
                    assert mAdapter != null;
                    mAdapter.refresh(list);

                } else if (-2 == code) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetActivityByDayComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else if (-1 == code) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnBtnDelClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDelClick(int position) {
        // The row is captured before the dialog opens, so the confirmed delete targets this ride
        // even if mList is replaced while the dialog is up.
        final SingleDayActivityBean bean = mList.get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage("删除后无法恢复，您确定要删除吗?");
        builder.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //删除当前活动
                NetSynchronizationHelper.delActivity(getApplicationContext(), bean.getRideID(), new NetSynchronizationHelper.DelActivityCallback() {
                    @Override
                    public void onDelActivityComplete(int code, ErrorBean errorBean) {
                        // Code 0 means the call completed, but the ride counts as deleted only
                        // when errorBean also carries errcode 0; any other errcode, -2 or -1 shows
                        // the same retry toast.
                        if (code == 0) {
                            int errcode = errorBean.getErrcode();
                            if (errcode == 0) {
                                Toast.makeText(SingleDayEventListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                // The row is not removed locally; instead this activity's own
                                // onDelActivityEvent receives this post and reloads through
                                // refreshActivityList(false).
                                EventBus.getDefault().post(new DelActivityResp(0));
                            } else {
                                Toast.makeText(SingleDayEventListActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } else if (-2 == code) {
                            Toast.makeText(SingleDayEventListActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                        } else if (-1 == code) {
                            Toast.makeText(SingleDayEventListActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        builder.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog ad;
        ad = builder.create();
        ad.show();
    }

    @Override
    public void onItemClick(int position) {

        SingleDayActivityBean bean = mList.get(position);
        Log.i(TAG, "onItemClick: " + bean.toString());

        Intent intent = new Intent(this, V3RideActivityDetailActivity.class);
        // The detail screen receives only the ride id, under the "rideid" key.
        intent.putExtra("rideid", bean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

        refreshActivityList(true);
    }

    /**
     * Refetches the day's rides. isManualRefresh is true only when the swipe gesture starts the
     * reload, so the spinner is stopped whatever the outcome; event-driven reloads never started
     * it. Unlike the first load, failures are shown to the user as toasts.
     */
    private void refreshActivityList(final boolean isManualRefresh) {
        NetSynchronizationHelper.getActivityByDay(this, uidEncrypted, date.getDate(), new NetSynchronizationHelper.GetActivityByDayCallback() {
            @Override
            public void onGetActivityByDayComplete(int code, List<SingleDayActivityBean> list, ErrorBean errorBean) {
                if (isManualRefresh) {
                    refreshLayout.setRefreshing(false);
                }

                if (0 == code) {
                    mList = list;
                    assert mAdapter != null;
                    mAdapter.refresh(list);

                } else if (-2 == code) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetActivityByDayComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(SingleDayEventListActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == code) {
                    Toast.makeText(SingleDayEventListActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume to the analytics agent; onPause reports the matching pause.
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
        // Pairs with the register call in onCreate, so a destroyed activity stops receiving
        // DelActivityResp posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only status 0, which is what onDelClick posts after a
     * successful delete, causes a reload, and that reload shows no swipe spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {

        if (delActivityResp.getStatus() == 0) {

            LogUtils.i("onDelActivityEvent");
            refreshActivityList(false);
        }
    }
}
