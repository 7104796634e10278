/*
 * A LineChart subclass that carries the summary values for one chart (average, maximum) and a
 * chart-type number. It swaps in IgsLineChartDataRender, which draws a highlighted max-value
 * badge. The type comes from the view's numeric tag, or from chartType when the tag is missing.
 */
package com.melnevel.globalapp.uic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;

public class IgsLineChart extends LineChart {

    /**
     * Set by callers; the renderer reads maxValue as the badge text.
     */
    private double avgValue;
    private double maxValue;

    //图表类型，决定绘制时使用的线条配置
    private int chartType;

    public double getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(double avgValue) {
        this.avgValue = avgValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * Read by the renderer only when the view tag did not parse to a number. Use 0 to 4 to pick
     * the altitude, speed, heart-rate, cadence or power style.
     */
    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    /**
     * The library chart constructor calls this, so it runs during construction. super.init() must
     * come first because it creates mAnimator and mViewPortHandler, which the new renderer needs.
     */
    @Override
    protected void init() {

        super.init();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);


        int tag = -1;
        try {
            // A null or non-numeric tag throws, the exception is swallowed and tag stays -1. The
            // renderer then falls back to chartType at draw time.
            tag = Integer.parseInt(getTag().toString());
        } catch (Exception e) {

        }

        Log.e("IgsLineChart", "init: tag=" + tag);

        IgsLineChartDataRender igsLineChartDataRender = new IgsLineChartDataRender(this, mAnimator, mViewPortHandler, dm.widthPixels, tag);
        igsLineChartDataRender.context = getContext();
        igsLineChartDataRender.igsLineConfig = IgsChartConfigSingleton.instance.getIgsAltitudeLineConfig();

        // Replaces the default renderer so every draw goes through the custom drawValues.
        mRenderer = igsLineChartDataRender;

        //不要显示右侧轴
        getAxisRight().setEnabled(false);
    }

    public IgsLineChart(Context context) {
        super(context);
    }

    public IgsLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IgsLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
