/*
 * Shows a personal center screen either for the signed-in user or for another member, depending on
 * the intent extras that jump sets. onCreate fills the header and adds a record fragment; for the
 * user's own profile it also adds a chart fragment that the currentPage observer swaps with the
 * record fragment. When annualData arrives, its observer fills the totals and the line chart, then
 * re-sends currentSelectYear. That year observer fetches and preloads the year's detail and
 * rebuilds the monthly progress view. On back, the member id and follow state go back to the
 * caller as a Pair under RESULT_PAIR.
 */
package com.melnevel.globalapp.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.mikephil.charting.charts.LineChart
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.acitivity_personal.*

class PersonalCenterActivity : UIBaseActivity<PersonalCenterViewModel>(),
    OnMonthDataFragmentListener {

    companion object {
        private const val FRIEND = "FRIEND"
        private const val FRIEND_MEMBER_ID = "FRIEND_MEMBER_ID"
        const val RESULT_PAIR = "RESULT_PAIR"

        /**
         * Shared by every instance through the companion object. jump uses it as the request code,
         * and onBackPressed reuses it as the result code, so a later jump overwrites the value for
         * any screen already open.
         */
        var resultKey = 0

        @JvmStatic
        fun jump(
            yourActivity: Activity,
            isFriendView: Boolean = false,
            otherMemberID: Int? = null,
            result: Int = 0
        ) {
            // Stored before the activity starts so that onBackPressed can return the same number
            // as its result code.
            resultKey = result
            val intent = Intent(yourActivity, PersonalCenterActivity::class.java)
            intent.putExtra(FRIEND, isFriendView)
            // A null id is stored as a null extra, and getIntExtra in onCreate then falls back to
            // 0.
            intent.putExtra(FRIEND_MEMBER_ID, otherMemberID)
            yourActivity.startActivityForResult(intent, resultKey)
        }
    }

    private var personalDataChartFragment: PersonalDataChartFragment? = null
    lateinit var personalDataFragment: PersonalDataFragment
    // The device service is asserted non-null, so this throws if MelnevelApp has not set it.
    // ViewModelProviders keeps the same view model across configuration changes.
    override fun initViewModel(): PersonalCenterViewModel {
        val factory = ContextViewModelFactory(
            MelnevelApp.igpDeviceService!!,
            ApiService.create(),
            this
        )
        return ViewModelProviders.of(this, factory).get(PersonalCenterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.acitivity_personal)
        // These fields are set before any fetch or observer below runs, because the view model's
        // requests read them.
        viewModel.isFriendView = intent.getBooleanExtra(FRIEND, false)
        viewModel.otherMemberID = intent.getIntExtra(FRIEND_MEMBER_ID, 0)
        viewModel.loadDataUidEncrypted = mUserIdentity!!.userIdEncrypted

        viewModel.currentSelectYear.value = DateUtils.getYear()
        // One less than DateUtils.getMonth(), so a month value of 5 gives 4.
        viewModel.lastMonthSelect = DateUtils.getMonth() - 1


        // The friend view hides the edit and chart buttons and never registers the currentPage
        // observer, so only the record fragment is shown.
        if (viewModel.isFriendView) {
            this.editButton.visibility = View.GONE
            this.chartButton.visibility = View.GONE
            viewModel.fetchOtherInformation().observe(this, Observer {
                followTextView.visibility = View.VISIBLE
                tv_nickname.text = it.nickName
                tv_numbering_value.text = "${it.memberId}"
                // The distance is converted to a whole number in the user's length unit, and the
                // unitMap entry for that unit is appended as the suffix.
                totalDistanceTextView.text = "${ValueUnitConverter.getDistanceKmInteger(it.rideDistance.toDouble(), mUnitTypeLength)}${unitMap[mUnitTypeLength]}"
                totalTimesTextView.text = "${it.rideNum}"

                // Picasso is only called when the spliced avatar URL is non-empty; otherwise the
                // view keeps its current image.
                StringUtil.spliceAvatarUrl(Constants.APIHOST, it.avatar).let { url ->
                    if(url.isNotEmpty()){
                        Picasso.get().load(url).into(cv_avatar)
                    }
                }

                // Each emission rebinds the click listener to the opposite action. The listener
                // sets amIFollowedIt right after calling changeFollow, so the label and the chat
                // button switch without waiting for the request.
                viewModel.amIFollowedIt.observe(this,Observer{isFollow->
                    if (isFollow) {
                        followTextView.text = getString(R.string.followed_friend)
                        fab.visibility = View.VISIBLE
                        followTextView.setOnClickListener {
                            viewModel.changeFollow(false)
                            viewModel.amIFollowedIt.value = false
                        }
                    }
                    else {
                        followTextView.text = getString(R.string.try_follow)
                        fab.visibility = View.GONE
                        followTextView.setOnClickListener {
                            viewModel.changeFollow(true)
                            viewModel.amIFollowedIt.value = true
                        }
                    }
                })

            })
            // On first creation the fragment is added. After recreation the fragment manager has
            // restored it, so it is looked up instead, which avoids a second copy; first() throws
            // if none is present.
            if (savedInstanceState == null) {
                personalDataFragment = PersonalDataFragment.newInstance()
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, personalDataFragment)
                    .commit()
            } else {
                personalDataFragment = supportFragmentManager.fragments
                    .filterIsInstance<PersonalDataFragment>().first()
            }
        } else {
            this.editButton.visibility = View.VISIBLE
            tv_nickname.text = mUserIdentity!!.userInformation.nickName
            tv_numbering_value.text = "${mUserIdentity!!.userId}"

            StringUtil.spliceAvatarUrl(Constants.APIHOST, mUserIdentity!!.userInformation.avatar).let { url ->
                if(url.isNotEmpty()){
                    Picasso.get().load(url).into(cv_avatar)
                }
            }

            viewModel.fetchAnnualData()
            // The chart fragment is added first and the record fragment second, in two
            // transactions. Both stay attached, and the currentPage observer decides which one is
            // visible.
            if (savedInstanceState == null) {
                personalDataFragment = PersonalDataFragment.newInstance()
                personalDataChartFragment = PersonalDataChartFragment.newInstance()
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, personalDataChartFragment!!)
                    .commit()
                supportFragmentManager.beginTransaction().add(R.id.container, personalDataFragment)
                    .commit()
            } else {
                personalDataFragment = supportFragmentManager.fragments
                    .filterIsInstance<PersonalDataFragment>().first()
                // firstOrNull leaves the field null if no chart fragment was restored, and later
                // code then skips chart updates.
                personalDataChartFragment = supportFragmentManager.fragments
                    .filterIsInstance<PersonalDataChartFragment>().firstOrNull()
            }

            // Only the button for the other page is enabled, and the current page's button is
            // dimmed to 0.5. The app bar expands on the data page. The target fragment is then
            // shown and the other one hidden, in separate transactions with mirrored animations.
            viewModel.currentPage.observe(this, Observer {
                val isDataPage = it == PersonalPageType.Data
                recordButton.alpha = if (isDataPage) 0.5F else 1F
                chartButton.alpha = if (isDataPage) 1F else 0.5F
                recordButton.isEnabled = !isDataPage
                chartButton.isEnabled = isDataPage

                appBarLayout.setExpanded(isDataPage)

                supportFragmentManager.beginTransaction().setCustomAnimations(
                    if (isDataPage) R.anim.fragment_left_in else R.anim.fragment_right_in,
                    if (isDataPage) R.anim.fragment_right_out else R.anim.fragment_letf_out
                ).show(
                    if (isDataPage) personalDataFragment else personalDataChartFragment!!
                ).commit()

                supportFragmentManager.beginTransaction().setCustomAnimations(
                    if (isDataPage) R.anim.fragment_right_in else R.anim.fragment_left_in,
                    if (isDataPage) R.anim.fragment_right_out else R.anim.fragment_letf_out
                ).hide(
                    if (isDataPage) personalDataChartFragment!! else personalDataFragment
                ).commit()
            })


        }

        // A pull clears aCache and invalidates each month list's data source so the paged lists
        // reload. Only the user's own view refetches the annual totals.
        personalDataSwipeLayout.setOnRefreshListener {
            viewModel.aCache.clear()
            for (itemFragment in personalDataFragment.personalDataFragmentAdapter.fragmentList) {
                itemFragment.listAdapter?.currentList?.dataSource?.invalidate()
            }

            if (!viewModel.isFriendView) {
                viewModel.fetchAnnualData()
            }
        }

        viewModel.isRefreshing.observe(this, Observer {
            personalDataSwipeLayout.isRefreshing = it
        })

        viewModel.annualData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            // A year of 0 is replaced by the year of the last entry, which needs a non-empty list.
            if (viewModel.currentSelectYear.value == 0) {
                viewModel.currentSelectYear.value =
                    it.last().year
            } else {
                // Assigning the same value again still notifies observers, so the year observer
                // below runs now that annualData is set.
                viewModel.currentSelectYear.value = viewModel.currentSelectYear.value
            }

            if (!viewModel.isFriendView) {

                // Both totals are summed over every year. For example, years with 120 and 80 give
                // 200 before conversion to the user's length unit.
                var totalDistance = 0
                it.forEach {
                    totalDistance += it.yearDistance
                }
                totalDistanceTextView.text =
                    "${ValueUnitConverter.getDistanceKmInteger(totalDistance.toDouble(), mUnitTypeLength)}${unitMap[mUnitTypeLength]}"

                var totalTimes = 0
                it.forEach {
                    totalTimes += it.yearNum
                }
                totalTimesTextView.text = "$totalTimes"
            }

            // The chart is drawn only when a chart fragment exists. view!! requires that
            // fragment's view to have been created already.
            personalDataChartFragment?.let { chartFragment ->
                val chartView: LineChart =
                    chartFragment.view!!.findViewById(R.id.annualLineChart)
                chartFragment.drawAnnualLineChartView(
                    chartView,
                    it
                )
            }
        })

        //对某年的所选择操作Activity回调处理
        viewModel.currentSelectYear.observe(this, Observer {
            // Skips until annual data has arrived; the annualData observer re-sends the year once it does.
            if (viewModel.annualData.value == null) {
                return@Observer
            }
            // Resets to -1 so that a month or day picked in the previous year does not carry over.
            viewModel.selectMonthIndex.value = -1
            viewModel.selectDayIndex.value = -1
            // This is null when annualData has no entry for the selected year.
            val yearData: YearStatistics? =
                viewModel.annualData.value?.firstOrNull { p -> p.year == it }



            // The detail fetch and the preload run whether or not the year has statistics.
            viewModel.fetchYearDataDetail(it)
            //预加载一整年的运动明细数据
            viewModel.preLoadMonthData(it)

            // With no statistics, the year summary is hidden, the counts are shown as zero, and
            // the method returns before building the progress view.
            if (yearData == null) {
                personalDataChartFragment?.view?.let { chartFragmentView ->
                    chartFragmentView.findViewById<LinearLayout>(R.id.yearLayout).visibility =
                        View.GONE
                    chartFragmentView.findViewById<TextView>(R.id.chartYearTextView).text = "$it"
                    chartFragmentView.findViewById<TextView>(R.id.yearRideTimeTextView).text = "0"
                    chartFragmentView.findViewById<TextView>(R.id.yearRideDistanceTextView).text =
                        ValueUnitConverter.getDistanceKmWithUnit(0.0, mUnitTypeLength)
                }
                return@Observer
            } else {
                personalDataChartFragment?.view?.let { chartFragmentView ->
                    chartFragmentView.findViewById<LinearLayout>(R.id.yearLayout).visibility =
                        View.VISIBLE
                    chartFragmentView.findViewById<TextView>(R.id.chartYearTextView).text = "$it"
                    chartFragmentView.findViewById<TextView>(R.id.yearRideTimeTextView).text =
                        "${yearData.yearNum}"
                    chartFragmentView.findViewById<TextView>(R.id.yearRideDistanceTextView).text =
                        ValueUnitConverter.getDistanceKmWithUnit(
                            yearData.yearDistance.toDouble(),
                            mUnitTypeLength
                        )
                }
            }

            // Every month entry and its monthDistance must be non-null, or the map throws.
            // selectMonthIndex is passed in so the view shares the month selection with the view
            // model.
            personalDataChartFragment?.let { chartFragment ->
                chartFragment.yearView = (
                    VerticalProgressDataView(
                        this,
                        chartFragment.view!!.findViewById(R.id.yearChartLayout),
                        layoutInflater,
                        ProgressViewType.YearView,
                        yearData.months.map { it?.monthDistance!!.toDouble() },
                        viewModel.selectMonthIndex
                    )
                )
            }

        })


        // These buttons only set currentPage; the observer registered above performs the page
        // switch.
        recordButton.setOnClickListener {
            viewModel.currentPage.value = PersonalPageType.Data
        }
        chartButton.setOnClickListener {
            viewModel.currentPage.value = PersonalPageType.Chart
        }
        editButton.setOnClickListener {
            UserInfoActivity.jump(this, false, true)
        }
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // The chat button is visible only while amIFollowedIt is true. It passes the nickname
        // currently shown in the header and the other member's id.
        fab.setOnClickListener {
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("userName",tv_nickname.text.toString())
            intent.putExtra("userId",viewModel.otherMemberID)
            startActivity(intent)
        }
    }

    // amIFollowedIt must hold a value, or the !! throws. kotlin.Pair is Serializable, so the Pair
    // fits in the intent extra that the caller reads under RESULT_PAIR.
    override fun onBackPressed() {
        val intent = Intent()
        val pair = Pair(viewModel.otherMemberID,viewModel.amIFollowedIt.value!!)
        intent.putExtra(RESULT_PAIR,pair)
        setResult(resultKey,intent)
        finish()
    }

    override fun onItemClicked(position: Int, item: MonthDetailBean) {
        val intent = Intent(this, SportsDetailActivity::class.java)
        intent.putExtra("rideid", item.rideId)
        // isSelf is true only on the user's own profile.
        intent.putExtra("isSelf",!viewModel.isFriendView)
        startActivity(intent)
    }

    override fun onItemRemoved(
        position: Int,
        item: MonthDetailBean,
        adapter: MonthDataRecyclerAdapter
    ) {
        // remove returns a LiveData of success. Only on true is the adapter's data source
        // invalidated, so the paged list reloads without the removed item.
        viewModel.remove(item).observe(this, Observer {
            if (it) {
                adapter.currentList?.dataSource?.invalidate()
            }
        })
    }
}
