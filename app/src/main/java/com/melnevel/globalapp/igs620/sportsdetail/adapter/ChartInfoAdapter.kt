/*
 * Binds each ChartInfo to a card that shows its name, its max and average values and a filled line
 * chart of its point list. A when on chartInfo.type picks a text tint, a fill drawable and a curve
 * colour. The points become MPAndroidChart entries drawn as a smoothed, filled curve that ignores
 * touch, with a dashed limit line at the average value. The x axis is labelled as a distance in
 * metric or imperial units, chosen by unitTypeLength. Tapping the chart area hands the bound
 * ChartInfo to the single listener set through setOnChartClickListener.
 */
package com.melnevel.globalapp.igs620.sportsdetail.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartInfo
import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsChartFragment.ChartType
import com.melnevel.globalapp.util.UnitType

import java.util.Locale

/**
 * Every bind rebuilds its row from mData[position], so a row's look depends only on its ChartInfo
 * and unitTypeLength.
 */
class ChartInfoAdapter(
    private val mData: List<ChartInfo>,
    val mContext: Context,
    val unitTypeLength: UnitType,
    val unitTypeHeight: UnitType,
) :
    RecyclerView.Adapter<ChartInfoAdapter.ViewHolder>() {

    interface OnChartClickListener {
        fun onChartClick(chartInfo: ChartInfo)
    }

    /**
     * The listener is read only when a tap happens, so one registered after rows are bound still
     * gets their clicks. While it is null, taps do nothing.
     */
    private var listener: OnChartClickListener? = null

    /**
     * The views are looked up once, when the holder is created, and then reused on every bind of a
     * recycled row.
     */
    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val tvDataType = mView.findViewById<TextView>(R.id.tv_data_type)
        val tvMaxDataType = mView.findViewById<TextView>(R.id.tv_max_data_type)
        val tvMaxDataValue = mView.findViewById<TextView>(R.id.tv_max_data_value)
        val tvAvgDataType = mView.findViewById<TextView>(R.id.tv_avg_data_type)
        val tvAvgDataValue = mView.findViewById<TextView>(R.id.tv_avg_data_value)
        val llChart = mView.findViewById<LinearLayout>(R.id.ll_chart)
        val chart = mView.findViewById<LineChart>(R.id.chart)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_chart_info, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chartInfo = mData[position]
        val chartLineColor: Int
        val chartFillDrawable: Drawable
        val curveColor: Int
        // Each ChartType needs a branch, since the three colour vals are only assigned here.
        // chartLineColor tints the value texts; curveColor colours the chart line.
        when (chartInfo.type) {
            ChartType.Altitude -> {
                chartLineColor = mContext.resources.getColor(R.color.green_altitude)
                chartFillDrawable = mContext.resources.getDrawable(R.drawable.chart_altitude_fill_drawable)
                curveColor = mContext.resources.getColor(R.color.altitude_line_color)
            }
            ChartType.Speed -> {
                chartLineColor = mContext.resources.getColor(R.color.blue_speed)
                chartFillDrawable = mContext.resources.getDrawable(R.drawable.chart_speed_fill_drawable)
                curveColor = mContext.resources.getColor(R.color.speed_line_color)
            }
            ChartType.HeartRate -> {
                chartLineColor = mContext.resources.getColor(R.color.orange_speed)
                chartFillDrawable = mContext.resources.getDrawable(R.drawable.chart_heart_rate_fill_drawable)
                curveColor = mContext.resources.getColor(R.color.hr_line_color)
            }
            ChartType.Cad -> {
                chartLineColor = mContext.resources.getColor(R.color.yellow_cad)
                chartFillDrawable = mContext.resources.getDrawable(R.drawable.chart_cad_fill_drawable)
                curveColor = mContext.resources.getColor(R.color.cad_line_color)
            }
            ChartType.Power -> {
                chartLineColor = mContext.resources.getColor(R.color.purple_power)
                chartFillDrawable = mContext.resources.getDrawable(R.drawable.chart_power_fill_drawable)
                curveColor = mContext.resources.getColor(R.color.power_line_color)
            }
        }

        holder.tvDataType.text = chartInfo.dataTypeName
        holder.tvMaxDataType.text = chartInfo.maxDataTypeName
        // Speed shows the full value, while other types are cut toward zero by toInt. For example,
        // 152.8 shows as "152".
        holder.tvMaxDataValue.text = when (chartInfo.type) {
            ChartType.Speed -> {
                "${chartInfo.maxDataValue}"
            }
            else -> {
                "${chartInfo.maxDataValue.toInt()}"
            }
        }
        holder.tvMaxDataValue.setTextColor(chartLineColor)
        holder.tvAvgDataType.text = chartInfo.avgDataTypeName
        holder.tvAvgDataValue.text = when (chartInfo.type) {
            ChartType.Speed -> {
                "${chartInfo.avgDataValue}"
            }
            else -> {
                "${chartInfo.avgDataValue.toInt()}"
            }
        }
        holder.tvAvgDataValue.setTextColor(chartLineColor)
        val chart = holder.chart
        // Each pair's first value becomes the x position, which is formatted below as a distance,
        // and its second value becomes the height.
        val dataList = chartInfo.pointList.map {
            Entry(it.first.toFloat(), it.second.toFloat())
        }
        Log.e("ChartInfoAdapter", "dataList = $dataList")

        // The label is empty because the legend is turned off below.
        val set1 = LineDataSet(dataList, "")

        set1.apply {
            fillDrawable = chartFillDrawable
            fillAlpha = 255
            setDrawFilled(true)
            setDrawCircleHole(false)
            setDrawCircles(false)
            chart.setDrawBorders(false)
            setDrawValues(false)
            // A cubic curve with an intensity of only 0.05 stays close to straight segments
            // between the points, so it only softens the corners.
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = 0.05f
            color = curveColor
            // The stroke width is zero, so the fill drawable set above carries the curve's shape.
            lineWidth = 0f
        }

        val lineData = LineData(set1)
        chart.borderWidth = 0f
        // Holders are recycled, so every chart setting is applied again on each bind rather than
        // once at creation.
        chart.data = lineData

        chart.legend.isEnabled = false

        chart.setNoDataText("")
        chart.setDrawGridBackground(false)

        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)
        chart.xAxis.isEnabled = true
        chart.xAxis.disableGridDashedLine()
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Labels in metric: 1500 becomes "1.50km" and 800 becomes "800.0m". The test is a strict
        // >, so 1000 shows as "1000.0m". Labels in imperial: 1500 gives 1.5*0.621 = 0.9315, shown
        // as "0.93mile", and 800 gives 800*3.281, shown as "2624.8ft".
        chart.xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                //距离单位转换
                return if (unitTypeLength == UnitType.Metric) {
                    if (value > 1000) {
                        String.format(Locale.ENGLISH, "%.2f", value / 1000f) + "km"
                    } else {
                        String.format(Locale.ENGLISH, "%.1f", value) + "m"
                    }
                } else {
                    if (value > 1000) {
                        String.format(Locale.ENGLISH, "%.2f", value / 1000f*0.621) + "mile"
                    } else {
                        String.format(Locale.ENGLISH, "%.1f", value*3.281) + "ft"
                    }
                }

            }
        }
        // This clears any fixed minimum, so the y axis again takes its lower bound from the data.
        chart.axisLeft.resetAxisMinimum()
        val axisRight = chart.axisRight
        axisRight.isEnabled = false
        var le = chart.legend
        le.isEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        val description = chart.description
         description.text = ""
        val yAxis = chart.axisLeft
        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.setDrawGridLines(true)
        yAxis.gridColor = chart.resources.getColor(R.color.new_gray)
        yAxis.setDrawAxisLine(false)
        // The old lines are removed first, because a recycled chart would otherwise keep the
        // average line of its previous item as well.
        yAxis.removeAllLimitLines()
        // The line sits at the untruncated average, so it can differ from the whole number shown
        // in the text.
        val averageLimitLine = LimitLine(chartInfo.avgDataValue.toFloat())
        averageLimitLine.lineColor = chart.resources.getColor(R.color.white)
        averageLimitLine.enableDashedLine(10f, 10f, 0f)
        yAxis.addLimitLine(averageLimitLine)
        // This redraws the chart with the new data and settings.
        chart.invalidate()
        // The listener holds the ChartInfo of this bind, and binding the row again replaces it.
        holder.llChart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.apply {
                    onChartClick(chartInfo)
                }
            }

        })
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnChartClickListener(listener: OnChartClickListener) {
        this.listener = listener
    }
}
