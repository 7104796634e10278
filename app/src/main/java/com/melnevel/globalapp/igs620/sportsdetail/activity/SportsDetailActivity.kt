/*
 * Hosts the detail screen for one recorded ride. It reads the ride id and an isSelf flag from the
 * launching intent, works out four display unit settings from the stored user profile, and swaps
 * summary, data and chart fragments into one container from a bottom navigation bar. Sharing
 * starts from a fragment callback. It renders the summary header, an offscreen chart list and the
 * map (drawn asynchronously) into bitmaps, stacks them vertically, and writes them as JPEG files
 * to the external cache before opening the share screen. The share path reads the summary
 * fragment's view, so that fragment must be attached and laid out when sharing begins.
 */
package com.melnevel.globalapp.igs620.sportsdetail.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.ShareActivityActivity
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.BitmapMerger
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.sportsdetail.adapter.ChartInfoAdapter
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartInfo
import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsChartFragment
import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsDataFragment
import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsSummaryFragment
import com.melnevel.globalapp.igs620.sportsdetail.model.SportsDetailViewModel
import com.melnevel.globalapp.util.DataHandleUtil
import com.melnevel.globalapp.util.UnitType
import com.luck.picture.lib.tools.PictureFileUtils
import java.io.File
import java.util.Locale

/**
 * Receives the tab fragments' callbacks through OnListFragmentInteractionListener: back, share and
 * fullscreen toggles.
 */
