/*
 * Extends the library line renderer to mark the highest point of the first data set. It draws a
 * white dot with a colored ring there, plus a rounded badge showing the chart's maximum value. The
 * style is chosen per draw from the shared config singleton by a chart-type number. That number
 * comes from the constructor tag, or is resolved once from the chart's chartType. The badge
 * position depends on dp offsets that this class rewrites on the shared config from the label
 * length.
 */
package com.melnevel.globalapp.uic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.common.ScreenUnit;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class IgsLineChartDataRender extends LineChartRenderer {

    /**
     * -1 means not yet known. Once set to any other value it is never re-read from the chart.
     */
    private int tag = -1;

    private RideActivityDescriptionBean rideActivityDescriptionBean;

    private IgsLineChart chartInstance;

    //自定义属性
    public Context context;
    public IgsLineConfig igsLineConfig;

    public IgsLineChartDataRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public IgsLineChartDataRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int total, int tag) {
        super(chart, animator, viewPortHandler);

        this.tag = tag;
    }

    /**
     * super draws the normal value labels first, so the marker and badge are painted over them.
     */
    @Override
    public void drawValues(Canvas c) {

        //不要删除
        super.drawValues(c);

        try {
            // A chart that is not an IgsLineChart throws here. The exception is swallowed, and the
            // null check below then skips the custom drawing.
            chartInstance = (IgsLineChart) mChart;
        } catch (Exception ex) {

        }

        // chartType defaults to 0, so an untagged chart with no type set resolves to the altitude
        // style.
        if (chartInstance != null && tag == -1) {
            try {
                tag = chartInstance.getChartType();
            } catch (Exception e) {

            }
        }

        if (chartInstance == null) {
            return;
        }

        Log.e("IgsLineChartDataRender", "绘制图表: " + tag);

        // Any tag outside 0 to 4 keeps this altitude style.
        igsLineConfig = IgsChartConfigSingleton.instance.getIgsAltitudeLineConfig();
        if (tag == 0) {
            igsLineConfig = IgsChartConfigSingleton.instance.getIgsAltitudeLineConfig();
        } else if (tag == 1) {
            igsLineConfig = IgsChartConfigSingleton.instance.getIgsSpeedLineConfig();
        } else if (tag == 2) {
            igsLineConfig = IgsChartConfigSingleton.instance.getIgsHrmLineConfig();
        } else if (tag == 3) {
            igsLineConfig = IgsChartConfigSingleton.instance.getIgsCadenceLineConfig();
        } else if (tag == 4) {
            igsLineConfig = IgsChartConfigSingleton.instance.getIgsPowerLineConfig();
        }

        // The label is the maximum cut to an integer, for example 123.7 becomes "123". Speed (tag
        // 1) keeps one decimal, "123.7", formatted in the default locale.
        String myData = String.valueOf((int) this.chartInstance.getMaxValue());
        if (tag == 1) {
            //小数
            myData = String.format("%.1f", this.chartInstance.getMaxValue());
        }
        //按文字长度调整水平偏移
        if (myData.length() == 1) {
            igsLineConfig.setOffsetX(2);
        } else if (myData.length() == 2) {

            igsLineConfig.setOffsetX(7);
        } else if (myData.length() == 3) {
            igsLineConfig.setOffsetX(10);
        } else if (myData.length() == 4) {
            igsLineConfig.setOffsetX(15);
        }

        //绘制最大数据图例

        LineDataSet set = (LineDataSet) mChart.getLineData().getDataSetByIndex(0);

        List<Entry> listEntries = set.getValues();

        // The loop uses a strict greater-than, so the first entry holding the highest Y wins. If
        // the list is empty, or every Y is at or below -65535, the marker is drawn at these seed
        // coordinates.
        float valueX = -65535;
        float valueY = -65535;

        for (Entry e : listEntries) {
            if (e.getY() > valueY) {
                valueY = e.getY();
                valueX = e.getX();
            }
        }

        // Converts the data-space point into canvas pixels using the data set's axis.
        Transformer trans = mChart.getTransformer(set.getAxisDependency());

        //將對應值轉成坐標
        MPPointD myPoints = trans.getPixelForValues(valueX, valueY);

        //绘制小白点
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Draws a 6 dp filled white circle, then a 2 dp ring of the same radius in the main color,
        // giving a white dot with a colored outline.
        c.drawCircle((float) myPoints.x, (float) myPoints.y, ScreenUnit.dp2px(context, 6), paint);

        //绘制轮廓

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(igsLineConfig.getMainColor());
        paint2.setStrokeWidth(ScreenUnit.dp2px(context, 2));

        c.drawCircle((float) myPoints.x, (float) myPoints.y, ScreenUnit.dp2px(context, 6), paint2);

        //绘制文字
        float yPosition = (float) myPoints.y - ScreenUnit.dp2px(context, igsLineConfig.getOffsetY());
        float xPosition = (float) myPoints.x - ScreenUnit.dp2px(context, igsLineConfig.getOffsetX());


        if (xPosition < 0) {
            xPosition = 0;
        }

        if (yPosition < 0) {
            yPosition = 0;
        }

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setTextSize(ScreenUnit.dp2px(context, 12));
        paint3.setColor(igsLineConfig.getMainColor());

        Rect bounds = new Rect();
        paint3.getTextBounds(myData, 0, myData.length(), bounds);

        // Padding around the text in pixels, added on every side of the badge.
        int offset = ScreenUtils.dip2px(context, igsLineConfig.getTextOffset());

        int v = bounds.right - bounds.left;
        int v2 = bounds.bottom - bounds.top;
        // Badge bounds around the text, using the baseline as the bottom. For example, x=100,
        // y=50, text 30×12 px and padding 8 give the rect (92, 30, 138, 58).
        Rect rect = new Rect((int) xPosition - offset, (int) yPosition - v2 - offset, (int) xPosition + v + offset, (int) yPosition + offset);


        // The corner radius is passed as raw pixels with no dp conversion.
        c.drawRoundRect(new RectF(rect), igsLineConfig.getCorner(), igsLineConfig.getCorner(), paint3);

        // The same paint is reused, so the text keeps the 12 dp size and only changes color, drawn
        // on top of the filled badge.
        paint3.setColor(igsLineConfig.getTextColor());
        c.drawText(myData, xPosition, yPosition, paint3);

    }
}
