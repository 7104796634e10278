/*
 * Uploads one activity's FIT bytes to the server as a multipart form, then records the result on
 * the matching entry in the device service's activity list. The entry is found by comparing each
 * activity's localTime with fileID, and its list position is written back through the shared
 * currentIndex reference. Both callback paths run under deviceService.mLock and post the updated
 * list to the sync view model. They mark the transfer finished only when no ReadActivityFitFile
 * command is still queued and no entry is still Uploading.
 */
package com.melnevel.globalapp.igs620.service

import android.util.Log

import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.adapter.v3.DeviceHistoryDataAdapter
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity

import kotlin.jvm.internal.Ref

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ActivityFitUploadTask(
    private var deviceService: IGPDeviceService,
    private var fileID: Long,
    private var fitByteArray: ByteArray,
    private var currentIndex: Ref.IntRef
): ()->Unit {
    override operator fun invoke() {

        // The name is built from fileID the same way ActivityFileNameMapper builds one from
        // localTime, and fileID is also what gets matched against each localTime below.
        val time = ValueHelper.convertFitTimeToFilenameString(fileID)
        val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), fitByteArray)
        val body = MultipartBody.Part.createFormData("file", "$time.fit", requestFile)
        // The description part sends the user's encrypted id as plain text next to the file part.
        val description = RequestBody.create(
            MediaType.parse("text/plain"), UserIdentity(
                deviceService
            ).userIdEncrypted
        )

        val service =  ApiService.create(60)
        service
            .uploadFitFile(description, body)
            .enqueue(object : Callback<Int> {
                override fun onResponse(
                    call: Call<Int>,
                    response: Response<Int>
                ) {
                    // Retrofit gives no body for an unsuccessful response, so the status code and
                    // message are sent to onFailure instead; the entry then becomes UploadError
                    // rather than staying Uploading.
                    val value: Int = response.body() ?: run {
                        onFailure(call, Throwable("${response.code()} ${response.message()}"))
                        return
                    }
                    synchronized(deviceService.mLock) {
                        fun onSuccess() {
                            // Only the first entry whose localTime equals fileID is updated. If
                            // none matches, currentIndex keeps its old value, but the list is
                            // still posted and the completion check still runs.
                            for (i in 0 until deviceService.mActivityList.size) {
                                val bean = deviceService.mActivityList[i]
                                if (bean.activity.localTime == fileID) {
                                    // a code listed in the error map means the server rejected the file
                                    if (DeviceHistoryDataAdapter.errorMap.keys.none { value == it }) {
                                        // Any returned value that is not a key of errorMap counts
                                        // as success, and the raw number is kept as text in
                                        // errorContent.
                                        bean.fileStatus = ActivityFileStatus.Uploaded
                                        bean.errorContent = value.toString()
                                    } else {
                                        bean.fileStatus = ActivityFileStatus.UploadError
                                        bean.errorType = ErrorCode.CyclingDataError.UploadingFail
                                        bean
                                            .errorContent = DeviceHistoryDataAdapter.errorMap[value]
                                    }
                                    // currentIndex is a Ref shared with the caller, so the caller
                                    // can see which list position this upload resolved.
                                    currentIndex.element = i
                                    break
                                }
                            }
                            deviceService.mSyncActivityViewModel?.activities?.postValue(deviceService.mActivityList)
                            // Each callback updates its own entry and runs this check under mLock.
                            // The check therefore passes only after the last pending entry has
                            // left Uploading and no further FIT read is queued.
                            if (deviceService.manager!!
                                    .getAllTask().any { v -> v === WriteCommand.ReadActivityFitFile } || deviceService.mActivityList.any { b ->
                                    b.fileStatus === ActivityFileStatus.Uploading
                                }
                            ) return

                            // The status is set before onAllActivitiesSyncCompleted runs, so that
                            // call already sees Finish.
                            deviceService.transmissionStatus = TransmissionStatus.Finish
                            deviceService.onAllActivitiesSyncCompleted()
                        } // end of onSuccess
                        onSuccess()

                    }

                }

                // Reached on a network or conversion error and also directly from onResponse when
                // there is no body. The matching entry is marked UploadError with the throwable's
                // message.
                override fun onFailure(call: Call<Int>, t: Throwable) {
                    synchronized(deviceService.mLock) {
                        fun onFail() {
                            // Falls back to toString when the throwable carries no message.
                            Log.e("on Failure", t.message ?: t.toString())
                            for (i in 0 until deviceService.mActivityList.size) {
                                val bean = deviceService.mActivityList[i]
                                if (bean.activity.localTime == fileID) {

                                    bean.fileStatus = ActivityFileStatus.UploadError
                                    bean.errorType = ErrorCode.CyclingDataError.UploadingFail
                                    bean.errorContent = t.message
                                    currentIndex.element = i
                                    break
                                }
                            }

                            deviceService.mSyncActivityViewModel?.activities?.postValue(deviceService.mActivityList)
                            // This uses the same completion rule as the success path, so a failed
                            // upload can also be the one that ends the sync.
                            if (deviceService.manager!!
                                    .getAllTask().any { v -> v === WriteCommand.ReadActivityFitFile } || deviceService.mActivityList.any { b ->
                                    b.fileStatus === ActivityFileStatus.Uploading
                                }
                            ) return

                            deviceService.transmissionStatus = TransmissionStatus.Finish
                            deviceService.onAllActivitiesSyncCompleted()
                        } // end of onFail
                        onFail()
                    }
                }

            })
    }
}
