/*
 * Shows a rider's recent activities and a weekly summary with a distance bar chart, and switches
 * between four panels: add device, no network, no data and content. onCreate reads the member id,
 * the unit settings and the saved device, then registers for EventBus events. onCreateView builds
 * the view only once, wires the listeners and the Bluetooth state receiver, and then either shows
 * the add-device panel or starts two independent requests, a summary list and week statistics.
 * Pull-to-refresh, a deleted-activity event, network recovery and a first device connection all
 * re-run both requests, gated by isNeverConnected. onDestroy undoes both registrations.
 */
package com.melnevel.globalapp.fragment.v3;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.BarChartView;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.RideDetailActivityNew;
import com.melnevel.globalapp.activity.v3.ChooseDeviceActivity;
import com.melnevel.globalapp.adapter.v3.ActivitiesNearlyAWeekAdapter;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.ActivitySummaryLists;
import com.melnevel.globalapp.bean.v3.ActivityWeekBean;
import com.melnevel.globalapp.bean.v3.ConnectOneDevice;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.globalapp.bean.v3.JumpBean;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.BaseTools;
import com.melnevel.globalapp.common.BluetoothUtil;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.commonui.WrapContentListView;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.melnevel.globalapp.util.NetworkUtil;
import com.melnevel.globalapp.util.UnitType;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click, item-click and refresh listener, so a single onRefresh serves
 * both refresh layouts.
 */
public class ActivitySummaryFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener {
    private static final String TAG = ActivitySummaryFragment.class.getSimpleName();

    /**
     * Argument key that newInstance writes and init reads back.
     */
    private static final String PARAM1 = "memberId";

    // 刷新的类型
    public static final int TYPE_PULL_DOWN = 0;
    /**
     * Refresh types are passed to getActivityWeek; its callback uses them to choose between ending
     * the pull animations and dismissing the loading dialog.
     */
    public static final int TYPE_OTHER = 1;

    // 因为各个板块显示的样式不一样，规定一些状态
    public static final int TYPE_NEVER_CONNECTED = 0;   // 从未连接过设备
    public static final int TYPE_NO_NETWORK = 1;        // 没有网络
    public static final int TYPE_NO_DATA = 2;           // 用户没有骑行数据
    /**
     * These panel states share numeric values with the refresh types above, so only pass them to
     * refreshUiStatus.
     */
    public static final int TYPE_HAVE_DATA = 3;         // 用户有骑行数据

    private Context context;

    /**
     * Cached root view; onCreateView inflates and initialises it only when this is still null, so
     * a recreated view reuses it without fetching again.
     */
    private View convertView;

    // 账号ID
    private String memberId = "";

    // 骑行数据展示列表
    private WrapContentListView lvActivitiesNearlyAWeek;
    /**
     * Replaced wholesale on a successful summary response and handed to the adapter at the same
     * time, which keeps onItemClick positions aligned with the rows shown.
     */
    private List<RideActivityBean> activityBeanList = new ArrayList<>();
    private ActivitiesNearlyAWeekAdapter mAdapter;

    /**
     * Both unit types default to metric until init applies the saved settings; the adapter
     * receives the values as they are when initView runs.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    private TextView tvActivityNearlyAWeek;
    private RelativeLayout rlMore;
    private RefreshLayout refreshLayout;        // 上下刷新上方模块数据

    // 一周骑行总结
    private LinearLayout llNearlyWeakActivityStatistics;
    private TextView tvTotalDistance;
    private TextView tvTotalTime;
    private TextView tvAscent;
    private TextView tvCount;
    private BarChartView chartNearlyWeek;       // 柱状图

    private LinearLayout llAddDevice;           // 添加设备模块
    private LinearLayout llBluetoothClosed;
    private ImageView ivAddDevice;              // 添加设备

    private LinearLayout llNoNetwork;           // 没有网络模块
    private LinearLayout llNoData;              // 没有骑行数据模块
    private LinearLayout llContent;             // 有骑行数据的时候会显示该模块 装下面两个模块
    /**
     * Both refresh layouts feed the same onRefresh, so pulling either one reloads both sections.
     */
    private RefreshLayout refreshLayout1;       // 上下刷新下方模块数据

