/*
 * Presents ride statistics held in the activity-scoped PersonalCenterViewModel: a three-year line
 * chart of monthly distance, a VerticalProgressDataView of daily distance for one month, and
 * summary cards. Three LiveData values drive the month section in a chain. Choosing a month index
 * fetches that month's data. Arriving month data resets the day selection to -1 and rebuilds the
 * day view. The day selection then switches the cards between month totals and a single day's
 * distance. A year is chosen from a popup menu or a year-only picker, and both write
 * currentSelectYear; the host activity must be a PersonalCenterActivity, since it is cast to one
 * for units and identity.
 */
package com.melnevel.globalapp.personal

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory

import java.util.Calendar

@SuppressLint("SetTextI18n")
class PersonalDataChartFragment : Fragment() {

    companion object {
        fun newInstance() = PersonalDataChartFragment()
    }

    /**
     * Assigned in onCreate, so it must not be touched before then; every observer in onCreateView
     * depends on it.
     */
    lateinit var personalCenterViewModel: PersonalCenterViewModel

    var yearView: VerticalProgressDataView? = null

    /**
     * Replaced by a new VerticalProgressDataView each time monthData emits; the previous instance
     * is simply dropped.
     */
    private var monthView: VerticalProgressDataView? = null

    /**
     * Keys are 1-based month numbers as strings, while selectMonthIndex is 0-based, so lookups add
     * 1 first; for example, index 0 becomes key "1", which gives R.string.jan.
     */
    private val monthMap = mapOf(
        "1" to R.string.jan,
        "2" to R.string.feb,
        "3" to R.string.mar,
        "4" to R.string.apr,
        "5" to R.string.may1,
        "6" to R.string.jun,
        "7" to R.string.july1,
        "8" to R.string.aug,
        "9" to R.string.sep,
        "10" to R.string.octo,
        "11" to R.string.nov,
        "12" to R.string.dec
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, not the fragment, so this fragment shares one view model
        // instance with the activity and any sibling fragments. It throws if the activity is gone
        // or MelnevelApp.igpDeviceService is null.
        personalCenterViewModel = ViewModelProviders.of(
            activity!!,
            ContextViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create(),
                activity!!
            )
        ).get(PersonalCenterViewModel::class.java)
        arguments?.let {
        }
        (activity as PersonalCenterActivity).mUserIdentity?.run {
            sysSettingVer2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.personal_data_chart_fragment, container, false)
        // A value of -1 means no month is selected, so the month section is hidden. Any other
        // value is a 0-based month whose data is fetched for currentSelectYear, which must already
        // hold a value or the !! throws.
        personalCenterViewModel.selectMonthIndex.observe(viewLifecycleOwner, Observer {
            if (it == -1) {
                root.findViewById<LinearLayout>(R.id.monthLayout).isVisible = false
            } else {
                root.findViewById<LinearLayout>(R.id.monthLayout).isVisible = true
                root.findViewById<TextView>(R.id.monthTextView).text =
                    getString(monthMap[(it + 1).toString()] ?: 0)
                personalCenterViewModel.fetchMonthStaticsData(
                    DateUtils.getDateOfYearMonth(
                        personalCenterViewModel.currentSelectYear.value!!,
                        it + 1
                    )
                )
            }

        })
        // Setting selectDayIndex to -1 first makes its observer show the month totals for the new
        // month. It runs before any day from a previous month could be used as an index into the
        // new data.
        personalCenterViewModel.monthData.observe(viewLifecycleOwner, Observer { it ->
            personalCenterViewModel.selectDayIndex.value = -1
            // The axis labels read "M-1", "M-15" and "M-N", where N is the number of days in the
            // data. For example, selectMonthIndex 1 with 28 days gives "2-1", "2-15" and "2-28".
            root.findViewById<TextView>(R.id.monthFirstDayTextView).text =
                "${personalCenterViewModel.selectMonthIndex.value!! + 1}" + "-1"
            root.findViewById<TextView>(R.id.monthMiddleDayTextView).text =
                "${personalCenterViewModel.selectMonthIndex.value!! + 1}" + "-15"
            root.findViewById<TextView>(R.id.monthLastDayTextView).text =
                "${personalCenterViewModel.selectMonthIndex.value!! + 1}" + "-${it.days.size}"

            val selectDayMonthList = it.days.map { day ->
                day.rideDistance.toDouble()
            }

            // The new view receives the selectDayIndex LiveData itself, which presumably lets a
            // tap on a day write back into it and trigger the observer below.
            monthView = VerticalProgressDataView(
                (activity as PersonalCenterActivity),
                root.findViewById<LinearLayout>(R.id.monthChartLayout),
                inflater,
                ProgressViewType.MonthView,
                selectDayMonthList,
                personalCenterViewModel.selectDayIndex
            )
        })
        personalCenterViewModel.selectDayIndex.observe(viewLifecycleOwner, Observer {
            // Nothing can be shown until month data exists, so an early day selection is ignored.
            if (personalCenterViewModel.monthData.value == null) return@Observer
            // With -1, the month totals for ride count, time, distance and ascent are shown, and
            // the day label is hidden with isInvisible so it keeps its layout space.
            if (it == -1) {
                root.findViewById<TextView>(R.id.dayTextView).isInvisible = true
                root.findViewById<CardView>(R.id.monthRideTimesCard).isVisible = true
                root.findViewById<CardView>(R.id.monthRideTimeCard).isVisible = true
                root.findViewById<CardView>(R.id.monthRideAscentCard).isVisible = true

                root.findViewById<TextView>(R.id.monthRideTimesTextView).text =
                    personalCenterViewModel.monthData.value!!.MonthNum.toString()

                root.findViewById<TextView>(R.id.monthRideTimeTextView).text =
                    ValueHelper.secToTime(personalCenterViewModel.monthData.value!!.MonthTime)

                root.findViewById<TextView>(R.id.monthRideDistanceTextView).text =
                    ValueUnitConverter.getDistanceKmWithUnit(
                        personalCenterViewModel.monthData.value!!.monthDistance.toDouble(),
                        (activity as PersonalCenterActivity).mUnitTypeLength
                    )

                root.findViewById<TextView>(R.id.monthRideAscentTextView).text =
                    ValueUnitConverter.getAltitudeWithUnit(
                        personalCenterViewModel.monthData.value!!.monthAscent.toDouble(),
                        (activity as PersonalCenterActivity).mUnitTypeHeight
                    )

            } else {
                // When a day is selected, the other cards become invisible rather than gone, so
                // the layout does not shift. Only the distance card is updated, with that day's
                // value.
                root.findViewById<CardView>(R.id.monthRideTimesCard).isInvisible = true
                root.findViewById<CardView>(R.id.monthRideTimeCard).isInvisible = true
                root.findViewById<CardView>(R.id.monthRideAscentCard).isInvisible = true


                // The selection is used directly as a list index, so it must lie within 0 until
                // the number of days in the month.
                val selectDayModel =
                    personalCenterViewModel.monthData.value!!.Days[it]

                root.findViewById<TextView>(R.id.dayTextView).text =
                    selectDayModel.day.toString()
                root.findViewById<TextView>(R.id.dayTextView).isVisible = true
                root.findViewById<TextView>(R.id.monthRideDistanceTextView).text =
                    ValueUnitConverter.getDistanceKmWithUnit(
                        selectDayModel.RideDistance.toDouble(),
                        (activity as PersonalCenterActivity).mUnitTypeLength
                    )
            }
        })


