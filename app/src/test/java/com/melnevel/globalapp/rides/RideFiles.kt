package com.melnevel.globalapp.rides

import android.content.Context
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.LapMesg
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** 2025-03-10 10:00 UTC in FIT time. */
const val MARCH_10 = 1110535200L
const val FIT_EPOCH = 631065600L

/** Ten seconds ago in FIT time. */
fun fitNow() = System.currentTimeMillis() / 1000 - FIT_EPOCH - 10

/**
 * A 30-minute ride of 12.345 km climbing 210 m at 6.8583 m/s, in two 15-minute laps, one record a minute
 * (altitude 100 m + 1 m a minute, heart rate 130, cadence 80), uploaded as the sync uploads it; returns its ride id.
 */
fun uploadFit(context: Context, start: Long): Int {
    val fit = BufferEncoder(Fit.ProtocolVersion.V1_0).run {
        write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(start) })
        (0 until 1800 step 60).forEach { write(RecordMesg().apply {
            timestamp = DateTime(start + it); positionLat = 370000000 + it * 1000; positionLong = 1400000000 + it * 1000
            distance = it * 6.8583f; heartRate = 130; speed = 6.8583f; altitude = 100f + it / 60; cadence = 80 }) }
        listOf(0L, 900L).forEach { write(LapMesg().apply { startTime = DateTime(start + it); totalElapsedTime = 900f
            totalTimerTime = 900f; totalDistance = 6172.5f; avgSpeed = 6.8583f }) }
        write(SessionMesg().apply { startTime = DateTime(start); totalElapsedTime = 1800f; totalTimerTime = 1800f
            totalDistance = 12345f; totalAscent = 210; avgSpeed = 6.8583f; maxSpeed = 6.8583f })
        close()
    }
    return uploadFitFile(context, "$start.fit", fit)
}

/** A FIT file uploaded as the sync uploads it; returns its ride id. */
fun uploadFitFile(context: Context, name: String, fit: ByteArray): Int {
    val member = RequestBody.create(MediaType.parse("text/plain"), UserIdentity(context).userIdEncrypted)
    val part = MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), fit))
    return ApiService.create(60).uploadFitFile(member, part).execute().body()!!
}
