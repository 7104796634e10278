/*
 * Configures an MPAndroidChart LineChart and fills it with one or several lines. The constructor
 * caches the chart's axes. Each showLineChart call first reapplies the fixed style in
 * initLineChart, then builds one LineDataSet per line, styled by initLineDataSet, and sets the
 * data. The setters for axis ranges, limit lines and the description change the cached axes or the
 * chart and then invalidate it to redraw. Because showLineChart resets the axis minimums to 0,
 * those setters should run after it.
 */
package com.melnevel.globalapp.common;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;



    public LineChartManager(LineChart mLineChart) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
    }
    /**
     * 曲线初始化设置 一个lineChart 对象
     */
    private  void initLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        // Touch is off and both Y axes are hidden, so only the X axis labels, the lines and the
        // legend show.
        lineChart.setTouchEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setGridColor(Color.TRANSPARENT);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        // Both directions animate over 1000 ms, and this runs on every show, so new data animates
        // in each time.
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);
        Legend mLegend = lineChart.getLegend(); //设置比例图标示
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(1f);
        mLegend.setTextSize(9f);
        mLegend.setXEntrySpace(4f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // These 0 minimums hide negative values unless setXAxis or setYAxis lowers the minimum
        // afterwards.
        xAxis.setAxisMinimum(0f);//X轴最小值
        xAxis.setGranularity(1f);//X轴最小粒度
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
    }
    /**
     * 曲线初始化设置
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean filled) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);//设置圆点为空心
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(9f);
        // filled decides whether the area under the line is shaded; the fill is red whatever the
        // line color.
        lineDataSet.setDrawFilled(filled);
        lineDataSet.setFillColor(Color.RED);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
    }

    //单条曲线
    public void showLineChart(List<Float> dataList, List<Float> dateList, String name, int color) {
        initLineChart();
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Entry entry = new Entry(dataList.get(i), dateList.get(i));
            list.add(entry);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(list, name);
        initLineDataSet(lineDataSet, color, true);
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData lineData = new LineData(lineDataSets);

        // Forcing the label count to the number of points gives one X label per point.
        xAxis.setLabelCount(dataList.size(),true);
        lineChart.setData(lineData);

    }

    /**
     * All lines share the X values in dataList. Line i draws dateLists.get(i) with names.get(i)
     * and colors.get(i), so names and colors need at least as many entries as dateLists.
     */
    public void showLineChart(List<Float> dataList, List<List<Float>> dateLists, List<String> names, List<Integer> colors) {
        initLineChart();
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < dateLists.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for(int j = 0; j < dateLists.get(i).size(); j++) {
               // 超出X轴数据范围时取最后一个X值
               int x = j;
               // Example: with 3 X values and a line of 5 Y values, points 3 and 4 both take
               // dataList.get(2) and stack on the last X. dataList must be non-empty whenever a
               // line has points, since max would otherwise be -1.
               if(x>=dataList.size()){
                   int max  = dataList.size()-1;
                   x = max;
               }
                Entry entry = new Entry(dataList.get(x), dateLists.get(i).get(j));
                entries.add(entry);
            }
            // 每一个LineDataSet代表一条线
            LineDataSet lineDataSet = new LineDataSet(entries, names.get(i));
            int color = colors.get(i);
            boolean filled = false;
            // Only lines from index 2 on are filled; the first two stay plain.
            if(i>1){
                filled = true;
            }
            initLineDataSet(lineDataSet,color,filled);
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        xAxis.setLabelCount(dataList.size(),true);
        lineChart.setData(lineData);

    }
    /**
     * 设置Y轴
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range is ignored without any change; equal max and min is accepted. Both Y
        // axes get the same range so they stay aligned.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);

        lineChart.invalidate();
    }
    /**
     * 设置X轴
     */

    public void setXAxis(float xMaxValue, float xMinValue, int xLabelCount) {
        xAxis.setAxisMaximum(xMaxValue);
        xAxis.setAxisMinimum(xMinValue);
        // true forces exactly xLabelCount labels, spread evenly over the new range.
        xAxis.setLabelCount(xLabelCount, true);
        lineChart.invalidate();
    }

    /**
     * 高限制设置
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);

        // Limit lines accumulate on the left axis: each call adds another one instead of replacing
        // the last.
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 低限制设置
     */

    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The low line keeps the library's default color and is twice as thick as the high line.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置描述信息
     */

    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

}
