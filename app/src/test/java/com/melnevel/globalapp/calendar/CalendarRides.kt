package com.melnevel.globalapp.calendar

import android.content.Context
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.rides.FIT_EPOCH
import com.melnevel.globalapp.rides.uploadFitFile
import java.util.Calendar

/** FIT time of a local date and hour (month 1..12). */
fun fitTime(year: Int, month: Int, day: Int, hour: Int = 10): Long =
    Calendar.getInstance().run { clear(); set(year, month - 1, day, hour, 0); timeInMillis / 1000 - FIT_EPOCH }

/** FIT time a minute ago. */
fun fitNow(): Long = System.currentTimeMillis() / 1000 - FIT_EPOCH - 60

/** A ride of [metres] in [seconds] climbing 210 m, uploaded as the device sync uploads it; returns its ride id. */
fun uploadRide(context: Context, start: Long, metres: Float = 12345f, seconds: Int = 1800): Int {
    val fit = BufferEncoder(Fit.ProtocolVersion.V1_0).run {
        write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(start) })
        (0 until seconds step 300).forEach { write(RecordMesg().apply {
            timestamp = DateTime(start + it); positionLat = 370000000 + it * 1000; positionLong = 1400000000 + it * 1000
            distance = it * metres / seconds }) }
        write(SessionMesg().apply { startTime = DateTime(start); totalElapsedTime = seconds.toFloat(); totalTimerTime = seconds.toFloat()
            totalDistance = metres; totalAscent = 210; avgSpeed = 8f })
        close()
    }
    return uploadFitFile(context, "$start-$metres.fit", fit)
}

/** Registers and signs in as the main screen keeps it: encrypted and numeric id and the member information; returns the numeric id. */
fun signInWithInfo(context: Context, name: String): Int {
    val member = signIn(context, "$name@t.test")
    return UserIdentity(context).run {
        userId = AESUtils.getInstance().decrypt(member).toInt()
        userInformation = ApiService.create().getUserInformation(member).execute().body()!!.data
        userId
    }
}
