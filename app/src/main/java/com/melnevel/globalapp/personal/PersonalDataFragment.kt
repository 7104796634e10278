/*
 * Shows one year of personal data as twelve monthly pages in a ViewPager2 with month tabs, and
 * takes the year from the view model it shares with the host activity. The year can be chosen from
 * a popup menu of years or from a year-only wheel picker, and both write currentSelectYear. An
 * observer in onViewCreated then rebuilds the adapter, the tab mediator and the page callback for
 * that year. The page callback writes the month index back to lastMonthSelect, so a rebuild
 * reopens the same month. onCreateView must run before onViewCreated or initBirthdayPicker,
 * because it sets the view model field.
 */
package com.melnevel.globalapp.personal

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.DateUtils

import java.util.Calendar

class PersonalDataFragment : Fragment() {

    /**
     * Being lateinit, reading this before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var personalCenterViewModel: PersonalCenterViewModel
    /**
     * Replaced by a new adapter each time the observed year changes.
     */
    lateinit var personalDataFragmentAdapter: PersonalDataFragmentAdapter

    companion object {
        fun newInstance() = PersonalDataFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host activity must be a PersonalCenterActivity, or this cast throws. The ViewModel
        // is shared with it, so the year and month survive the fragment. It is read here, as a
        // restored fragment is created before the recreated activity has its ViewModel.
        personalCenterViewModel = (activity as PersonalCenterActivity).viewModel
        val rootView = inflater.inflate(R.layout.personal_data_fragment, container, false)
        rootView.findViewById<LinearLayout>(R.id.dataSelectYearLayout).setOnClickListener {
            val popUpMenu = PopupMenu(rootView.context, it)
            val currentYear = DateUtils.getYear()
            // Adds one item per year from 2013 to the current year, oldest first; for example, a
            // current year of 2015 gives three items.
            for (i in 2013..currentYear) popUpMenu.menu.add(i.toString())
            popUpMenu.setOnMenuItemClickListener {
                // The item title is the year's text, so parsing it gives the year back; setting
                // the LiveData fires the observer in onViewCreated.
                personalCenterViewModel.currentSelectYear.value = it.title.toString().toInt()
                true
            }
            popUpMenu.show()
        }
        return rootView
    }

    /**
     * The year the observer last applied; 0 means none, so the first emitted year always builds
     * the pager.
     */
    var lastYear: Int = 0
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so this is reset to make a new view rebuild
        // the pager even for an unchanged year.
        lastYear = 0
        personalCenterViewModel.currentSelectYear.observe(viewLifecycleOwner, Observer {
            // Picking the year already shown leaves the pager and its current page untouched.
            if (it == lastYear) return@Observer
            lastYear = it
            view.findViewById<TextView>(R.id.yearTextView).text = it.toString()
            personalDataFragmentAdapter = PersonalDataFragmentAdapter(this, it)
            view.findViewById<LinearLayout>(R.id.dataSelectYearLayout).visibility = View.VISIBLE
            view.findViewById<ViewPager2>(R.id.viewPager).adapter = personalDataFragmentAdapter
            // The old mediator is detached first, so the tab layout is never driven by two
            // mediators at once.
            tabLayoutMediator?.detach()
            // Tab positions 0..11 map to keys 1..12, so position 0 reads key 1; the adapter's
            // fixed count of 12 keeps the lookup from returning null.
            tabLayoutMediator = TabLayoutMediator(
                view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.viewPager),
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = view.context.getString(simpleMonthMap[position + 1]!!)
                }).also { mediator -> mediator.attach() }
            // The old callback is removed, so only the current one writes lastMonthSelect.
            pageChangeCallback?.let { view.findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // This also updates during a drag, where position is the leftmost page that is
                    // visible.
                    personalCenterViewModel.lastMonthSelect = position
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    personalCenterViewModel.lastMonthSelect = position
                }
            }
            view.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(pageChangeCallback!!)
            // Returns to the month last shown without animation, so changing the year keeps the
            // month.
            view.findViewById<ViewPager2>(R.id.viewPager)
                .setCurrentItem(personalCenterViewModel.lastMonthSelect, false)
        })
    }

    /**
     * Has one page per zero-based month index 0..11, and every page is built for the single year
     * given to the constructor.
     */
    class PersonalDataFragmentAdapter(fragment: Fragment, val year: Int) :
        FragmentStateAdapter(fragment) {
        /**
         * Collects each month fragment that this adapter creates.
         */
        val fragmentList = mutableSetOf<MonthDataListFragment>()
        override fun getItemCount(): Int {
            return 12
        }

        override fun createFragment(position: Int): Fragment {
            val monthDataListFragment = MonthDataListFragment.newInstance(position, year)
            fragmentList.add(monthDataListFragment)
            return monthDataListFragment
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows a year-only picker that slides in from the bottom and covers the years in annualData.
     * currentSelectYear and annualData must both hold values, and annualData must not be empty, or
     * the !! calls throw.
     */
    fun initBirthdayPicker() {
        val selectDate = Calendar.getInstance()
        // Only the year matters here, because the picker shows only the year column.
        selectDate.set(personalCenterViewModel.currentSelectYear.value!!, 1, 1)
        val startDate = Calendar.getInstance()
        // The range runs from the lowest to the highest year in annualData; for example, years
        // 2020, 2018 and 2019 give 2018 to 2019.
        startDate.set(personalCenterViewModel.annualData.value!!.map { it.year }.minOrNull()!!, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(personalCenterViewModel.annualData.value!!.map { it.year }.maxOrNull()!!, 1, 1)
        val pvBirthday = TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                selectDate.time = date
                val selectYear = selectDate.get(Calendar.YEAR)
                // Fires the observer, which rebuilds the pager only if the year differs.
                personalCenterViewModel.currentSelectYear.value = selectYear
            })
            .setTimeSelectChangeListener {
            }
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .setRangDate(startDate, endDate)
            .setDate(selectDate)
            .setType(booleanArrayOf(true, false, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .isDialog(false)
            .build()
        // Styles the dialog only when the picker returns one: full width, at the bottom, with the
        // slide animation.
        val mDialog = pvBirthday.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvBirthday.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        pvBirthday.show()
    }

    /**
     * Maps month numbers 1..12 to resources holding the full month names.
     */
    private val monthMap = mapOf(
        1 to R.string.jan,
        2 to R.string.feb,
        3 to R.string.mar,
        4 to R.string.apr,
        5 to R.string.may1,
        6 to R.string.jun,
        7 to R.string.july1,
        8 to R.string.aug,
        9 to R.string.sep,
        10 to R.string.octo,
        11 to R.string.nov,
        12 to R.string.dec
    )

    /**
     * Maps month numbers 1..12 to resources holding short month names, which the tab titles read
     * through position + 1.
     */
    internal val simpleMonthMap = mapOf(
        1 to R.string.simple_jan,
        2 to R.string.simple_feb,
        3 to R.string.simple_mar,
        4 to R.string.simpe_apr,
        5 to R.string.simple_may,
        6 to R.string.simple_jun,
        7 to R.string.simple_jul,
        8 to R.string.simple_aug,
        9 to R.string.simple_sep,
        10 to R.string.simple_otc,
        11 to R.string.simple_nov,
        12 to R.string.simple_dec
    )
}
