/*
 * Renders five line charts of a recorded activity (altitude, speed, heart rate, cadence and power)
 * with the MPAndroidChart API on a custom IgsLineChart, plotting each sample against its list
 * index and labelling the x axis with the matching distance. Every public method runs the same
 * sequence: after any unit conversion it stores average and maximum on the chart, scans the series
 * for the first sample not below the -6000 marker, fills the two text views, derives a y-axis
 * ceiling, hides the container when no valid sample exists, then styles the axes, builds entries,
 * adds a dashed average line and calls setData and invalidate. They change views directly, so
 * callers should run them on the UI thread.
 */
package com.melnevel.globalapp.uic;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.util.UnitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields, so separate calls share no state and each one affects only the views passed to
 * it.
 */
public class ActivityChartRender {


    //region 高度（米）

    /**
     * 渲染高度折线图
     *
     * @param unitType         距离单位类型
     * @param altitudeUnitType 高度单位类型
     * @param llSpeedChart     如果折线图数据异常，隐藏图表
     * @param mChartAlt        折线图控件
     * @param distanceKms      距离（公里）列表
     * @param altitudes        高度（米）列表
     * @param tvMax            最大高度显示
     * @param tvAvg            平均高度显示
     * @param avgAlt           平均高度
     * @param maxAlt           最大高度
     */
    public static void renderAltitudeChart(Activity context, UnitType unitType, UnitType altitudeUnitType, LinearLayout llSpeedChart, IgsLineChart mChartAlt, List<Double> distanceKms, List<Double> altitudes, TextView tvMax, TextView tvAvg, double avgAlt, double maxAlt) {

        // Builds a converted copy holding one element per input sample, so positions stay aligned
        // with distanceKms and with the x index used for chart entries later.
        List<Double> AltitudeList = new ArrayList<>();
        for (int i = 0; i < altitudes.size(); i++) {
            double altitude = 0.0;
            try {
                altitude = altitudes.get(i);
                // Formatting with Locale.ENGLISH always gives a dot decimal separator, which
                // Double.valueOf needs; the default locale could give a comma and make the parse
                // fail. Rounding to one decimal turns 123.456 into "123.5" and then 123.5.
                AltitudeList.add(Double.valueOf(String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.getAltitude(altitude, altitudeUnitType))));
            } catch (NumberFormatException ex) {
                Log.e("renderAltitudeChart", ex.toString());
                // When parsing fails the slot is still filled, so the list keeps one element per
                // input. A failing first sample becomes 0.0 and a later one copies element i-1,
                // which exists because each earlier pass added exactly one element.
                if (i == 0) {//首位是空数据时，补0
                    AltitudeList.add(0.0);
                } else {//后续空数据，用前一个普通数据填充
                    AltitudeList.add(AltitudeList.get(i - 1));
                }
            }
        }

