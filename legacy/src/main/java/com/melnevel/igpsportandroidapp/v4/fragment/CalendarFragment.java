/*
 * Shows a monthly ride calendar: a seven-column grid of day cells plus a summary panel (activity
 * count, moving hours, distance, ascent and goal progress) for the month held in the year and
 * month fields. onCreate reads the encrypted user id and registers on EventBus. onCreateView
 * builds the view once, then seeds the day list, binds views, wires clicks and requests the
 * summary; initView ends by requesting the per-day activity counts. The arrows, the today button
 * and a deletion event each rebuild dateBeanList for the new month, refresh the adapter and title,
 * then issue both the summary and the per-day requests. The isLoading flag, set through
 * refreshTitleStatus, blocks month changes while the per-day request is pending.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.DateUtils;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.SingleDayEventListActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.MonthAdapter;
import com.melnevel.igpsportandroidapp.v4.adapter.decoration.DividerGridItemDecoration;
import com.melnevel.igpsportandroidapp.v4.bean.Date;
import com.melnevel.globalapp.bean.DateBean;
import com.melnevel.igpsportandroidapp.v4.bean.Day;
import com.melnevel.globalapp.bean.api.DayActivity;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.api.MonthSummary;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = CalendarFragment.class.getSimpleName();

    //标记用户id
    private String uidEncrypted = "";

    /**
     * Cached root view: onCreateView inflates and initialises only while this is null, so a later
     * call returns the same view without reloading data.
     */
    private View convertView;

    private Context context;

    private TextView tvToday;
    private ImageView ivMenu;
    private TextView tvGoalCompletionValue;
    private TextView tvRealValue;
    private TextView tvGoalValue;
    private ProgressBar progressBar;
    private TextView tvMovingTime;
    private TextView tvRideDistance;
    private TextView tvTotalAscent;
    private TextView tvActivityCount;

    private TextView tvTitle;
    private AVLoadingIndicatorView loadingView;



    private ImageView record_left;
    private ImageView record_right;
    private TextView record_title;

    private RecyclerView rvMonth;
    private MonthAdapter mAdapter;

    /**
     * The month shown; month runs 1 to 12, as nextMonth and prevMonth wrap at those bounds, and
     * every request key and the title derive from these two fields.
     */
    private int year;
    private int month;

    private String title;

    /**
     * One entry per grid cell from DateUtils.getDayOfMonthFormat, including cells flagged as
     * outside the shown month; the same list is handed to the adapter and rebuilt in place on
     * every month change.
     */
    private List<DateBean> dateBeanList = new ArrayList<>();

    /**
     * True from the start of refreshCalendar until its callback clears it; the arrows and
     * refreshTodayData do nothing while it is set.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // Runs before registering so that context and the user id are set before any deletion
        // event can trigger a request.
        init();

        // Paired with the unregister in onDestroy, so deletion events reach this fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.fragment_calendar, null);

            Log.i(TAG, "onCreateView");

            // Order matters: initData must set year, month and dateBeanList before initView builds
            // the adapter from them and refreshCalendar requests that month.
            initData();

            initView();

            initEvent();

            // The summary request is separate from the per-day request that initView already
            // issued through refreshCalendar.
            getSummaryOfDate();
        }
        return convertView;
    }


    @Override
    public void onStart() {
        super.onStart();

        Log.i(TAG, "onStart");
    }

    private void init() {
        context = getActivity();

        UserIdentity userIdentity = new UserIdentity(context);
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    /**
     * Resets to the current month and rebuilds the cell list with every count at 0; the counts are
     * filled in later by refreshCalendar.
     */
    private void initData() {
        //获取当前年和月
        year = DateUtils.getYear();
        month = DateUtils.getMonth();

        Log.i(TAG, "initData: year = " + year + " ,month = " + month);

        if (null != dateBeanList) {
            dateBeanList.clear();
        }

        //获取当前这个月份的日期
        for (Day day: DateUtils.getDayOfMonthFormat(year,month)) {
            dateBeanList.add(new DateBean(day.getDay(),day.getIsCurrentMonth(),0));
        }
    }

    private void initView() {

        tvToday = (TextView) convertView.findViewById(R.id.tv_today);

        loadingView = (AVLoadingIndicatorView) convertView.findViewById(R.id.loading_view);
        tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

        ivMenu = (ImageView) convertView.findViewById(R.id.iv_menu);

        tvGoalCompletionValue = (TextView) convertView.findViewById(R.id.tv_goal_completion_value);
        tvRealValue = (TextView) convertView.findViewById(R.id.tv_real_value);
        tvGoalValue = (TextView) convertView.findViewById(R.id.tv_goal_value);

        progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);

        tvMovingTime = (TextView) convertView.findViewById(R.id.tv_moving_time);
        tvRideDistance = (TextView) convertView.findViewById(R.id.tv_ride_distance);
        tvTotalAscent = (TextView) convertView.findViewById(R.id.tv_total_ascent);

        tvActivityCount = (TextView) convertView.findViewById(R.id.tv_activity_count);

        record_left = (ImageView) convertView.findViewById(R.id.record_left);
        record_right = (ImageView) convertView.findViewById(R.id.record_right);

        //初始化进来显示的是当前月份，所以隐藏右边的图标
        record_right.setVisibility(View.GONE);

        record_title = (TextView) convertView.findViewById(R.id.record_title);
        setTile();

        rvMonth = (RecyclerView)convertView.findViewById(R.id.rv_month);

        // Seven columns give one column per weekday; with vertical scrolling disabled the grid
        // cannot be scrolled vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,7){

            /**
             * 禁止RecyclerView垂直滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }


            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

        };

        rvMonth.setLayoutManager(gridLayoutManager);
        rvMonth.addItemDecoration(new DividerGridItemDecoration(context));

        mAdapter = new MonthAdapter(context,dateBeanList,year,month);
        rvMonth.setAdapter(mAdapter);

        //设置条目的监听事件
        mAdapter.setOnItemClickListener(new MonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int currentYear, int currentMonth, int currentDay, boolean isCurrentMonth, boolean hasData) {

                if (isCurrentMonth) {
                    //是否点击了当前月份的某一天，如果点击的是当前月份的某一天，查看是否有骑行数据，没有骑行数据，则不跳转到列表
                    if (hasData) {
                        //跳转到当天活动列表
                        Date date = new Date(currentYear,currentMonth,currentDay);
                        Intent intent = new Intent(context,SingleDayEventListActivity.class);
                        intent.putExtra("date",date);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.no_data_for_the_day,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context,R.string.not_this_month,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the per-day request, which sets isLoading until its callback runs.
        refreshCalendar();
    }

    private void initEvent() {
        tvToday.setOnClickListener(this);

        ivMenu.setOnClickListener(this);

        record_left.setOnClickListener(this);
        record_right.setOnClickListener(this);
    }


    /**
     * 是否刷新标题状态
     * @param isRefreshing true 刷新中，false 刷新结束
     */
    private void refreshTitleStatus(boolean isRefreshing) {
        if (isRefreshing) {
            assert loadingView != null;
            loadingView.setVisibility(View.VISIBLE);

            assert tvTitle != null;
            tvTitle.setText(context.getString(R.string.loading));

            isLoading = true;
        } else {
            assert loadingView != null;
            loadingView.setVisibility(View.INVISIBLE);

            assert tvTitle != null;
            tvTitle.setText(context.getString(R.string.calendar));

            isLoading = false;
        }


    }

    /**
     * Month 12 wraps to month 1 and the year advances by one; the caller must rebuild the list and
     * reload afterwards.
     */
    private void nextMonth(){
        if(month==12){
            month=1;
            year++;
        } else {
            month++;
        }
    }

    /**
     * Month 1 wraps to month 12 of the previous year.
     */
    private void prevMonth(){
        if(month==1){
            month=12;
            year--;
        } else {
            month--;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_menu:{

                // A goal can only be set while the shown month is the real current month, so
                // editMonthlyAims always sends the current month's key.
                if (DateUtils.isCurrentMonth(year,month)) {
                   showRideGoalSettingPickerDialog();
                } else {
                    Toast.makeText(context, R.string.only_supports_setting_month_target,Toast.LENGTH_SHORT).show();
                }

            }break;

            case R.id.tv_today:{
                //点击今天按钮刷新
                refreshTodayData();
            }break;

            case R.id.record_left:{

                // Clicks are dropped while a per-day request is pending, so two requests for
                // different months cannot both update the grid.
                if (!isLoading) {
                    prevMonth();
                    // The fields already hold the new month here, so the summary request and its
                    // stale-reply check use the new key.
                    getSummaryOfDate();

                    // Counts reset to 0 and the adapter is refreshed at once, so the new month's
                    // days show before the per-day counts arrive.
                    dateBeanList.clear();
                    for (Day day : DateUtils.getDayOfMonthFormat(year, month)) {
                        dateBeanList.add(new DateBean(day.getDay(), day.getIsCurrentMonth(), 0));
                    }
                    mAdapter.refresh(dateBeanList, year, month);

                    setTile();

                    refreshCalendar();


                    // year*12+month counts months on one scale. If today is month 1 of year Y
                    // (Y*12+1) and the shown month is now month 12 of year Y-1 ((Y-1)*12+12 =
                    // Y*12), the difference is 1, so the forward arrow reappears.
                    if (DateUtils.getYear() * 12 + DateUtils.getMonth() - (year * 12 + month) == 1) {
                        //刚好相差一个月，说明现在的月份是当前月的前一个月，需要将右边的箭头显示出来供用户选择
                        record_right.setVisibility(View.VISIBLE);
                    }
                }

            }break;
            case R.id.record_right:{

                if (!isLoading) {
                    nextMonth();
                    getSummaryOfDate();

                    dateBeanList.clear();
                    for (Day day : DateUtils.getDayOfMonthFormat(year, month)) {
                        dateBeanList.add(new DateBean(day.getDay(), day.getIsCurrentMonth(), 0));
                    }
                    mAdapter.refresh(dateBeanList, year, month);

                    setTile();

                    refreshCalendar();

                    // Hiding the arrow on reaching the current month keeps navigation from passing
                    // it; from earlier months the arrow stays visible.
                    if (year == DateUtils.getYear() && month == DateUtils.getMonth()) {
                        record_right.setVisibility(View.GONE);
                    }

                }

            }break;

        }

    }

    /**
     * Jumps back to the current month with the same rebuild steps as the arrows and hides the
     * forward arrow. It does nothing while a per-day request is pending, including when called
     * from a deletion event.
     */
    private void refreshTodayData() {

        if (!isLoading) {

            year = DateUtils.getYear();
            month = DateUtils.getMonth();

            getSummaryOfDate();

            if (null != dateBeanList) {
                dateBeanList.clear();
            }

            //获取当前这个月份的日期
            for (Day day: DateUtils.getDayOfMonthFormat(year,month)) {
                dateBeanList.add(new DateBean(day.getDay(),day.getIsCurrentMonth(),0));
            }

            mAdapter.refresh(dateBeanList,year,month);

            setTile();

            refreshCalendar();

            record_right.setVisibility(View.GONE);
        }

    }

    /**
     * 显示里程目标设置控件
     */
    private void showRideGoalSettingPickerDialog() {

        // Offers fixed values from 100 to 2000 with 300 preselected; OK passes the selected value
        // to editMonthlyAims and closes the picker, Cancel only closes it.
        final NumberPicker picker = new NumberPicker(getActivity());

        View headerView = View.inflate(context, R.layout.picker_header,null);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.picker_title);
        tvTitle.setText(R.string.ride_setting);

        headerView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });

        headerView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The items were set as Number objects, so the selection is cast back to Number
                // before taking its int value.
                int aims = ((Number) picker.getSelectedItem()).intValue();

                editMonthlyAims(aims);

                picker.dismiss();
            }
        });

        picker.setHeaderView(headerView);

        picker.setAnimationStyle(R.style.Animation_CustomPopup);

        picker.setCycleDisable(true);
        picker.setTopLineVisible(false);
        picker.setTextColor(context.getResources().getColor(R.color.black), 0xff999999);
        picker.setDividerColor(context.getResources().getColor(R.color.common_gray));
        picker.setDividerRatio(0.f);
        picker.setCanceledOnTouchOutside(false);
        picker.setOffset(4);//偏移量
        picker.setItems(new Number[]{100, 200, 300, 400, 500, 600, 800, 1000, 1500,2000});
        // The preselected value must be one of the items set above.
        picker.setSelectedItem(300);
        picker.setLabel("");
        picker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, Number item) {
            }
        });
        picker.show();

    }


    /**
     * 获取当月活动汇总信息
     */
    private void getSummaryOfDate() {

        // The month key is captured before the request so the callback can compare it with the
        // month shown when the reply arrives.
        final String dateOfYearMonth = DateUtils.getDateOfYearMonth(year,month);

        NetSynchronizationHelper.getSummaryOfDate(context, uidEncrypted, dateOfYearMonth, new NetSynchronizationHelper.GetSummaryOfDateCallback() {
            @Override
            public void onGetSummaryComplete(int statusCode, MonthSummary data) {

                // A reply for a month that is no longer shown is ignored.
                if (!dateOfYearMonth.equals(DateUtils.getDateOfYearMonth(year, month))) {
                    return;
                }

                // Only status 0 updates the panel; -1 and -2 are just logged, leaving the previous
                // month's values on screen.
                if (0 == statusCode) {

                    Log.i(TAG, "onGetSummaryComplete: data = " + data.toString());

                    refreshSummaryInfo(data);

                } else if (-1 == statusCode) {
                    Log.i(TAG, "onGetSummaryComplete: 请求失败");
                } else if (-2 == statusCode) {
                    Log.i(TAG, "onGetSummaryComplete: JSON解析错误");
                }
            }
        });
    }

    /**
     * 编辑月目标
     * @param aims 月目标总里程数
     */
    private void editMonthlyAims(int aims) {

        String dateOfYearMonth = DateUtils.getDateOfYearMonth(year,month);

        // statusCode 0 only means a reply was parsed; errcode inside it decides success. On
        // success the summary is requested again so the new goal and percentage are redrawn.
        NetSynchronizationHelper.editMonthlyAims(context, uidEncrypted, dateOfYearMonth, aims, new NetSynchronizationHelper.EditMonthlyAimsCallback() {
            @Override
            public void onEditMonthlyAimsComplete(int statusCode, ErrorBean errorBean) {

                if (0 == statusCode) {

                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();

                    Log.i(TAG, "onEditMonthlyAimsComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    if (0 == errcode) {

                        //请求成功，刷新界面
                        getSummaryOfDate();

                        Toast.makeText(context, R.string.target_setting_successful,Toast.LENGTH_SHORT).show();
                    } else {
                        //请求失败
                        Toast.makeText(context, errmsg,Toast.LENGTH_SHORT).show();
                    }

                } else if (-1 == statusCode) {
                    // -1 and -2 each show their own toast and change no field.
                    Toast.makeText(context, R.string.request_time_out,Toast.LENGTH_SHORT).show();
                } else if (-2 == statusCode) {
                    Toast.makeText(context, R.string.request_failed,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the summary panel. Each unit conversion rounds up: 5400 s gives 1.5, shown as 2 hours;
     * 12345 m gives 12.345, shown as 13 km.
     */
    private void refreshSummaryInfo(MonthSummary data) {
        int num = data.getNum();
        assert tvActivityCount != null;
        tvActivityCount.setText(String.valueOf(num));

        //将运动时间由秒转为小时
        double movingTimeOfSeconds = data.getMovingTime();
        int movingTimeOfHour = (int) Math.ceil(movingTimeOfSeconds / 3600);
        Log.i(TAG, "refreshSummaryInfo: movingTimeOfSeconds = " + movingTimeOfSeconds + " , movingTimeOfHour = " + movingTimeOfHour);
        assert tvMovingTime != null;
        tvMovingTime.setText(String.valueOf(movingTimeOfHour));

        //将单位由米转为千米
        double rideDistanceOfMeter = data.getRideDistance();
        int rideDistanceOfKm = (int) Math.ceil(rideDistanceOfMeter / 1000);
        Log.i(TAG, "refreshSummaryInfo: rideDistanceOfMeter = " + rideDistanceOfMeter + " , rideDistanceOfKm = " + rideDistanceOfKm);
        assert tvRideDistance != null;
        tvRideDistance.setText(String.valueOf(rideDistanceOfKm));

        int totalAscent = data.getTotalAscent();
        assert tvTotalAscent != null;
        tvTotalAscent.setText(String.valueOf(totalAscent));

        //将里程目标单位由米转为km
        double aimsOfMeter = data.getAims();
        int aimsOfKm = (int) Math.ceil(aimsOfMeter / 1000);
        Log.i(TAG, "refreshSummaryInfo: aimsOfMeter = " + aimsOfMeter + " , aimsOfKm = " + aimsOfKm);
        assert tvGoalValue != null;
        tvGoalValue.setText(String.valueOf(aimsOfKm));

        //实际骑行里程就是 rideDistanceOfKm

        //设置实际完成值
        assert tvRealValue != null;
        tvRealValue.setText(String.valueOf(rideDistanceOfKm));

        //计算完成百分比
        int percent = (int) Math.ceil((rideDistanceOfMeter / aimsOfMeter ) * 100);
        Log.i(TAG, "refreshSummaryInfo: percent = " + percent);

        assert tvGoalCompletionValue != null;
        // Values above 100 are capped at 100 for both the text and the progress bar.
        tvGoalCompletionValue.setText(percent <= 100 ? percent + "%" : "100%");

        //设置进度条显示百分比多少
        assert progressBar != null;
        progressBar.setProgress(percent > 100? 100 : percent);
    }

    /**
     * 刷新日历
     */
    private void refreshCalendar() {
        // Marks loading before the request so navigation is blocked until the callback runs.
        refreshTitleStatus(true);
        NetSynchronizationHelper.getMonthlyActivity(context, uidEncrypted, DateUtils.getDateOfYearMonth(year, month), new NetSynchronizationHelper.GetMonthlyActivityCallback() {
            @Override
            public void onGetMonthlyActivityComplete(int statusCode, List<DayActivity> data, ErrorBean errorBean) {

                if (0 == statusCode) {
                    for (DayActivity dayActivity : data) {
                        Log.i(TAG, "onGetMonthlyActivityComplete: data = " + dayActivity.toString());
                    }
                    //更新dateBeanList
                    for (DateBean dateBean : dateBeanList) {

                        if (dateBean.getIsCurrentMonth()) {

                            for (DayActivity dayActivity : data) {

                                if (dateBean.getDayTime() == Integer.parseInt(dayActivity.getDayTime())) {

                                    dateBean.setNum(Integer.parseInt(dayActivity.getNum()));

                                    break;
                                }

                            }

                        }

                    }

                    // The adapter already holds this list, but it is refreshed with the updated
                    // counts so the grid redraws them.
                    mAdapter.refresh(dateBeanList, year, month);

                    refreshTitleStatus(false);

                } else if (-1 == statusCode) {
                    Log.i(TAG, "onGetMonthlyActivityComplete: 请求超时");

                    refreshTitleStatus(false);

                    Toast.makeText(context, R.string.request_time_out,Toast.LENGTH_SHORT).show();
                } else if (-2 == statusCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMonthlyActivityComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    // On -2 the spinner clears after 500 ms, and isLoading stays true until then,
                    // so navigation remains blocked for that delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshTitleStatus(false);
                        }
                    }, 500);
                }
            }
        });


    }

    //随着日期的变化刷新头部的标题
    private void setTile() {
        // The "00" pattern pads the month to two digits: month 3 gives "-03", month 11 gives
        // "-11".
        DecimalFormat df = new DecimalFormat("00");//设置保留位数
        title=year+"-"+df.format(month);
        assert record_title != null;
        record_title.setText(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onDelActivityEvent(DelActivityResp delActivityResp) {

        // Only a status of 0 triggers the reload, which returns the calendar to the current month
        // rather than the month being viewed.
        if (delActivityResp.getStatus() == 0) {
            LogUtils.i("onDelActivityEvent");

            //请求成功，更新界面
            refreshTodayData();


        }
    }


    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);

        Log.i(TAG, "onDestroy");
    }
}
