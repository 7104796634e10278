/*
 * Shows a single ChartInfo handed over through WeakDataHolder on a landscape screen with no action
 * bar. onCreate reads the chart first and closes at once if none is held. Otherwise it works out
 * the length and height units from the stored user information. It then passes them, with a
 * one-item list, to ChartInfoAdapter inside a RecyclerView that becomes the whole content view.
 */
package com.melnevel.globalapp.igs620.sportsdetail.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.sportsdetail.adapter.ChartInfoAdapter
import com.melnevel.globalapp.igs620.sportsdetail.bean.ChartInfo
import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsChartFragment
import com.melnevel.globalapp.util.UnitType
import com.melnevel.globalapp.util.WeakDataHolder

/**
 * One ride chart in landscape, full screen. The chart comes from WeakDataHolder under
 * CHART_INFO_ARG; a tap on it closes the screen.
 */
class ChartFullscreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        supportActionBar?.hide()
        // The cast is to a nullable ChartInfo, so a missing entry gives null and the screen
        // closes. A held value of another type would throw instead.
        val chartInfo = WeakDataHolder.getInstance().getData(SportsChartFragment.CHART_INFO_ARG) as ChartInfo?
        if (chartInfo == null) {
            // finish() does not end onCreate, so the return keeps the code below from running with
            // no chart.
            finish()
            return
        }
        // Units as the ride detail screen chooses them: 0 metric, 1 statute, 2 each on its own.
        var unitTypeLength = UnitType.Metric
        var unitTypeHeight = UnitType.Metric
        // With no user information both units stay metric. In mode 2, any nonzero UnitLength or
        // UnitHeight switches just that unit: UnitLength 1 with UnitHeight 0 gives statute length
        // and metric height.
        UserIdentity(this).userInformation?.let {
            when (it.UnitMetric) {
                1 -> {
                    unitTypeLength = UnitType.Statute
                    unitTypeHeight = UnitType.Statute
                }
                2 -> {
                    if (it.UnitLength != 0) unitTypeLength = UnitType.Statute
                    if (it.UnitHeight != 0) unitTypeHeight = UnitType.Statute
                }
            }
        }
        val chartList = RecyclerView(this)
        chartList.layoutManager = LinearLayoutManager(this)
        val adapter = ChartInfoAdapter(listOf(chartInfo), this, unitTypeLength, unitTypeHeight)
        adapter.setOnChartClickListener(object : ChartInfoAdapter.OnChartClickListener {
            override fun onChartClick(chartInfo: ChartInfo) {
                finish()
            }
        })
        chartList.adapter = adapter
        setContentView(chartList)
    }
}
