package com.melnevel.globalapp.rides

import android.content.Intent
import android.widget.TextView
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.SingleDayEventListActivity
import com.melnevel.globalapp.bean.Date
import com.melnevel.globalapp.more.rank.RankActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.stubdevice.FakeBikeComputer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RidesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun service() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
    }

    /** A 30-minute ride of 12.345 km climbing 210 m, uploaded as the sync uploads it; returns its ride id. */
    private fun uploadRide(start: Long = MARCH_10): Int {
        val fit = BufferEncoder(Fit.ProtocolVersion.V1_0).run {
            write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(start) })
            (0 until 1800 step 60).forEach { write(RecordMesg().apply {
                timestamp = DateTime(start + it); positionLat = 370000000 + it * 1000; positionLong = 1400000000 + it * 1000
                distance = it * 6.8583f; heartRate = 130 }) }
            write(SessionMesg().apply { startTime = DateTime(start); totalElapsedTime = 1800f; totalTimerTime = 1800f
                totalDistance = 12345f; totalAscent = 210; avgSpeed = 6.8583f })
            close()
        }
        val member = RequestBody.create(MediaType.parse("text/plain"), UserIdentity(context).userIdEncrypted)
        val part = MultipartBody.Part.createFormData("file", "${start}.fit", RequestBody.create(MediaType.parse("application/octet-stream"), fit))
        return ApiService.create(60).uploadFitFile(member, part).execute().body()!!
    }

    @Test
    fun rideDetailShowsTheFiguresOfTheUploadedFit() {
        signIn(context, "rides-detail-${System.nanoTime()}@t.test")
        val id = uploadRide()
        val screen = Robolectric.buildActivity(SportsDetailActivity::class.java,
            Intent(context, SportsDetailActivity::class.java).putExtra("rideid", id).putExtra("isSelf", true)).setup().get()
        val mileage = screen.findViewById<TextView>(R.id.tv_mileage)
        FakeBikeComputer.runUntil("the summary") { mileage.text.isNotEmpty() && mileage.text.toString() != "--" }
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(mileage, screen.findViewById(R.id.tv_riding_time), screen.findViewById<TextView>(R.id.tv_ast)).map { it.text.toString() })
    }

    @Test
    fun aDaysRidesListTheUploadedRide() {
        signIn(context, "rides-day-${System.nanoTime()}@t.test")
        uploadRide(MARCH_10)
        val screen = Robolectric.buildActivity(SingleDayEventListActivity::class.java,
            Intent(context, SingleDayEventListActivity::class.java).putExtra("date", Date(2025, 3, 10))).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        FakeBikeComputer.runUntil("the day's rides") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(R.id.tv_distance, R.id.tv_record_time, R.id.tv_ascent).map { list.getChildAt(0).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun rankingsShowTheRidersOwnWeeklyDistance() {
        val name = "rides-rank-${System.nanoTime()}"
        signIn(context, "$name@t.test")
        uploadRide(System.currentTimeMillis() / 1000 - FIT_EPOCH - 10)
        val screen = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the own rank") { screen.findViewById<TextView>(R.id.myRankDistance)?.text?.isNotEmpty() == true }
        assertEquals(listOf(name, "12km"), listOf(R.id.myRankName, R.id.myRankDistance).map { screen.findViewById<TextView>(it).text.toString() })
    }

    companion object {
        /** 2025-03-10 10:00 UTC in FIT time. */
        private const val MARCH_10 = 1110535200L
        private const val FIT_EPOCH = 631065600L
    }
}
