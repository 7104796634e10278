/*
 * Shows one member's ride activities, grouped by year and month, with a year strip, a month strip
 * and a list of month headers followed by ride rows. onCreate reads the member id and the unit
 * settings, and onCreateView builds the views once and starts updateYearList. A successful year
 * load picks the last listed year, then updateMonthList and updateRideList fill the months and the
 * mixed header-and-ride list from a second request. yearList, monthList and mixList are filled in
 * place for their adapters, and rideRequestSeq makes sure only the newest ride response is
 * applied. Tapping a year reloads its months and rides, tapping a month only scrolls the list, and
 * a successful delete event reloads everything.
 */
package com.melnevel.globalapp.fragment.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.RideDetailActivityNew;
import com.melnevel.globalapp.adapter.MixDataRideActivityAdapter;
import com.melnevel.globalapp.adapter.MonthRideActivityAdapter;
import com.melnevel.globalapp.adapter.YearRideActivityAdapter;
import com.melnevel.globalapp.bean.MixRideActivityBean;
import com.melnevel.globalapp.bean.MothsBean;
import com.melnevel.globalapp.bean.RideYearsBean;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.RideActivityRecord;
import com.melnevel.globalapp.bean.api.RideMonthRecord;
import com.melnevel.globalapp.bean.v2.ItemMonthStatusBean;
import com.melnevel.globalapp.bean.v2.ItemYearStatusBean;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.WrapContentLinearLayoutManager;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.melnevel.globalapp.util.UnitType;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitiesFragment extends Fragment{

    private static final String TAG = MyActivitiesFragment.class.getSimpleName();

    /**
     * Cached fragment returned by newInstance; onDestroy clears it so the next call builds a new
     * one.
     */
    private static MyActivitiesFragment instance = null;

    private static final String PARAM1 = "memberId";

    /**
     * Stays empty until init reads it from the arguments bundle.
     */
    private String memberId = "";

    private Context context;

    /**
     * Root view, inflated only once; a later onCreateView returns it as is, so setup and the first
     * load run only the first time.
     */
    private View convertView;

    private HorizontalScrollView hsv_year_rideactivity;
    private HorizontalScrollView hsv_month_rideactivity;

    private RecyclerView rv_year_rideactivity;
    private RecyclerView rv_month_rideactivity;
    private RecyclerView rv_data_rideactivity;

    private UserIdentity userIdentity;

    /**
     * Handed to the ride-row adapter; Metric is kept when there are no settings or unitMetric is
     * not 0, 1 or 2.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    /**
     * yearList, monthList and mixList are the same list objects held by the adapters, so they are
     * cleared and refilled, never reassigned, and the adapter is notified after each change.
     */
    private List<ItemYearStatusBean> yearList;

    private List<ItemMonthStatusBean> monthList;

    private List<MixRideActivityBean> mixList;

    private YearRideActivityAdapter yearRideActivityAdapter;
    private MonthRideActivityAdapter monthRideActivityAdapter;
    private MixDataRideActivityAdapter mixDataRideActivityAdapter;

    private WrapContentLinearLayoutManager dataLayoutManager;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    private int activeYear;
    private int activeMonth;

    private boolean isFirstLoad = true;

    /**
     * Raised by each updateRideList call; each callback keeps the value it was given, so a
     * callback with an older value returns without acting.
     */
    private int rideRequestSeq = 0;

    /**
     * Shown by updateYearList; dismissed by the current ride response, by a failed year load, or
     * by the timeout.
     */
    private LoadingDialog loadingDialog;

    /**
     * Year data from the last successful year load; updateRideList reads the monthly counts and
     * distances from it.
     */
    private List<RideYearsBean> rideYearsBeanList;

    /**
     * Builds the fragment only when no cached one exists; otherwise the cached one is returned and
     * the new memberId is ignored, so newInstance("a") then newInstance("b") gives a fragment for
     * "a".
     */
    public static MyActivitiesFragment newInstance(String memberId) {

        if(instance == null){
            instance = new MyActivitiesFragment();
            Bundle args = new Bundle();
            args.putString(PARAM1, memberId);
            instance.setArguments(args);
        }

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate" );
        // init runs before the view exists, because onCreateView needs the lists and units it
        // sets; registering here pairs with the unregister in onDestroy.
        init();
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: views are looked up before adapters are attached to them, listeners go on
        // adapters that already exist, and the dialog is created before updateYearList calls show
        // on it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_my_activities,null);
            Log.i(TAG, "onCreateView" );
            initView();
            loadingDialog = LoadingDialog.showDialog(context);
            initAdapter();
            initEvent();
            updateYearList();
            startTimeOut();
        }

        return convertView;
    }

    /**
     * Schedules a check 20 * 1000 = 20000 ms later on the calling thread's looper; if the dialog
     * is still showing then, it is closed with a time-out toast, and if loading already finished
     * the check does nothing.
     */
    private void startTimeOut(){
        //启动定时任务
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                    Toast.makeText(context, R.string.request_time_out,Toast.LENGTH_SHORT).show();
                }
            }
        },20*1000);
    }

    private void init(){
        this.context = getActivity();

        // getArguments is only set by newInstance, so creating the fragment another way leaves it
        // null here.
        this.memberId = getArguments().getString(PARAM1,"");
        Log.i(TAG, "init: memberId = " + memberId);

        userIdentity = new UserIdentity(this.context);

        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        // unitMetric 0 means metric for both, 1 means statute for both, and 2 chooses each one
        // separately: unitLength 0 with unitHeight 1 gives Metric length and Statute height.
        if (sysSettingVer2 != null) {
            if (sysSettingVer2.getUnitMetric() == 0) {
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (sysSettingVer2.getUnitMetric() == 1) {
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (sysSettingVer2.getUnitMetric() == 2) {
                unitTypeLength = sysSettingVer2.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = sysSettingVer2.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }

        // Created here, before initAdapter hands these same lists to the adapters.
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        mixList = new ArrayList<>();

    }

    private void initView(){
        hsv_year_rideactivity = convertView.findViewById(R.id.hsv_year_rideactivity);
        rv_year_rideactivity = convertView.findViewById(R.id.rv_year_rideactivity);
        hsv_month_rideactivity = convertView.findViewById(R.id.hsv_month_rideactivity);
        rv_month_rideactivity = convertView.findViewById(R.id.rv_month_rideactivity);
        rv_data_rideactivity = convertView.findViewById(R.id.rv_data_rideactivity);
    }

    private void initAdapter(){

        yearRideActivityAdapter = new YearRideActivityAdapter(R.layout.item_year_rideactivity,yearList);
        monthRideActivityAdapter = new MonthRideActivityAdapter(context,R.layout.item_month_rideactivity,monthList);
        mixDataRideActivityAdapter = new MixDataRideActivityAdapter(mixList,unitTypeLength,unitTypeHeight);

        rv_year_rideactivity.setAdapter(yearRideActivityAdapter);
        rv_month_rideactivity.setAdapter(monthRideActivityAdapter);
        rv_data_rideactivity.setAdapter(mixDataRideActivityAdapter);

        // Each horizontal strip gets its own layout manager, since a RecyclerView layout manager
        // can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);

        dataLayoutManager = new WrapContentLinearLayoutManager(context,RecyclerView.VERTICAL,false);

        // 1 is the header item type
        mHeaderItemDecoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .setDividerId(R.drawable.diver)
                .enableDivider(true)
                .create();

        rv_year_rideactivity.setLayoutManager(linearLayoutManager1);
        rv_month_rideactivity.setLayoutManager(linearLayoutManager2);
        rv_data_rideactivity.setLayoutManager(dataLayoutManager);
        rv_data_rideactivity.addItemDecoration(mHeaderItemDecoration);

    }
    private void initEvent(){
        // Opens the ride detail only for a positive ride id; a null record or an id of 0 or below
        // is ignored.
        mixDataRideActivityAdapter.setSumItemClickListener(new MixDataRideActivityAdapter.SumItemClickListener() {
            @Override
            public void onMainItemClick(RideActivityRecord currentActivity) {
                if(currentActivity == null) return;
                Log.i(TAG, "onMainItemClick: " + currentActivity.toString());
                int rideId = currentActivity.getRideId();
                if (rideId > 0) {
                    Intent intent = new Intent(context, RideDetailActivityNew.class);
                    intent.putExtra("rideid", rideId);
                    startActivity(intent);
                }
            }
        });
        // A month tap marks that month and scrolls the ride list to its header, without a new
        // request.
        monthRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setActiveMonth(monthList.get(position).month.getMonth());
                onMonthItemClicked(monthList.get(position));
            }
        });

        // A year tap marks that year, then reloads its months and rides.
        yearRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setActiveYear(yearList.get(position).year.getYear());
                onYearItemClicked(yearList.get(position));
            }
        });

    }

    /**
     * Status 0 is success, -1 a failed send and -2 an error reply. On success the dialog stays
     * open until the ride response dismisses it. For years A, B, C in that order, C becomes the
     * default; an empty list leaves the default at 0, so no month is found and rides for year 0
     * are requested.
     */
    private void updateYearList(){
        //查询
        loadingDialog.show();
        NetSynchronizationHelper.getRideRecordOfYear(context, memberId, new NetSynchronizationHelper.GetRideRecordOfYearCallback() {
            @Override
            public void onGetRideRecordOfYearComplete(int status, List<RideYearsBean> rideYearsBeans, ErrorBean errorBean) {
                //0为获取成功
                if (0 == status) {
                    // Cleared before refilling, so a reload after a delete does not duplicate
                    // years.
                    yearList.clear();
                    rideYearsBeanList = rideYearsBeans;
                    int defaultSelectYear = 0;
                    for(RideYearsBean rideYearsBean : rideYearsBeans){
                        ItemYearStatusBean itemYearStatusBean = new ItemYearStatusBean();
                        itemYearStatusBean.select = false;
                        itemYearStatusBean.year = rideYearsBean;
                        yearList.add(itemYearStatusBean);
                        defaultSelectYear = rideYearsBean.getYear();
                    }
                    yearRideActivityAdapter.notifyDataSetChanged();
                    if(isFirstLoad){
                        isFirstLoad = false;
                    }
                    updateMonthList(defaultSelectYear);//选择新加载的数据的
                    updateRideList(defaultSelectYear);
                } else if (-1 == status) { //请求发送失败
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                } else if (-2 == status) {
                    //应答错误
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetRideRecordOfYearComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Searches yearList for the given year and rebuilds monthList from its months, with none
     * selected and the last month listed as the default. If the year is missing, monthList stays
     * empty and setActiveMonth(0) still notifies the month adapter.
     */
    private void updateMonthList(int year){
        monthList.clear();
        RideYearsBean rideYearsBean = null;
        for (ItemYearStatusBean itemYearStatusBean : yearList){
            if(itemYearStatusBean.year.getYear() == year){
                rideYearsBean = itemYearStatusBean.year;
                break;
            }
        }
        int defaultSelectMoth = 0;
        if(rideYearsBean != null){
            for(MothsBean mothsBean : rideYearsBean.getMonths()){
                ItemMonthStatusBean itemMonthStatusBean = new ItemMonthStatusBean();
                itemMonthStatusBean.month = mothsBean;
                itemMonthStatusBean.select = false;
                monthList.add(itemMonthStatusBean);
                defaultSelectMoth = mothsBean.getMonth();
            }
            monthRideActivityAdapter.notifyDataSetChanged();
        }
        setActiveMonth(defaultSelectMoth);
    }

    /**
     * Empties the ride list at once, so the old year's rows disappear while the request runs, then
     * marks the year and takes a new sequence number.
     */
    private void updateRideList(int year){
        mixList.clear();

        mixDataRideActivityAdapter.notifyDataSetChanged();

        setActiveYear(year);//重置Year

        final int requestSeq = ++rideRequestSeq;
        NetSynchronizationHelper.getRideMonthRecord(context, memberId, year, new NetSynchronizationHelper.GetRideMonthRecordCallback() {
            @Override
            public void onGetRideMonthRecordComplete(int status, List<RideMonthRecord> recordList,ErrorBean errorBean) {
                // If year X then year Y is tapped, requests 1 and 2 go out; a late reply to 1
                // finds rideRequestSeq at 2 and is dropped before it can touch the dialog or the
                // list.
                if (requestSeq != rideRequestSeq) return;
                if(null != loadingDialog && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                //0为获取成功
                if (0 == status) {
                    // Each month adds one type 1 header titled with the month name plus the
                    // distance label, followed by one type 2 row for each ride, and each row
                    // carries the month's whole activity list along with its year and month.
                    for (RideMonthRecord rideMonthRecord : recordList) { // 按月份遍历

                        MixRideActivityBean headerBean = new MixRideActivityBean(1, Util.getMonthName(context,rideMonthRecord.getMonth()) + context.getString(R.string.distance));

                        List<MixRideActivityBean> itemList = new ArrayList<>();

                        for (RideActivityRecord activityRecord : rideMonthRecord.getActivity()) {

                            MixRideActivityBean mixRideActivityBean = new MixRideActivityBean(2,"");
                            mixRideActivityBean.setCurrentActivity(activityRecord);
                            mixRideActivityBean.Activity = rideMonthRecord.getActivity();
                            mixRideActivityBean.Year = year;
                            mixRideActivityBean.Month = rideMonthRecord.getMonth();

                            itemList.add(mixRideActivityBean);
                        }

                        // Only the first bean whose year matches is searched, because of the
                        // break; Month and Year are set on the header only when a matching month
                        // is found, and scrollToMonthData depends on that Month.
                        for(RideYearsBean rideYearsBean : rideYearsBeanList){
                            if(rideYearsBean.getYear() != year) continue;
                            for(MothsBean mothsBean :rideYearsBean.getMonths()){
                                if(mothsBean.getMonth() != rideMonthRecord.getMonth()) continue;

                                headerBean.setTotalRecordsCount(mothsBean.getMonthNum());
                                // Float division, so 12500 becomes 12.5 rather than 12; the result
                                // is then clamped to 0 through 5000000.
                                double distance = mothsBean.getMonthDistance() / 1000f;//单位是km
                                if(distance < 0) distance = 0;
                                if(distance > 5000000) distance = 5000000;
                                headerBean.setTotalDistance(distance);

                                headerBean.Month = rideMonthRecord.getMonth();
                                headerBean.Year = year;

                            }
                            break;
                        }

                        // The header goes in before its rides, so a header's index always comes
                        // before its rows.
                        mixList.add(headerBean);
                        mixList.addAll(itemList);
                    }

                    mixDataRideActivityAdapter.notifyDataSetChanged();
                    // Scrolls the year and month strips toward their right end, where the default
                    // last entries are; any exception is printed so the rest of the success path
                    // still runs.
                    try{
                        hsv_year_rideactivity.fullScroll(View.FOCUS_RIGHT);
                        hsv_year_rideactivity.smoothScrollTo(10000, 0);
                        rv_year_rideactivity.smoothScrollToPosition(10000);
                        hsv_month_rideactivity.fullScroll(View.FOCUS_RIGHT);
                        hsv_month_rideactivity.smoothScrollTo(10000, 0);
                        rv_month_rideactivity.smoothScrollToPosition(10000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Tells the pinned decoration how many adapter header views come before the
                    // data rows, so it can match adapter positions to rows.
                    mHeaderItemDecoration.setDataPositionOffset(mixDataRideActivityAdapter.getHeaderLayoutCount());

                } else if (-1 == status) {
                    Toast.makeText(context,R.string.netwo_err,Toast.LENGTH_SHORT).show();
                } else if (-2 == status) {
                    // For an error reply the toast is shown only when an ErrorBean came back.
                    if(null != errorBean){
                        int errcode = errorBean.getErrcode();
                        String errmsg = errorBean.getErrmsg();
                        Log.i(TAG, "onGetRideMonthRecordComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                        Toast.makeText(context,errmsg,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Months are rebuilt first, then the ride request is sent; updateRideList marks the year
     * again.
     */
    private void onYearItemClicked(ItemYearStatusBean itemYearStatusBeans){
        updateMonthList(itemYearStatusBeans.year.getYear());
        updateRideList(itemYearStatusBeans.year.getYear());
    }

    private void onMonthItemClicked(ItemMonthStatusBean itemMonthStatusBeans){
        try{
            scrollToMonthData(itemMonthStatusBeans.month.getMonth());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Finds the first header whose Month matches: for headers at indexes 0 and 3 with rides
     * between them, the second month scrolls to 3. If no header matches, the list scrolls to the
     * top at 0.
     */
    private void scrollToMonthData(int month){

        int smoothScrollToItem = 0;//目标定位
        for(int y = 0;y < mixList.size(); y++){
            //有此月份的item
            MixRideActivityBean mixRideActivityBean = mixList.get(y);
            if(mixRideActivityBean.getItemType() == 1 &&
               mixRideActivityBean.Month == month){
                smoothScrollToItem = y;
                break;
            }
        }

        rv_data_rideactivity.smoothScrollToPosition(smoothScrollToItem);

    }

    public int getActiveYear() {
        return activeYear;
    }

    /**
     * Clears every flag and remembers the index of the matching year, the last one if there are
     * duplicates. Since the flag was just cleared, the toggle always sets it true; with no match,
     * index 0 is marked, and with an empty list nothing is marked but the adapter is still
     * notified.
     */
    public void setActiveYear(int activeYear) {
        this.activeYear = activeYear;
        //所有条目的锁定取消
        int scrollYIndex = 0;
        int selectIndex = 0;
        for(ItemYearStatusBean itemYearStatusBean : this.yearList){
            itemYearStatusBean.select = false;
            if(itemYearStatusBean.year.getYear() == activeYear){
                selectIndex = scrollYIndex;
            }
            scrollYIndex++;
        }
        if (!yearList.isEmpty()) {
            yearList.get(selectIndex).select = !yearList.get(selectIndex).select;
        }
        yearRideActivityAdapter.notifyDataSetChanged();
    }

    public int getActiveMonth() {
        return activeMonth;
    }

    /**
     * Same rule for months: one entry ends up selected, the last match or index 0 when nothing
     * matches, and none when monthList is empty.
     */
    public void setActiveMonth(int activeMonth) {
        this.activeMonth = activeMonth;
        int scrollYIndex = 0;
        int selectIndex = 0;
        for(ItemMonthStatusBean itemMonthStatusBean : this.monthList){
            itemMonthStatusBean.select = false;
            if(itemMonthStatusBean.month.getMonth() == activeMonth){
                selectIndex = scrollYIndex;
            }
            scrollYIndex++;
        }
        if (!monthList.isEmpty()) {
            monthList.get(selectIndex).select = !monthList.get(selectIndex).select;
        }
        monthRideActivityAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread; a successful delete reloads the years, which selects the last year
     * and month again and rebuilds the ride list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp){
        if(delActivityResp.getStatus() == 0){
            updateYearList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cache lets newInstance build a new fragment; unregistering matches the
        // register in onCreate.
        instance = null;
        EventBus.getDefault().unregister(this);
    }
}