    private UserIdentity userIdentity;

    /**
     * Null when no device has been saved; that selects the never-connected path in onCreateView.
     */
    private IgsDevice igsDevice;

    /**
     * Shown before the first load; only the week callback with TYPE_OTHER dismisses it.
     */
    public LoadingDialog loadingDialog;

    /**
     * True when no saved device existed at view creation; while it is set, the delete and network
     * events do nothing, and connectOneDeviceEvent clears it.
     */
    public boolean isNeverConnected;

    /**
     * Fragments must be created here, because init calls getArguments() without a null check.
     */
    public static ActivitySummaryFragment newInstance(String memberId) {
        ActivitySummaryFragment fragment = new ActivitySummaryFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before EventBus registration, so the unit types, device and member id are set
        // before any subscriber method can run.
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (convertView == null) {
            // Inflated with a null parent, so the container is not used when the view is built.
            convertView = inflater.inflate(R.layout.fragment_activity_summary, null);
            Log.i(TAG, "onCreateView");
            initView();
            initDialog();
            initEvent();
            // Registered together with the one-time view setup and released in onDestroy.
            registerBoradcastReceiver();

            if (igsDevice == null) {
                refreshUiStatus(TYPE_NEVER_CONNECTED);
                isNeverConnected = true;
                // The Bluetooth banner appears only when BluetoothUtil reports Bluetooth unusable;
                // after that, stateChangeReceiver keeps it in sync.
                llBluetoothClosed.setVisibility(BluetoothUtil.checkBluetoothValid(context) ? View.INVISIBLE : View.VISIBLE);
            } else {
                isNeverConnected = false;
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // Both requests run in parallel; the summary callback never closes this
                    // dialog, only the week callback does.
                    loadingDialog.show();
                    getActivitySummaryLists();
                    getActivityWeek(TYPE_OTHER);
                } else {
                    refreshUiStatus(TYPE_NO_NETWORK);
                }
            }
        }
        return convertView;
    }

    /**
     * Maps unitMetric: 0 gives metric for everything, 1 gives statute for everything, and 2 picks
     * length and height separately. Null settings or any other value keep the metric defaults.
     */
    private void init() {
        context = getActivity();
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);

        // 获取单位设置  距离单位 高程 单位 习惯单位
        userIdentity = new UserIdentity(context);
        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        if (sysSettingVer2 != null) {
            if (sysSettingVer2.getUnitMetric() == 0) {
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (sysSettingVer2.getUnitMetric() == 1) {
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (sysSettingVer2.getUnitMetric() == 2) {
                // Example: unitMetric 2, unitLength 1 and unitHeight 0 give statute distances with
                // metric ascent.
                unitTypeLength = sysSettingVer2.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = sysSettingVer2.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }

        // The saved device is read only here, so a device saved later is noticed only through
        // connectOneDeviceEvent.
        igsDevice = Util.getSavedIgsDevice(context);
    }

    private void initView() {
        llContent = convertView.findViewById(R.id.ll_content);
        // top
        tvActivityNearlyAWeek = convertView.findViewById(R.id.tv_activity_nearly_a_week);
        rlMore = convertView.findViewById(R.id.rl_more);
        lvActivitiesNearlyAWeek = convertView.findViewById(R.id.lv_activities_nearly_a_wek);
        // The adapter gets the unit types captured in init together with the shared list instance.
        mAdapter = new ActivitiesNearlyAWeekAdapter(context, activityBeanList, unitTypeLength, unitTypeHeight);
        lvActivitiesNearlyAWeek.setAdapter(mAdapter);
        refreshLayout = (RefreshLayout) convertView.findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        // Load-more is disabled so that only the pull-down gesture triggers onRefresh.
        refreshLayout.setEnableLoadMore(false);
        // bottom
        llNearlyWeakActivityStatistics = convertView.findViewById(R.id.ll_nearly_weak_activity_statistics);
        tvTotalDistance = convertView.findViewById(R.id.tv_total_distance);
        tvTotalTime = convertView.findViewById(R.id.tv_total_time);
        tvAscent = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_ascent);
        tvCount = convertView.findViewById(R.id.tv_count);
        chartNearlyWeek = convertView.findViewById(R.id.chart_nearly_weak);
        // 添加设备
        llAddDevice = convertView.findViewById(R.id.ll_add_device);
        llBluetoothClosed = convertView.findViewById(R.id.ll_bluetooth_closed);
        ivAddDevice = convertView.findViewById(R.id.ic_add_device);
        // 网络异常
        llNoNetwork = convertView.findViewById(R.id.ll_no_network);
        // 没有骑行数据
        llNoData = convertView.findViewById(R.id.ll_no_data);
        // 下拉刷新
        refreshLayout1 = (RefreshLayout) convertView.findViewById(R.id.refreshLayout1);
        refreshLayout1.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout1.setEnableLoadMore(false);
    }

    private void initDialog() {
        loadingDialog = LoadingDialog.showDialog(context);
    }

    private void initEvent() {
        rlMore.setOnClickListener(this);
        lvActivitiesNearlyAWeek.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout1.setOnRefreshListener(this);
        ivAddDevice.setOnClickListener(this);
    }

    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateChangeReceiver, intentFilter);
    }

    /**
     * Only STATE_ON and STATE_OFF change the banner; the turning states are just logged. A missing
     * extra defaults to 0, which matches no case.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i(TAG, "blueState: STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i(TAG, "blueState: STATE_ON");
                        llBluetoothClosed.setVisibility(View.INVISIBLE);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i(TAG, "blueState: STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i(TAG, "blueState: STATE_OFF");
                        llBluetoothClosed.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    };

    /**
     * Exactly one of the four panels is made visible. The others use INVISIBLE, not GONE, so they
     * keep their layout space. An unknown type leaves every panel as it was.
     */
    public void refreshUiStatus(int type) {
        switch (type) {
            case TYPE_NEVER_CONNECTED:
                llAddDevice.setVisibility(View.VISIBLE);
                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.INVISIBLE);
                break;
            case TYPE_NO_NETWORK:
                llAddDevice.setVisibility(View.INVISIBLE);
                llNoNetwork.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.INVISIBLE);
                break;
            case TYPE_NO_DATA:
                llAddDevice.setVisibility(View.INVISIBLE);
                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.INVISIBLE);
                break;
            case TYPE_HAVE_DATA:
                llAddDevice.setVisibility(View.INVISIBLE);
                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Status 0 means success, -2 a server error, which is logged from the ErrorBean, and -1 a
     * network failure, which is shown as a toast. This callback never touches the dialog or the
     * refresh animations; the week request handles those.
     */
    public void getActivitySummaryLists() {
        NetSynchronizationHelper.getActivitySummaryLists(context, memberId,
                new NetSynchronizationHelper.GetActivitySummaryCallback() {

                    @Override
                    public void onGetActivitySummaryComplete(int status, ActivitySummaryLists activitySummaryLists, ErrorBean e) {
                        if (0 == status) {
                            String type = activitySummaryLists.getType();
                            // "day" and "week" choose the section heading; any other type leaves
                            // the previous heading unchanged.
                            if ("day".equals(type)) {
                                tvActivityNearlyAWeek.setText(R.string.recent_activity);
                            } else if ("week".equals(type)) {
                                tvActivityNearlyAWeek.setText(R.string.near_week_activities);
                            }

                            // An empty sub list switches to the no-data panel and keeps the old
                            // list, so the previous rows stay in the adapter but are hidden.
                            if (activitySummaryLists.getSub().size() == 0) { // 当list的数量为0的时候，说明该用户没有骑行数据
                                refreshUiStatus(TYPE_NO_DATA);
                            } else {
                                refreshUiStatus(TYPE_HAVE_DATA);
                                // The field is reassigned before the adapter refresh so that item
                                // clicks index the same list the adapter shows.
                                activityBeanList = activitySummaryLists.getSub();
                                mAdapter.refresh(activityBeanList);
                            }
                        } else if (-2 == status) {
                            int errcode = e.getErrcode();
                            String errmsg = e.getErrmsg();
                            Log.i(TAG, "onGetActivitySummaryComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                        } else if (-1 == status) {
                            Toast.makeText(context, R.string.error_network_wait, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void getActivityWeek(final int type) {
        NetSynchronizationHelper.getActivityWeek(context, memberId, new NetSynchronizationHelper.GetActivityWeekCallback() {
            @Override
            public void onGetActivityWeekComplete(int status, ActivityWeekBean activityWeekBean, ErrorBean errorBean) {
                // Cleanup runs before the status check, so the animations stop and the dialog
                // closes even when the request fails.
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                } else if (TYPE_OTHER == type) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }


                if (0 == status) {
                    // The distance text, with its unit, comes from ValueUnitConverter using the
                    // length unit chosen in init.
                    tvTotalDistance.setText(ValueUnitConverter.getDistanceKmWithUnit(activityWeekBean.getRideDistance(), unitTypeLength));

                    int rideTime = activityWeekBean.getRideTime();
                    tvTotalTime.setText(ValueHelper.getTimeString1(rideTime));

                    int totalAscent = activityWeekBean.getTotalAscent();
                    // The ascent text joins the integer altitude in the chosen height unit with
                    // that unit's label.
                    tvAscent.setText(ValueUnitConverter.getAltitudeInteger(totalAscent, unitTypeHeight)
                            + ValueUnitConverter.getUnitAltitude(0.0, unitTypeHeight));

                    int num = activityWeekBean.getNum();
                    // Shows the count followed by the localised "times" string, for example 4 and
                    // the suffix.
                    tvCount.setText(num + context.getString(R.string.times));

                    // With no rides this week the whole statistics block is hidden and the chart
                    // is not rebuilt.
                    if (num == 0) {
                        llNearlyWeakActivityStatistics.setVisibility(View.INVISIBLE);
                    } else {
                        llNearlyWeakActivityStatistics.setVisibility(View.VISIBLE);
                        refreshChart(activityWeekBean);
                    }
                }

            }
        });
    }

    /**
     * arrDay and arrDis are comma-separated per-day lists. Each distance is divided by 1000 for
     * the chart, so "2500" becomes a bar of 2.5. Unless arrDis has exactly seven entries, all
     * seven bars stay 0. A parse failure is caught and logged, and the chart is left as it was.
     */
    private void refreshChart(ActivityWeekBean activityWeekBean) {
        try {
            String startTime = activityWeekBean.getStartTime();
            String arrDay = activityWeekBean.getArrDay();
            String arrDis = activityWeekBean.getArrDis();

            String[] date = arrDay.split(",");
            String[] disData = arrDis.split(",");
            float[] disData1 = new float[7];
            if (disData.length == 7) {
                for (int i = 0; i < 7; i++) {
                    disData1[i] = Float.parseFloat(disData[i]) / 1000f;
                }
            }
            initCharts(startTime, date, disData1);
        } catch (Exception e) {
            Log.e(TAG, "refreshChart: " + e.getMessage());
        }
    }

    private void initCharts(String startTime, String[] date, float[] disData) {
        try {
            // Takes characters 5 and 6 of startTime as the month; for a yyyy-MM-dd string, "03"
            // there gives 3.
            int month = Integer.parseInt(startTime.substring(5, 7));
            // Reset first so that each refresh replaces the bar set instead of adding another one.
            chartNearlyWeek.reset();
            LogUtils.i("WindowWidth = " + BaseTools.getWindowWidth(context) + " , WindowHeight = " + BaseTools.getWindowHeight(context));
            // Screens up to 720 by 1280 pixels get narrower bar spacing (75 instead of 110); the
            // set spacing is 35 in both cases.
            if (BaseTools.getWindowWidth(context) <= 720 && BaseTools.getWindowHeight(context) <= 1280) {
                chartNearlyWeek.setBarSpacing(75);
                chartNearlyWeek.setSetSpacing(35);
            } else {
                chartNearlyWeek.setBarSpacing(110);
                chartNearlyWeek.setSetSpacing(35);
            }
            chartNearlyWeek.setRoundCorners(15);
            chartNearlyWeek.setYLabels(AxisRenderer.LabelPosition.NONE);        //这是竖轴的数字
            chartNearlyWeek.setAxisThickness(0);
            chartNearlyWeek.setYAxis(false);
            chartNearlyWeek.setXAxis(false);

            BarSet barSet1 = new BarSet();
            // One bar per distance entry; each bar's label comes from the matching date entry, and
            // all bars share the primary colour.
            for (int i = 0; i < disData.length; i++) {
                // Only the first bar carries the month; with month 3 and day "18" its label is
                // "3-18", and the other bars show the day alone.
                Bar bar1 = new Bar(i == 0 ? combineMonthAndDay(month, date[i]) : date[i], disData[i]);
                bar1.setColor(context.getResources().getColor(R.color.colorPrimary));
                barSet1.addBar(bar1);
            }
            chartNearlyWeek.addData(barSet1);

            // 显示图表
            chartNearlyWeek.show();
        } catch (Exception e) {
            Log.e(TAG, "initCharts: " + e.getMessage());
        }
    }

    /**
     * No zero padding is added: month 3 with day "5" gives "3-5".
     */
    private String combineMonthAndDay(int month, String day) {
        return month + "-" + day;
    }

    /**
     * "More" posts a JumpBean for another subscriber to switch screens; the add-device icon opens
     * the device chooser.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                EventBus.getDefault().post(new JumpBean("MyActivityInHome"));
                break;
            case R.id.ic_add_device:
                startActivity(new Intent(getActivity(), ChooseDeviceActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into activityBeanList, which holds the same rows the adapter
        // displays.
        RideActivityBean rideActivityBean = activityBeanList.get(position);
        Log.i(TAG, "onItemClick: " + rideActivityBean.toString());
        Intent intent = new Intent(context, RideDetailActivityNew.class);
        // Only the ride id is passed to the detail screen, under the "rideid" extra.
        intent.putExtra("rideid", rideActivityBean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getActivitySummaryLists();
        getActivityWeek(TYPE_PULL_DOWN);
    }

    /**
     * 移除了某项骑行数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp resp) {
        // 当Resp的status = 0的时候，且在有连接的情况下，重新刷新数据
        if (!isNeverConnected && resp.getStatus() == 0) {
            LogUtils.i("onDelActivityEvent");
            // autoRefresh starts the pull animation on the top layout, and its refresh listener,
            // this fragment, reloads both requests.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 网络状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus event) {
        // Reloads only when a device is known and the network has come back; no loading dialog is
        // shown, and the week callback dismisses one only if it is still showing.
        if (!isNeverConnected && event.isConnected()) {
            getActivitySummaryLists();
            getActivityWeek(TYPE_OTHER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectOneDeviceEvent(ConnectOneDevice event) {
        Log.e("connectOneDeviceEvent", "isNeverConnected = " + isNeverConnected);
        // Acts only on the first connection: clearing the flag lets the later delete and network
        // events reload, and a successful summary response replaces the add-device panel.
        if (isNeverConnected) {
            isNeverConnected = false;
            if (NetworkUtil.isNetworkAvailable(context)) {
                getActivitySummaryLists();
                getActivityWeek(TYPE_OTHER);
            } else {
                refreshUiStatus(TYPE_NO_NETWORK);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the EventBus registration from onCreate and the Bluetooth receiver registered
        // in onCreateView.
        super.onDestroy();
        LogUtils.i("onDestroy");
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(stateChangeReceiver);
    }
}
