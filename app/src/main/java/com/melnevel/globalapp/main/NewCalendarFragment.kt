/*
 * Shows a month calendar with a monthly riding-distance goal and progress bar. onCreate picks
 * today's year, month and day, builds the month chips and day cells, and asks MainPageViewModel
 * for the month summary and per-day activity. onCreateView wires the goal dialog, year popup,
 * month strip and 7-column grid, then observes two LiveData values: monthSummary fills the goal
 * and progress widgets, and dayActivityList writes counts into the day cells. Changing the year or
 * month through the popup, the strip or a result from SingleDayEventListActivity updates the
 * shared year/month fields, re-requests the summary and calls refreshCalendar, which rebuilds the
 * cells and then re-requests the activity.
 */
package com.melnevel.globalapp.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.SingleDayEventListActivity
import com.melnevel.globalapp.adapter.MonthAdapter
import com.melnevel.globalapp.adapter.MonthSwitchAdapter
import com.melnevel.globalapp.bean.Date
import com.melnevel.globalapp.bean.DateBean
import com.melnevel.globalapp.bean.MonthInfo
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.DayActivity
import com.melnevel.globalapp.bean.api.MonthSummary
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.uic.ClearableEditText
import com.melnevel.globalapp.util.DigitalDisplayUtil

import java.text.DecimalFormat
import kotlin.math.ceil

class NewCalendarFragment : Fragment() {
    /**
     * Shared selection state read by every request and display step; month is 1-based, since
     * DecimalFormat("00") turns 3 into the "03" key of DigitalDisplayUtil.monthMap.
     */
    var year = 0
    var month = 0
    /**
     * The day highlighted in the grid; only cells of the shown month can match it.
     */
    private var day = 0
    /**
     * One entry per month from DigitalDisplayUtil.monthMapOfShortening; the handlers below keep
     * exactly one of them selected.
     */
    var monthList: MutableList<MonthInfo> = mutableListOf()
    /**
     * The same list instance is handed to MonthAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val dateBeanList: MutableList<DateBean> = mutableListOf()
    private var mAdapter: MonthAdapter? = null
    private var monthSwitchAdapter: MonthSwitchAdapter? = null
    lateinit var mainPageViewModel: MainPageViewModel

    /**
     * Holds the inflated root so updateEditButtonVisibility can reach iv_edit; it stays null until
     * onCreateView runs.
     */
    private var convertView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainPageViewModel = (activity as MainActivity).initViewModel()
        year = DateUtils.getYear()
        month = DateUtils.getMonth()
        day = DateUtils.getDay()

        // A chip is marked selected when its numeric value equals the current month.
        for (item in DigitalDisplayUtil.monthMapOfShortening) {
            // These values are looked up later as keys of DigitalDisplayUtil.monthMap, with getValue,
            // which throws if a key is absent. So they must match its zero-padded form.
            monthList.add(MonthInfo(getString(item.key), item.value, item.value.toInt() == month))
        }

        dateBeanList.clear()
        dateBeanList.addAll(
            DateUtils.getDayOfMonthFormat(year, month).map {
                // num starts at 0 until dayActivityList arrives; the selected flag also needs
                // isCurrentMonth, so a trailing cell from a neighbouring month with the same day
                // number is not highlighted.
                DateBean(
                    it.day,
                    it.isCurrentMonth,
                    0,
                    it.day == day && it.isCurrentMonth
                )
            }
        )

        val args = arguments

