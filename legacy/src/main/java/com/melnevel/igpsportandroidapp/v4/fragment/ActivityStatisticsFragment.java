/*
 * Shows a member's ride statistics in two panels, a yearly one and a monthly one, and
 * showYearStatistics makes exactly one of them visible. On creation it fetches every year's totals
 * through NetSynchronizationHelper and fills a horizontal year selector. It then draws the last
 * year's month bars and summary figures, and a three-year comparison line chart when at least
 * three years exist. Tapping a year redraws the month bars for it and stores it in activeYear;
 * tapping a non-empty month bar stores year and month, switches to the month panel and fetches
 * that month's per-day bars and totals. The arrows step year and month with rollover and fetch
 * again, and tapping the date title returns to the year panel. A single static instance is handed
 * out until onDestroy clears it.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.DateUtils;
import com.melnevel.igpsportandroidapp.common.LineChartManager;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v4.adapter.YearActivityStatisticsAdapter;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.DayRideDistance;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v2.ItemYearStatisticsStatusBean;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthRideDistance;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动统计
 */
public class ActivityStatisticsFragment extends Fragment implements OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Shared by every newInstance call until onDestroy sets it back to null, so the same fragment
     * and its cached view are reused between uses.
     */
    @SuppressLint("StaticFieldLeak")
    private static ActivityStatisticsFragment instance = null;//单例对象

    private static final String TAG = ActivityStatisticsFragment.class.getSimpleName();//LOG TAG
    private static final String PARAM1 = "memberId";//参数1

    /**
     * Taken from getActivity() in init, so it is set from onCreate onward; the toasts, the dialog,
     * the typeface and the layout manager all use it.
     */
    private Context context;//上下文

    /**
     * Inflated once in onCreateView; while it is non-null, later onCreateView calls return it as
     * is and skip all setup and the year request.
     */
    private View convertView;//缓存视图
    /**
     * Read from the arguments in init, empty when the argument is absent, and sent with both the
     * year and the month requests.
     */
    private String memberId = "";
    /**
     * The same list object is handed to the adapter in initAdapter, so the code changes it in
     * place and then calls notifyDataSetChanged instead of replacing it; the code only ever sets
     * select on one entry at a time.
     */
    private List<ItemYearStatisticsStatusBean> yearStatisticsStatusBeanList;
    /**
     * Created once in initDialog; getMonthStatistics shows it before each month request and the
     * callback dismisses it whatever the result code.
     */
    private LoadingDialog loadingDialog;

    private LinearLayout layoutYearStatistics;//年统计布局
    private LinearLayout layoutMonthStatistics;//月统计布局

    private HorizontalScrollView hsv_year_activity_statistics;//年骑行活动横向滚动
    private RecyclerView rv_year_activity_statistics;//年骑行活动集合
    private YearActivityStatisticsAdapter yearActivityStatisticsAdapter;//年骑行活动适配器

    private BarChart chart_month_exercise_capacity;//月骑行能力图
    private TextView tvTotalDistance;//年骑行总距离
    private TextView tvTotalTime;//年骑行总时间
    private TextView tvTotalAscent;//年骑行总爬升
    private TextView tvActivityCount;//年骑行活动数
    private LineChart line_chart_annual_data_comparison;//年数据对比图
    /**
     * These three lists hold normalized monthly values for the third-last, second-last and last
     * entries of the year list, filled by refreshAnnualDataComparisonLineChart.
     */
    private List<Float> theYearBeforeLastYValues = new ArrayList<>();//上上年月数据
    private List<Float> lastYearYValues = new ArrayList<>();//上年月数据
    private List<Float> thisYearYValues = new ArrayList<>();//今年月数据

    private ImageView ivLeft;//左图
    private TextView tvDate;//日期
    private ImageView ivRight;//右图
    private BarChart chart_day_exercise_capacity;//日骑行能力图
    private TextView tvTotalDistanceMonth;//月骑行总距离
    private TextView tvTotalTimeMonth;//月骑行总时间
    private TextView tvTotalAscentMonth;//月骑行总爬升
    private TextView tvActivityCountMonth;//月骑行活动数

    /**
     * The instance is built and memberId stored in its arguments only on the first call; while an
     * instance exists, later calls return it unchanged and their memberId is not used.
     */
    public static ActivityStatisticsFragment newInstance(String memberId) {
        if (instance==null){
            instance=new ActivityStatisticsFragment();
            Bundle bundle=new Bundle();
            bundle.putString(PARAM1,memberId);
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // init reads getArguments(), so the fragment must carry arguments, as newInstance gives
        // it, before onCreate runs.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs once per cached view, in this order: views, dialog, adapter, listeners, then
        // the request.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.fragment_activity_statistics,null);
            Log.i(TAG, "onCreateView");
            initView();
            initDialog();
            initAdapter();//适配器在更新数据之前
            initEvent();
            // The year request is started last because its callback touches the adapter, the
            // scroll views, the charts and the summary views, which all exist by now.
            updateYearList();
        }
        return convertView;
    }

    private void init() {
        context=getActivity();
        memberId=getArguments().getString(PARAM1,"");
        Log.i(TAG, "init: memberId = "+memberId);
        yearStatisticsStatusBeanList=new ArrayList<>();
        // mTfLight must be loaded before any chart update, since both bar charts and their axes
        // use it; the font file is read from the app's assets.
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
    }

    private void initView() {
        layoutYearStatistics = convertView.findViewById(R.id.ll_year_statistics);
        layoutMonthStatistics = convertView.findViewById(R.id.ll_month_statistics);

        hsv_year_activity_statistics = convertView.findViewById(R.id.hsv_year_activity_statistics);
        rv_year_activity_statistics = convertView.findViewById(R.id.rv_year_activity_statistics);
        chart_month_exercise_capacity = convertView.findViewById(R.id.chart_month_exercise_capacity);
        tvTotalDistance = convertView.findViewById(R.id.tv_total_distance);
        tvTotalTime = convertView.findViewById(R.id.tv_total_time);
        tvTotalAscent = convertView.findViewById(R.id.tv_total_ascent);
        tvActivityCount = convertView.findViewById(R.id.tv_activity_count);
        line_chart_annual_data_comparison = convertView.findViewById(R.id.line_chart_annual_data_comparison);

        ivLeft = convertView.findViewById(R.id.iv_left);
        tvDate = convertView.findViewById(R.id.tv_date);
        ivRight = convertView.findViewById(R.id.iv_right);
        chart_day_exercise_capacity = convertView.findViewById(R.id.chart_day_exercise_capacity);
        tvTotalDistanceMonth = convertView.findViewById(R.id.tv_month_total_distance);
        tvTotalTimeMonth = convertView.findViewById(R.id.tv_month_total_time);
        tvTotalAscentMonth = convertView.findViewById(R.id.tv_month_total_ascent);
        tvActivityCountMonth = convertView.findViewById(R.id.tv_month_activity_count);


        // The fragment opens on the year panel; the month panel stays hidden until a month bar
        // with distance is tapped.
        showYearStatistics(true);
    }

    private void initDialog(){
        loadingDialog=LoadingDialog.showDialog(context);
    }

    private void initAdapter() {
        // The adapter receives yearStatisticsStatusBeanList itself, which is why updateYearList
        // only clears and refills that list and then notifies.
        yearActivityStatisticsAdapter = new YearActivityStatisticsAdapter(R.layout.item_year_rideactivity,yearStatisticsStatusBeanList);
        rv_year_activity_statistics.setAdapter(yearActivityStatisticsAdapter);
        LinearLayoutManager yearLayoutManager= new LinearLayoutManager(context);
        // Horizontal so years sit side by side; updateYearList later scrolls toward the right end,
        // where the last year is.
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_year_activity_statistics.setLayoutManager(yearLayoutManager);
    }

    private void initEvent() {
        yearActivityStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//获取到点击的对象就写数据
                // Marks only the tapped position as selected and clears every other entry, so one
                // year is highlighted after notifyDataSetChanged.
                for (int i = 0; i < yearStatisticsStatusBeanList.size(); i++) {
                    if (i==position){
                        yearStatisticsStatusBeanList.get(i).select=true;
                    }else {
                        yearStatisticsStatusBeanList.get(i).select=false;
                    }
                }
                yearActivityStatisticsAdapter.notifyDataSetChanged();
                // Redraws the month bars and totals for the tapped year and records it in
                // activeYear, which onValueSelected combines with the tapped bar.
                updateMonthExerciseCapacityChart(yearStatisticsStatusBeanList.get(position).yearStatistics);
                updateYearStatisticsSummary(yearStatisticsStatusBeanList.get(position).yearStatistics);
                activeYear=yearStatisticsStatusBeanList.get(position).yearStatistics.getYear();
            }
        });
        // Bar taps in the month chart arrive in onValueSelected; the two arrows and the date title
        // arrive in onClick.
        chart_month_exercise_capacity.setOnChartValueSelectedListener(this);
        ivLeft.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    /**
     * Year whose months the month bar chart shows; set to the last year by updateYearList and to
     * the tapped year by the selector, and 0 before any year data arrives.
     */
    private int activeYear;//那一年


    @Override
    public void onValueSelected(Entry e, Highlight h) {//月条形图点击事件
        if (e==null)
            return;
        Log.i(TAG, "onValueSelected: X = "+e.getX()+" , Y = "+e.getY());
        // The bar's x is its list index plus one, as set in updateMonthExerciseCapacityChart, and
        // is used here as the month: the third bar gives x = 3.
        int x= (int) e.getX();
        // Bars of height 0 (no distance that month, or a year max of 0 or less) are ignored, so
        // the panel does not switch to an empty month.
        if (e.getY()!=0){
            String date= DateUtils.getDateOfYearMonth(activeYear,x);
            // year and month are copied here so the arrows in onClick can step away from this
            // month without changing activeYear.
            year=activeYear;
            month=x;
            Log.i(TAG, "onValueSelected: date = "+date);
            showYearStatistics(false);
            setDateTitle();
            getMonthStatistics(date);
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {//事件处理
        switch (v.getId()){
            // Each arrow first moves year and month with rollover, then requests that month and
            // sets the title; the chart and totals change when the request's callback runs.
            case R.id.iv_left:
                prevMonth();
                String dateL= DateUtils.getDateOfYearMonth(year,month);
                getMonthStatistics(dateL);
                setDateTitle();
                break;
            case R.id.tv_date:
                // Tapping the date title only switches back to the year panel; the year chart and
                // selector keep what they last showed.
                showYearStatistics(true);
                break;
            case R.id.iv_right:
                nextMonth();
                String dateR= DateUtils.getDateOfYearMonth(year,month);
                getMonthStatistics(dateR);
                setDateTitle();
                break;
        }
    }

    /**
     * Position of the month panel, set only in onValueSelected and changed only by prevMonth and
     * nextMonth.
     */
    private int year;//年
    private int month;//月
    @SuppressLint("SetTextI18n")
    private void setDateTitle() {
        assert tvDate!=null;
        // month is not zero-padded, so month 3 ends the title in "-3" and month 11 in "-11".
        tvDate.setText(year+"-"+month);
    }

    private void nextMonth() {
        // December rolls forward into January of the next year: month 12 becomes 1 and year goes
        // up by one, while any other month just adds one.
        if (month==12){
            month=1;
            year++;
        }else {
            month++;
        }
    }

    private void prevMonth() {
        // Mirrors nextMonth: month 1 becomes 12 of the previous year, otherwise month goes down by
        // one.
        if (month==1){
            month=12;
            year--;
        }else {
            month--;
        }
    }

    /***
     *  获取年数据显示图表
     */
    private void updateYearList() {
        // Cleared before the request so the selector is rebuilt from the reply rather than
        // appended to the old entries.
        yearStatisticsStatusBeanList.clear();
        NetSynchronizationHelper.getYearStatistics(context,memberId, new NetSynchronizationHelper.GetYearStatisticsCallback() {
            @Override
            public void onGetYearStatisticsComplete(int code, List<YearStatistics> list, ErrorBean errorBean) {
                // Code 0 is success; -2 carries an ErrorBean whose message is logged and toasted;
                // -1 shows the network error string; any other code gives no feedback.
                if (code==0){
                    for (int i = 0; i < list.size(); i++) {
                        ItemYearStatisticsStatusBean bean=new ItemYearStatisticsStatusBean();
                        bean.yearStatistics=list.get(i);
                        // Only the last year in the reply starts selected, matching the year drawn
                        // into the charts below.
                        bean.select=i==list.size()-1;
                        yearStatisticsStatusBeanList.add(bean);
                    }
                    yearActivityStatisticsAdapter.notifyDataSetChanged();
                    // Scrolls both the outer scroll view and the RecyclerView toward their right
                    // end so the selected last year is in view; any exception is printed, not
                    // thrown, so the charts below are still drawn.
                    try{
                        hsv_year_activity_statistics.fullScroll(View.FOCUS_RIGHT);
                        hsv_year_activity_statistics.smoothScrollTo(10000, 0);
                        rv_year_activity_statistics.smoothScrollToPosition(10000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // An empty reply still clears the selector through the notify above, but
                    // returns before list.get(size - 1) would throw; the charts and totals keep
                    // whatever they showed before.
                    if (list.isEmpty()) {
                        return;
                    }
                    // The last element is taken as the current year: its months feed the bar
                    // chart, its totals the summary, and its year becomes activeYear.
                    YearStatistics lastYearStatistics=list.get(list.size()-1);
                    updateMonthExerciseCapacityChart(lastYearStatistics);
                    updateYearStatisticsSummary(lastYearStatistics);
                    refreshAnnualDataComparisonLineChart(list);
                    activeYear=lastYearStatistics.getYear();
                }else {
                    if (-2==code){
                        int errcode=errorBean.getErrcode();
                        String errmsg=errorBean.getErrmsg();
                        Log.i(TAG, "onGetYearStatisticsComplete: errcode = "+errcode+" , errmsg = "+errmsg);

                        Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                    }else if (-1==code){
                        Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /***
     * 获取月信息显示图表
     * @param date yyyy-MM
     */
    private void getMonthStatistics(String date) {
        // Shown before the request; the callback dismisses it for every result code, so a failed
        // request does not leave it on screen.
        loadingDialog.show();
        NetSynchronizationHelper.getMonthStatistics(context,memberId, date, new NetSynchronizationHelper.GetMonthStatisticsCallback() {
            @Override
            public void onGetMonthStatisticsComplete(int code, MonthStatistics monthStatistics, ErrorBean errorBean) {
                if (loadingDialog!=null)
                    loadingDialog.dismiss();
                if (code==0){
                    updateDayExerciseCapacityChart(monthStatistics);
                    updateMonthStatisticsSummary(monthStatistics);
                }else {
                    if (-2==code){
                        int errcode=errorBean.getErrcode();
                        String errmsg=errorBean.getErrmsg();
                        Log.i(TAG, "onGetMonthStatisticsComplete: errcode = "+errcode+" , errmsg = "+errmsg);

                        Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                    }else if (-1==code){
                        Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*************************************************************************************Year************************************************************************************/

    /***
     * 刷新年活动条形图
     * @param yearStatistics 年统计数据
     */
    private void updateMonthExerciseCapacityChart(YearStatistics yearStatistics) {
        // Each bar height is the month distance divided by the year's getMax value, so if that max
        // is the largest month the bars lie between 0 and 1: max 50000 and a month of 20000 give
        // 0.4. A max of 0 or less draws every bar at 0 instead of dividing by zero.
        float maxDistance=yearStatistics.getMax();//每年中单项中最大数值
        List<MonthRideDistance> monthRideDistanceList=yearStatistics.getMonths();
        ArrayList<String> xVals = new ArrayList<>();//x轴数据
        ArrayList<BarEntry> yValues = new ArrayList<>();//y轴数据
        for (int i = 0; i < monthRideDistanceList.size(); i++) {
            MonthRideDistance monthRideDistance=monthRideDistanceList.get(i);
            float monthDistance=monthRideDistance.getMonthDistance();
            xVals.add(String.valueOf(monthRideDistance.getMonth()));//哪一月
            // x is i + 1, the position in the month list, not the getMonth value; onValueSelected
            // reads this x back as the month.
            yValues.add(new BarEntry(i+1, maxDistance > 0 ? monthDistance/maxDistance : 0f));//x轴显示月，y轴显示该月距离
        }
        BarDataSet set = new BarDataSet(yValues, "");
        int grey= Color.LTGRAY;
        set.setColor(grey);
        set.setBarShadowColor(Color.rgb(203, 203, 203));
        set.setDrawValues(false);//值是否显示
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.2f);
        data.setValueTypeface(mTfLight);
        data.setValueTextColor(Color.BLACK);
        // Both y axes are hidden, but the settings given to them below still shape the range, with
        // 0 as the bottom.
        chart_month_exercise_capacity.getDescription().setEnabled(false);//标记
        chart_month_exercise_capacity.setScaleEnabled(false);//缩放
        chart_month_exercise_capacity.setDrawGridBackground(false);//网格背景
        chart_month_exercise_capacity.getAxisLeft().setEnabled(false);//左侧网格
        chart_month_exercise_capacity.getAxisRight().setEnabled(false);//右侧网格
        chart_month_exercise_capacity.getXAxis().setGridColor(Color.TRANSPARENT);//x轴网格 透明
        chart_month_exercise_capacity.getLegend().setEnabled(false);//图例不显示
        XAxis xAxis = chart_month_exercise_capacity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x数据显示在下方
        xAxis.setTypeface(mTfLight);
        xAxis.setLabelCount(12);//最大显示12个值
        xAxis.setDrawGridLines(false);//画格子
        YAxis leftAxis = chart_month_exercise_capacity.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(15f);
        YAxis rightAxis = chart_month_exercise_capacity.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(15f);
        // setData replaces any earlier data set, so picking another year redraws the chart rather
        // than adding bars; setFitBars and animateY follow so the new bars fit and animate in.
        chart_month_exercise_capacity.setData(data);
        chart_month_exercise_capacity.setFitBars(true);
        chart_month_exercise_capacity.animateY(700);
    }

    /***
     *  显示年统计数据
     * @param yearStatistics 年统计数据
     */
    private void updateYearStatisticsSummary(YearStatistics yearStatistics) {
        // Dividing by 1000 and rounding up counts any remainder as a whole unit: 12001 shows as
        // 13, and 0 stays 0.
        int totalDistance=(int) Math.ceil(yearStatistics.getYearDistance()/1000.0);//向上取整
        assert tvTotalDistance!=null;
        tvTotalDistance.setText(String.valueOf(totalDistance));

        // Same round-up with 3600: 3601 shows as 2, 3600 as 1.
        int totalTime=(int) Math.ceil(yearStatistics.getYearTime()/3600.0);
        assert tvTotalTime!=null;
        tvTotalTime.setText(String.valueOf(totalTime));

        int totalAscent=yearStatistics.getYearAscent();
        assert tvTotalAscent!=null;
        tvTotalAscent.setText(String.valueOf(totalAscent));//总爬升

        int activityNum=yearStatistics.getYearNum();
        assert tvActivityCount!=null;
        tvActivityCount.setText(String.valueOf(activityNum));
    }

    /***
     * 刷新年数据对比线图
     * @param list 年数据List
     */
    private void refreshAnnualDataComparisonLineChart(List<YearStatistics> list) {
        // Needs at least three years; with fewer, the comparison chart is left as it was.
        if (list.size()<3){
            return;
        }
        // The last three entries are read as this year, last year and the year before, so the
        // reply is taken to run from oldest to newest.
        YearStatistics theYearBeforeLastStatistics=list.get(list.size()-3);//上上年
        YearStatistics lastYearStatistics=list.get(list.size()-2);//上年
        YearStatistics thisYearStatistics=list.get(list.size()-1);//今年

        LineChartManager lineChartManager=new LineChartManager(line_chart_annual_data_comparison);//折线图管理器
        ArrayList<Float> xValues=new ArrayList<>();//x轴数据集
        // x values 1 through 12, one per month, however many months each year's list holds.
        for (int i = 1; i <=12 ; i++) {//1到12月
            xValues.add((float)i);
        }
        // One shared max over the three years puts all lines on the same scale: with maxima 40, 80
        // and 60, a month of 20 plots at 0.25 in any of the lines. A max of 0 or less plots every
        // point at 0.
        float maxDistanceOfAllYear=Util.getMaxNum(theYearBeforeLastStatistics.getMax(),lastYearStatistics.getMax(),thisYearStatistics.getMax());//每年中的每月中最大距离
        List<MonthRideDistance> theYearBeforeLastStatisticsMonths = theYearBeforeLastStatistics.getMonths();
        List<MonthRideDistance> lastYearStatisticsMonths = lastYearStatistics.getMonths();
        List<MonthRideDistance> thisYearStatisticsMonths = thisYearStatistics.getMonths();
        for (int i = 0; i < theYearBeforeLastStatisticsMonths.size(); i++) {
            MonthRideDistance monthRideDistance=theYearBeforeLastStatisticsMonths.get(i);
            float monthDistance=monthRideDistance.getMonthDistance();
            theYearBeforeLastYValues.add(maxDistanceOfAllYear > 0 ? monthDistance/maxDistanceOfAllYear : 0f);
        }
        for (int i = 0; i < lastYearStatisticsMonths.size(); i++) {
            MonthRideDistance monthRideDistance=lastYearStatisticsMonths.get(i);
            float monthDistance=monthRideDistance.getMonthDistance();
            lastYearYValues.add(maxDistanceOfAllYear > 0 ? monthDistance/maxDistanceOfAllYear : 0f);
        }
        for (int i = 0; i < thisYearStatisticsMonths.size(); i++) {
            MonthRideDistance monthRideDistance=thisYearStatisticsMonths.get(i);
            float monthDistance=monthRideDistance.getMonthDistance();
            thisYearYValues.add(maxDistanceOfAllYear > 0 ? monthDistance/maxDistanceOfAllYear : 0f);
        }

        // Data, colours and names are added in the same order (this year, last year, the year
        // before), so index 0 of each list belongs to the current year.
        List<List<Float>> yValuesList=new ArrayList<>();
        yValuesList.add(thisYearYValues);
        yValuesList.add(lastYearYValues);
        yValuesList.add(theYearBeforeLastYValues);

        List<Integer> colours=new ArrayList<>();
        colours.add(context.getResources().getColor(R.color.new_red));
        colours.add(Color.GREEN);
        colours.add(Color.GRAY);

        List<String> names=new ArrayList<>();
        names.add(String.valueOf(thisYearStatistics.getYear()));
        names.add(String.valueOf(lastYearStatistics.getYear()));
        names.add(String.valueOf(theYearBeforeLastStatistics.getYear()));

        lineChartManager.showLineChart(xValues,yValuesList,names,colours);
        lineChartManager.setXAxis(12,1f,12);
        lineChartManager.setYAxis(1f,0f,10);
        lineChartManager.setDescription("");

    }

    /*************************************************************************************Month************************************************************************************/

    protected Typeface mTfLight;

    /***
     * 刷新月活动条形图
     * @param monthStatistics 月统计
     */
    private void updateDayExerciseCapacityChart(MonthStatistics monthStatistics) {
        // Same scaling as the month chart but per day, using the month's getMaxDistance: max 8000
        // and a day of 2000 give 0.25; a max of 0 or less draws every day at 0.
        float maxDistance=monthStatistics.getMaxDistance();//一个月之中最大里程
        List<DayRideDistance> dayRideDistanceList=monthStatistics.getDays();
        ArrayList<String> xVals = new ArrayList<>();//x轴数据
        ArrayList<BarEntry> yValues = new ArrayList<>();//y轴数据
        for (int i = 0; i < dayRideDistanceList.size(); i++) {
            DayRideDistance dayRideDistance=dayRideDistanceList.get(i);
            float dayDistance=dayRideDistance.getRideDistance();//一天里程
            xVals.add(String.valueOf(dayRideDistance.getDay()));//哪一天
            // x is i + 1, the position in the day list, not the getDay value.
            yValues.add(new BarEntry(i+1, maxDistance > 0 ? dayDistance/maxDistance : 0f));//x轴显示日，y轴显示该日距离
        }
        BarDataSet set = new BarDataSet(yValues, "");
        int grey=Color.LTGRAY;
        set.setColor(grey);
        set.setBarShadowColor(Color.rgb(203, 203, 203));
        set.setDrawValues(false);//值是否显示
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        // Bars are drawn at width 0.4 here against 0.2 in the month chart, and no x label count is
        // set, so the library's default label spacing applies.
        data.setBarWidth(0.4f);
        data.setValueTypeface(mTfLight);
        data.setValueTextColor(Color.BLACK);
        chart_day_exercise_capacity.getDescription().setEnabled(false);//标记
        chart_day_exercise_capacity.setScaleEnabled(false);//缩放
        chart_day_exercise_capacity.setDrawGridBackground(false);//网格背景
        chart_day_exercise_capacity.getAxisLeft().setEnabled(false);//左侧网格
        chart_day_exercise_capacity.getAxisRight().setEnabled(false);//右侧网格
        chart_day_exercise_capacity.getXAxis().setGridColor(Color.TRANSPARENT);//x轴网格 透明
        chart_day_exercise_capacity.getLegend().setEnabled(false);//图例不显示
        XAxis xAxis = chart_day_exercise_capacity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x数据显示在下方
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);//画格子
        YAxis leftAxis = chart_day_exercise_capacity.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(15f);


        YAxis rightAxis = chart_day_exercise_capacity.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(15f);
        chart_day_exercise_capacity.setData(data);
        chart_day_exercise_capacity.setFitBars(true);
        chart_day_exercise_capacity.animateY(700);
    }

    /***
     * 显示月统计数据
     * @param monthStatistics 月统计
     */
    private void updateMonthStatisticsSummary(MonthStatistics monthStatistics) {
        // Same round-up as the year summary: divided by 1000 and by 3600, with any remainder
        // counted as one more.
        int totalDistance=(int) Math.ceil(monthStatistics.getMonthDistance()/1000.0);
        assert tvTotalDistanceMonth !=null;
        tvTotalDistanceMonth.setText(String.valueOf(totalDistance));

        int totalTime=(int) Math.ceil(monthStatistics.getMonthTime()/3600.0);
        assert tvTotalTimeMonth !=null;
        tvTotalTimeMonth.setText(String.valueOf(totalTime));

        int totalAscent=monthStatistics.getMonthAscent();
        assert tvTotalAscentMonth !=null;
        tvTotalAscentMonth.setText(String.valueOf(totalAscent));

        int activityNum=monthStatistics.getMonthNum();
        assert tvActivityCountMonth !=null;
        tvActivityCountMonth.setText(String.valueOf(activityNum));
    }

    /***
     * 显示年统计信息
     * @param flag true 显示年 false月
     */
    private void showYearStatistics(boolean flag) {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout; one panel is
        // visible and the other hidden after each call.
        layoutYearStatistics.setVisibility(flag?View.VISIBLE:View.INVISIBLE);
        layoutMonthStatistics.setVisibility(!flag? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * onStart and onStop add nothing beyond the superclass.
     */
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
        // Clearing the static field lets the next newInstance build a fresh fragment with a new
        // memberId and a newly inflated view.
        instance=null;
    }
}
