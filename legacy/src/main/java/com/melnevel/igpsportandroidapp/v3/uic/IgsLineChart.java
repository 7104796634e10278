/*
 * A LineChart that replaces the library's line renderer with IgsLineChartDataRender during
 * initialization and carries values that renderer reads back: maxValue for the peak label and
 * chartType as a fallback type id. The view tag, parsed as an integer, is the first choice for
 * that id, and -1 means none was found.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.LineChart;
import com.melnevel.globalapp.uic.IgsChartConfigSingleton;

public class IgsLineChart extends LineChart {


    private double avgValue;
    private double maxValue;

    /**
     * Read by the renderer only while its own tag is still -1, which makes it matter on the first
     * draw.
     */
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

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    @Override
    protected void init() {
        // The base init runs first so the mRenderer assignment below overrides the renderer it
        // sets up.
        super.init();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);


        int tag=-1;
        try {
            // A missing tag makes getTag() null and a non-numeric one fails parsing; both land in
            // the empty catch and leave tag at -1.
            tag  = Integer.parseInt(getTag().toString());
        } catch (Exception e) {

        }
        Log.e("IgsLineChart", "init: tag="+tag);
        IgsLineChartDataRender igsLineChartDataRender=new IgsLineChartDataRender(this,mAnimator,mViewPortHandler, outMetrics.widthPixels, tag);
        igsLineChartDataRender.context=getContext();
        // A default config; the renderer picks its real config again on every drawValues call.
        igsLineChartDataRender.igsLineConfig= IgsChartConfigSingleton.instance.getIgsAltitudeLineConfig();
        mRenderer = igsLineChartDataRender;

    }


    public IgsLineChart(Context context) {
        super(context);
    }

    public IgsLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgsLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
