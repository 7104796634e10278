/*
 * Shows a ride's recorded track as a set of charts (altitude, speed, heart rate, cadence, power),
 * each with a maximum and an average, under a horizontal row of titles. It reads the view model
 * and unit settings from the host SportsDetailActivity, then rebuilds both lists whenever
 * trackDataBean emits. The title list and the chart list are filled in the same order, so one
 * index names the same chart in both. A title click scrolls the chart list to that chart.
 * Scrolling the chart list moves the title highlight, except during a click-started scroll, which
 * isScrollDriven and selectedIndex hold back until it ends.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter.getAltitudeInteger
import com.melnevel.globalapp.bean.ValueUnitConverter.getHorizontalSpeed
import com.melnevel.globalapp.bean.ValueUnitConverter.getUnitAltitude
import com.melnevel.globalapp.bean.ValueUnitConverter.getUnitHorizontalSpeed
import com.melnevel.globalapp.igs620.sportsdetail.activity.ChartFullscreenActivity
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.igs620.sportsdetail.adapter.ChartInfoAdapter
import com.melnevel.globalapp.igs620.sportsdetail.adapter.ChartSwitchAdapter
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartInfo
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartTypeInfo
import com.melnevel.globalapp.igs620.sportsdetail.model.SportsDetailViewModel
import com.melnevel.globalapp.util.DataHandleUtil
import com.melnevel.globalapp.util.UnitType
import com.melnevel.globalapp.util.WeakDataHolder
import java.util.Locale

class SportsChartFragment : Fragment() {

    companion object {

        /**
         * Key under which a tapped chart is saved to WeakDataHolder before the fullscreen screen
         * is opened.
         */
        const val CHART_INFO_ARG = "chart_info"

        const val TAG = "SportsChartFragment"

        /**
         * Takes no arguments; everything the fragment needs comes from the host activity in
         * onCreate.
         */
        fun newInstance(): SportsChartFragment {
            return SportsChartFragment()
        }
    }


    /**
     * Taken from the host activity in onCreate, so it must be set before onCreateView registers
     * its observer.
     */
    private lateinit var sportsDetailViewModel: SportsDetailViewModel

    var chartSwitchAdapter: ChartSwitchAdapter? = null

    var chartInfoAdapter: ChartInfoAdapter? = null

    /**
     * Metric is only a default; onCreate replaces it with the host activity's setting before any
     * chart is built.
     */
    var unitTypeLength: UnitType = UnitType.Metric

    var unitTypeHeight: UnitType = UnitType.Metric

    /**
     * 标记数据列表
     */
    var chartTypeInfoList: MutableList<ChartTypeInfo> = arrayListOf()

    /**
     * 图表数据列表
     */
    var chartInfoList: MutableList<ChartInfo> = arrayListOf()

    /**
     * true: 由图表列表滑动引起的标题切换
     * false:由标题点击引起的标题切换，列表滑动到指定位置，列表滑动引起的切换在此过程忽略
     */
    var isScrollDriven = true

    /**
     * Target index of a title click; while isScrollDriven is false, the scroll listener waits for
     * the chart list to reach this index.
     */
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a SportsDetailActivity, or this cast throws ClassCastException; the
        // fragment depends on that activity's view model and unit settings.
        sportsDetailViewModel = (activity as SportsDetailActivity).viewModel
        unitTypeLength = (activity as SportsDetailActivity).unitTypeLength
        unitTypeHeight = (activity as SportsDetailActivity).unitTypeHeight

        arguments?.let {

        }
    }

    /**
     * 图表类型
     */
    enum class ChartType {
        /**
         * 海拔
         */
        Altitude,

        /**
         * 速度
         */
        Speed,

        /**
         *  心率
         */
        HeartRate,

        /**
         * 踏频
         */
        Cad,

        /**
         * 功率
         */
        Power;
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sports_chart, container, false)

        // A newly created view starts with the title bar following scrolls, whatever state an
        // earlier view left behind.
        isScrollDriven = true

        // Index last shown as selected by the scroll listener. It lives outside the observer, so
        // it is shared by every listener attached across emissions, and it lets repeated
        // onScrolled calls at the same index skip redundant refreshes.
        var position = -1
        sportsDetailViewModel.apply {

            trackDataBean.observe(viewLifecycleOwner) {

                // The max and average values below are read from rideActivitySummary with !!, so a
                // track that arrives before the summary is ignored until the next emission.
                if(sportsDetailViewModel.rideActivitySummary.value == null){
                    return@observe
                }

                // Both lists are cleared together and then refilled in the same order, which keeps
                // each title index aligned with its chart index.
                chartTypeInfoList.clear()
                chartInfoList.clear()


                it?.let {

                    val distance = it.distance

                    // Altitude points are converted to the chosen height unit as whole numbers and
                    // kept as doubles, so every series has the same Pair shape.
                    val altitudeList = DataHandleUtil.filterInvalidChartData(distance, it.altitude).map { pair ->
                        Pair(pair.first, getAltitudeInteger(pair.second, unitTypeHeight).toDouble())
                    }

                    // 原始速度 * 3.6 后再按单位换算
                    val speedList = DataHandleUtil.filterInvalidChartData(distance, it.speed).map { pair ->
                        Pair(
                            pair.first, String.format(
                                Locale.ENGLISH, "%.1f",
                                getHorizontalSpeed(pair.second * 3.6f, unitTypeLength)
                            ).toDouble()
                        )
                    }

                    // Heart rate, cadence and power are converted to doubles only so they fit the
                    // same Pair-based chart data as altitude and speed.
                    val hrList = DataHandleUtil.filterInvalidChartData(
                        distance,
                        it.heartRate.map { hr -> hr.toDouble() }
                    )


                    val cadList = DataHandleUtil.filterInvalidChartData(
                        distance,
                        it.cadence.map { cad -> cad.toDouble() }
                    )


                    val powerList = DataHandleUtil.filterInvalidChartData(
                        distance,
                        it.power.map { power -> power.toDouble() }
                    )


                    // A chart and its title are added only when its filtered series has points, so
                    // the number and order of tabs depend on which sensors recorded data.
                    if ( altitudeList.isNotEmpty()) {
                        chartTypeInfoList.add(ChartTypeInfo(getString(R.string.string_elevation), false))
                        chartInfoList.add(
                            ChartInfo(
                                ChartType.Altitude,
                                getString(R.string.string_elevation) + "(${
                                    getUnitAltitude(0.0, unitTypeHeight)
                                })",
                                getString(R.string.highest_altitude),
                                getAltitudeInteger(
                                    sportsDetailViewModel.rideActivitySummary.value!!.maxAltitude.toDouble(),
                                    unitTypeHeight
                                ).toDouble(),
                                getString(R.string.average_altitude),
                                getAltitudeInteger(
                                    sportsDetailViewModel.rideActivitySummary.value!!.avgAltitude.toDouble(),
                                    unitTypeHeight
                                ).toDouble(),
                                altitudeList
                            )
                        )
                    }

                    if (speedList.isNotEmpty()) {
                        chartTypeInfoList.add(ChartTypeInfo(getString(R.string.string_speed), false))
                        chartInfoList.add(
                            ChartInfo(
                                ChartType.Speed,
                                getString(R.string.string_speed) + "(${
                                    getUnitHorizontalSpeed(
                                        0.0,
                                        unitTypeLength
                                    )
                                })",
                                getString(R.string.string_max_speed),
                                String.format(
                                    Locale.ENGLISH, "%.1f",
                                    getHorizontalSpeed(
                                        sportsDetailViewModel.rideActivitySummary.value!!.maxSpeed * 3.6f,
                                        unitTypeLength
                                    )
                                    ).toDouble() ,
                                getString(R.string.string_avg_speed),
                                String.format(
                                    Locale.ENGLISH, "%.1f",
                                    getHorizontalSpeed(
                                        sportsDetailViewModel.rideActivitySummary.value!!.avgMovingSpeed * 3.6f,
                                        unitTypeLength
                                    )
                                    ).toDouble() ,
                                speedList
                            )
                        )
                    }

                    if (hrList.isNotEmpty()) {
                        chartTypeInfoList.add(ChartTypeInfo(getString(R.string.string_hrm), false))
                        chartInfoList.add(
                            ChartInfo(
                                ChartType.HeartRate,
                                getString(R.string.string_hrm) + "(bpm)",
                                getString(R.string.string_max_hrm),
                                sportsDetailViewModel.rideActivitySummary.value!!.maxHrm.toDouble(),
                                getString(R.string.string_avg_hrm),
                                sportsDetailViewModel.rideActivitySummary.value!!.avgHrm.toDouble(),
                                hrList
                            )
                        )
                    }

                    if (cadList.isNotEmpty()) {
                        chartTypeInfoList.add(ChartTypeInfo(getString(R.string.string_cadence), false))
                        chartInfoList.add(
                            ChartInfo(
                                ChartType.Cad,
                                getString(R.string.string_cadence) + "(rpm)",
                                getString(R.string.string_max_cadence),
                                sportsDetailViewModel.rideActivitySummary.value!!.maxCad.toDouble(),
                                getString(R.string.string_avg_cadence),
                                sportsDetailViewModel.rideActivitySummary.value!!.avgCad.toDouble(),
                                cadList
                            )
                        )
                    }

                    if (powerList.isNotEmpty()) {
                        chartTypeInfoList.add(ChartTypeInfo(getString(R.string.string_power), false))
                        chartInfoList.add(
                            ChartInfo(
                                ChartType.Power,
                                getString(R.string.string_power) + "(w)",
                                getString(R.string.string_max_power),
                                sportsDetailViewModel.rideActivitySummary.value!!.maxPower.toDouble(),
                                getString(R.string.string_avg_power),
                                sportsDetailViewModel.rideActivitySummary.value!!.avgPower.toDouble(),
                                powerList
                            )
                        )
                    }
                }

                // The first chart is highlighted after every rebuild, to match the chart list,
                // which starts at the top.
                chartTypeInfoList.forEachIndexed { index, chartTypeInfo ->
                    chartTypeInfo.isSelected = index == 0
                }

                val title =
                    view.findViewById<RecyclerView>(R.id.rv_title)
                // The title row is horizontal, while the chart list below uses the default
                // vertical layout.
                val titleLayoutManager = LinearLayoutManager(title.context)
                titleLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                title.layoutManager = titleLayoutManager
                val switchAdapter =
                    ChartSwitchAdapter(chartTypeInfoList, title.context)
                switchAdapter.apply {
                    setOnItemClickListener(object :
                        ChartSwitchAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The highlight moves to the clicked title right away, without waiting
                            // for the scroll.
                            chartTypeInfoList.forEachIndexed { index, chartTypeInfo ->
                                chartTypeInfo.isSelected = index == position
                            }
                            switchAdapter.notifyDataSetChanged()

                            // selectedIndex is the position the scroll listener waits for before
                            // setting isScrollDriven back to true.
                            isScrollDriven = false
                            // Example: with chart 0 showing, clicking title 3 makes the list pass
                            // through 1 and 2. The scroll listener ignores those positions until
                            // the first fully visible item is 3, so the highlight does not flicker
                            // over them.
                            selectedIndex = position
                            view.findViewById<RecyclerView>(R.id.rv_chart)
                                .smoothScrollToPosition(position)
                        }
                    })
                }
                // Kept in a field because the scroll listener refreshes the highlight through
                // chartSwitchAdapter.
                chartSwitchAdapter = switchAdapter
                title.adapter = chartSwitchAdapter


                val chartList =
                    view.findViewById<RecyclerView>(R.id.rv_chart)
                val chartLayoutManager = LinearLayoutManager(chartList.context)
                chartList.layoutManager = chartLayoutManager
                val infoAdapter =
                    ChartInfoAdapter(
                        chartInfoList,
                        chartList.context,
                        unitTypeLength,
                        unitTypeHeight
                    )
                infoAdapter.apply {
                    setOnChartClickListener(object : ChartInfoAdapter.OnChartClickListener {
                        override fun onChartClick(chartInfo: ChartInfo) {
                            // The chart is handed over through WeakDataHolder under
                            // CHART_INFO_ARG, not as an Intent extra, and it is saved before
                            // startActivity.
                            val intent = Intent(chartList.context, ChartFullscreenActivity::class.java)
                            WeakDataHolder.getInstance().saveData(CHART_INFO_ARG, chartInfo)
                            startActivity(intent)
                        }
                    })
                }
                chartInfoAdapter = infoAdapter
                chartList.adapter = chartInfoAdapter

                chartList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // RecyclerView.NO_POSITION (-1) is returned while no item is fully
                        // visible, for example when a chart is taller than the list.
                        val index =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                        Log.e(TAG, "position = $index , flag = $isScrollDriven")
                        // During a click-started scroll, no highlight change happens. The flag is
                        // cleared once the target index becomes the first fully visible item;
                        // onScrollStateChanged also clears it when scrolling stops.
                        if (!isScrollDriven) {
                            if (index == selectedIndex) {
                                isScrollDriven = true
                            }
                            return
                        }

                        if (index == -1) {
                            return
                        }
                        // Nothing changes while the same chart stays first. position is not
                        // updated by title clicks, so after a click the first later scroll event
                        // updates the highlight and records the index.
                        if (position != -1 && index == position) {
                            return
                        } else {
                            chartTypeInfoList.forEachIndexed { i, chartTypeInfo ->
                                chartTypeInfo.isSelected = i == index
                            }

                            // Safe to dereference here only because chartSwitchAdapter is assigned
                            // before this listener is attached.
                            chartSwitchAdapter!!.notifyDataSetChanged()

                            position = index
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Once the list settles, scroll-driven switching resumes even if the
                        // clicked chart never became the first fully visible item.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Covers a click-started scroll that stops short of its target, such
                            // as a last chart that cannot reach the top. Without it, scroll-driven
                            // switching would stay off for good.
                            isScrollDriven = true
                        }
                    }
                })
            }
        }

        return view
    }
}
