/*
 * Extends the library's line renderer so that, after the normal values are drawn, the highest
 * point of the chart's first data set gets a marker and a label showing the owning IgsLineChart's
 * maxValue. A type id, taken from the constructor tag or else from the chart's chartType, picks
 * which shared IgsLineConfig supplies colors, offsets, padding and corner radius. The label's
 * horizontal offset is rewritten on that shared config before each draw, according to the label's
 * character count. Nothing extra is drawn when the chart is not an IgsLineChart.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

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
import com.melnevel.igpsportandroidapp.common.ScreenUnit;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;
import com.melnevel.globalapp.uic.IgsChartConfigSingleton;
import com.melnevel.globalapp.uic.IgsLineConfig;

public class IgsLineChartDataRender extends LineChartRenderer {

    private IgsLineChart chartInstance;

    public Context context;

    public IgsLineConfig igsLineConfig;

    private V3RideActivityDescriptionBean v3RideActivityDescriptionBean;


    /**
     * -1 means no type yet; drawValues fills it from chartType once, and any other value then
     * sticks for the renderer's lifetime.
     */
    private int tag = -1;

    public IgsLineChartDataRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public IgsLineChartDataRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int width, int tag) {
        super(chart, animator, viewPortHandler);


        this.tag = tag;

    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);


        try {
            // A chart of another class throws ClassCastException here, leaving chartInstance null
            // so the extra drawing is skipped.
            chartInstance = (IgsLineChart) mChart;
        } catch (Exception e) {

        }
        if (chartInstance != null && tag == -1) {
            try {
                tag = chartInstance.getChartType();
            } catch (Exception e) {

            }

        }
        if (chartInstance != null) {
            //这里也要用tag确定
            Log.e("IgsLineChartDataRender", "绘制图表: " + tag);
            // Altitude is the default, so a type outside 0 to 4 still gets a config.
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

            // The int cast truncates, e.g. 187.9 becomes "187"; type 1 keeps one decimal instead,
            // so 23.46 becomes "23.5", with the decimal separator taken from the default locale.
            String text_tag = String.valueOf((int) chartInstance.getMaxValue());
            if (this.tag == 1) {
                text_tag = String.format("%.1f", chartInstance.getMaxValue());
            }

            // Wider labels shift further left: lengths 1 to 4 map to 2, 7, 10 and 15, and a longer
            // label keeps whatever offsetX the config already had. The value is written into the
            // shared config object, so it persists for later draws and other users of it.
            if (text_tag.length() == 1) {
                igsLineConfig.setOffsetX(2);
            } else if (text_tag.length() == 2) {
                igsLineConfig.setOffsetX(7);
            } else if (text_tag.length() == 3) {
                igsLineConfig.setOffsetX(10);
            } else if (text_tag.length() == 4) {
                igsLineConfig.setOffsetX(15);
            }


            // Only the first data set is searched for the peak.
            LineDataSet dataSet = (LineDataSet) mChart.getLineData().getDataSetByIndex(0);

            List<Entry> entries = dataSet.getValues();
            float max_x = -65535f, max_y = -65535f;
            // Strict greater-than keeps the earliest entry when several share the highest y; with
            // no entries the point stays at the -65535 sentinels.
            for (Entry entry : entries) {
                if (entry.getY() > max_y) {
                    max_y = entry.getY();
                    max_x = entry.getX();
                }
            }


            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // Converts the peak's data values to canvas pixels using the transformer of the axis
            // the data set is bound to.
            MPPointD pointD = trans.getPixelForValues(max_x, max_y);

            Paint paintDrawPointFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintDrawPointFill.setStyle(Paint.Style.FILL);
            paintDrawPointFill.setColor(Color.WHITE);
            // A white 6dp disc is drawn first, then a 2dp ring in the main color with the same
            // radius on top of it.
            c.drawCircle((float) pointD.x, (float) pointD.y, ScreenUnit.dp2px(context, 6), paintDrawPointFill);

            Paint paintDrawPointStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintDrawPointStroke.setStyle(Paint.Style.STROKE);
            paintDrawPointStroke.setColor(igsLineConfig.getMainColor());
            paintDrawPointStroke.setStrokeWidth(ScreenUnit.dp2px(context, 2));
            c.drawCircle((float) pointD.x, (float) pointD.y, ScreenUnit.dp2px(context, 6), paintDrawPointStroke);


            // The label anchor sits offsetY dp above and offsetX dp left of the peak, clamped at 0
            // so it cannot begin past the top or left canvas edge.
            float offset_y = (float) pointD.y - ScreenUnit.dp2px(context, igsLineConfig.getOffsetY());
            float offset_x = (float) pointD.x - ScreenUnit.dp2px(context, igsLineConfig.getOffsetX());
            if (offset_x < 0)
                offset_x = 0f;
            if (offset_y < 0)
                offset_y = 0f;

            Paint paint;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setTextSize(ScreenUnit.dp2px(context, 12));
            paint.setColor(igsLineConfig.getMainColor());
            Rect rect2 = new Rect();
            paint.getTextBounds(text_tag, 0, text_tag.length(), rect2);


            int offset = ScreenUtils.dip2px(context, igsLineConfig.getTextOffset());
            int width = rect2.right - rect2.left;
            int height = rect2.bottom - rect2.top;
            // Box around the text, padded by textOffset on every side; drawText uses offset_y as
            // the baseline, so the box reaches height above it. Example: anchor (100, 50), text 30
            // by 20 px, padding 8 gives left 92, top 22, right 138, bottom 58.
            RectF rectRound = new RectF((int) offset_x - offset, (int) offset_y - height - offset, (int) offset_x + width + offset, (int) offset_y + offset);

            // The corner radius is passed as raw pixels without dp conversion; the same paint is
            // reused, so only its color changes before the text is drawn.
            c.drawRoundRect(rectRound, igsLineConfig.getCorner(), igsLineConfig.getCorner(), paint);

            paint.setColor(igsLineConfig.getTextColor());
            c.drawText(text_tag, offset_x, offset_y, paint);


        }


    }
}