class SportsDetailActivity : BaseActivity<SportsDetailViewModel>(),
    OnListFragmentInteractionListener {

    /**
     * Set in onCreate from the "rideid" extra, and holds -1 when the extra is missing, so it is
     * not null after onCreate.
     */
    var rideId: Int? = null

    /**
     * Passed to every SportsSummaryFragment this activity creates. It is false unless the
     * launching intent sets "isSelf".
     */
    var isSelf: Boolean = false

    companion object {
        const val TAG = "SportsDetailActivity"
    }

    /**
     * The view model is scoped to this activity through ViewModelProviders.of, so the same
     * instance comes back after a configuration change instead of being rebuilt with a new
     * ApiService.
     */
    override fun initViewModel(): SportsDetailViewModel {
        val service = ApiService.create()
        // This throws if MelnevelApp.igpDeviceService has not been set before the screen opens.
        val factory = BaseViewModelFactory(MelnevelApp.igpDeviceService!!, service)
        return ViewModelProviders.of(this, factory).get(SportsDetailViewModel::class.java)
    }

    /**
     * Answers false to the base class, together with the device-timeout hook below, so this
     * screen's own choice is to stay open on those errors.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    /**
     * Answers true so the base class may show its loading dialog while requests are running.
     */
    override fun isShowLoadingDialogOnRequesting(): Boolean {
        return true
    }

    /**
     * Reassigned each time the summary tab is selected. shareActivity and drawChart read whichever
     * instance was assigned last.
     */
    private lateinit var sportsSummaryFragment: SportsSummaryFragment
    private lateinit var sportsDataFragment: SportsDataFragment
    private lateinit var sportsChartFragment: SportsChartFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sports_detail)
        // Reads the extras before the fragments are created, because the summary fragment takes
        // isSelf at construction.
        rideId = intent.getIntExtra("rideid", -1)

        isSelf = intent.getBooleanExtra("isSelf", false)

        userIdentity = UserIdentity(this)
        // Nothing happens when no user information is stored, and all four units keep their Metric
        // defaults.
        userIdentity?.userInformation?.also {
            // 0 forces everything metric and 1 forces everything statute. 2 reads each per-field
            // flag, where any non-zero value means statute. For example, UnitMetric 2 with
            // UnitTemperature 1 and the other flags 0 gives statute temperature only. Any other
            // code leaves the defaults.
            when (it.UnitMetric) {
                0 -> {
                    unitTemperature = UnitType.Metric
                    unitWeight = UnitType.Metric
                    unitTypeLength = UnitType.Metric
                    unitTypeHeight = UnitType.Metric
                }
                1 -> {
                    unitTemperature = UnitType.Statute
                    unitWeight = UnitType.Statute
                    unitTypeLength = UnitType.Statute
                    unitTypeHeight = UnitType.Statute
                }
                2 -> {
                    unitTemperature = if (it.UnitTemperature != 0) UnitType.Statute else UnitType.Metric
                    unitWeight = if (it.UnitWeight != 0) UnitType.Statute else UnitType.Metric
                    unitTypeLength = if (it.UnitLength != 0) UnitType.Statute else UnitType.Metric
                    unitTypeHeight = if (it.UnitHeight != 0) UnitType.Statute else UnitType.Metric
                }
                else -> {
                }
            }
        }

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // Each tab selection builds a new fragment and replaces the container content. The
        // transactions here add no back stack entries, so switching tabs does not stack screens.
        navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.item_summary -> {
                    Log.e(TAG, "Tab summary selected")
                    sportsSummaryFragment =
                        SportsSummaryFragment.newInstance(
                            isSelf
                        )
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, sportsSummaryFragment, "SportsSummaryFragment")
                        .commit()
                }
                R.id.item_data -> {
                    Log.e(TAG, "Tab data selected")
                    sportsDataFragment = SportsDataFragment.newInstance()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, sportsDataFragment, "SportsDataFragment").commit()
                }
                R.id.item_chart -> {
                    Log.e(TAG, "Tab chart selected")
                    sportsChartFragment = SportsChartFragment.newInstance()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, sportsChartFragment, "SportsChartFragment")
                        .commit()
                }
            }
            // Returning true tells the navigation view to mark the tapped item as selected.
            true
        }

        // On a fresh start the summary tab is shown first. After recreation the FragmentManager
        // has already restored the fragments, so the existing summary instance is looked up by its
        // tag rather than a second one being added.
        if (savedInstanceState == null) {
            sportsSummaryFragment =
                SportsSummaryFragment.newInstance(
                    isSelf
                )
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, sportsSummaryFragment, "SportsSummaryFragment").commit()
        } else {
            (supportFragmentManager.findFragmentByTag("SportsSummaryFragment") as? SportsSummaryFragment)
                ?.let { sportsSummaryFragment = it }
        }
    }

    /**
     * Pops a fragment back stack entry if there is one; otherwise it falls back to the normal back
     * behaviour, which can finish the activity.
     */
    override fun onBackClicked() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }

    /**
     * The three display strings are passed on unchanged to the share screen and must not be null
     * here.
     */
    override fun onShareClick(distance: String?, time: String?, alt: String?, shareUrl: String) {
        shareActivity(distance!!, time!!, alt!!, shareUrl)
    }

    /**
     * Hides the bottom navigation while a fragment is in fullscreen mode, which gives the
     * container the freed space.
     */
    override fun onFullscreenClick(isFullscreen: Boolean) {
        findViewById<BottomNavigationView>(R.id.nav_view).visibility =
            if (isFullscreen) View.GONE else View.VISIBLE
    }

    /**
     * Kept only for reading the profile in onCreate.
     */
    private var userIdentity: UserIdentity? = null
    /**
     * Read by drawChart and handed to ChartInfoAdapter. They must be set before drawChart runs,
     * which onCreate does.
     */
    var unitTemperature = UnitType.Metric
    var unitWeight = UnitType.Metric
    var unitTypeLength = UnitType.Metric
    var unitTypeHeight = UnitType.Metric

    /**
     * The header and chart bitmaps are captured right away. The map is captured only once the
     * fragment reports that its map drawing has finished, because before that the map layer would
     * not show the route.
     */
    private fun shareActivity(distance: String, time: String, alt: String, shareUrl: String) {
        // 顶部信息
        val headerBitmap =
            loadBitmapFromView(
                sportsSummaryFragment.view!!.findViewById(com.melnevel.igpsportandroid.R.id.ll_header),
                sportsSummaryFragment.view!!.width
            )!!

        // Uses the summary fragment's current width so that the chart image lines up with the
        // header and map when stacked.
        val bitmapChart = drawChart(sportsSummaryFragment.view!!.width)

        sportsSummaryFragment.drawMap(object :
            SportsSummaryFragment.OnDrawFinishCallback {
            override fun onDrawFinish() {
                try {
                    // 地图
                    var bitmapBody = loadBitmapFromView(
                        sportsSummaryFragment.view!!.findViewById(
                            com.melnevel.igpsportandroid.R.id.img_map_layer
                        )
                    )!!
                    // The stacking order gives map on top of charts, then the header on top of
                    // both. The result is one tall image, header, map, charts, top to bottom.
                    var bitmapShare = combineBitmap(bitmapBody, bitmapChart)!!
                    //顶部数据栏放在最上面
                    bitmapShare = combineBitmap(headerBitmap, bitmapShare)!!

                    // Two files are handed over: the map alone and the full stacked image, plus
                    // the share link.
                    ShareActivityActivity.jump(
                        this@SportsDetailActivity, distance, time, alt,
                        saveBitmapWithTime(bitmapBody)!!.path, saveBitmapWithTime(bitmapShare)!!.path, shareUrl
                    )
                } catch (e: Exception) {
                    // Any failure while capturing, combining or saving ends the share attempt
                    // silently, apart from the printed trace.
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds the chart list offscreen, with no parent, from the view model's track data, then
     * draws it into a bitmap of the given width. If there is no track data, the list is empty and
     * only the bare layout is drawn.
     */
    private fun drawChart(width: Int): Bitmap {

        val chartInfos = java.util.ArrayList<ChartInfo>()

        // Each series is paired with distance and passed through filterInvalidChartData. A chart
        // is added only when its filtered series is non-empty, in this order: altitude, speed,
        // heart rate, cadence, power. Every added chart reads max and average values from
        // rideActivitySummary, which must be loaded by then.
        viewModel.trackDataBean.value?.also {
            val filterAlt =
                DataHandleUtil.filterInvalidChartData(it.distance, it.altitude)
                    .map { Pair(it.first, ValueUnitConverter.getAltitudeInteger(it.second, unitTypeHeight).toDouble()) }
            val filterSpeed =
                DataHandleUtil.filterInvalidChartData(it.distance, it.speed)
                    .map {
                        Pair(
                            it.first,
                            String.format(
                                Locale.ENGLISH,
                                "%.1f",
                                ValueUnitConverter.getHorizontalSpeed(3.6f * it.second, unitTypeLength)
                            ).toDouble()
                        )
                    }
            val filterHrm =
                DataHandleUtil.filterInvalidChartData(it.distance, it.heartRate.map { it.toDouble() })
            val filterCadence =
                DataHandleUtil.filterInvalidChartData(it.distance, it.cadence.map { it.toDouble() })
            val filterPower =
                DataHandleUtil.filterInvalidChartData(it.distance, it.power.map { it.toDouble() })

            if (filterAlt.isNotEmpty())
                // The axis title is the label plus the unit text returned for 0.0, for example
                // "Elevation(m)"-style strings, depending on unitTypeHeight.
                chartInfos.add(
                    ChartInfo(
                        SportsChartFragment.ChartType.Altitude,
                        getString(R.string.string_elevation) + "(" + ValueUnitConverter.getUnitAltitude(
                            0.0,
                            unitTypeHeight
                        ) + ")",
                        getString(R.string.highest_altitude),
                        ValueUnitConverter.getAltitudeInteger(viewModel.rideActivitySummary.value!!.maxAltitude.toDouble(), unitTypeHeight).toDouble(),
                        getString(R.string.average_altitude),
                        ValueUnitConverter.getAltitudeInteger(viewModel.rideActivitySummary.value!!.avgAltitude.toDouble(), unitTypeHeight).toDouble(),
                        filterAlt
                    )
                )
            if (filterSpeed.isNotEmpty())
                chartInfos.add(
                    ChartInfo(
                        SportsChartFragment.ChartType.Speed,
                        getString(R.string.string_speed) + "(" + ValueUnitConverter.getUnitHorizontalSpeed(
                            0.0,
                            unitTypeLength
                        ) + ")",
                        getString(R.string.string_max_speed),
                        String.format(
                            Locale.ENGLISH,
                            "%.1f",
                            ValueUnitConverter.getHorizontalSpeed(
                                viewModel.rideActivitySummary.value!!.maxSpeed * 3.6f,
                                unitTypeLength
                            )
                        ).toDouble(),
                        getString(R.string.string_avg_speed),
                        String.format(
                            Locale.ENGLISH,
                            "%.1f",
                            ValueUnitConverter.getHorizontalSpeed(
                                viewModel.rideActivitySummary.value!!.avgMovingSpeed * 3.6f,
                                unitTypeLength
                            )
                        ).toDouble(),
                        filterSpeed
                    )
                )
            if (filterHrm.isNotEmpty())
                chartInfos.add(
                    ChartInfo(
                        SportsChartFragment.ChartType.HeartRate,
                        getString(R.string.string_hrm) + "(bpm)",
                        getString(R.string.string_max_hrm),
                        viewModel.rideActivitySummary.value!!.maxHrm.toDouble(),
                        getString(R.string.string_avg_hrm),
                        viewModel.rideActivitySummary.value!!.avgHrm.toDouble(),
                        filterHrm
                    )
                )
            if (filterCadence.isNotEmpty())
                chartInfos.add(
                    ChartInfo(
                        SportsChartFragment.ChartType.Cad,
                        getString(R.string.string_cadence) + "(rpm)",
                        getString(R.string.string_max_cadence),
                        viewModel.rideActivitySummary.value!!.maxCad.toDouble(),
                        getString(R.string.string_avg_cadence),
                        viewModel.rideActivitySummary.value!!.avgCad.toDouble(),
                        filterCadence
                    )
                )
            if (filterPower.isNotEmpty())
                chartInfos.add(
                    ChartInfo(
                        SportsChartFragment.ChartType.Power,
                        getString(R.string.string_power) + "(w)",
                        getString(R.string.string_max_power),
                        viewModel.rideActivitySummary.value!!.maxPower.toDouble(),
                        getString(R.string.string_avg_power),
                        viewModel.rideActivitySummary.value!!.avgPower.toDouble(),
                        filterPower
                    )
                )
        }

        val dataChartAllView = layoutInflater.inflate(R.layout.chart_scroll_new, null, false)
        dataChartAllView.findViewById<RecyclerView>(R.id.rv_chart).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ChartInfoAdapter(chartInfos, this, unitTypeLength, unitTypeHeight)
        }
        // The first pass fixes the width and leaves the height unspecified, so the view reports
        // its natural height. That height then sizes the bitmap. For example, width 1080 and
        // measured height 2400 give a 1080×2400 ARGB_8888 bitmap, about 10 MB at 4 bytes per
        // pixel.
        dataChartAllView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                dataChartAllView.height,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        val b = Bitmap.createBitmap(
            width,
            dataChartAllView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        // The second pass pins the view to the exact canvas size, so the layout below fills the
        // bitmap from the origin.
        dataChartAllView.measure(
            View.MeasureSpec.makeMeasureSpec(
                c.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(
                c.height,
                View.MeasureSpec.EXACTLY
            )
        )
        dataChartAllView.layout(
            0, 0, dataChartAllView.measuredWidth,
            dataChartAllView.measuredHeight
        )
        dataChartAllView.draw(c)
        return b
    }


    /**
     * Works on views that are or are not attached. Measuring at an exact width with unspecified
     * height finds the natural height, which sizes the bitmap. Remeasuring exactly and laying out
     * at 0,0 makes draw fill it. Bitmap.createBitmap throws when the width or the measured height
     * is 0, for example when the default measuredWidth is used on a view that was never measured.
     */
    fun loadBitmapFromView(v: View, width: Int = v.measuredWidth): Bitmap? {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val b = Bitmap.createBitmap(width, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.measure(
            View.MeasureSpec.makeMeasureSpec(c.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(c.height, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        v.draw(c)
        return b
    }

    /**
     * 上下拼接图片
     */
    private fun combineBitmap(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap? {
        // Places bitmap1 above bitmap2. The result is nullable, and the callers assert it is
        // present.
        return BitmapMerger.mergeBitmap_TB(bitmap1, bitmap2, true)
    }

    /**
     * Names the file from the current millisecond, for example bigshare_12345.jpg in the app's
     * external cache directory. The File is returned whatever saveBitmapFile did, so callers only
     * get a path.
     */
    private fun saveBitmapWithTime(bitmap: Bitmap): File? {
        val tempFile =
            File(externalCacheDir, "bigshare_" + System.currentTimeMillis() + ".jpg")
        PictureFileUtils.saveBitmapFile(bitmap, tempFile)
        return tempFile
    }

}
