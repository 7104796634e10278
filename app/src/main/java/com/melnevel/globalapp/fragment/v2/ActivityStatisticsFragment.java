/*
 * Shows a member's riding statistics in two switchable panels, one for a year and one for a month.
 * When the view is first built, the year data is fetched once. It fills a horizontal list of
 * years, a monthly bar chart, the year summary texts and a line chart comparing up to the three
 * latest years, and the last year returned is preselected and stored as activeYear. Tapping a year
 * redraws the month bars and summary for it. Tapping a non-zero month bar stores year and month,
 * switches to the month panel and fetches that month's daily data. The arrows step through months
 * and refetch, and the date title returns to the year panel.
 */
package com.melnevel.globalapp.fragment.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.YearActivityStatisticsAdapter;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.DayRideDistance;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthRideDistance;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics;
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics;
import com.melnevel.globalapp.bean.v2.ItemYearStatisticsStatusBean;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.DateUtils;
import com.melnevel.globalapp.common.LineChartManager;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.util.UnitType;

import java.util.ArrayList;
import java.util.List;

public class ActivityStatisticsFragment extends Fragment implements OnChartValueSelectedListener, View.OnClickListener {

    private static final String TAG = ActivityStatisticsFragment.class.getSimpleName();
    /**
     * One cached fragment shared by every newInstance call until onDestroy clears it.
     */
    private static ActivityStatisticsFragment instance;


    /**
     * Member whose statistics are requested; init reads it from the arguments, falling back to an
     * empty string.
     */
    private String memberId = "";

    private static final String PARAM1 = "memberId";


    /**
     * Units used when converting distance and ascent for the summaries; both stay Metric unless
     * the stored settings select otherwise in init.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    private Context context;
    private UserIdentity userIdentity;

    private LinearLayout layoutYearStatistics;
    private LinearLayout layoutMonthStatistics;
    private HorizontalScrollView hsv_year_activity_statistics;
    private RecyclerView rv_year_activity_statistics;
    private BarChart chart_month_exercise_capacity;
    private TextView tvTotalDistance;
    private TextView tvTotalDistanceUnitYear;
    private TextView tvTotalTime;
    private TextView tvTotalAscent;
    private TextView tvTotalAscentUnitYear;

    private TextView tvActivityCount;
    private LineChart line_chart_annual_data_comparison;


    private ImageView ivLeft;
    private TextView tvDate;
    private ImageView ivRight;

    private BarChart chart_day_exercise_capacity;
    private TextView tvTotalDistanceMonth;
    private TextView tvTotalDistanceUnitMonth;
    private TextView tvTotalTimeMonth;
    private TextView tvTotalAscentMonth;
    private TextView tvTotalAscentUnitMonth;
    private TextView tvActivityCountMonth;


    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    private List<ItemYearStatisticsStatusBean> yearStatisticsStatusBeanList;
    private YearActivityStatisticsAdapter yearActivityStatisticsAdapter;
    /**
     * Year of the selected list item; month bar taps pair it with the tapped bar to build the
     * month request.
     */
    private int activeYear;

    /**
     * Year and month (1 to 12) currently shown in the month panel; seeded from activeYear on a bar
     * tap, then moved by the arrows.
     */
    private int year;
    private int month;

    protected Typeface mTfLight;


    /**
     * The memberId is used only when the instance is first created. For example, newInstance("a")
     * followed by newInstance("b") before onDestroy returns the fragment that still holds "a".
     */
    public static ActivityStatisticsFragment newInstance(String memberId) {
        if (null == instance) {
            instance = new ActivityStatisticsFragment();
            Bundle args = new Bundle();
            args.putString(PARAM1, memberId);
            instance.setArguments(args);
        }
        return instance;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // init runs in onCreate, before onCreateView, so context, memberId, units, the list and
        // the typeface exist when the views are wired.
        init();
    }