        double completeAvation = 0;
        // Average and maximum are converted on their own through getAltitudeInteger; these values,
        // not the series, drive the labels, the axis ceiling and the average line.
        completeAvation = ValueUnitConverter.getAltitudeInteger(avgAlt,altitudeUnitType);
        double completeMaxAlt = ValueUnitConverter.getAltitudeInteger(maxAlt,altitudeUnitType);
        // -6000 marks "no valid sample found yet"; samples below it count as invalid throughout
        // this method.
        double minAlt = -6000;
        //配置特定属性，在绘制前传值，方便绘制虚线
        mChartAlt.setChartType(0);//高度图表
        // These chart settings run before the empty check, so an empty series still leaves the
        // average and maximum stored on the chart.
        mChartAlt.setAvgValue(completeAvation);
        mChartAlt.setMaxValue(completeMaxAlt);
        mChartAlt.setDrawBorders(false);//不绘制外围边框
        mChartAlt.getAxisLeft().disableGridDashedLine();//禁用网格虚线
        mChartAlt.setScaleYEnabled(false);//禁用Y轴放大缩小
        // An empty series returns here, leaving axes, data and both text views untouched.
        if (AltitudeList.size() < 1) {
            return;
        } else {
            maxAlt = AltitudeList.get(0);
            for (double i : AltitudeList) {
                if (i < -6000) {
                    continue;
                }
                // minAlt ends up holding the first sample that is not below -6000, not the
                // smallest one. It stays -6000 when every sample is below -6000, which triggers
                // the hiding branch further down.
                if (minAlt == -6000) {
                    minAlt = i;
                }
                if (i > maxAlt) {
                    maxAlt = i;
                }
            }
            // Labels are set only when both views are supplied, and they are set before the
            // validity check, so they show values even if the chart is then hidden. The int cast
            // truncates toward zero: 152.9 shows "152" and -3.7 shows "-3".
            if (tvAvg != null && tvMax != null) {
                tvMax.setTextColor(Color.parseColor("#33CC33"));
                tvAvg.setTextColor(Color.parseColor("#33CC33"));
                tvMax.setText(String.valueOf((int) completeMaxAlt));
                tvAvg.setText(String.valueOf((int) completeAvation));
            }

            // Headroom above the highest value keeps the curve off the top edge. 0.6f is a float
            // literal widened to double, so the factor is slightly above 0.6; a maximum of 1000
            // gets about 600 and a ceiling of about 1600.
            double maxLimitValue = completeMaxAlt * 0.6f;//最高值上下浮动比例
            double absAltitude = Math.abs(completeMaxAlt);
            // Maxima with magnitude in (0, 200] get 20% headroom instead: 150 gives 30 and a
            // ceiling of 180. A maximum of exactly 0 takes the 60% path, gets 0 headroom and
            // leaves the ceiling at 0.
            if (absAltitude > 0 && absAltitude <= 200) {//绝对值较小时使用较小的浮动比例
                maxLimitValue = completeMaxAlt * 0.2f;//最高值上下浮动比例
            }
            // For a negative maximum the product is also negative, so subtracting it still raises
            // the ceiling: -100 gives headroom -20 and a ceiling of -80.
            if (completeMaxAlt >= 0) {
                completeMaxAlt = completeMaxAlt + maxLimitValue;
            } else {
                completeMaxAlt = completeMaxAlt - maxLimitValue;
            }

            // No usable sample: the container is hidden if one was passed, and the method stops
            // before axes and data are configured.
            if (minAlt <= -6000) {
                if (null != llSpeedChart) {
                    llSpeedChart.setVisibility(View.GONE);
                }

                return;
            }
        }

        // 获取此图表的x轴
        XAxis xAxis = mChartAlt.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        // 设置x线标签显示在底部。默认值为TOP
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线
        xAxis.setDrawGridLines(false);
        //x轴被分成多少段
        xAxis.setLabelCount(10, true);
        //设置X轴自定义显示值的方式
        IAxisValueFormatter formatter = getAxisValueFormatter(distanceKms,unitType);
        // With ten forced labels, label positions can fall between sample indices; the formatter
        // truncates each position to an index into distanceKms.
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = mChartAlt.getAxisLeft();
        // Only the ceiling is set here; this method sets no axis minimum.
        axisLeft.setAxisMaximum((float) completeMaxAlt);//这里是最大高度

        // 不绘制边框
        mChartAlt.setDrawBorders(false);
        mChartAlt.getDescription().setEnabled(false);
        mChartAlt.getAxisLeft().setDrawGridLines(true);//左Y轴网格
        mChartAlt.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        mChartAlt.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        mChartAlt.getAxisRight().setDrawGridLines(false);//右Y轴网格

        mChartAlt.getAxisRight().setDrawLabels(false);
        mChartAlt.setDrawGridBackground(true);
        mChartAlt.setGridBackgroundColor(Color.WHITE);
        Legend legend = mChartAlt.getLegend();
        legend.setEnabled(false);

        //构建图表数据点
        ArrayList<Entry> yValues = new ArrayList<>();
        // One entry per sample, with x equal to the list index rather than the distance; distance
        // appears only through the x-axis labels.
        for (int i = 0; i < AltitudeList.size(); i++) {
            float val = AltitudeList.get(i).floatValue();
            // Samples at or below -6000 are drawn at minAlt instead of being dropped, so index
            // spacing is kept: [-9999, 50, 60] gives minAlt 50 and entries 50, 50, 60.
            if (val <= -6000)
                val = (float) minAlt;
            yValues.add(new Entry(i, val));
        }

        //创建数据集(一组数据),创建几条线添加几个
        LineDataSet set1 = new LineDataSet(yValues, "demo");
        set1.setDrawCircles(false);//是否绘制显示圆点
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setDrawValues(false);//是否在拐点处显示数据
        set1.setFillColor(Color.parseColor("#E0F0E0"));
        set1.setColor(Color.parseColor("#33CC33"));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightIndicators(false);
        // Cubic Bezier mode smooths the line between points, and the fill enabled above shades the
        // area under it in the lighter colour.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置 每组曲线样式