        root.findViewById<RelativeLayout>(R.id.selectYearLayout).setOnClickListener {
            // The menu holds one item per year, from startYear through the current year inclusive.
            // The chosen title is parsed back to an Int, which works because every title was built
            // from an Int.
            val popupMenu = PopupMenu(root.context, it)
            val startYear = 2013
            val currentYear = DateUtils.getYear()

            for (i in startYear..currentYear) {
                popupMenu.menu.add(i.toString())
            }
            popupMenu.setOnMenuItemClickListener { menuItemView ->
                personalCenterViewModel.currentSelectYear.value =
                    menuItemView.title.toString().toInt()
                true
            }
            popupMenu.show()
        }

        // Both year sections are always shown. The three year labels are fixed relative to today:
        // the current year, one before and two before.
        root.findViewById<LinearLayout>(R.id.yearLayout).isVisible = true

        root.findViewById<LinearLayout>(R.id.threeYearsLayout).isVisible = true

        root.findViewById<TextView>(R.id.currentYearTextView).text =
            DateUtils.getYear().toString()
        root.findViewById<TextView>(R.id.yesteryearTextView).text =
            (DateUtils.getYear() - 1).toString()
        root.findViewById<TextView>(R.id.theYearBeforeYesteryearTextView).text =
            (DateUtils.getYear() - 2).toString()

