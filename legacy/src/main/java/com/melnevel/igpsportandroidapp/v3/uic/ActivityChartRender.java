/*
 * Configures MPAndroidChart line charts for five per-sample series, with one public static method
 * per series and the same sequence of steps in each. A method first hands its chart type code,
 * average and maximum to the IgsLineChart, then returns early on a null or empty list. It finds
 * the first sample above -6000, fills the two summary TextViews, works out the y-axis top from the
 * maximum it was given, and hides the container if no sample is usable. Otherwise it styles the
 * axes and builds one Entry per list index, replacing samples at or below -6000 with that first
 * usable value. It then adds a dashed average line and redraws. Every x axis uses the same
 * formatter, which turns a sample index into a kilometre label, so distance and data must be
 * indexed alike.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class holds no state; each render call configures the chart it is
 * given, in place.
 */
public class ActivityChartRender {
    // Labels the x axis with the distance (in km) at the sample index
    private  static  IAxisValueFormatter  getAxisValueFormatter( final List<Double> distance){
        // A new formatter is built for each call and keeps a reference to the given list, so
        // labels read the list each time they are drawn, not when the chart is set up.
        return  new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String  s;
                try{
                    // The axis value is truncated to an int index, so 12.9 reads element 12; if
                    // that element is 12345.0 the label is "12.3", formatted in the default
                    // locale.
                    double dis = distance.get((int)value);
                    s = String.format("%.1f", dis/1000);
                }
                catch (Exception ex){;
                    // Any failure falls back to the raw axis value, such as "150.0". Failures
                    // include an index past the end of the list, a null list or a null element.
                    s = String.valueOf(value);
                }
                return s;
            }
        };

    }

    /**
     *  altichart color   #33CC33   altichart bg color #E0F0E0
     */
    public static   void    renderAltitudeChart(Activity     activity,
                                                LinearLayout liner_altitude_v3_chart_fragment,IgsLineChart  lineChart1,
                                                List<Double> distance,         List<Double> data,
                                                TextView     tv_maxAltitude_v3_chart_fragment,
                                                TextView     tv_avgAltitude_v3_chart_fragment,
                                                double       avgAltitude,double maxAltitude){
        // Type code, average and maximum are set before the empty check, so they are applied even
        // when the method returns without data. The five methods use codes 0 to 4.
        lineChart1.setChartType(0);
        lineChart1.setAvgValue(avgAltitude);
        lineChart1.setMaxValue(maxAltitude);

        lineChart1.setDrawBorders(false);

        // Only this method turns off the dashed grid and the borders before any early return. The
        // other four leave the grid dashes alone.
        lineChart1.getAxisLeft().disableGridDashedLine();
        lineChart1.setScaleYEnabled(false);

        // On null or empty data nothing further changes: no label text, no visibility change and
        // no data set on the chart.
        if(null == data  || data.size()<1)
            return;

            double  nmax  =  data.get(0);
            // -6000 works as a "not found yet" marker. It stays -6000 when no sample lies above
            // -6000, and that later hides the chart. A sample exactly equal to -6000 also leaves
            // it unchanged.
            double firstValidValue =-6000;

            double  ntotal = 0;
            // From this pass, firstValidValue is what the later steps rely on: it is the fill
            // value for samples at or below -6000.
            for (Double ite : data){
                if(ite < -6000)
                    continue;
                if(firstValidValue == -6000)
                    firstValidValue = ite;
                if(ite> nmax )
                    nmax = ite;

                ntotal += ite;
            }
            double  navg   = avgAltitude;
            // Labels are filled only when both views are given, and before the all-invalid check,
            // so they show the passed-in values even if the chart is then hidden. The int cast
            // truncates, so 812.9 shows "812".
            if(null != tv_maxAltitude_v3_chart_fragment && null != tv_avgAltitude_v3_chart_fragment) {
                tv_maxAltitude_v3_chart_fragment.setTextColor(Color.parseColor("#33CC33"));
                tv_avgAltitude_v3_chart_fragment.setTextColor(Color.parseColor("#33CC33"));
                tv_maxAltitude_v3_chart_fragment.setText(String.valueOf((int) maxAltitude));
                tv_avgAltitude_v3_chart_fragment.setText(String.valueOf((int) avgAltitude));
            }
            {
                // Headroom above the maximum is 60% of it, or 20% when its magnitude is above 0
                // and at most 200. For example, max 150 gives scale 30 and top 180, max 500 gives
                // 300 and 800, and max 0 gives top 0.
                double scale = (float)  0.60 * maxAltitude;
                double absmax  =  Math.abs(maxAltitude);
                if( absmax > 0 && absmax <=200 )
                    scale = (float)  0.20 * maxAltitude;
                
                // For a negative maximum the scale is negative too, so subtracting it still lifts
                // the top. For example, max -100 gives scale -20 and top -80.
                if( maxAltitude >=0)
                    nmax = maxAltitude+scale;
                else
                    nmax = maxAltitude-scale;
            }

            // When no sample is usable, the container is hidden if it was given, and setData is
            // never called on the chart.
            if(firstValidValue ==-6000) {
                if(null != liner_altitude_v3_chart_fragment)
                    liner_altitude_v3_chart_fragment.setVisibility(View.GONE);
                return;
            }

            XAxis xAxis = lineChart1.getXAxis();
            xAxis.setTextColor(Color.parseColor("#D8D8D8"));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // The true flag forces exactly 10 evenly spaced labels, whatever the zoom.
            xAxis.setLabelCount(10,true);
            // Labels come from the shared formatter, which maps each index to a distance in km.
            xAxis.setValueFormatter(getAxisValueFormatter(distance));


            YAxis yAxis  =  lineChart1.getAxisLeft();
            // Only the top is fixed here. Unlike the other four methods, the minimum is left to
            // the library, so negative values stay within range.
            yAxis.setAxisMaximum((float)  nmax);


            //去除边框
            lineChart1.setDrawBorders(false);
            //去除描述
            lineChart1.getDescription().setEnabled(false);
            // Horizontal grid lines come only from the left axis; the right axis draws neither
            // grid nor labels.
            lineChart1.getAxisLeft().setDrawGridLines(true);
            lineChart1.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
            lineChart1.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
            lineChart1.getAxisRight().setDrawGridLines(false);
            lineChart1.getAxisRight().setDrawLabels(false);
            lineChart1.setDrawGridBackground(true);
            lineChart1.setGridBackgroundColor(Color.WHITE);
            lineChart1.getLegend().setEnabled(false);

            ArrayList<Entry> entryArrayList = new ArrayList<Entry>();

            // One entry is built per sample, with the list index as x, so the x values match the
            // distance indices the formatter reads. For example, data [-9999, 120, 125] with first
            // usable value 120 plots 120, 120, 125.
            for (int i = 0; i<data.size(); i++) {
                float yvalue = data.get(i).floatValue();
                if(yvalue <= -6000)
                    yvalue = (float)firstValidValue;
                Entry entry = new Entry(i,yvalue);
                entryArrayList.add(entry);
            }

            // The set's label "demo" is never shown, because the legend is disabled above.
            LineDataSet lineDataSet = new LineDataSet(entryArrayList,"demo");
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setFillColor(Color.parseColor("#E0F0E0"));
            lineDataSet.setColor(Color.parseColor("#33CC33"));
            lineDataSet.setDrawFilled(true);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setDrawHighlightIndicators(false);
            // Cubic Bezier mode draws a smoothed curve through the samples instead of straight
            // segments.
            lineDataSet . setMode ( LineDataSet . Mode . CUBIC_BEZIER );


            LineData lineData = new LineData(lineDataSet);

            //draw avg line in the chart
            LimitLine avgLine = new LimitLine((float)navg );
            // The average line is dashed with length 5, gap 3 and phase 3, and sits at the avg
            // passed in, not at a value computed from the list.
            avgLine.enableDashedLine(5f, 3f, 3f);
            avgLine.setLineColor(Color.parseColor("#33CC33"));
            // addLimitLine appends to the axis's list of limit lines, so each call on the same
            // chart adds one more average line beside any earlier ones.
            lineChart1.getAxisLeft().addLimitLine(avgLine);

            // setData attaches the new set, and invalidate then asks for a redraw so the settings
            // and data appear.
            lineChart1.setData(lineData);

            lineChart1.invalidate();

    }

    /**
     *  speedchart color    3D8BFF   bg color #D8E3F0
     */
    public static   void    renderSpeedChart(Activity     activity,
                                                LinearLayout liner_speed_v3_chart_fragment,IgsLineChart  lineChart1,
                                                List<Double> distance,         List<Double> data,
                                                TextView     tv_maxspeed_v3_chart_fragment,
                                                TextView     tv_avgspeed_v3_chart_fragment,
                                                double       avg,double max ){
        // Follows the same flow as renderAltitudeChart with type 1; only the y-scale lock is set
        // before the empty check.
        lineChart1.setChartType(1);
        lineChart1.setAvgValue(avg);
        lineChart1.setMaxValue(max);

        lineChart1.setScaleYEnabled(false);

        if(null == data  || data.size()<1)
            return;

        // Samples are multiplied by 3.6 before the comparisons, so the -6000 test and
        // firstValidValue use scaled values; a raw 5.0 becomes 18.0.
        double  nmax  =  data.get(0)*3.6f;
        double firstValidValue =-6000;

        double  ntotal = 0;
        for (Double ite : data){
            // Reassigning ite changes only the loop variable, and the list keeps its raw values.
            ite = ite*3.6f;
            if(ite < -6000)
                continue;
            if(firstValidValue == -6000)
                firstValidValue = ite;
            if(ite> nmax )
                nmax = ite;

            ntotal += ite;
        }
        double  navg   = avg;
        // Labels show avg and max to one decimal in the default locale, so 27.36 shows "27.4".
        // Both are used as given, without the 3.6 factor, for the labels, the axis top and the
        // average line.
        if(null != tv_maxspeed_v3_chart_fragment && null != tv_avgspeed_v3_chart_fragment) {
            tv_avgspeed_v3_chart_fragment.setTextColor(Color.parseColor("#3D8BFF"));
            tv_maxspeed_v3_chart_fragment.setTextColor(Color.parseColor("#3D8BFF"));
            tv_avgspeed_v3_chart_fragment.setText(String.format("%.1f",avg));
            tv_maxspeed_v3_chart_fragment.setText(String.format("%.1f",max));
        }
        {
            // The top is max plus 60%, so max 40 gives 64. There is no small-value branch as in
            // the altitude chart, and max 0 gives a top of 0.
            nmax = max+0.60f * max;

        }

        if(firstValidValue ==-6000) {
            if(null != liner_speed_v3_chart_fragment)
                liner_speed_v3_chart_fragment.setVisibility(View.GONE);
            return;
        }

        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10,true);
        xAxis.setValueFormatter(getAxisValueFormatter(distance));

        YAxis yAxis  =  lineChart1.getAxisLeft();
        yAxis.setAxisMaximum((float)  nmax);
        // A zero line is drawn, and the next call pins the axis minimum at 0.
        yAxis.setDrawZeroLine(true);

        yAxis.setStartAtZero(true);
        //去除边框
        lineChart1.setDrawBorders(false);
        //去除描述
        lineChart1.getDescription().setEnabled(false);
        lineChart1.getAxisLeft().setDrawGridLines(true);
        lineChart1.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        lineChart1.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        lineChart1.getAxisRight().setDrawGridLines(false);
        lineChart1.getAxisRight().setDrawLabels(false);
        lineChart1.setDrawGridBackground(true);
        lineChart1.setGridBackgroundColor(Color.WHITE);
        lineChart1.getLegend().setEnabled(false);

        ArrayList<Entry> entryArrayList = new ArrayList<Entry>();

        // Here raw values are tested against -6000, before scaling. A replaced sample is stored as
        // firstValidValue / 3.6, so the 3.6 multiply in the Entry brings it back: 18.0 becomes
        // 5.0, then 18.0 again.
        for (int i = 0; i<data.size(); i++) {
            float yvalue = data.get(i).floatValue();
            if(yvalue <= -6000)
                yvalue = (float)(firstValidValue/3.6f);
            Entry entry = new Entry(i,3.6f*yvalue);
            entryArrayList.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entryArrayList,"demo");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(Color.parseColor("#D8E3F0"));
        lineDataSet.setColor(Color.parseColor("#3D8BFF"));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet . setMode ( LineDataSet . Mode . CUBIC_BEZIER );



        LineData lineData = new LineData(lineDataSet);

        //draw avg line in the chart
        LimitLine avgLine = new LimitLine((float)navg );
        avgLine.enableDashedLine(5f, 3f, 3f);
        avgLine.setLineColor(Color.parseColor("#3D8BFF"));
        lineChart1.getAxisLeft().addLimitLine(avgLine);

        lineChart1.setData(lineData);

        lineChart1.invalidate();

    }

    /**
     *  heartchart color    FF0030   bg color #FAD6DB
     */
    public static   void    renderHeartChart(Activity     activity,
                                             LinearLayout liner_hrm_v3_chart_fragment,IgsLineChart  lineChart1,
                                             List<Double> distance,         List<Integer> data,
                                             TextView     tv_maxHrm_v3_chart_fragment,
                                             TextView     tv_avgHrm_v3_chart_fragment,
                                             double       avg,double max ){
        // Type 2. This and the next two methods take Integer lists and repeat the speed flow
        // without the 3.6 factor.
        lineChart1.setChartType(2);

        lineChart1.setAvgValue(avg);
        lineChart1.setMaxValue(max);

        lineChart1.setScaleYEnabled(false);

        if(null == data  || data.size()<1)
            return;

        // Comparisons unbox each Integer, so a null element, or a null first element here, throws
        // NullPointerException.
        double  nmax  =  data.get(0);
        double firstValidValue =-6000;

        double  ntotal = 0;
        for (Integer ite : data){
            if(ite < -6000)
                continue;
            if(firstValidValue == -6000)
                firstValidValue = ite;
            if(ite> nmax )
                nmax = ite;

            ntotal += ite;
        }
        double  navg   = avg;
        // Both labels are truncated integers, so avg 142.7 shows "142".
        if(null != tv_avgHrm_v3_chart_fragment && null != tv_maxHrm_v3_chart_fragment) {
            tv_maxHrm_v3_chart_fragment.setTextColor(Color.parseColor("#FF0030"));
            tv_avgHrm_v3_chart_fragment.setTextColor(Color.parseColor("#FF0030"));
            tv_avgHrm_v3_chart_fragment.setText(String.valueOf((int) avg));
            tv_maxHrm_v3_chart_fragment.setText(String.valueOf((int) max));
        }
        {
            // The top is 1.6 times max, so max 180 gives 288; the 0.6f literal is a float, so the
            // product can differ slightly in its last digits.
            nmax = max+0.6f * max;

        }

        if(firstValidValue ==-6000) {
            if(null != liner_hrm_v3_chart_fragment)
                liner_hrm_v3_chart_fragment.setVisibility(View.GONE);
            return;
        }

        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10,true);
        xAxis.setValueFormatter(getAxisValueFormatter(distance));

        YAxis yAxis  =  lineChart1.getAxisLeft();
        yAxis.setAxisMaximum((float)  nmax);

        // The minimum is pinned at 0, but unlike the speed chart no explicit zero line is
        // requested.
        yAxis.setStartAtZero(true);
        //去除边框
        lineChart1.setDrawBorders(false);
        //去除描述
        lineChart1.getDescription().setEnabled(false);
        lineChart1.getAxisLeft().setDrawGridLines(true);
        lineChart1.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        lineChart1.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        lineChart1.getAxisRight().setDrawGridLines(false);
        lineChart1.getAxisRight().setDrawLabels(false);
        lineChart1.setDrawGridBackground(true);
        lineChart1.setGridBackgroundColor(Color.WHITE);
        lineChart1.getLegend().setEnabled(false);

        ArrayList<Entry> entryArrayList = new ArrayList<Entry>();

        // floatValue converts each Integer, and any value at or below -6000 takes firstValidValue.
        for (int i = 0; i<data.size(); i++) {
            float yvalue = data.get(i).floatValue();
            if(yvalue <= -6000)
                yvalue = (float)firstValidValue;
            Entry entry = new Entry(i,yvalue);
            entryArrayList.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entryArrayList,"demo");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(Color.parseColor("#FAD6DB"));
        lineDataSet.setColor(Color.parseColor("#FF0030"));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet . setMode ( LineDataSet . Mode . CUBIC_BEZIER );

        LineData lineData = new LineData(lineDataSet);

        //draw avg line in the chart
        LimitLine avgLine = new LimitLine((float)navg );
        avgLine.enableDashedLine(5f, 3f, 3f);
        avgLine.setLineColor(Color.parseColor("#FF0030"));
        lineChart1.getAxisLeft().addLimitLine(avgLine);

        lineChart1.setData(lineData);

        lineChart1.invalidate();

    }

    /**
     *  cadence color    #FFB13D   bg color #F5E5CE
     */
    public static   void    renderCadenceChart(Activity     activity,
                                               LinearLayout liner_cad_v3_chart_fragment,IgsLineChart  lineChart1,
                                               List<Double> distance,         List<Integer> data,
                                               TextView     tv_maxCad_v3_chart_fragment,
                                               TextView     tv_avgCad_v3_chart_fragment,
                                               double       avg,double max ){
        // Type 3; the steps match renderHeartChart, with only the colours changed.
        lineChart1.setChartType(3);

        lineChart1.setAvgValue(avg);
        lineChart1.setMaxValue(max);

        lineChart1.setScaleYEnabled(false);

        if(null == data  || data.size()<1)
            return;

        // Integer unboxing applies here as well, so null elements throw instead of being skipped.
        double  nmax  =  data.get(0);
        double firstValidValue =-6000;

        double  ntotal = 0;
        for (Integer ite : data){
            if(ite < -6000)
                continue;
            if(firstValidValue == -6000)
                firstValidValue = ite;
            if(ite> nmax )
                nmax = ite;
            ntotal += ite;
        }
        double  navg   = avg;
        // The labels show truncated integers and are set before the all-invalid check.
        if(null != tv_avgCad_v3_chart_fragment && null != tv_maxCad_v3_chart_fragment) {
            tv_avgCad_v3_chart_fragment.setTextColor(Color.parseColor("#FFB13D"));
            tv_maxCad_v3_chart_fragment.setTextColor(Color.parseColor("#FFB13D"));
            tv_avgCad_v3_chart_fragment.setText(String.valueOf((int) avg));
            tv_maxCad_v3_chart_fragment.setText(String.valueOf((int) max));
        }
        {
            // The top is 1.6 times max, so max 95 gives 152.
            nmax = max+0.6f * max;

        }

        // With no usable sample the container is hidden and the chart gets no data.
        if(firstValidValue ==-6000) {
            if(null != liner_cad_v3_chart_fragment)
                liner_cad_v3_chart_fragment.setVisibility(View.GONE);
            return;
        }

        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10,true);
        xAxis.setValueFormatter(getAxisValueFormatter(distance));

        YAxis yAxis  =  lineChart1.getAxisLeft();
        yAxis.setAxisMaximum((float)  nmax);

        // The minimum is pinned at 0, so the average line and the series are drawn against a
        // zero-based axis.
        yAxis.setStartAtZero(true);
        //去除边框
        lineChart1.setDrawBorders(false);
        //去除描述
        lineChart1.getDescription().setEnabled(false);
        lineChart1.getAxisLeft().setDrawGridLines(true);
        lineChart1.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        lineChart1.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        lineChart1.getAxisRight().setDrawGridLines(false);
        lineChart1.getAxisRight().setDrawLabels(false);
        lineChart1.setDrawGridBackground(true);
        lineChart1.setGridBackgroundColor(Color.WHITE);
        lineChart1.getLegend().setEnabled(false);

        ArrayList<Entry> entryArrayList = new ArrayList<Entry>();

        // One entry per index, with values at or below -6000 replaced by the first usable value.
        for (int i = 0; i<data.size(); i++) {
            float yvalue = data.get(i).floatValue();
            if(yvalue <= -6000)
                yvalue = (float)firstValidValue;
            Entry entry = new Entry(i,yvalue);
            entryArrayList.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entryArrayList,"demo");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(Color.parseColor("#F5E5CE"));
        lineDataSet.setColor(Color.parseColor("#FFB13D"));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet . setMode ( LineDataSet . Mode . CUBIC_BEZIER );
        LineData lineData = new LineData(lineDataSet);

        //draw avg line in the chart
        LimitLine avgLine = new LimitLine((float)navg );
        avgLine.enableDashedLine(5f, 3f, 3f);
        avgLine.setLineColor(Color.parseColor("#FFB13D"));
        lineChart1.getAxisLeft().addLimitLine(avgLine);

        lineChart1.setData(lineData);

        lineChart1.invalidate();
    }
    /**
     *  power color    #A72796   bg color #fabdf3
     */
    public static   void    renderPowerChart(Activity     activity,
                                               LinearLayout liner_power_v3_chart_fragment,IgsLineChart  lineChart1,
                                               List<Double> distance,         List<Integer> data,
                                               TextView     tv_maxPower_v3_chart_fragment,
                                               TextView     tv_avgPower_v3_chart_fragment,
                                               double       avg,double max ){
        // Type 4; the steps match renderCadenceChart, with only the colours changed.
        lineChart1.setChartType(4);

        lineChart1.setAvgValue(avg);
        lineChart1.setMaxValue(max);

        lineChart1.setScaleYEnabled(false);

        if(null == data  || data.size()<1)
            return;

        // The first element is unboxed right away, so a null first element throws before the loop.
        double  nmax  =  data.get(0);
        double firstValidValue =-6000;

        double  ntotal = 0;
        for (Integer ite : data){
            if(ite < -6000)
                continue;
            if(firstValidValue == -6000)
                firstValidValue = ite;
            if(ite> nmax )
                nmax = ite;
            ntotal += ite;
        }
        double  navg   = avg;
        // Max and avg are shown truncated, so 412.8 shows "412".
        if(null != tv_avgPower_v3_chart_fragment && null != tv_maxPower_v3_chart_fragment) {
            tv_maxPower_v3_chart_fragment.setTextColor(Color.parseColor("#A72796"));
            tv_avgPower_v3_chart_fragment.setTextColor(Color.parseColor("#A72796"));
            tv_maxPower_v3_chart_fragment.setText(String.valueOf((int) max));
            tv_avgPower_v3_chart_fragment.setText(String.valueOf((int) avg));
        }
        {
            // The top is 1.6 times max, so max 400 gives 640. Because the minimum is pinned at 0,
            // a max of 0 leaves a zero-height axis.
            nmax = max+0.6f * max;

        }

        if(firstValidValue ==-6000) {
            if(null != liner_power_v3_chart_fragment)
                liner_power_v3_chart_fragment.setVisibility(View.GONE);
            return;
        }

        XAxis xAxis = lineChart1.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10,true);
        xAxis.setValueFormatter(getAxisValueFormatter(distance));

        YAxis yAxis  =  lineChart1.getAxisLeft();
        yAxis.setAxisMaximum((float)  nmax);

        yAxis.setStartAtZero(true);
        //去除边框
        lineChart1.setDrawBorders(false);
        //去除描述
        lineChart1.getDescription().setEnabled(false);
        lineChart1.getAxisLeft().setDrawGridLines(true);
        lineChart1.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        lineChart1.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        lineChart1.getAxisRight().setDrawGridLines(false);
        lineChart1.getAxisRight().setDrawLabels(false);
        lineChart1.setDrawGridBackground(true);
        lineChart1.setGridBackgroundColor(Color.WHITE);
        lineChart1.getLegend().setEnabled(false);

        ArrayList<Entry> entryArrayList = new ArrayList<Entry>();

        // The replacement follows the same rule as the other Integer charts: values at or below
        // -6000 take the first usable value.
        for (int i = 0; i<data.size(); i++) {
            float yvalue = data.get(i).floatValue();
            if(yvalue <= -6000)
                yvalue = (float)firstValidValue;
            Entry entry = new Entry(i,yvalue);
            entryArrayList.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entryArrayList,"demo");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(Color.parseColor("#fabdf3"));
        lineDataSet.setColor(Color.parseColor("#A72796"));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet . setMode ( LineDataSet . Mode . CUBIC_BEZIER );
        LineData lineData = new LineData(lineDataSet);

        //draw avg line in the chart
        LimitLine avgLine = new LimitLine((float)navg );
        avgLine.enableDashedLine(5f, 3f, 3f);
        avgLine.setLineColor(Color.parseColor("#A72796"));
        lineChart1.getAxisLeft().addLimitLine(avgLine);

        // The data is attached last, and invalidate redraws the chart with every setting above.
        lineChart1.setData(lineData);

        lineChart1.invalidate();
    }
}