        //创建线的数据对象
        LineData data = new LineData(set1);

        //平均值虚线
        LimitLine lineA = new LimitLine((float) completeAvation);
        // Dash length 5, gap 3, phase 3.
        lineA.enableDashedLine(5F, 3f, 3f);
        lineA.setLineColor(Color.parseColor("#33CC33"));
        // The dashed line sits on the left axis at the converted average, the same value passed to
        // setAvgValue earlier.
        mChartAlt.getAxisLeft().addLimitLine(lineA);

        // Data must be set before invalidate so the redraw uses the new entries and axis settings.
        mChartAlt.setData(data);
        //更新mChart
        mChartAlt.invalidate();

    }

    //endregion 高度（米）




    //region 速度（千米/小时）

    /**
     * 渲染速度折线图
     *
     * @param unitType       单位类型
     * @param llChartHorDistanceSpeed 如果折线图数据异常，隐藏图表
     * @param mChartSpeed    折线图控件
     * @param distanceKms    距离（公里）列表
     * @param speeds         速度列表
     * @param tvMax          最大速度显示
     * @param tvAvg          平均速度显示
     * @param avgSpeed       平均速度
     * @param maxSpeed       最大速度
     */
    public static void renderSpeedChart(Activity context,
                                        UnitType unitType,
                                        LinearLayout llChartHorDistanceSpeed,
                                        IgsLineChart mChartSpeed,
                                        List<Double> distanceKms,
                                        List<Double> speeds,
                                        TextView tvMax,
                                        TextView tvAvg,
                                        double avgSpeed,
                                        double maxSpeed) {

        // There is no catch here, unlike the altitude path; each speed is converted and rounded to
        // one decimal with the same Locale.ENGLISH format-then-parse step.
        List<Double> retSpeedLst = new ArrayList<>();
        for (Double speed : speeds) {
            double speedFormat = ValueUnitConverter.getHorizontalSpeed(speed, unitType);
            retSpeedLst.add(Double.valueOf(String.format(Locale.ENGLISH, "%.1f", speedFormat)));
        }

        // Average and maximum are rounded to one decimal the same way, so 12.34 becomes 12.3;
        // these rounded values reach the labels, setAvgValue and setMaxValue.
        double completeAvation = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.getHorizontalSpeed(avgSpeed, unitType)));
        double completeMaxAlt = Double.parseDouble(String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.getHorizontalSpeed(maxSpeed, unitType)));
        //配置特定属性，在绘制前传值，方便绘制虚线
        mChartSpeed.setChartType(1);//速度图表
        mChartSpeed.setAvgValue(completeAvation);
        mChartSpeed.setMaxValue(completeMaxAlt);
        mChartSpeed.setScaleYEnabled(false);//禁用Y轴放大缩小
        double maxDisAlt = 0;//转换后数据的最大值
        // -6000 again marks "no valid sample yet".
        double minAlt = -6000;

        if (retSpeedLst.size() < 1) {
            return;
        } else {
            // The scan works on values multiplied by 3.6, so minAlt holds the first scaled value
            // not below -6000; a first converted speed of 5.0 gives minAlt 18.0.
            maxDisAlt = retSpeedLst.get(0) * 3.6f;//最大
            for (double i : retSpeedLst) {
                if (i * 3.6f < -6000)
                    continue;
                if (minAlt == -6000)
                    minAlt = i * 3.6f;
                if (i * 3.6f > maxDisAlt)
                    maxDisAlt = i * 3.6f;

            }
            // Labels show the rounded doubles as they are, so 12.3 shows "12.3" and 12.0 shows
            // "12.0", unlike the integer text of the other charts.
            if (tvAvg != null && tvMax != null) {
                tvAvg.setTextColor(Color.parseColor("#3D8BFF"));
                tvMax.setTextColor(Color.parseColor("#3D8BFF"));
                tvAvg.setText(String.valueOf(completeAvation));
                tvMax.setText(String.valueOf(completeMaxAlt));
            }

            // Always 60% headroom here, with no small-value case: a rounded maximum of 40.0 gives
            // a ceiling of about 64.0.
            double maxLimitValue = (completeMaxAlt) * 0.6f;//最高值上下浮动比例
            completeMaxAlt = (completeMaxAlt) + maxLimitValue;
            // When no scaled sample reaches -6000, the container is hidden and nothing else is
            // configured.
            if (minAlt <= -6000) {
                if (null != llChartHorDistanceSpeed) {
                    llChartHorDistanceSpeed.setVisibility(View.GONE);
                }

                return;
            }
        }

        // 获取此图表的x轴
        XAxis xAxis = mChartSpeed.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        // 设置x线标签显示在底部。默认值为TOP
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线
        xAxis.setDrawGridLines(false);
        //x轴被分成多少段
        xAxis.setLabelCount(10, true);
        //设置X轴自定义显示值的方式
        IAxisValueFormatter formatter = getAxisValueFormatter(distanceKms,unitType);
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = mChartSpeed.getAxisLeft();
        axisLeft.setAxisMaximum((float) completeMaxAlt);//Y轴最大值
        // Together with setStartAtZero below, this makes the left axis begin at 0 and draws a line
        // there.
        axisLeft.setDrawZeroLine(true);
        axisLeft.setStartAtZero(true);

        // 不绘制边框
        mChartSpeed.setDrawBorders(false);
        mChartSpeed.getDescription().setEnabled(false);
        mChartSpeed.getAxisLeft().setDrawGridLines(true);//左Y轴网格
        mChartSpeed.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        mChartSpeed.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        mChartSpeed.getAxisRight().setDrawGridLines(false);//右Y轴网格

        mChartSpeed.getAxisRight().setDrawLabels(false);
        mChartSpeed.setDrawGridBackground(true);
        mChartSpeed.setGridBackgroundColor(Color.WHITE);
        Legend legend = mChartSpeed.getLegend();
        legend.setEnabled(false);

        //构建图表数据点
        ArrayList<Entry> yValues = new ArrayList<>();
        // Each entry's y is the rounded value times 3.6, so 5.0 plots at 18.0.
        for (int i = 0; i < retSpeedLst.size(); i++) {
            float val = retSpeedLst.get(i).floatValue();
            // A placeholder is first replaced with minAlt divided by 3.6, so after the
            // multiplication it plots at roughly minAlt; float rounding can shift it slightly.
            if (val <= -6000)
                val = (float) (minAlt / 3.6f);
            yValues.add(new Entry(i, val * 3.6f));
        }

        //创建数据集(一组数据),创建几条线添加几个
        LineDataSet set1 = new LineDataSet(yValues, "demo");
        set1.setDrawCircles(false);//是否绘制显示圆点
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setDrawValues(false);//是否在拐点处显示数据
        set1.setFillColor(Color.parseColor("#D8E3F0"));
        set1.setColor(Color.parseColor("#3D8BFF"));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightIndicators(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置 每组曲线样式

        //创建线的数据对象
        LineData data = new LineData(set1);

        //获取左Y轴
        YAxis leftYAxis = mChartSpeed.getAxisLeft();
        //创建平均值虚线
        LimitLine lineA = new LimitLine((float) completeAvation);
        // The dashed line uses the rounded average that was passed to setAvgValue.
        lineA.enableDashedLine(5F, 3f, 3f);
        lineA.setLineColor(Color.parseColor("#3D8BFF"));//平均线颜色
        leftYAxis.addLimitLine(lineA);

        // Data is attached before invalidate so the redraw picks up the new entries.
        mChartSpeed.setData(data);
        //更新mChart
        mChartSpeed.invalidate();


    }

    //endregion 速度（千米/小时）
    //region 心率（bpm）

    /**
     * 渲染心率折线图
     *
     * @param unitType       单位类型
     * @param hRTitle        如果折线图数据异常，隐藏标题
     * @param llChartHorSpeed 如果折线图数据异常，隐藏图表
     * @param mChartHeart    折线图控件
     * @param distanceKms    距离（公里）列表
     * @param heartRates     心率列表
     * @param tvMax          最大心率显示
     * @param tvAvg          平均心率显示
     * @param avgHeart       平均心率（bpm）
     * @param maxHeart       最大心率（bpm）
     */
    public static void renderHeartChart(Activity context,
                                        UnitType unitType,
                                        View hRTitle,
                                        LinearLayout llChartHorSpeed,
                                        IgsLineChart mChartHeart,
                                        List<Double> distanceKms,
                                        List<Integer> heartRates,
                                        TextView tvMax,
                                        TextView tvAvg,
                                        double avgHeart,
                                        double maxHeart) {

        //配置特定属性，在绘制前传值，方便绘制虚线
        mChartHeart.setChartType(2);//心率图表
        // Runs before the null check, so even a null list updates the chart's stored average and
        // maximum.
        mChartHeart.setAvgValue(avgHeart);
        mChartHeart.setMaxValue(maxHeart);
        mChartHeart.setScaleYEnabled(false);//禁用Y轴放大缩小
        // A null or empty list returns before any text, axis or data change.
        if (heartRates == null) {
            return;
        }
        // -6000 marks "no valid reading yet"; readings are unboxed to int for the comparisons.
        double minHeart = -6000;
        double max;

        if (heartRates.size() < 1) {
            return;
        } else {
            double maxHeartValue = heartRates.get(0);
            for (int i : heartRates) {
                if (i < -6000)
                    continue;
                // minHeart becomes the first reading not below -6000, which later stands in for
                // placeholder readings.
                if (minHeart == -6000)
                    minHeart = i;
                if (i > maxHeartValue)
                    maxHeartValue = i;


            }
            // The labels use the avgHeart and maxHeart arguments, not values taken from the list,
            // truncated toward zero: 72.8 shows "72".
            if (tvAvg != null && tvMax != null) {
                tvMax.setTextColor(Color.parseColor("#FF0030"));
                tvAvg.setTextColor(Color.parseColor("#FF0030"));
                tvAvg.setText(String.valueOf((int) avgHeart));
                tvMax.setText(String.valueOf((int) maxHeart));
            }

            // The ceiling comes from the maxHeart argument with 60% headroom: 180 gives about 288.
            double maxLimitValue = maxHeart * 0.6f;//最高值上下浮动比例
            max = maxHeart + maxLimitValue;
            // Without a valid reading, both the chart container and its title are hidden, each
            // only if supplied.
            if (minHeart <= -6000) {
                if (null != llChartHorSpeed) {
                    llChartHorSpeed.setVisibility(View.GONE);
                }

                if (null != hRTitle) {
                    hRTitle.setVisibility(View.GONE);
                }

                return;
            }
        }

        // 获取此图表的x轴
        XAxis xAxis = mChartHeart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        // 设置x线标签显示在底部。默认值为TOP
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线
        xAxis.setDrawGridLines(false);
        //x轴被分成多少段
        xAxis.setLabelCount(10, true);
        //设置X轴自定义显示值的方式
        IAxisValueFormatter formatter = getAxisValueFormatter(distanceKms,unitType);
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = mChartHeart.getAxisLeft();
        axisLeft.setAxisMaximum((float) max);//Y轴最大值
        // The left axis runs from 0 up to the ceiling computed above.
        axisLeft.setStartAtZero(true);

        // 不绘制边框
        mChartHeart.setDrawBorders(false);
        mChartHeart.getDescription().setEnabled(false);
        mChartHeart.getAxisLeft().setDrawGridLines(true);//左Y轴网格
        mChartHeart.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        mChartHeart.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        mChartHeart.getAxisRight().setDrawGridLines(false);//右Y轴网格

        mChartHeart.getAxisRight().setDrawLabels(false);
        mChartHeart.setDrawGridBackground(true);
        mChartHeart.setGridBackgroundColor(Color.WHITE);
        Legend legend = mChartHeart.getLegend();
        legend.setEnabled(false);

        //构建图表数据点
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < heartRates.size(); i++) {
            // The Integer is unboxed and widened to float; a value at or below -6000 is drawn at
            // minHeart, so [-9999, 80, 90] plots 80, 80, 90.
            float val = heartRates.get(i);
            if (val <= -6000)
                val = (float) minHeart;
            yValues.add(new Entry(i, val));
        }


        //创建数据集(一组数据)
        LineDataSet set1 = new LineDataSet(yValues, "demo");
        set1.setDrawCircles(false);//是否绘制显示圆点
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setDrawValues(false);//是否在拐点处显示数据
        set1.setFillColor(Color.parseColor("#FAD6DB"));
        set1.setColor(Color.parseColor("#FF0030"));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightIndicators(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置 每组曲线样式

        //创建线的数据对象
        LineData data = new LineData(set1);

        //获取左Y轴
        YAxis leftYAxis = mChartHeart.getAxisLeft();
        //创建平均值虚线
        LimitLine lineA = new LimitLine((float) avgHeart);
        // The average line sits at the raw avgHeart argument, matching the value given to
        // setAvgValue.
        lineA.enableDashedLine(5F, 3f, 3f);
        lineA.setLineColor(Color.parseColor("#FF0030"));//平均线颜色
        leftYAxis.addLimitLine(lineA);

        // Data must be set before invalidate so the redraw uses it.
        mChartHeart.setData(data);
        //更新mChart
        mChartHeart.invalidate();


    }

    //endregion 心率（bpm）
    //region 踏频

    /**
     * 渲染踏频折线图
     *
     * @param unitType       单位类型
     * @param hRTitle        如果折线图数据异常，隐藏标题
     * @param llChartHorSpeed 如果折线图数据异常，隐藏图表
     * @param mChartHeart    折线图控件
     * @param distanceKms    距离（公里）列表
     * @param CadenceList    踏频列表
     * @param tvMax          最大踏频显示
     * @param tvAvg          平均踏频显示
     * @param avatCad        平均踏频
     * @param maxCad         最大踏频
     */
    public static void renderCadenceChart(Activity context,
                                          UnitType unitType,
                                          View hRTitle,
                                          LinearLayout llChartHorSpeed,
                                          IgsLineChart mChartHeart,
                                          List<Double> distanceKms,
                                          List<Integer> CadenceList,
                                          TextView tvMax,
                                          TextView tvAvg,
                                          double avatCad,
                                          double maxCad) {
        //配置特定属性，在绘制前传值，方便绘制虚线
        mChartHeart.setChartType(3);//踏频图表
        // Runs before the null check, so a null list still updates the chart's stored average and
        // maximum.
        mChartHeart.setAvgValue(avatCad);
        mChartHeart.setMaxValue(maxCad);
        mChartHeart.setScaleYEnabled(false);//禁用Y轴放大缩小
        // A null or empty list returns before any text, axis or data change.
        if (CadenceList == null) {
            return;
        }
        double minHeart = -6000;
        double max;

        if (CadenceList.size() < 1) {
            return;
        } else {
            double maxCadValue = CadenceList.get(0);
            for (int i : CadenceList) {
                if (i < -6000)
                    continue;
                // minHeart becomes the first cadence value not below -6000, later used in place of
                // placeholder values.
                if (minHeart == -6000)
                    minHeart = i;
                if (i > maxCadValue)
                    maxCadValue = i;


            }
            // Labels show the avatCad and maxCad arguments truncated to int, for example 85.6
            // shows "85".
            if (tvAvg != null && tvMax != null) {
                tvAvg.setTextColor(Color.parseColor("#FFB13D"));
                tvMax.setTextColor(Color.parseColor("#FFB13D"));
                tvAvg.setText(String.valueOf((int) avatCad));
                tvMax.setText(String.valueOf((int) maxCad));
            }

            // The ceiling is 60% above the maxCad argument: 90 gives about 144.
            double maxLimitValue = maxCad * 0.6f;//最高值上下浮动比例
            max = maxCad + maxLimitValue;
            // Without a valid value, the container and title are hidden, each only if non-null,
            // and drawing stops.
            if (minHeart <= -6000) {
                if (null != llChartHorSpeed) {
                    llChartHorSpeed.setVisibility(View.GONE);
                }

                if (null != hRTitle) {
                    hRTitle.setVisibility(View.GONE);
                }

                return;
            }
        }

        // 获取此图表的x轴
        XAxis xAxis = mChartHeart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        // 设置x线标签显示在底部。默认值为TOP
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线
        xAxis.setDrawGridLines(false);
        //x轴被分成多少段
        xAxis.setLabelCount(10, true);
        //设置X轴自定义显示值的方式
        IAxisValueFormatter formatter = getAxisValueFormatter(distanceKms,unitType);
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = mChartHeart.getAxisLeft();
        axisLeft.setAxisMaximum((float) max);//Y轴最大值
        // The axis starts at 0, so the ceiling sets the full visible range.
        axisLeft.setStartAtZero(true);

        // 不绘制边框
        mChartHeart.setDrawBorders(false);
        mChartHeart.getDescription().setEnabled(false);
        mChartHeart.getAxisLeft().setDrawGridLines(true);//左Y轴网格
        mChartHeart.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        mChartHeart.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        mChartHeart.getAxisRight().setDrawGridLines(false);//右Y轴网格

        mChartHeart.getAxisRight().setDrawLabels(false);
        mChartHeart.setDrawGridBackground(true);
        mChartHeart.setGridBackgroundColor(Color.WHITE);
        Legend legend = mChartHeart.getLegend();
        legend.setEnabled(false);

        //构建图表数据点
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < CadenceList.size(); i++) {
            // Values at or below -6000 are drawn at the first valid value, so the entry count
            // always matches the list size and the distance labels stay aligned.
            float val = CadenceList.get(i).floatValue();
            if (val <= -6000)
                val = (float) minHeart;
            yValues.add(new Entry(i, val));
        }


        //创建数据集(一组数据)
        LineDataSet set1 = new LineDataSet(yValues, "demo");
        set1.setDrawCircles(false);//是否绘制显示圆点
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setDrawValues(false);//是否在拐点处显示数据

        set1.setFillColor(Color.parseColor("#F5E5CE"));
        set1.setColor(Color.parseColor("#FFB13D"));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightIndicators(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置 每组曲线样式

        //创建线的数据对象
        LineData data = new LineData(set1);

        //获取左Y轴
        YAxis leftYAxis = mChartHeart.getAxisLeft();
        //创建平均值虚线
        LimitLine lineA = new LimitLine((float) avatCad);
        // The dashed average line sits at avatCad on the left axis.
        lineA.enableDashedLine(5F, 3f, 3f);
        lineA.setLineColor(Color.parseColor("#FFB13D"));//平均线颜色
        leftYAxis.addLimitLine(lineA);

        // setData followed by invalidate triggers the redraw with the new entries.
        mChartHeart.setData(data);
        //更新mChart
        mChartHeart.invalidate();


    }

    //endregion 踏频
    //region 功率（w）

    /**
     * 渲染功率折线图
     *
     * @param unitType       单位类型
     * @param hRTitle        如果折线图数据异常，隐藏标题
     * @param llChartHorSpeed 如果折线图数据异常，隐藏图表
     * @param mChartHeart    折线图控件
     * @param distanceKms    距离（公里）列表
     * @param compSpeedList  功率列表
     * @param tvMax          最大功率显示
     * @param tvAvg          平均功率显示
     * @param avatPower      平均功率
     * @param maxPower       最大功率
     */
    public static void renderPowerChart(Activity context,
                                        UnitType unitType,
                                        View hRTitle,
                                        LinearLayout llChartHorSpeed,
                                        IgsLineChart mChartHeart,
                                        List<Double> distanceKms,
                                        List<Integer> compSpeedList,
                                        TextView tvMax,
                                        TextView tvAvg,
                                        double avatPower,
                                        double maxPower) {

        //配置特定属性，在绘制前传值，方便绘制虚线
        mChartHeart.setChartType(4);//功率图表
        // Runs before the null check, so a null list still updates the chart's stored average and
        // maximum.
        mChartHeart.setAvgValue(avatPower);
        mChartHeart.setMaxValue(maxPower);
        mChartHeart.setScaleYEnabled(false);//禁用Y轴放大缩小
        // A null or empty list returns before any text, axis or data change.
        if (compSpeedList == null) {
            return;
        }
        double minHeart = -6000;
        double max;

        if (compSpeedList.size() < 1) {
            return;
        } else {
            double maxPowerValue = compSpeedList.get(0);
            for (int i : compSpeedList) {
                if (i < -6000)
                    continue;
                // minHeart becomes the first power value not below -6000, used below to replace
                // placeholder values.
                if (minHeart == -6000)
                    minHeart = i;
                if (i > maxPowerValue)
                    maxPowerValue = i;


            }
            // Labels show maxPower and avatPower truncated to int: 245.9 shows "245".
            if (tvMax != null && tvAvg != null) {
                tvMax.setTextColor(Color.parseColor("#FFCA7A"));
                tvAvg.setTextColor(Color.parseColor("#FFCA7A"));
                tvMax.setText(String.valueOf((int) maxPower));
                tvAvg.setText(String.valueOf((int) avatPower));

            }

            // The ceiling is 60% above the maxPower argument: 250 gives about 400.
            double maxLimitValue = maxPower * 0.6f;//最高值上下浮动比例
            max = maxPower + maxLimitValue;
            // Without a valid value, the container and title are hidden when supplied, and nothing
            // is drawn.
            if (minHeart <= -6000) {
                if (null != llChartHorSpeed) {
                    llChartHorSpeed.setVisibility(View.GONE);
                }

                if (null != hRTitle) {
                    hRTitle.setVisibility(View.GONE);
                }

                return;
            }
        }

        // 获取此图表的x轴
        XAxis xAxis = mChartHeart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D8D8D8"));
        // 设置x线标签显示在底部。默认值为TOP
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 禁用网格线
        xAxis.setDrawGridLines(false);
        //x轴被分成多少段
        xAxis.setLabelCount(10, true);
        //设置X轴自定义显示值的方式
        IAxisValueFormatter formatter = getAxisValueFormatter(distanceKms,unitType);
        xAxis.setValueFormatter(formatter);

        YAxis axisLeft = mChartHeart.getAxisLeft();
        axisLeft.setAxisMaximum((float) max);//Y轴最大值
        // The axis starts at 0, so the ceiling fixes the whole visible range.
        axisLeft.setStartAtZero(true);

        // 不绘制边框
        mChartHeart.setDrawBorders(false);
        mChartHeart.getDescription().setEnabled(false);
        mChartHeart.getAxisLeft().setDrawGridLines(true);//左Y轴网格
        mChartHeart.getAxisLeft().setTextColor(Color.parseColor("#D8D8D8"));
        mChartHeart.getAxisLeft().setGridColor(Color.parseColor("#E5ECF8"));
        mChartHeart.getAxisRight().setDrawGridLines(false);//右Y轴网格

        mChartHeart.getAxisRight().setDrawLabels(false);
        mChartHeart.setDrawGridBackground(true);
        mChartHeart.setGridBackgroundColor(Color.WHITE);
        Legend legend = mChartHeart.getLegend();
        legend.setEnabled(false);

        //构建图表数据点
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < compSpeedList.size(); i++) {
            // Values at or below -6000 plot at the first valid value instead of being dropped,
            // keeping one entry per sample.
            float val = compSpeedList.get(i).floatValue();
            if (val <= -6000)
                val = (float) minHeart;
            yValues.add(new Entry(i, val));
        }


        //创建数据集(一组数据)
        LineDataSet set1 = new LineDataSet(yValues, "demo");
        set1.setDrawCircles(false);//是否绘制显示圆点
        set1.setDrawFilled(true);//设置包括的范围区域填充颜色
        set1.setDrawValues(false);//是否在拐点处显示数据

        // This fill colour is the same one the cadence chart uses; only the line colour differs.
        set1.setFillColor(Color.parseColor("#F5E5CE"));
        set1.setColor(Color.parseColor("#FFCA7A"));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightIndicators(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置 每组曲线样式

        //创建线的数据对象
        LineData data = new LineData(set1);

        //获取左Y轴
        YAxis leftYAxis = mChartHeart.getAxisLeft();
        //创建平均值虚线
        LimitLine lineA = new LimitLine((float) avatPower);
        // Dash length 5, gap 3, phase 3, in the same power colour as the line.
        lineA.enableDashedLine(5F, 3f, 3f);
        lineA.setLineColor(Color.parseColor("#FFCA7A"));//平均线颜色
        leftYAxis.addLimitLine(lineA);

        // Setting the data before invalidate makes the redraw use the new entries.
        mChartHeart.setData(data);
        //更新mChart
        mChartHeart.invalidate();


    }

    //endregion 功率（w）

    //region 通用方法，避免重复的展示

    private static IAxisValueFormatter getAxisValueFormatter(final List<Double> distanceKms, UnitType unitType){

        // The lambda reads distanceKms each time a label is drawn, so the list must stay indexed
        // like the chart entries for labels to match the samples.
        IAxisValueFormatter formatter = (value, axis) -> {
            // Truncation picks the sample at or left of the label position: 3.9 becomes index 3.
            int index = (int) value;
            try {
                double distance = distanceKms.get(index);
                // The stored distance is converted for unitType and shown with one decimal and a
                // dot separator.
                return String.format(Locale.ENGLISH,"%.1f", ValueUnitConverter.getDistanceKm(distance,unitType));
            } catch (Exception ex) {
                // Any failure, such as an index outside the list, a null list or a null element,
                // falls back to the raw axis value, so position 12.0 shows "12.0".
                return String.valueOf(value);
            }
        };
        return formatter;
    }


}
