/*
 * Draws five line charts for a ride (speed, heart rate, cadence, power and altitude) from sample
 * lists held by the hosting RideDetailActivity. onCreateView inflates the layout, binds the five
 * LineChartViews and pulls the FitOutputResult and waypoint array from the activity. When Data,
 * Meta and Summary are all present, it runs each draw method in turn. Each draw method turns one
 * sample list into PointValues indexed by sample position and sets a single cubic line with a grey
 * left axis on its chart. Heart rate, cadence and power drop out-of-range samples and hide their
 * chart and title when none remain.
 */
package com.melnevel.globalapp.activity;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.melnevel.fitwrapper.WaypointArray;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.FitOutputResult;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class RideChartFragment extends Fragment
{
    /**
     * Each chart is bound in onCreateView and filled by its matching draw method.
     */
    LineChartView mLineChartSpeed;
    LineChartView mLineChartHeartRate;
    LineChartView mLineChartCadence;
    LineChartView mLineChartPower;
    LineChartView mLineChartAltitude;

    private View view;
    private Context mContext;
    private FitOutputResult fitOutputResult;
    private RideDetailActivity mRideDetailActivity;
    private WaypointArray mWayPointsArray;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so no layout params from the container are applied. The
        // view is kept in a field because the draw methods use it to hide chart title rows.
        view = inflater.inflate(R.layout.fragment_detail_chart, null);
        mLineChartSpeed = (LineChartView) view.findViewById(R.id.chartSpeed);
        mLineChartHeartRate = (LineChartView) view.findViewById(R.id.chartHeartRate);
        mLineChartCadence = (LineChartView) view.findViewById(R.id.chartCadence);
        mLineChartPower = (LineChartView) view.findViewById(R.id.chartPower);
        mLineChartAltitude = (LineChartView) view.findViewById(R.id.chartAltitudes);

        // The cast means only RideDetailActivity can host this fragment; any other host throws
        // ClassCastException here, which is outside the try below.
        mRideDetailActivity = (RideDetailActivity) getActivity();
        mContext = mRideDetailActivity.getApplicationContext();
        fitOutputResult = mRideDetailActivity.getFitOutputResult();
        mWayPointsArray = mRideDetailActivity.getWaypointArray();
        // One try covers all five draws, so an exception in one, such as a null sample list, skips
        // every chart after it. The exception is only logged and the view is still returned.
        try
        {
            // The draw methods read only Data, yet Meta and Summary must also be non-null for any
            // chart to be drawn.
            if (fitOutputResult != null && fitOutputResult.Data != null && fitOutputResult.Meta != null && fitOutputResult.Summary != null)
            {
                drawSpeed();
                drawHeartrate();
                drawCadence();
                drawPower();
                drawAltitude();
            }
        }
        catch (Exception ex)
        {
            Log.e(getClass().getName(), "onCreateView: " + ex.getMessage());
        }
        return view;
    }

    /**
     * Plots every speed sample with x set to its index and y scaled by 3.6, so 5.0 becomes 18.0.
     * No range filter is applied, and an empty list leaves the chart visible with no points.
     */
    void drawSpeed()
    {
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        List<Double> speeds = fitOutputResult.Data.Speed;
        for (int i = 0; i < speeds.size(); i++)
        {
            pointValues.add(new PointValue(i, (float) (speeds.get(i) * 3.6f)));
        }
        Line speedLine = new Line(pointValues)
                .setColor(ContextCompat.getColor(mContext, R.color.speed_chart_color))
                .setFilled(false)
                .setCubic(true)
                .setStrokeWidth(1)
                .setHasPoints(false);
        lines.add(speedLine);
        // Each chart gets only a left Y axis with grey labels and grid lines; no X axis is set.
        LineChartData lineData = new LineChartData();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextColor(Color.GRAY);
        lineData.setAxisYLeft(axisY);
        lineData.setLines(lines);
        mLineChartSpeed.setLineChartData(lineData);
    }

    void drawHeartrate()
    {
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        List<Integer> heartRates = fitOutputResult.Data.HeartRate;
        for (int i = 0; i < heartRates.size(); i++)
        {
            Integer value = heartRates.get(i);
            // Keeps values strictly between 0 and 250, but x stays the original index, so dropped
            // samples leave gaps that the cubic line bridges. For example, [0, 120, 300, 125]
            // plots (1,120) and (3,125).
            if (value > 0 && value < 250)
            {
                pointValues.add(new PointValue(i, (float) (heartRates.get(i))));
            }
        }

        // With no valid sample, the chart and its title row are hidden instead of showing an empty
        // chart.
        if (pointValues.size() < 1)
        {
            mLineChartHeartRate.setVisibility(View.GONE);
            view.findViewById(R.id.layout_chart_title_hrm).setVisibility(View.GONE);
            return;
        }
        Line heartRateLine = new Line(pointValues)
                .setColor(ContextCompat.getColor(mContext, R.color.hrm_chart_color))
                .setFilled(false)
                .setCubic(true)
                .setStrokeWidth(1)
                .setHasPoints(false);
        lines.add(heartRateLine);
        LineChartData lineData = new LineChartData();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextColor(Color.GRAY);
        lineData.setAxisYLeft(axisY);
        lineData.setLines(lines);
        mLineChartHeartRate.setLineChartData(lineData);
    }

    void drawCadence()
    {
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        List<Integer> cads = fitOutputResult.Data.Cadence;

        for (int i = 0; i < cads.size(); i++)
        {
            Integer value = cads.get(i);
            // Cadence keeps values strictly between 0 and 500, indexed by original position as
            // with heart rate.
            if (value > 0 && value < 500)
            {
                pointValues.add(new PointValue(i, (float) (cads.get(i))));
            }
        }
        if (pointValues.size() < 1)
        {
            mLineChartCadence.setVisibility(View.GONE);
            view.findViewById(R.id.layout_chart_title_cad).setVisibility(View.GONE);
            return;
        }
        Line cadLine = new Line(pointValues)
                .setColor(ContextCompat.getColor(mContext, R.color.cadence_chart_color))
                .setFilled(false)
                .setCubic(true)
                .setStrokeWidth(1)
                .setHasPoints(false);
        lines.add(cadLine);
        LineChartData lineData = new LineChartData();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextColor(Color.GRAY);
        lineData.setAxisYLeft(axisY);
        lineData.setLines(lines);
        mLineChartCadence.setLineChartData(lineData);
    }

    void drawPower()
    {
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        List<Integer> powers = fitOutputResult.Data.Power;
        for (int i = 0; i < powers.size(); i++)
        {
            Integer value = powers.get(i);
            // Power keeps values strictly between 0 and 3000; an all-zero list hides the power
            // chart and its title.
            if (value > 0 && value < 3000)
            {
                pointValues.add(new PointValue(i, (float) (powers.get(i))));
            }
        }
        if (pointValues.size() < 1)
        {
            mLineChartPower.setVisibility(View.GONE);

            view.findViewById(R.id.layout_chart_title_power).setVisibility(View.GONE);
            return;
        }
        Line powerLine = new Line(pointValues)
                .setColor(ContextCompat.getColor(mContext, R.color.power_chart_color))
                .setFilled(false)
                .setCubic(true)
                .setStrokeWidth(1)
                .setHasPoints(false);
        lines.add(powerLine);
        LineChartData lineData = new LineChartData();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextColor(Color.GRAY);
        lineData.setAxisYLeft(axisY);
        lineData.setLines(lines);
        mLineChartPower.setLineChartData(lineData);
    }

    void drawAltitude()
    {
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        List<Double> altitudes = fitOutputResult.Data.Altitude;
        for (int i = 0; i < altitudes.size(); i++)
        {
            // Each altitude goes through toString and Float.parseFloat, so 12.5 becomes 12.5f.
            // Every sample is plotted, negatives included, with no filter and no hiding.
            pointValues.add(new PointValue(i, Float.parseFloat(altitudes.get(i).toString())));
        }
        // Only the altitude line fills the area under it, with area transparency 90, and it also
        // gets a small CornerPathEffect.
        Line altLine = new Line(pointValues)
                .setColor(ContextCompat.getColor(mContext, R.color.altitude_chart_color))
                .setFilled(true)
                .setCubic(true)
                .setAreaTransparency(90)
                .setStrokeWidth(1)
                .setHasPoints(false);
        altLine.setPathEffect(new CornerPathEffect(0.5f));
        lines.add(altLine);
        LineChartData lineData = new LineChartData();
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextColor(Color.GRAY);
        lineData.setAxisYLeft(axisY);
        lineData.setLines(lines);
        mLineChartAltitude.setLineChartData(lineData);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