        // Both requests start before the view exists; LiveData hands its latest value to the
        // observers registered in onCreateView.
        getMonthSummary()
        getMonthlyActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_calendar, container, false)
        convertView = view

        // For month 3 the lookup key is "03"; getValue throws if monthMap has no such key.
        view.findViewById<TextView>(R.id.tv_month).text =
            getString(DigitalDisplayUtil.monthMap.getValue(DecimalFormat("00").format(month)))
        view.findViewById<TextView>(R.id.tv_year).text = year.toString()
        // Must run after convertView is assigned on the line above, otherwise the !! inside
        // throws.
        updateEditButtonVisibility()
        view.findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            //设置月骑行目标

            val dialog = Dialog(context!!, R.style.loadingDialog)
            val dView = layoutInflater.inflate(R.layout.cycling_goal_setting_layout, null)
            dialog.setContentView(dView)

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The month is zero-padded after the year and a dot, so month 3 shows as ".03".
            dView.findViewById<TextView>(R.id.tv_date).text =
                String.format("%s.%02d", year, month)
            // OK stays disabled while the field is empty.
            dView.findViewById<ClearableEditText>(R.id.et_goal)
                .setOnTextChangedListener { count -> dView.findViewById<Button>(R.id.btn_ok).isEnabled = count > 0 }
            // Only the unit label is used here; 0.0 is just a placeholder amount.
            dView.findViewById<TextView>(R.id.tv_unit).text =
                ValueUnitConverter.getUnitDistanceKm(0.0, (activity as MainActivity).unitTypeLength)
            dView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                val value: String = dView.findViewById<ClearableEditText>(R.id.et_goal).text.toString()
                // Text that does not parse as a number returns silently and leaves the dialog
                // open.
                val goal = value.toDoubleOrNull() ?: return@setOnClickListener
                val uIdEncrypted: String = (activity as MainActivity).uidEncrypted
                // The goal is converted from the user's length unit to metric and truncated by
                // toInt, so any fraction is dropped.
                mainPageViewModel.editAims(
                    uIdEncrypted,
                    DateUtils.getDateOfYearMonth(year, month),
                    ValueUnitConverter.setDistanceKmInMetric(goal, (activity as MainActivity).unitTypeLength)
                        .toInt()
                )
                dialog.dismiss()
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        //年份编辑
        val llYear = view.findViewById<LinearLayout>(R.id.ll_year)
        // The popup lists every year from 2013 through the current year, each as its own title
        // string.
        llYear.setOnClickListener { clickedView ->
            val popupMenu = PopupMenu(llYear.context, clickedView)

            val minYear = 2013
            val maxYear = DateUtils.getYear()
            for (i in minYear..maxYear) {
                popupMenu.menu.add(i.toString())
            }

            popupMenu.setOnMenuItemClickListener { menuItem ->
                view.findViewById<TextView>(R.id.tv_year).text = menuItem.title
                // The chosen title is parsed back to an Int; the selected month is left unchanged.
                year = menuItem.title.toString().toInt()
                updateEditButtonVisibility()
                getMonthSummary()
                // refreshCalendar also re-requests daily activity, so the summary and grid both
                // follow the new year.
                refreshCalendar()
                true
            }
            popupMenu.show()
        }

        // Index of the initially selected chip for the scroll below; it stays -1 if none matches.
        var curSelectedMonthPosition = -1;
        // The loop variable month shadows the field; the field is not changed here.
        for ((i, month) in monthList.withIndex()) {
            if (month.isSelected) {
                curSelectedMonthPosition = i
                break
            }
        }
        //月份切换列表
        val rvMonths = view.findViewById<RecyclerView>(R.id.rv_months)
        val manager = LinearLayoutManager(rvMonths.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvMonths.layoutManager = manager
        val adapter = MonthSwitchAdapter(monthList, rvMonths.context)
        adapter.setOnItemClickListener(object : MonthSwitchAdapter.OnItemClick {
            override fun onItemClick(position: Int) {
                // Clicking the already selected chip returns early, avoiding a redundant reload.
                if (monthList[position].isSelected) {
                    return
                }
                // Enforces single selection: only the clicked position stays selected.
                for ((i, month) in monthList.withIndex()) {
                    month.isSelected = i == position
                }
                adapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.tv_month).text = getString(
                    DigitalDisplayUtil.monthMap.getValue(monthList[position].value)
                )
                // The chip value such as "03" becomes the Int 3, matching the field's 1-based
                // form.
                month = monthList[position].value.toInt()
                updateEditButtonVisibility()
                getMonthSummary()
                refreshCalendar()

            }
        })
        monthSwitchAdapter = adapter
        rvMonths.adapter = adapter
        if (curSelectedMonthPosition != -1)
            rvMonths.smoothScrollToPosition(curSelectedMonthPosition)

        //日历
        val rvCalendar = view.findViewById<RecyclerView>(R.id.rv_calendar)
        // Seven columns, one per weekday; vertical scrolling is turned off, so the grid shows the
        // whole month at once.
        rvCalendar.layoutManager = object : GridLayoutManager(rvCalendar.context, 7) {
            override fun canScrollHorizontally(): Boolean {
                return super.canScrollHorizontally()
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mAdapter = MonthAdapter(rvCalendar.context, dateBeanList, year, month)
        rvCalendar.adapter = mAdapter

        //日历 item click
        mAdapter!!.setOnItemClickListener(object: MonthAdapter.OnItemClickListener {
            // These parameters shadow the fields; the tapped cell's date goes to the day screen
            // under the "date" extra.
            override fun onItemClick(year: Int, month: Int, day: Int) {
                val date = Date(year, month, day)
                val intent = Intent(rvCalendar.context, SingleDayEventListActivity::class.java)
                intent.putExtra("date", date)

                // The result comes back in onActivityResult, matched by this request code.
                startActivityForResult(intent, REQUEST_CODE_SINGLE_DAY_ACTIVITY)
            }
        })

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        mainPageViewModel.monthSummary.observe(
            viewLifecycleOwner,
            Observer<MonthSummary?> { monthSummary ->
                if (monthSummary != null) {
                    view.findViewById<TextView>(R.id.tv_real_value).setText(
                        ValueUnitConverter.getDistanceKmWithTwoDecimalPlaces(
                            monthSummary.rideDistance.toDouble(),
                            (activity as MainActivity).unitTypeLength)
                    )
                    view.findViewById<TextView>(R.id.tv_goal_value).setText(
                        ValueUnitConverter.getDistanceKmWithTwoDecimalPlaces(
                            monthSummary.aims.toDouble(),
                            (activity as MainActivity).unitTypeLength)
                    )
                    view.findViewById<TextView>(R.id.tv_unit_distance).setText(
                        ValueUnitConverter.getUnitDistanceKm(0.0, (activity as MainActivity).unitTypeLength)
                    )
                    // Percent of goal, rounded up: ride 1234 over aims 5000 gives 24.68, shown as
                    // 25. With aims 0 the quotient is infinite, or NaN when ride is also 0, which
                    // toInt turns into 0.
                    val progress = ceil((monthSummary.rideDistance.toDouble() / monthSummary.aims) * 100).toInt()
                    // At or above 100 the display is capped at 100% and switched to the golden
                    // "done" style.
                    if (progress >= 100) {
                        view.findViewById<TextView>(R.id.tv_real_value).setTextColor(
                            view.resources.getColor(
                                R.color.golden
                            )
                        )
                        view.findViewById<ImageView>(R.id.iv_victory).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.tv_progress).text = "100%"
                        view.findViewById<TextView>(R.id.tv_progress).setTextColor(
                            view.findViewById<TextView>(
                                R.id.tv_progress
                            ).resources.getColor(R.color.golden)
                        )
                        view.findViewById<ProgressBar>(R.id.progressBar).progress = 100
                        view.findViewById<ProgressBar>(R.id.progressBar).progressDrawable =
                            view.findViewById<ProgressBar>(R.id.progressBar).context.resources.getDrawable(
                                R.drawable.calendar_page_progress_done
                            )


                    } else {
                        view.findViewById<TextView>(R.id.tv_real_value).setTextColor(
                            view.resources.getColor(
                                R.color.white
                            )
                        )
                        view.findViewById<ImageView>(R.id.iv_victory).visibility = View.GONE
                        // Below the goal, the actual rounded percent and the "undone" drawable are
                        // shown.
                        view.findViewById<TextView>(R.id.tv_progress).text = "$progress%"
                        view.findViewById<TextView>(R.id.tv_progress).setTextColor(
                            view.findViewById<TextView>(
                                R.id.tv_progress
                            ).resources.getColor(R.color.data_field_color_black)
                        )
                        view.findViewById<ProgressBar>(R.id.progressBar).progress = progress
                        view.findViewById<ProgressBar>(R.id.progressBar).progressDrawable =
                            view.findViewById<ProgressBar>(R.id.progressBar).context.resources.getDrawable(
                                R.drawable.calendar_page_progress_undone
                            )
                    }
                }
            })

        // For each cell of the shown month, the first activity with a matching dayTime supplies
        // num; unmatched cells keep the 0 set at rebuild. The list and its fields must be
        // non-null, or the !! operators throw.
        mainPageViewModel.dayActivityList.observe(viewLifecycleOwner, Observer<List<DayActivity?>?> { it ->
            dateBeanList
                .filter { it.isCurrentMonth }
                .forEach { bean: DateBean ->
                    for (act in it!!) {
                        if (bean.dayTime == act!!.dayTime!!.toInt()) {
                            bean.num = act.num!!.toInt()
                            break
                        }
                    }
                }
            // Passes the current year and month so the adapter labels and highlights cells for the
            // shown month.
            mAdapter!!.refresh(dateBeanList, year, month)
        })

        return view
    }

    fun updateEditButtonVisibility() {
        // The goal edit icon appears only when the shown year/month is the current month.
        convertView?.findViewById<ImageView>(R.id.iv_edit)!!.visibility = if (DateUtils.isCurrentMonth(year, month)) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_CODE_BACK reply to this fragment's own request is handled.
        if (requestCode == REQUEST_CODE_SINGLE_DAY_ACTIVITY && resultCode == SingleDayEventListActivity.RESULT_CODE_BACK) {
            // The cast throws if the result has no "current_date" extra.
            val date = data?.extras?.get("current_date") as Date
            Log.e(TAG, date.toString())
            year = date.year
            month = date.month
            // Adopting the returned day lets refreshCalendar highlight it in the rebuilt grid.
            day = date.day

            updateEditButtonVisibility()

            //更新显示信息
            view!!.findViewById<TextView>(R.id.tv_month).setText(
                getString(DigitalDisplayUtil.monthMap.getValue(DecimalFormat("00").format(month)))
            )
            view!!.findViewById<TextView>(R.id.tv_year).setText(year.toString())
            getMonthSummary()

            //更新月份列表的选中状态
            for (m in monthList) {
                // Keeps the month strip in line with the returned month, one chip selected.
                m.isSelected = m.value.toInt() == month
            }
            monthSwitchAdapter?.notifyDataSetChanged()

            //更新整个日历数据
            refreshCalendar()
        }
    }

    /**
     * Results arrive through mainPageViewModel.monthSummary, not as a return value.
     */
    fun getMonthSummary() {
        val uid = (activity as MainActivity).uidEncrypted
        val yearMonth = DateUtils.getDateOfYearMonth(year, month)

        mainPageViewModel.getMonthSummary(uid, yearMonth)
    }

    /**
     * Results arrive through dayActivityList, whose observer writes counts into dateBeanList.
     */
    private fun getMonthlyActivity() {
        val uid = (activity as MainActivity).uidEncrypted
        val yearMonth = DateUtils.getDateOfYearMonth(year, month)
        mainPageViewModel.getMonthlyActivity(uid, yearMonth)
    }

    /**
     * Rebuilds the cells with num reset to 0 before requesting activity, so incoming counts land
     * on the new cells.
     */
    fun refreshCalendar() {
        dateBeanList.clear()
        dateBeanList.addAll(
            DateUtils.getDayOfMonthFormat(year, month).map {
                DateBean(
                    it.day,
                    it.isCurrentMonth,
                    0,
                    it.day == day && it.isCurrentMonth
                )
            }
        )
        // mAdapter!! requires onCreateView to have run first.
        mAdapter!!.refresh(dateBeanList, year, month)

        getMonthlyActivity()
    }

    companion object {
        const val TAG: String = "NewCalendarFragment"
        /**
         * Matched in onActivityResult to recognise replies from SingleDayEventListActivity.
         */
        const val REQUEST_CODE_SINGLE_DAY_ACTIVITY = 5
    }
}
