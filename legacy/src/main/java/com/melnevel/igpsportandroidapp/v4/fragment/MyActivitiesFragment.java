/*
 * Shows one member's ride activities as a horizontal strip of years, a horizontal strip of months
 * and a vertical list in which each month's header is followed by its rides. onCreate reads the
 * member id and registers for events; the first onCreateView builds the views and adapters, then
 * asks for the year summary. That callback fills the year strip and, for the year of its last
 * entry, rebuilds the month strip and requests that year's rides, which arrive as month groups and
 * are flattened into the mixed list. Year clicks repeat that cascade, month clicks only scroll the
 * mixed list, and a successful delete event reloads everything from the year summary.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.MixDataRideActivityAdapter;
import com.melnevel.igpsportandroidapp.v4.adapter.MonthRideActivityAdapter;
import com.melnevel.igpsportandroidapp.v4.adapter.YearRideActivityAdapter;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v2.ItemMonthStatusBean;
import com.melnevel.globalapp.bean.v2.ItemYearStatusBean;
import com.melnevel.globalapp.bean.MixRideActivityBean;
import com.melnevel.globalapp.bean.MothsBean;
import com.melnevel.globalapp.bean.api.RideActivityRecord;
import com.melnevel.globalapp.bean.api.RideMonthRecord;
import com.melnevel.globalapp.bean.RideYearsBean;
import com.melnevel.igpsportandroidapp.v4.uic.WrapContentLinearLayoutManager;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitiesFragment extends Fragment {
    private static final String TAG = MyActivitiesFragment.class.getSimpleName();
    private static final String PARAM1 = "memberId";

    @SuppressLint("StaticFieldLeak")
    private static MyActivitiesFragment instance;
    private Context context;
    private String memberId = "";

    /**
     * Builds and stores the fragment only while no instance exists, so a later call before
     * onDestroy returns the same fragment still carrying the first memberId, whatever is passed
     * now.
     */
    public static MyActivitiesFragment newInstance(String memberId) {
        if (instance == null) {
            instance = new MyActivitiesFragment();
            Bundle args = new Bundle();
            args.putString(PARAM1, memberId);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Cached root view, so the setup in onCreateView runs only on the first call.
     */
    private View convertView;
    private RecyclerView rv_year_rideactivity;
    private RecyclerView rv_month_rideactivity;
    private HorizontalScrollView hsv_year_rideactivity;
    private HorizontalScrollView hsv_month_rideactivity;

    private RecyclerView rv_data_rideactivity;
    private WrapContentLinearLayoutManager dataLayoutManager;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    private boolean isFirstLoad=true;
    /**
     * Counter for ride requests; each callback compares it with its own number to drop answers
     * that arrive after a newer request.
     */
    private int rideRequestSeq = 0;

    private List<ItemYearStatusBean> yearList;
    private YearRideActivityAdapter yearRideActivityAdapter;
    private List<ItemMonthStatusBean> monthList;
    private MonthRideActivityAdapter monthRideActivityAdapter;
    private MixDataRideActivityAdapter mixDataRideActivityAdapter;
    private List<MixRideActivityBean> mixList;
    /**
     * Year and month currently highlighted; they are set through setActiveYear and setActiveMonth,
     * which also redraw the strips.
     */
    private int activeYear;
    private int activeMonth;
    /**
     * Raw year summary from the last successful year request, kept to look up each month's ride
     * count and distance for the headers.
     */
    private List<RideYearsBean> rideYearsBeanList;

    /*创建*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // init reads getArguments, so the fragment depends on having been created through
        // newInstance.
        init();
        // Registration here is paired with unregister in onDestroy, so delete events are received
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    /*布局文件*/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On later calls the existing view is returned as is, so the lists keep their data and no
        // new year request is made.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_my_activities, null);
            Log.i(TAG, "onCreateView");
            initView();
            initDialog();
            initAdapter();
            initEvent();
            // Needs the adapters from initAdapter to exist, since its callback notifies them.
            updateYearList();//更新年份信息
        }
        return convertView;
    }

    /*初始化*/
    private void init() {
        context = getActivity();
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);
        // The adapters built later wrap these same list objects, so the code clears and refills
        // them and never replaces them.
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        mixList = new ArrayList<>();
    }

    /*布局*/
    private void initView() {
        hsv_year_rideactivity = (HorizontalScrollView) convertView.findViewById(R.id.hsv_year_rideactivity);
        rv_year_rideactivity = (RecyclerView) convertView.findViewById(R.id.rv_year_rideactivity);

        hsv_month_rideactivity = (HorizontalScrollView) convertView.findViewById(R.id.hsv_month_rideactivity);
        rv_month_rideactivity = (RecyclerView) convertView.findViewById(R.id.rv_month_rideactivity);

        rv_data_rideactivity = (RecyclerView) convertView.findViewById(R.id.rv_data_rideactivity);
    }

    /*对话框*/
    private void initDialog() {

    }

    /*适配器*/
    private void initAdapter() {
        yearRideActivityAdapter = new YearRideActivityAdapter(R.layout.item_year_rideactivity, yearList);
        monthRideActivityAdapter = new MonthRideActivityAdapter(context, R.layout.item_month_rideactivity, monthList);
        // Each adapter keeps a reference to its list; every later change must be followed by a
        // notify call on the matching adapter.
        mixDataRideActivityAdapter = new MixDataRideActivityAdapter(mixList);

        rv_year_rideactivity.setAdapter(yearRideActivityAdapter);
        rv_month_rideactivity.setAdapter(monthRideActivityAdapter);
        rv_data_rideactivity.setAdapter(mixDataRideActivityAdapter);

        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(context);
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager monthLayoutManager = new LinearLayoutManager(context);
        monthLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        dataLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 1 是表头项的类型
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(MixRideActivityBean.TYPE_HEADER).setDividerId(R.drawable.diver)
                                                                         .enableDivider(true).create();


        rv_year_rideactivity.setLayoutManager(yearLayoutManager);
        rv_month_rideactivity.setLayoutManager(monthLayoutManager);
        rv_data_rideactivity.setLayoutManager(dataLayoutManager);

        rv_data_rideactivity.addItemDecoration(mHeaderItemDecoration);

    }

    /*事件*/
    private void initEvent() {
        // A ride tap opens the detail screen only for a non-null record with a positive rideId,
        // passed under the "rideid" extra.
        mixDataRideActivityAdapter.setSumItemClickListener(new MixDataRideActivityAdapter.SumItemClickListener() {
            @Override
            public void onMainItemClick(RideActivityRecord rideActivityRecord) {
                if (rideActivityRecord != null) {
                    Log.i(TAG, "onMainItemClick: " + rideActivityRecord.toString());
                    int rideId = rideActivityRecord.getRideId();
                    if (rideId > 0) {
                        Intent intent = new Intent(context, V3RideActivityDetailActivity.class);
                        intent.putExtra("rideid", rideId);
                        startActivity(intent);
                    }
                }
            }
        });
        monthRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped month before scrolling, so the strip changes even if no
                // matching header is found.
                setActiveMonth(monthList.get(position).month.getMonth());
                onMonthItemClicked(monthList.get(position));
            }
        });
        yearRideActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped year first; onYearItemClicked then rebuilds the month
                // strip and reloads the rides for it.
                setActiveYear(yearList.get(position).year.getYear());
                onYearItemClicked(yearList.get(position));
            }
        });
    }

    /*更新到处已骑行年份*/
    private void updateYearList() {
        // Status 0 is success; -2 shows the server's message from errorBean and -1 shows a generic
        // network error. Other codes are ignored.
        NetSynchronizationHelper.getRideRecordOfYear(context, memberId,
                new NetSynchronizationHelper.GetRideRecordOfYearCallback() {
                    @Override
                    public void onGetRideRecordOfYearComplete(int status, List<RideYearsBean> rideYearsBeanlist, ErrorBean errorBean) {
                        if (status == 0) {
                            yearList.clear();
                            // Ends up holding the year of the last entry; with an empty summary it
                            // stays 0, so no month is found and year 0 is requested.
                            int lastYear = 0;
                            rideYearsBeanList = rideYearsBeanlist;
                            for (RideYearsBean rideYearsBean : rideYearsBeanlist) {
                                ItemYearStatusBean yearStatusBean = new ItemYearStatusBean();
                                yearStatusBean.select = false;
                                yearStatusBean.year = rideYearsBean;
                                yearList.add(yearStatusBean);
                                // Each pass overwrites it, e.g. years [2018, 2019, 2020] leave
                                // 2020, which is then loaded.
                                lastYear = rideYearsBean.getYear();
                            }
                            yearRideActivityAdapter.notifyDataSetChanged();
                            if (isFirstLoad) {
                                isFirstLoad=false;
                            }
                            // 自动加载最新
                            updateMonthList(lastYear);
                            updateRideList(lastYear);
                        } else if (-2 == status) {
                            int errcode = errorBean.getErrcode();
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onGetRideRecordOfYearComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        } else if (-1 == status) {
                            Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /*更新有骑行数据的月份*/
    private void updateMonthList(int activeYear) {
        // Cleared before the search, so a year with no entry leaves the strip empty; the notify in
        // setActiveMonth then redraws it.
        monthList.clear();
        int lastSelectMonth = 0;
        RideYearsBean rideYearsBean = null;
        for (ItemYearStatusBean yearStatusBean : yearList) {
            if (yearStatusBean.year.getYear() == activeYear) {
                rideYearsBean = yearStatusBean.year;
                break;
            }
        }
        if (rideYearsBean != null){
            List<MothsBean> mothsBeanList = rideYearsBean.getMonths();
            for (MothsBean mothsBean : mothsBeanList) {
                ItemMonthStatusBean itemMonthStatusBean = new ItemMonthStatusBean();
                itemMonthStatusBean.month = mothsBean;
                itemMonthStatusBean.select = false;
                monthList.add(itemMonthStatusBean);
                // Months [3, 7, 9] leave 9 here, so month 9 is highlighted.
                lastSelectMonth=mothsBean.getMonth();
            }
            monthRideActivityAdapter.notifyDataSetChanged();

        }

        setActiveMonth(lastSelectMonth);
    }

    /*用当前年，月份的数据更新列表*/
    private void updateRideList(int year) {
        mixList.clear();
        // Empties the visible list at once, so rides from the previous year are not shown while
        // the request is pending.
        mixDataRideActivityAdapter.notifyDataSetChanged();
        setActiveYear(year);
        // Click year A (request 3) and then year B (request 4): if A's answer comes last, 3
        // differs from 4 and it is dropped.
        final int requestSeq = ++rideRequestSeq;
        NetSynchronizationHelper.getRideMonthRecord(context, memberId, year,
                new NetSynchronizationHelper.GetRideMonthRecordCallback() {
                    @Override
                    public void onGetRideMonthRecordComplete(int status, List<RideMonthRecord> rideMonthRecordlist, ErrorBean errorBean) {
                        // Only the newest request may touch mixList, so a slow earlier answer
                        // cannot overwrite or append to a newer year's list.
                        if (requestSeq != rideRequestSeq) return;
                        if (status == 0) {//데이터 얻었습니다
                            for (RideMonthRecord rideMonthRecord : rideMonthRecordlist) {
                                // The header text is the localised month name followed by a fixed
                                // label; its count and distance are filled in below.
                                MixRideActivityBean mbHeader = new MixRideActivityBean(MixRideActivityBean.TYPE_HEADER,
                                        Util.getMonthName(context,rideMonthRecord.getMonth()) + "\u603b\u8ddd\u79bb:");
                                List<MixRideActivityBean> datalist = new ArrayList<>();
                                for (RideActivityRecord rideActivityRecord : rideMonthRecord.getActivity()) {
                                    MixRideActivityBean mbData = new MixRideActivityBean(MixRideActivityBean.TYPE_DATA, "");
                                    mbData.setCurrentActivity(rideActivityRecord);
                                    // Each ride item also carries its month's whole activity list
                                    // plus the year and month, alongside its own record.
                                    mbData.Activity = rideMonthRecord.getActivity();
                                    mbData.Year = year;
                                    mbData.Month = rideMonthRecord.getMonth();
                                    datalist.add(mbData);
                                }
                                //总计算 当月总距离／次数, 从年份列表找当月信息
                                for (RideYearsBean currentRideYearsBean : rideYearsBeanList) {
                                    if (currentRideYearsBean.getYear() == year) {
                                        List<MothsBean> mothsBeanList = currentRideYearsBean.getMonths();
                                        for (MothsBean mothsBean : mothsBeanList) {
                                            if (mothsBean.getMonth() == rideMonthRecord.getMonth()) {
                                                mbHeader.setTotalRecordsCount(mothsBean.getMonthNum());
                                                // The summary distance is scaled down by 1000 and
                                                // clamped to 0..5000000, e.g. 2500 gives 2.5 and
                                                // -300 gives -0.3, which becomes 0.
                                                double tdis=(mothsBean.getMonthDistance() / 1000f);
                                                if(tdis<0)
                                                    tdis=0;
                                                if(tdis>5000000)
                                                    tdis=5000000;
                                                mbHeader.setTotalDistance(tdis);
                                                mbHeader.Month = rideMonthRecord.getMonth();
                                                mbHeader.Year = year;
                                            }
                                        }
                                        // Stops after the first entry for this year, so a
                                        // duplicate year entry is never read.
                                        break;
                                    }
                                }
                                // Header goes in before its rides, which keeps the pinned-header
                                // layout and the header search in scrollToMonthData lined up.
                                mixList.add(mbHeader);
                                mixList.addAll(datalist);

                            }
                            mixDataRideActivityAdapter.notifyDataSetChanged();

                            //把年份和月份列表滚动到最右端
                            try {
                                hsv_year_rideactivity.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                hsv_year_rideactivity.smoothScrollTo(10000, 0);
                                rv_year_rideactivity.smoothScrollToPosition(10000);

                                hsv_month_rideactivity.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                hsv_month_rideactivity.smoothScrollTo(10000, 0);
                                rv_month_rideactivity.smoothScrollToPosition(10000);
                            }catch (Exception ee){

                                ee.printStackTrace();
                            }
                            // Shifts pinned-header positions by the adapter's header-view count so
                            // they line up with the adapter's own positions.
                            mHeaderItemDecoration.setDataPositionOffset(mixDataRideActivityAdapter.getHeaderLayoutCount());
                        } else if (-2 == status) {
                            int errcode = errorBean.getErrcode();
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onGetRideMonthRecordComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                        } else if (-1 == status) {
                            Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*当年份所属列表项被单击时被调用*/
    private void onYearItemClicked(ItemYearStatusBean itemYearStatusBean) {
        //更新月份表数据
        updateMonthList(itemYearStatusBean.year.getYear());
        // Also highlights the year again, since updateRideList calls setActiveYear.
        updateRideList(itemYearStatusBean.year.getYear());
    }

    /*当月所属列表项被单击时被调用*/
    private void onMonthItemClicked(ItemMonthStatusBean itemMonthStatusBean) {
        //跳到指定月份
        try {
            // Any exception from the scroll is printed and ignored, leaving the list where it was.
            scrollToMonthData(itemMonthStatusBean.month.getMonth());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*滚动到指定月份的表头*/
    private void scrollToMonthData(int month) {
        int opos = 0;
        for (int idx = 0; idx < mixList.size(); idx++) {
            if (mixList.get(idx).getItemType() == MixRideActivityBean.TYPE_HEADER && mixList.get(idx).Month == month) {
                opos = idx;
                break;
            }
        }
        rv_data_rideactivity.smoothScrollToPosition(opos);
    }

    public int getActiveYear() {
        return activeYear;
    }

    /*当设置活跃年时，列表颜色更新*/
    public void setActiveYear(int activeYear) {
        this.activeYear = activeYear;
        int idx = 0, position = 0;
        for (ItemYearStatusBean itemYearStatusBean : yearList) {
            itemYearStatusBean.select = false;
            if (itemYearStatusBean.year.getYear() == activeYear)
                position = idx;
            idx++;
        }
        if (!yearList.isEmpty()) {
            // All flags were just cleared, so this toggle always sets the chosen entry to
            // selected; on an empty list nothing is marked.
            yearList.get(position).select = !yearList.get(position).select;
        }
        yearRideActivityAdapter.notifyDataSetChanged();
    }

    public int getActiveMonth() {
        return activeMonth;
    }

    /*当设置活跃月时，列表颜色更新*/
    public void setActiveMonth(int activeMonth) {
        this.activeMonth = activeMonth;
        int idx = 0, position = 0;
        for (ItemMonthStatusBean itemMonthStatusBean : monthList) {
            itemMonthStatusBean.select = false;
            if (itemMonthStatusBean.month.getMonth() == activeMonth)
                position = idx;
            idx++;
        }
        if (!monthList.isEmpty()) {
            monthList.get(position).select = !monthList.get(position).select;
        }
        monthRideActivityAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread, so the reload below may touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp resp) {//DelActivityResp 要更新的事件场景
        // Only a successful delete reloads, starting from the year summary so the strips and the
        // ride list are rebuilt from the server.
        if (resp.getStatus() == 0) {
            //更新列表
            updateYearList();
        }
    }

    /**
     * 当activity从后台重新回到前台时被调用
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 当activity与用户不再交互时执行
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 销毁单例引用
     * 反注册EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the next newInstance create a fresh fragment with new arguments, and unregistering
        // stops delete events to this destroyed one.
        instance = null;
        EventBus.getDefault().unregister(this);
    }
}