        return root
    }

    override fun onStart() {
        super.onStart()
        Log.e("ChartFragment", "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e("ChartFragment", "onResume")
    }

    /**
     * Draws up to three datasets with 12 points each, where x is the 1-based month and y is
     * monthDistance. Each set is styled by its year, so only data for the current year and the two
     * before it gets a colour and line width.
     */
    @SuppressLint("DefaultLocale")
    fun drawAnnualLineChartView(chartView: LineChart, yearDataList: List<YearStatistics>) {

        // Takes the last three entries of yearDataList and reverses them, so the final entry
        // becomes the first dataset. Every pair in one inner list carries the same year.
        val yearList = yearDataList.takeLast(3).reversed().map {
            it.months.mapIndexed { index, monthStatistics ->
                Pair(it.year, Entry((index + 1f), monthStatistics.monthDistance.toFloat()))
            }
        }

        val sets = yearList.mapIndexed { index, pairs ->

            LineDataSet(pairs.map { it.second }, "").apply {
                // The year is read from the pair at position index inside the set; since all pairs
                // in a set share one year, this is that set's year.
                when (pairs[index].first) {

                    // The current year is drawn as a filled area with no outline, while the two
                    // previous years are drawn as 3.5-wide lines without fill.
                    DateUtils.getYear() -> {
                        fillColor = chartView.resources.getColor(R.color.colorPrimary)
                        setDrawFilled(true)
                        lineWidth = 0f
                    }


                    DateUtils.getYear() - 1 -> {
                        fillColor = chartView.resources.getColor(R.color.line_purple)
                        setDrawFilled(false)
                        lineWidth = 3.5f
                    }


                    DateUtils.getYear() - 2 -> {
                        fillColor = chartView.resources.getColor(R.color.line_orange)
                        setDrawFilled(false)
                        lineWidth = 3.5f
                    }

                }

                fillAlpha = 255
                setDrawCircleHole(false)
                setDrawCircles(false)
                chartView.setDrawBorders(false)
                setDrawValues(false)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.15f
                // The line colour copies the fill colour chosen above, so each year keeps one
                // colour for both its line and its area.
                color = fillColor

            }
        }
        val lineData =
            LineData(sets)

        chartView.run {

            setBorderWidth(0f)

            Log.e("xMax", lineData.xMax.toString())

            Log.e("count", lineData.dataSetCount.toString())
            data = lineData

            legend.run {
                isEnabled = false
            }
            setNoDataText("")
            setDrawGridBackground(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)

            xAxis.isEnabled = true
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(true)
            xAxis.position = XAxis.XAxisPosition.TOP
            // Forcing 12 evenly spaced labels across the x range of 1 to 12 places a label on each
            // month.
            xAxis.setLabelCount(12, true)
            xAxis.gridColor = resources.getColor(R.color.color_text_disable)
            xAxis.textColor = resources.getColor(R.color.color_text_disable)
            xAxis.textSize = 14.0f

            setExtraOffsets(0f, 5f, 0f, 0f)

            minOffset = 0f

            // Hide the labels of the first and last month
            xAxis.valueFormatter =
                IAxisValueFormatter { value, _ ->
                    if (value != 1f && value != 12f) {
                        value.toInt().toString()
                    } else
                        ""
                }

            // The y axis starts at 1 rather than 0, and the axis itself is hidden.
            axisLeft.axisMinimum = 1f

            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            legend.isEnabled = false

            setDoubleTapToZoomEnabled(false)

            description.text = ""

            invalidate()
        }
    }

    /**
     * Opens a picker that shows only the year column, limited to the smallest and largest year in
     * annualData. annualData must be non-null and non-empty, otherwise the !! on the value or on
     * minOrNull/maxOrNull throws.
     */
    fun initBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        // Only the YEAR field of these Calendars is used, because the picker shows the year column
        // alone.
        selectedDate.set(personalCenterViewModel.currentSelectYear.value!!, 1, 1)

        val startTime = Calendar.getInstance()
        startTime.set(personalCenterViewModel.annualData.value!!.map {
            it.year
        }.minOrNull()!!, 1, 1)

        val endTime = Calendar.getInstance()
        endTime.set(personalCenterViewModel.annualData.value!!.map {
            it.year
        }.maxOrNull()!!, 1, 1)


        val pvTime = TimePickerBuilder(
            context
        ) { date, _ ->
            selectedDate.time = date
            // Confirming writes the chosen year to currentSelectYear, the same LiveData that the
            // popup menu sets.
            personalCenterViewModel.currentSelectYear.value = selectedDate.get(Calendar.YEAR)
        }.setTimeSelectChangeListener {

        }
            .setTitleColor(Color.BLACK)//标题文字颜色
            .setSubmitText(getString(R.string.string_ok))//确定按钮文字
            .setCancelText(getString(R.string.string_cancel))//取消按钮文字
            .setRangDate(startTime, endTime)
            .setDate(selectedDate)
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setLabel(
                "",
                "",
                "",
                "",
                "",
                ""
            )
            .isDialog(false)
            .build()

        val dialog = pvTime.dialog
        // This block only runs if the picker produced a dialog. In that case it pins the picker
        // container to the bottom edge at full width, with a slide animation.
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0

            params.rightMargin = 0
            val dialogContainerLayout = pvTime.dialogContainerLayout
            dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
        pvTime.show()
    }


}