    /**
     * Kept across view recreation. Inflation, wiring and the year fetch happen only on the first
     * onCreateView; later calls return this same view.
     */
    private View convertView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.fragment_activity_statistics, null);
            Log.i(TAG, "onCreateView");
            // Order matters: views must be found before the adapter is attached to the
            // RecyclerView, the adapter must exist before its click listener is set, and both must
            // exist before the year callback notifies the adapter.
            initView();
            initDialog();
            initAdapter();
            initEvent();
            updateYearList();
        }
        return convertView;
    }


    private void init() {
        context = getActivity();
        // Relies on arguments being present, which newInstance always sets.
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);


        userIdentity = new UserIdentity(context);
        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        // With no settings the Metric defaults stay. A unitMetric of 0 means all Metric and 1
        // means all Statute. A value of 2 picks each unit separately, where 0 is Metric and
        // anything else is Statute. Any other value keeps the defaults.
        if (null != sysSettingVer2) {
            if (0 == sysSettingVer2.getUnitMetric()) {
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (1 == sysSettingVer2.getUnitMetric()) {
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (2 == sysSettingVer2.getUnitMetric()) {
                unitTypeLength = (0 == sysSettingVer2.getUnitLength()) ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = (0 == sysSettingVer2.getUnitHeight()) ? UnitType.Metric : UnitType.Statute;
            }
        }

        yearStatisticsStatusBeanList = new ArrayList<ItemYearStatisticsStatusBean>();

        // Light typeface taken from the app assets, used for the bar chart values and axes.
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

    }


    private void initView() {

        layoutYearStatistics = (LinearLayout) convertView.findViewById(R.id.ll_year_statistics);
        layoutMonthStatistics = (LinearLayout) convertView.findViewById(R.id.ll_month_statistics);


        hsv_year_activity_statistics = (HorizontalScrollView) convertView.findViewById(R.id.hsv_year_activity_statistics);
        rv_year_activity_statistics = (RecyclerView) convertView.findViewById(R.id.rv_year_activity_statistics);
        chart_month_exercise_capacity = (BarChart) convertView.findViewById(R.id.chart_month_exercise_capacity);
        tvTotalDistance = (TextView) convertView.findViewById(R.id.tv_total_distance);
        tvTotalDistanceUnitYear = (TextView) convertView.findViewById(R.id.tv_total_distance_unit_year);
        tvTotalTime = (TextView) convertView.findViewById(R.id.tv_total_time);
        tvTotalAscent = (TextView) convertView.findViewById(R.id.tv_total_ascent);
        tvTotalAscentUnitYear = (TextView) convertView.findViewById(R.id.tv_total_ascent_unit_year);
        tvActivityCount = (TextView) convertView.findViewById(R.id.tv_activity_count);
        line_chart_annual_data_comparison = (LineChart) convertView.findViewById(R.id.line_chart_annual_data_comparison);

        ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        tvDate = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_date);
        ivRight = (ImageView) convertView.findViewById(R.id.iv_right);

        chart_day_exercise_capacity = (BarChart) convertView.findViewById(R.id.chart_day_exercise_capacity);
        tvTotalDistanceMonth = (TextView) convertView.findViewById(R.id.tv_month_total_distance);
        tvTotalDistanceUnitMonth = (TextView) convertView.findViewById(R.id.tv_total_distance_unit_month);
        tvTotalTimeMonth = (TextView) convertView.findViewById(R.id.tv_month_total_time);
        tvTotalAscentMonth = (TextView) convertView.findViewById(R.id.tv_month_total_ascent);
        tvTotalAscentUnitMonth = (TextView) convertView.findViewById(R.id.tv_total_ascent_unit_month);
        tvActivityCountMonth = (TextView) convertView.findViewById(R.id.tv_month_activity_count);

        // The fragment opens on the year panel.
        showYearStatistics(true);
    }

    private void initAdapter() {
        yearActivityStatisticsAdapter = new YearActivityStatisticsAdapter(R.layout.item_year_rideactivity, yearStatisticsStatusBeanList);
        rv_year_activity_statistics.setAdapter(yearActivityStatisticsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_year_activity_statistics.setLayoutManager(linearLayoutManager);
    }

    private void initEvent() {
        yearActivityStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Keeps a single selection: only the tapped position is marked, and every other
                // item is unmarked.
                for (int i = 0; i < yearStatisticsStatusBeanList.size(); i++) {
                    if (i == position) {
                        yearStatisticsStatusBeanList.get(i).select = true;
                    } else {
                        yearStatisticsStatusBeanList.get(i).select = false;
                    }
                }
                yearActivityStatisticsAdapter.notifyDataSetChanged();
                updateMonthExerciseCapacityChart(yearStatisticsStatusBeanList.get(position).yearStatistics);
                updateYearStatisticsSummary(yearStatisticsStatusBeanList.get(position).yearStatistics);

                // Set after the redraw so that later month bar taps request months of this year.
                activeYear = yearStatisticsStatusBeanList.get(position).yearStatistics.getYear();
            }
        });


        chart_month_exercise_capacity.setOnChartValueSelectedListener(this);

        ivLeft.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (null == e) {
            return;
        }

        Log.i(TAG, "onValueSelected: X = " + e.getX() + " , Y = " + e.getY());

        // The bar's x is its 1-based position set in updateMonthExerciseCapacityChart, not the
        // month field. The third bar gives month 3, which matches the calendar month only when the
        // year's month list starts at January in order.
        int month = (int) e.getX();

        // Bars of height zero are ignored, either because that month has no distance or because
        // the year max is not positive, so no month request is made for them.
        if (0 == e.getY()) {
            return;
        }

        String date = DateUtils.getDateOfYearMonth(activeYear, month);

        // Both fields are stored before the title and the request use them, and the arrows step on
        // from here.
        this.year = activeYear;
        this.month = month;

        Log.i(TAG, "onValueSelected: date = " + date);
        // The panel switches at once; the month texts and chart keep their previous content until
        // the asynchronous callback arrives.
        showYearStatistics(false);
        setDateTitle();
        getMonthStatistics(date);
    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            // The month is moved first so the request and the title both use the new year and
            // month.
            prevMonth();
            getMonthStatistics(DateUtils.getDateOfYearMonth(year, month));
            setDateTitle();
        } else if (id == R.id.iv_right) {
            nextMonth();
            getMonthStatistics(DateUtils.getDateOfYearMonth(year, month));
            setDateTitle();
        } else if (id == com.melnevel.igpsportandroid.R.id.tv_date) {
            // Only the panel changes; year and month are kept for the next time a bar is tapped.
            showYearStatistics(true);
        }
    }


    private void setDateTitle() {
        // Month is not zero-padded: month 3 shows as "-3", not "-03".
        tvDate.setText(year + "-" + month);
    }

    private void nextMonth() {
        // Wraps forward across a year boundary: month 12 becomes month 1 of year + 1.
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
    }

    private void prevMonth() {
        // Wraps backward: month 1 becomes month 12 of year - 1.
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
    }


    private void updateYearList() {
        // Emptied before the request; the adapter is told only in the callback.
        yearStatisticsStatusBeanList.clear();


        NetSynchronizationHelper.getYearStatistics(context, memberId, new NetSynchronizationHelper.GetYearStatisticsCallback() {
            @Override
            public void onGetYearStatisticsComplete(int resultCode, List<YearStatistics> yearStatisticsList, ErrorBean errorBean) {

                // Result codes handled: 0 is success, -2 is a server error described by the
                // ErrorBean, and -1 shows the network error text. Any other code is ignored.
                if (0 == resultCode) {

                    for (int i = 0; i < yearStatisticsList.size(); i++) {

                        ItemYearStatisticsStatusBean itemYearStatisticsStatusBean = new ItemYearStatisticsStatusBean();
                        itemYearStatisticsStatusBean.yearStatistics = yearStatisticsList.get(i);

                        // Only the last entry returned starts selected, matching the year that is
                        // charted below.
                        itemYearStatisticsStatusBean.select = (i == (yearStatisticsList.size() - 1));

                        yearStatisticsStatusBeanList.add(itemYearStatisticsStatusBean);
                    }

                    yearActivityStatisticsAdapter.notifyDataSetChanged();
                    // Scrolls both containers toward their far end so the selected last year is
                    // visible. Exceptions are caught so they cannot stop the chart updates that
                    // follow.
                    try{
                        hsv_year_activity_statistics.fullScroll(View.FOCUS_RIGHT);
                        hsv_year_activity_statistics.smoothScrollTo(10000,0);
                        rv_year_activity_statistics.smoothScrollToPosition(10000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // With an empty result the list is emptied, but the charts, summaries and
                    // activeYear keep their previous values.
                    if (yearStatisticsList.isEmpty()) {
                        return;
                    }
                    YearStatistics currentYearStatistics = yearStatisticsList.get(yearStatisticsList.size() - 1);
                    updateMonthExerciseCapacityChart(currentYearStatistics);
                    updateYearStatisticsSummary(currentYearStatistics);
                    refreshAnnualDataComparisonLineChart(yearStatisticsList);

                    // Month bar taps from now on refer to this year.
                    activeYear = currentYearStatistics.getYear();
                } else if (-2 == resultCode) {
                    // A -2 result without an ErrorBean is logged nowhere and shows nothing.
                    if (null != errorBean) {
                        int errCode = errorBean.getErrcode();
                        String errMsg = errorBean.getErrmsg();
                        Log.i(TAG, "onGetYearStatisticsComplete: errcode = " + errCode + " , errmsg = " + errMsg);
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-1 == resultCode) {
                    Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void getMonthStatistics(String date) {
        NetSynchronizationHelper.getMonthStatistics(context, memberId, date, new NetSynchronizationHelper.GetMonthStatisticsCallback() {
            @Override
            public void onGetMonthStatisticsComplete(int resultCode, MonthStatistics monthStatistics, ErrorBean errorBean) {

                if (0 == resultCode) {

                    // The day chart and the month summary are both refreshed from the same
                    // response.
                    updateDayExerciseCapacityChart(monthStatistics);
                    updateMonthStatisticsSummary(monthStatistics);
                } else if (-2 == resultCode) {
                    int errCode = errorBean.getErrcode();
                    String errMsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMonthStatisticsComplete: errcode = " + errCode + " , errmsg = " + errMsg);
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == resultCode) {
                    Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    private void updateMonthExerciseCapacityChart(YearStatistics yearStatistics) {

        // Bars are scaled by the year's max. With a max of 200 and a month of 50, the bar height
        // is 0.25. A max of 0 or below makes every bar 0, and onValueSelected then ignores those
        // bars.
        float maxDistance = yearStatistics.getMax();
        List<MonthRideDistance> monthRideDistList = yearStatistics.getMonths();

        List<String> valuesy = new ArrayList<String>();
        List<BarEntry> values1 = new ArrayList<BarEntry>();

        // the index is advanced when the 1-based bar entry is created
        for (int i = 0; i < monthRideDistList.size(); ) {

            MonthRideDistance monthRideDistance = monthRideDistList.get(i);

            float distance = monthRideDistance.getMonthDistance();

            int x = monthRideDistance.getMonth();
            valuesy.add(String.valueOf(x));

            float y = maxDistance > 0 ? distance / maxDistance : 0f;

            // ++i both ends the step of the loop and gives the bar a 1-based x, so element 0 is
            // drawn at x = 1.
            BarEntry yVal = new BarEntry(++i, y);
            values1.add(yVal);

        }

        BarDataSet set1;
        set1 = new BarDataSet(values1, "");
        set1.setColor((Color.LTGRAY));
        set1.setBarShadowColor(Color.rgb(203, 203, 203));
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);

        // Bars take 0.2 of each x unit, which leaves gaps between the twelve months.
        data.setBarWidth(0.2f);
        data.setValueTypeface(mTfLight);
        data.setValueTextColor(Color.BLACK);


        chart_month_exercise_capacity.getDescription().setEnabled(false);
        chart_month_exercise_capacity.setScaleEnabled(false);
        chart_month_exercise_capacity.setDrawGridBackground(false);

        // Both y axes are hidden. Their minimum and label settings below are still applied, and
        // the minimum of 0 anchors the normalized bars at the base.
        chart_month_exercise_capacity.getAxisLeft().setEnabled(false);
        chart_month_exercise_capacity.getAxisRight().setEnabled(false);

        chart_month_exercise_capacity.getXAxis().setGridColor(Color.TRANSPARENT);

        chart_month_exercise_capacity.getLegend().setEnabled(false);


        XAxis xAxis = chart_month_exercise_capacity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        // Asks for twelve x labels, one for each month position.
        xAxis.setLabelCount(12);
        xAxis.setDrawGridLines(false);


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

        chart_month_exercise_capacity.setData(data);
        // setFitBars pads the x range so the first and last bars are drawn whole.
        chart_month_exercise_capacity.setFitBars(true);
        chart_month_exercise_capacity.animateY(700);
    }

    private void updateYearStatisticsSummary(YearStatistics yearStatistics1) {

        // Converted with the length unit, then rounded up: 12.1 shows as 13.
        int distanceKm = (int) Math.ceil(ValueUnitConverter.getDistanceKm(yearStatistics1.getYearDistance(), unitTypeLength));
        tvTotalDistance.setText(String.valueOf(distanceKm));
        // The unit helper is given 0 only to obtain the unit text placed in parentheses after the
        // label.
        tvTotalDistanceUnitYear.setText(getString(R.string.total_distance_no_unit) + "(" + ValueUnitConverter.getUnitDistanceKm(0d, unitTypeLength) + ")");

        // The total is divided by 3600 and rounded up, so a value of 5400 becomes 1.5 and shows as
        // 2.
        int timeHours = (int) Math.ceil(yearStatistics1.getYearTime() / 3600d);
        tvTotalTime.setText(String.valueOf(timeHours));

        int assent = yearStatistics1.getYearAscent();
        // Converted with the height unit chosen in init, then rounded up.
        assent = (int) Math.ceil(ValueUnitConverter.getAltitude(assent, unitTypeHeight));
        tvTotalAscent.setText(String.valueOf(assent));
        tvTotalAscentUnitYear.setText(getString(R.string.assent_no_unit) + "(" + ValueUnitConverter.getUnitAltitude(0d, unitTypeHeight) + ")");


        int activityCount = yearStatistics1.getYearNum();
        tvActivityCount.setText(String.valueOf(activityCount));

    }

    private void refreshAnnualDataComparisonLineChart(List<YearStatistics> yearStatisticsList) {

        if (0 == yearStatisticsList.size()) {
            return;
        }

        // Keeps only the last three entries; with five years, indices 2 to 4 remain.
        if (yearStatisticsList.size() > 3) {
            yearStatisticsList = yearStatisticsList.subList(yearStatisticsList.size()-3,yearStatisticsList.size());
        }


        Log.e("refreshAnnualDataComparisonLineChart", "dataSize = " + yearStatisticsList.size());

        LineChartManager lineChartManager = new LineChartManager(line_chart_annual_data_comparison);

        // Shared x values 1 to 12, one for each month position.
        List<Float> xValues = new ArrayList<Float>();
        for (int i = 1; i <= 12; i++) {
            xValues.add((float) i);
        }

        List<List<Float>> valuesList = new ArrayList<List<Float>>();
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();


        //best year max
        float maxDistance = 0f;
        // All lines share one scale. If the years have maxima of 300 and 200, then 150 in the
        // second year plots as 0.5.
        for (YearStatistics yearStatistics : yearStatisticsList) {
            if (yearStatistics.getMax() > maxDistance) {
                maxDistance = yearStatistics.getMax();
            }
        }


        // Colors match the lines by index: the last year is always red, the one before it green
        // and the oldest gray.
        switch (yearStatisticsList.size()) {
            case 3:
                colors.add(Color.GRAY);
                colors.add(Color.GREEN);
                colors.add(Color.RED);
                break;
            case 2:
                colors.add(Color.GREEN);
                colors.add(Color.RED);
                break;
            case 1:
                colors.add(Color.RED);
                break;
            default:
                break;
        }

        for (int i = 0; i < yearStatisticsList.size(); i++) {

            YearStatistics yearStatisticsItem = yearStatisticsList.get(i);
            List<Float> yValues = new ArrayList<Float>();
            // One y value for each month entry, in list order; the count follows the data, not the
            // twelve x values.
            for (int j = 0; j < yearStatisticsItem.getMonths().size(); j++) {
                float distance = yearStatisticsItem.getMonths().get(j).getMonthDistance();
                distance = maxDistance > 0 ? distance / maxDistance : 0f;
                yValues.add(distance);
            }
            valuesList.add(yValues);
            // Each line is labeled with its year number.
            labels.add(String.valueOf(yearStatisticsItem.getYear()));
        }


        lineChartManager.showLineChart(xValues, valuesList, labels, colors);
        lineChartManager.setXAxis(12, 1f, 12);
        lineChartManager.setYAxis(1.0f, 0f, 10);
        lineChartManager.setDescription("");

    }

    private void updateDayExerciseCapacityChart(MonthStatistics monthStatistics) {

        // Day bars are scaled by the month's max distance; the value read into hours is the day's
        // ride distance.
        float maxDistance = monthStatistics.getMaxDistance();
        List<DayRideDistance> dayRideDistList = monthStatistics.getDays();

        List<String> valuesy = new ArrayList<String>();
        List<BarEntry> values1 = new ArrayList<BarEntry>();

        // the index is advanced when the 1-based bar entry is created
        for (int i = 0; i < dayRideDistList.size(); ) {

            DayRideDistance dayRideDistance = dayRideDistList.get(i);

            float hours =  dayRideDistance.getRideDistance() ;

            int x = dayRideDistance.getDay();
            valuesy.add(String.valueOf(x));

            float ty = maxDistance > 0 ? hours / maxDistance : 0f;

            // Same 1-based x as the month chart. No value-selected listener is registered on this
            // chart, so tapping a bar fetches nothing.
            BarEntry yVal = new BarEntry(++i, ty);
            values1.add(yVal);

        }

        BarDataSet set1;
        set1 = new BarDataSet(values1, "");
        set1.setColor((Color.LTGRAY));
        set1.setBarShadowColor(Color.rgb(203, 203, 203));
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Wider bars than the month chart's 0.2.
        data.setBarWidth(0.4f);
        data.setValueTypeface(mTfLight);
        data.setValueTextColor(Color.BLACK);


        chart_day_exercise_capacity.getDescription().setEnabled(false);
        chart_day_exercise_capacity.setScaleEnabled(false);
        chart_day_exercise_capacity.setDrawGridBackground(false);

        chart_day_exercise_capacity.getAxisLeft().setEnabled(false);
        chart_day_exercise_capacity.getAxisRight().setEnabled(false);

        chart_day_exercise_capacity.getXAxis().setGridColor(Color.TRANSPARENT);

        chart_day_exercise_capacity.getLegend().setEnabled(false);


        XAxis xAxis = chart_day_exercise_capacity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);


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

    private void updateMonthStatisticsSummary(MonthStatistics monthStatistics) {

        // Same rounding-up conversion as the year summary, applied to the month totals.
        int distanceKm = (int) Math.ceil(ValueUnitConverter.getDistanceKm(monthStatistics.getMonthDistance(), unitTypeLength));
        tvTotalDistanceMonth.setText(String.valueOf(distanceKm));
        tvTotalDistanceUnitMonth.setText(getString(R.string.total_distance_no_unit) + "(" + ValueUnitConverter.getUnitDistanceKm(0d, unitTypeLength) + ")");


        // Month total divided by 3600 and rounded up, as in the year summary.
        int timeHours = (int) Math.ceil(monthStatistics.getMonthTime() / 3600d);
        tvTotalTimeMonth.setText(String.valueOf(timeHours));

        int assent = monthStatistics.getMonthAscent();
        assent = (int) Math.ceil(ValueUnitConverter.getAltitude(assent, unitTypeHeight));
        tvTotalAscentMonth.setText(String.valueOf(assent));
        tvTotalAscentUnitMonth.setText(getString(R.string.assent_no_unit) + "(" + ValueUnitConverter.getUnitAltitude(0d, unitTypeHeight) + ")");


        int activityCount = monthStatistics.getMonthNum();
        tvActivityCountMonth.setText(String.valueOf(activityCount));


    }


    private void showYearStatistics(boolean showYear) {
        // INVISIBLE keeps each hidden panel's layout space. Exactly one of the two panels is
        // visible at a time.
        layoutYearStatistics.setVisibility(showYear ? View.VISIBLE : View.INVISIBLE);
        layoutMonthStatistics.setVisibility(showYear ? View.INVISIBLE : View.VISIBLE);
    }

    private void initDialog() {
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
        // Clearing the cache makes the next newInstance build a fresh fragment with the memberId
        // passed then.
        instance = null;
    }

}
