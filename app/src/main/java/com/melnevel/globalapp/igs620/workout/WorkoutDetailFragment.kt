/*
 * Shows one workout: onCreate reads a serialized WorkoutDetailData from the fragment arguments,
 * and onCreateView uses it to fill the title, description and total duration, draw a stepped
 * target profile and add one colored row per step record. Create it through newInstance, because
 * onCreateView reads the data that only onCreate sets. The host context must implement
 * OnListFragmentInteractionListener. Back and send clicks go to that listener, which is cleared on
 * detach.
 */
package com.melnevel.globalapp.igs620.workout

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.igs620.bean.Record
import com.melnevel.globalapp.igs620.bean.WorkoutDetailData

class WorkoutDetailFragment : Fragment() {
    /**
     * Set only from the arguments in onCreate, so if the fragment has no arguments, the first read
     * in onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var workoutDetailData: WorkoutDetailData
    private var listener: OnListFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing, getSerializable returns null and the cast to the non-null
            // type throws.
            workoutDetailData = it.getSerializable(WORKOUT_DETAIL) as WorkoutDetailData
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.workout_fragment_detail, container, false)

        view.findViewById<ImageView>(R.id.backImageButton).setOnClickListener {
            listener?.onBackClicked()
        }
        view.findViewById<ImageView>(R.id.sendImageButton).setOnClickListener {
            // The whole detail object is handed over, so the host decides how to fetch and send
            // the file.
            listener?.onSendFile(workoutDetailData)
        }


        val totalTime = workoutDetailData.total.toLong()
        val records = workoutDetailData.record

        drawWorkoutChart(totalTime, records, view.findViewById<LineChart>(R.id.barChartView))

        view.findViewById<TextView>(R.id.tv_title).let {
            it.text = workoutDetailData.title
        }

        view.findViewById<TextView>(R.id.descriptionTextView).let {
            it.text = workoutDetailData.descr
        }

        view.findViewById<TextView>(R.id.durationTextView).let {
            it.text = ValueHelper.getTimeString(workoutDetailData.total.toLong())
        }

        // targetType 0 labels the target as a heart-rate zone and any other value as FTP. For
        // example, targetType 1 with target 85 gives "FTP:85%". Steps 0, 1 and 2 pick
        // warm-up/green, ride/red and recover/blue, and any other step gets a blank label and
        // white.
        workoutDetailData.record.forEachIndexed { index, item ->
            val zoneTitle = if (item.targetType == 0) "HR Zone:" else "FTP:"

            val time = ValueHelper.getTimeStringEnglish(item.duration)
            val description = zoneTitle + "${item.target}%"

            val step = item.step
            val ride = when (step) {
                0 -> getString(R.string.warm_up)
                1 -> getString(R.string.ride)
                2 -> getString(R.string.recover)
                else -> ""
            }

            val color = when (step) {
                0 -> Color.parseColor("#12d206")
                1 -> Color.parseColor("#ff3c1f")
                2 -> Color.parseColor("#1260ff")
                else -> Color.WHITE
            }

            // The step container is passed as parent so the row gets LinearLayout params, but
            // attachToRoot is false, so the row appears only through the addView call below.
            val stepLayout = inflater.inflate(R.layout.workout_step_view, view.findViewById<LinearLayout>(R.id.stepLayout), false)
            stepLayout.findViewById<CardView>(R.id.stepCardView).setCardBackgroundColor(color)
            stepLayout.findViewById<TextView>(R.id.stepTextView).also {
                // Step numbers shown to the user are 1-based, while index starts at 0.
                it.text = (index + 1).toString()
                it.setTextColor(color)
            }
            stepLayout.findViewById<TextView>(R.id.stepTimeTextView).text = time
            stepLayout.findViewById<TextView>(R.id.stepDescriptionTextView).text = description
            stepLayout.findViewById<TextView>(R.id.stepTypeTextView).text = ride

            view.findViewById<LinearLayout>(R.id.stepLayout).addView(stepLayout)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails immediately rather than
        // leaving clicks unhandled.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops clicks after detach from reaching a host that is gone.
        listener = null
    }

    companion object {
        private const val WORKOUT_DETAIL = "WORKOUT_DETAIL"


        fun newInstance(detailData: WorkoutDetailData) =
                WorkoutDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(WORKOUT_DETAIL, detailData)
                    }
                }
    }

    private fun drawWorkoutChart(totalTime: Long, records: List<Record>, barChar: LineChart) {
        // Each step becomes a flat segment at its target level, placed one after another in time
        var x = 0f
        // x is captured and advanced inside map, so each record starts where the previous one
        // ended. Records (300 s, 50) and (600 s, 80) give points (0,50), (300,50), (300,80) and
        // (900,80), a vertical jump at x=300.
        val ys: List<MutableList<Entry>> = records.map {
            mutableListOf(
                    Entry(x, it.target.toFloat())
            ).also { list ->
                x += it.duration.toFloat()
                list.add(Entry(x, it.target.toFloat()))
            }
        }

        val values = ys.flatten()
        val dataSet = LineDataSet(values, "")
        // With zero line width and no circles, only the area under the profile is painted, filled
        // with zone_drawable at full opacity.
        dataSet.setDrawFilled(true)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawCircles(false)
        dataSet.lineWidth = 0f

        val drawable = barChar.resources.getDrawable(R.drawable.zone_drawable)
        //设置一个背景样式
        dataSet.fillDrawable = drawable
        //设置透明度
        dataSet.fillAlpha = 255

        var data = LineData(dataSet)

        barChar.data = data
        val leftAxis = barChar.axisLeft
        // The bounds come from the chart's data range, so they must be set after data is assigned.
        // yMin 50 and yMax 80 give an axis from 40 to 90, and a yMin of 10 or less pins the
        // minimum at 0.
        leftAxis.axisMinimum = if (barChar.yMin > 10f) barChar.yMin - 10f else 0f
        leftAxis.axisMaximum = barChar.yMax + 10f
        leftAxis.isEnabled = true
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawLabels(false)
        leftAxis.gridColor = Color.BLACK
        leftAxis.gridLineWidth = 1f
        leftAxis.axisLineColor = Color.GRAY
        // Takes a sixth of the maximum just set, for example 90 / 6 = 15.
        leftAxis.spaceMax = leftAxis.axisMaximum / 6

        val bottomAxis = barChar.xAxis
        bottomAxis.isEnabled = true
        bottomAxis.setDrawAxisLine(false)
        bottomAxis.setDrawGridLines(true)
        bottomAxis.setDrawLabels(false)
        bottomAxis.position = XAxis.XAxisPosition.BOTTOM

        barChar.axisRight.isEnabled = false

        barChar.legend.isEnabled = false
        barChar.setPinchZoom(false)
        // Touch is off, so the chart is a static picture of the plan.
        barChar.isTouchEnabled = false
        barChar.isDoubleTapToZoomEnabled = false
        barChar.description.text = ""
        // Forces a redraw so that the new data and axis settings show.
        barChar.invalidate()
    }
}
