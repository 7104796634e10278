/*
 * Shows a member's recent ride activities and a seven-day ride summary with a bar chart, and
 * switches between an add-device panel, a no-network panel, an empty-data panel and the content
 * area. onCreate reads the member id and the saved device. onCreateView inflates and wires the
 * view once, then either shows the add-device panel or starts two network requests.
 * getActivitySummaryLists fills the list adapter and chooses the empty or content panel, while
 * getActivityWeek fills the totals and draws the chart through refreshChart and initCharts.
 * Reloads come from pull-to-refresh and from EventBus events for a deleted activity, a restored
 * network or a first device connection. The EventBus registration and the Bluetooth receiver are
 * both released in onDestroy.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.BarChartView;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.BaseTools;
import com.melnevel.igpsportandroidapp.common.BluetoothUtil;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.util.NetworkUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.activity.ChooseDeviceActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.ActivitiesNearlyAWeekAdapter;
import com.melnevel.globalapp.bean.v3.ActivitySummaryLists;
import com.melnevel.globalapp.bean.v3.ActivityWeekBean;
import com.melnevel.globalapp.bean.v3.ConnectOneDevice;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.JumpBean;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.igpsportandroidapp.v4.uic.WrapContentListView;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivitySummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivitySummaryFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

    private static final String TAG = ActivitySummaryFragment.class.getSimpleName();

    // the fragment initialization parameter
    private static final String PARAM1 = "memberId";

    /**
     * Taken from getActivity() in init and reused for network calls, toasts, and registering and
     * unregistering the Bluetooth receiver, so registration and unregistration go through the same
     * Context.
     */
    private Context context;

    /**
     * Cached root view: while it is non-null, onCreateView returns it without inflating again, so
     * listeners, the dialog and the broadcast receiver are set up only once per fragment instance.
     */
    private View convertView;

    /**
     * Replaced in init by the "memberId" argument, or by "" when that key is absent.
     */
    private String memberId = "";
    //用户是否从未配对过
    private boolean isNeverConnected;

    private TextView tvActivityNearlyAWeek;
    private RelativeLayout rlMore;
    private WrapContentListView lvActivitiesNearlyAWeek;
    /**
     * Backs the adapter and is indexed by onItemClick; the summary callback replaces the reference
     * with the server list and hands the same list to the adapter, so positions in the view match
     * indexes here.
     */
    private List<RideActivityBean> activityBeanList = new ArrayList<>();
    private ActivitiesNearlyAWeekAdapter mAdapter;

    //滑动刷新
    private RefreshLayout refreshLayout;
    /**
     * Second pull-to-refresh container with the same header and listener; both containers end
     * their animation when the week request returns after a pull-down.
     */
    private RefreshLayout refreshLayout1;

    //近一周骑行摘要
    private LinearLayout llNearlyWeakActivityStatistics;
    private TextView tvTotalDistance;
    private TextView tvTotalTime;
    private TextView tvAscent;
    private TextView tvCount;
    private BarChartView chartNearlyWeek;//近一周骑行统计

    //dialog
    private LoadingDialog loadingDialog;

    //添加设备
    private LinearLayout llAddDevice;
    //蓝牙未开启
    private LinearLayout llBluetoothClosed;
    //点击添加设备
    private ImageView ivAddDevice;

    //无网络
    private LinearLayout llNoNetwork;
    //数据为空
    private LinearLayout llNoData;

    //内容区域
    private LinearLayout llContent;

    //已添加的设备
    private IgsDevice igsDevice;

    /**
     * Tells the getActivityWeek callback which indicator to close: TYPE_PULL_DOWN finishes both
     * refresh animations, TYPE_OTHER dismisses the loading dialog.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_OTHER = 1;


    /**
     * Panel states for refreshUiStatus; each one makes exactly one of the four panels visible.
     */
    private static final int TYPE_NEVER_CONNECTED = 0;//未曾配对过
    private static final int TYPE_NO_NETWORK = 1;//无网络
    private static final int TYPE_NO_DATA = 2;//数据为空
    private static final int TYPE_HAVE_DATA = 3;//数据不为空

    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment;
     * creation with a member id goes through newInstance.
     */
    public ActivitySummaryFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param memberId member id.
     * @return A new instance of fragment ActivitySummaryFragment.
     */
    public static ActivitySummaryFragment newInstance(String memberId) {
        ActivitySummaryFragment fragment = new ActivitySummaryFragment();
        Bundle args = new Bundle();
        // The id is stored in the arguments bundle, so init can read it back on first creation and
        // after the framework recreates the fragment.
        args.putString(PARAM1, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init calls getArguments(), so the fragment has to be created through newInstance (or
        // otherwise given arguments) before onCreate runs.
        init();
        // Paired with the unregister call in onDestroy; the @Subscribe methods below receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_activity_summary, null);
            Log.i(TAG, "onCreateView");
            initView();
            initDialog();
            initEvent();
            registerBoradcastReceiver();
            // igsDevice comes from saved settings in init; when it is null the user has no paired
            // device, so only the add-device panel is shown and no request is made.
            if (igsDevice == null) {
                refreshUiStatus(TYPE_NEVER_CONNECTED);
                isNeverConnected = true;
                // The Bluetooth-closed banner starts from BluetoothUtil.checkBluetoothValid and is
                // then kept current by stateChangeReceiver.
                llBluetoothClosed.setVisibility(BluetoothUtil.checkBluetoothValid(context) ? View.INVISIBLE : View.VISIBLE);
            }
            else {
                isNeverConnected = false;
                // With a device and a network, the dialog is shown and both requests start; only
                // the week callback (TYPE_OTHER) dismisses the dialog, whatever the summary
                // request returns.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    //显示dialog
                    loadingDialog.show();
                    getActivitySummaryLists();
                    getActivityWeek(TYPE_OTHER);
                } else {
                    // Without a network no request is made; a later NetWorkStatus event with
                    // isConnected() true triggers the load.
                    refreshUiStatus(TYPE_NO_NETWORK);
                }
            }
        }
        return convertView;
    }

    private void init() {
        context = getActivity();
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);
        // Read only once, here; a device paired later is handled through the isNeverConnected flag
        // in connectOneDeviceEvent, not by reloading this field.
        igsDevice = Util.getSavedIgsDevice(context);
    }

    private void initView() {
        llContent = convertView.findViewById(R.id.ll_content);
        tvActivityNearlyAWeek = convertView.findViewById(R.id.tv_activity_nearly_a_week);
        rlMore = convertView.findViewById(R.id.rl_more);
        lvActivitiesNearlyAWeek = convertView.findViewById(R.id.lv_activities_nearly_a_wek);
        // The adapter is built over the initial empty list and is filled later through
        // mAdapter.refresh.
        mAdapter = new ActivitiesNearlyAWeekAdapter(context, activityBeanList);
        lvActivitiesNearlyAWeek.setAdapter(mAdapter);

        refreshLayout = convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        //禁用加载以实现下拉刷新
        refreshLayout.setEnableLoadMore(false);

        //近一周骑行摘要
        llNearlyWeakActivityStatistics = convertView.findViewById(R.id.ll_nearly_weak_activity_statistics);
        tvTotalDistance = convertView.findViewById(R.id.tv_total_distance);
        tvTotalTime = convertView.findViewById(R.id.tv_total_time);
        tvAscent = convertView.findViewById(R.id.tv_ascent);
        tvCount = convertView.findViewById(R.id.tv_count);
        chartNearlyWeek = convertView.findViewById(R.id.chart_nearly_weak);

        llAddDevice = convertView.findViewById(R.id.ll_add_device);
        llBluetoothClosed = convertView.findViewById(R.id.ll_bluetooth_closed);

        ivAddDevice = convertView.findViewById(R.id.ic_add_device);

        llNoNetwork = convertView.findViewById(R.id.ll_no_network);
        llNoData = convertView.findViewById(R.id.ll_no_data);
        refreshLayout1 = convertView.findViewById(R.id.refreshLayout1);
        refreshLayout1.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout1.setEnableLoadMore(false);
    }

    private void initDialog() {
        // Created once and reused: onCreateView shows it, and the TYPE_OTHER branch of the week
        // callback dismisses it only if it is showing.
        loadingDialog = LoadingDialog.showDialog(context);
    }

    private void initEvent() {
        rlMore.setOnClickListener(this);
        lvActivitiesNearlyAWeek.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout1.setOnRefreshListener(this);
        ivAddDevice.setOnClickListener(this);
    }

    /**
     * 注册蓝牙开关状态监听广播
     */
    private void registerBoradcastReceiver() {
        // Listens to Bluetooth adapter on/off changes so the Bluetooth-closed banner can follow
        // the system switch while the fragment is alive.
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    /**
     * Only STATE_ON and STATE_OFF change the banner (hidden and shown); the turning states only
     * log. A missing EXTRA_STATE gives 0, which matches no case.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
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
     * 显示哪个页面
     *
     * @param currentType
     */
    private void refreshUiStatus(int currentType) {
        // INVISIBLE keeps each hidden panel's layout space; a type outside the four constants
        // leaves all visibilities as they are.
        switch (currentType) {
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

    private void getActivitySummaryLists() {
        // statusCode 0 decides the panel: an empty sub list shows the no-data panel, otherwise the
        // content panel and the adapter. Codes -1 and -2 only show a toast and leave the current
        // panel unchanged.
        NetSynchronizationHelper.getActivitySummaryLists(context, memberId, new NetSynchronizationHelper.GetActivitySummaryCallback() {
            @Override
            public void onGetActivitySummaryComplete(int statusCode, ActivitySummaryLists activitySummaryLists, ErrorBean errorBean) {
                //状态: 0请求成功, 网络问题为-1, -2为接口返回错误码
                if (statusCode == 0) {
                    String type = activitySummaryLists.getType();
                    // The list heading follows the server's grouping type: "day" and "week" each
                    // set their own title, and any other value keeps the previous title.
                    if ("day".equals(type)) {
                        assert tvActivityNearlyAWeek != null;
                        tvActivityNearlyAWeek.setText("最近活动");
                    }
                    else if ("week".equals(type)) {
                        tvActivityNearlyAWeek.setText("近一周活动");
                    }

                    if (activitySummaryLists.getSub().size() == 0) {
                        //显示无数据页面
                        refreshUiStatus(TYPE_NO_DATA);
                    }
                    else {
                        refreshUiStatus(TYPE_HAVE_DATA);
                        // The field is reassigned, not appended to, so that onItemClick looks
                        // positions up in the same list the adapter now shows.
                        activityBeanList = activitySummaryLists.getSub();
                        assert mAdapter != null;
                        mAdapter.refresh(activityBeanList);
                    }
                }
                else if (-2 == statusCode) {
                    // For -2 the server's errmsg is shown to the user as it is, and errcode is
                    // only logged.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetActivitySummaryComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                }
                else if (-1 == statusCode) {
                    Toast.makeText(context, R.string.error_network_wait, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取近一周数据统计
     */
    private void getActivityWeek(final int type) {
        // The indicator is closed before statusCode is checked, so a failed request still ends the
        // pull animation or dismisses the dialog.
        NetSynchronizationHelper.getActivityWeek(context, memberId, new NetSynchronizationHelper.GetActivityWeekCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onGetActivityWeekComplete(int statusCode, ActivityWeekBean activityWeekBean, ErrorBean errorBean) {
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                }
                else if (TYPE_OTHER == type) {
                    //隐藏dialog
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                //状态: 0请求成功, 网络问题为-1, -2为接口返回错误码
                if (statusCode == 0) {
                    //米
                    double rideDistance = activityWeekBean.getRideDistance() / 1000F;
                    assert tvTotalDistance != null;
                    tvTotalDistance.setText(ValueHelper.getDoubleNumString(rideDistance, 1) + "km");
                    //秒
                    int rideTime = activityWeekBean.getRideTime();
                    assert tvTotalTime != null;
                    // rideTime is in seconds, and ValueHelper.getTimeString1 formats it for
                    // display.
                    tvTotalTime.setText(ValueHelper.getTimeString1(rideTime));
                    //累计爬升
                    int totalAscent = activityWeekBean.getTotalAscent();
                    assert tvAscent != null;
                    tvAscent.setText(totalAscent + "m");
                    //次数
                    int rideCount = activityWeekBean.getNum();
                    assert tvCount != null;
                    tvCount.setText(rideCount + "次");

                    // With zero rides the statistics block is hidden and the chart is left as it
                    // was; otherwise the block is shown and the chart is rebuilt.
                    if (rideCount == 0) {
                        llNearlyWeakActivityStatistics.setVisibility(View.INVISIBLE);
                    }
                    else {
                        llNearlyWeakActivityStatistics.setVisibility(View.VISIBLE);
                        //数据源
                        refreshChart(activityWeekBean);
                    }
                }
            }
        });
    }

    /**
     * Parses the comma-separated day labels and distances and converts the distances to
     * kilometres. Any exception, such as a null string or a number that does not parse, is logged
     * and the chart is left unchanged.
     */
    private void refreshChart(ActivityWeekBean activityWeekBean) {
        try {
            //格式 yyyy-MM-dd
            String startTime = activityWeekBean.getStartTime();
            //逗号分隔的日期
            String labelString = activityWeekBean.getArrDay();
            //逗号分隔的距离(米)
            String disString = activityWeekBean.getArrDis();
            String[] labels  = labelString.split(",");
            String[] diss = disString.split(",");

            // Always seven slots. The distances fill them only when exactly seven values arrive:
            // "1000,0,2500,0,0,0,500" gives 1.0, 0, 2.5, 0, 0, 0, 0.5. Any other count leaves all
            // seven bars at 0.
            float[] disArr = new float[7];//天数
            if (diss.length == 7)   {
                for (int i = 0; i < 7; i++) {
                    disArr[i] = Float.parseFloat(diss[i]) / 1000F;
                }
            }
            // The label count is not checked here; if there are fewer than seven labels, labels[i]
            // in initCharts throws, and that exception is caught and logged there.
            initCharts(startTime, labels, disArr);
        } catch (Exception ex)    {
            Log.e(TAG, "refreshChart: " + ex.getMessage());
        }
    }

    private void initCharts(String startTime, String[] labels, float[] values) {
        try {
            // For a yyyy-MM-dd start time, characters 5 and 6 are the month digits, so "…-03-…"
            // gives 3; this month is used only for the first bar's label.
            int currentMonth = Integer.parseInt(startTime.substring(5, 7));
            //初始化表格
            chartNearlyWeek.reset();
            LogUtils.i("WindowWidth = " + BaseTools.getWindowWidth(context) + " , WindowHeight = " + BaseTools.getWindowHeight(context));
            // Windows no larger than 720 by 1280 pixels get a bar spacing of 75 instead of 110, so
            // the seven bars fit in the narrower width; the set spacing is 35 in both cases.
            if (BaseTools.getWindowWidth(context) <= 720 && BaseTools.getWindowHeight(context) <= 1280) {
                chartNearlyWeek.setBarSpacing(75);
                chartNearlyWeek.setSetSpacing(35);
            }
            else {
                chartNearlyWeek.setBarSpacing(110);
                chartNearlyWeek.setSetSpacing(35);
            }

            chartNearlyWeek.setRoundCorners(15);
            chartNearlyWeek.setYLabels(AxisRenderer.LabelPosition.NONE);
            chartNearlyWeek.setAxisThickness(0);
            chartNearlyWeek.setYAxis(false);
            chartNearlyWeek.setXAxis(false);

            BarSet barSet = new BarSet();
            for (int i = 0; i < values.length; i++) {
                // Only the first bar gets a month prefix: label "25" with month 3 becomes "3月25日",
                // and the remaining bars use their labels as received.
                Bar bar= new Bar((i == 0) ? combineMonthAndDay(currentMonth, labels[i]) : labels[i], values[i]);
                bar.setColor(context.getResources().getColor(R.color.new_red));
                barSet.addBar(bar);
            }
            chartNearlyWeek.addData(barSet);
            chartNearlyWeek.show();
        } catch (Exception ex)    {
            Log.e(TAG, "initCharts: " + ex.getMessage());
        }
    }

    private String combineMonthAndDay(int month, String day) {
        return (month + "月" + day + "日");
    }


    @Override
    public void onClick(View v) {
        // "More" posts a JumpBean("MyActivityInHome") on EventBus and leaves the navigation to
        // whichever subscriber handles it; the add-device icon opens ChooseDeviceActivity
        // directly.
        switch (v.getId()) {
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
        // position indexes activityBeanList, which is the same list the adapter was last refreshed
        // with.
        RideActivityBean rideActivityBean = activityBeanList.get(position);
        Log.i(TAG, "onItemClick: " + rideActivityBean.toString());
        Intent intent = new Intent(context, V3RideActivityDetailActivity.class);
        // The detail screen receives the ride's id under the "rideid" extra.
        intent.putExtra("rideid", rideActivityBean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Either refresh container triggers both reloads; TYPE_PULL_DOWN makes the week callback
        // finish the animations on both containers.
        getActivitySummaryLists();
        getActivityWeek(TYPE_PULL_DOWN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {
        if (delActivityResp.getStatus() == 0) {
            LogUtils.i("onDelActivityEvent");
            // autoRefresh starts the pull animation on the first container, and that refresh then
            // reloads both the list and the week summary.
            refreshLayout.autoRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus netWorkStatus) {
        // A restored network reloads only when a device is known; with no device the add-device
        // panel stays up. TYPE_OTHER dismisses the dialog only if it is showing.
        if (netWorkStatus.isConnected() && !isNeverConnected) {
            getActivitySummaryLists();
            getActivityWeek(TYPE_OTHER);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectOneDeviceEvent(ConnectOneDevice connectOneDevice) {
        // Acts only on the first connection: clearing the flag stops repeated loads and lets later
        // network events reload the data. The panel then moves to content or no-data through the
        // summary callback.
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
        super.onDestroy();
        LogUtils.i("onDestroy");
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver that onCreateView registered when it first inflated the view,
        // with the same stored Context.
        context.unregisterReceiver(stateChangeReceiver);
    }
}
