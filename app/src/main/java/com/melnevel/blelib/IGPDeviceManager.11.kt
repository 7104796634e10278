package com.melnevel.blelib

import android.content.Context
import android.os.Build
import com.melnevel.blelib.manager.CSCManager
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentLinkedQueue
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

// This file shows one part of the IGPDeviceManager class. It holds the inner task
// container that queues and drives write operations, a splitter that chunks outgoing
// data, and the companion helper that starts a firmware upgrade.
// Members used here but declared in other parts of the class:
//   var iGPDeviceProgressListener: IGPDeviceProgressListener?
//   class WriteOperation<T>
class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {

    companion object {
        fun upgradeByDFU(
            context: Context,
            filePath: String,
            service: Class<out DfuBaseService>,
            dfuProgressListener: DfuProgressListener? = null,
            name: String = "",
            address: String = ""
        ) {
            if (dfuProgressListener != null) {
                DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)
            }
            // Notification channels exist only from Android 8.0, so the channel is created only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context.applicationContext)
            }
            val dfuServiceInitiator =
                DfuServiceInitiator(address)
            dfuServiceInitiator.setZip(filePath)
                .setForceDfu(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setDisableNotification(true)
                .start(context, service)
        }
    }

    inner class TaskContainer(
        var containerCommandStatus: WriteCommand = WriteCommand.IDLE,
        val containerQueue: ConcurrentLinkedQueue<WriteOperation<*>> =
            ConcurrentLinkedQueue<WriteOperation<*>>(),
        var containerCurrentOperation: WriteOperation<*>? = null,
        val containerByteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream(),
        var isContainerReady: Boolean = false
    ) {
        fun drive() {
            // Only one operation runs at a time, so a call made while one is in flight does
            // nothing.
            if (containerCurrentOperation != null) return
            // Expects a non-empty queue; continueDrive checks this before calling.
            containerCurrentOperation = containerQueue.peek()
            // Peak operations stay at the head of the queue while they run and are removed later
            // through continueDrive(true); all others are removed as soon as they start.
            if (!containerCurrentOperation!!.isPeak()) {
                containerQueue.poll()
            }
            containerCommandStatus = containerCurrentOperation!!.getCommand()
            log("Current Command: ", containerCommandStatus.toString())
            // The listener gets the current command and the commands still queued behind it.
            iGPDeviceProgressListener?.onProgressChange(containerCommandStatus, containerQueue.map {
                it.getCommand()
            })
            containerCurrentOperation?.execute()
        }

        fun continueDrive(isPollOver: Boolean = false) {
            if(isPollOver) containerQueue.poll()
            containerCurrentOperation = null
            containerCommandStatus = WriteCommand.IDLE
            if (!containerQueue.isEmpty()) {
                log("Queue", "next command\n")
                drive()
            } else {
                iGPDeviceProgressListener?.onProgressClear()
                // The listener is dropped once the queue drains, so it only reports on the batch
                // it was set for.
                iGPDeviceProgressListener = null
            }
        }
    }

    private inner class SendDataSplitter(private val onDataSend: (Int) -> Unit) : DataSplitter {

        override fun chunk(
            message: ByteArray,
            index: Int,
            maxLength: Int
        ): ByteArray? {
            // With a 50-byte message and maxLength 20, index 2 copies bytes 40 to 49 (10 bytes),
            // and index 3 gives a negative length and returns null, which ends the splitting.
            val start = index * maxLength
            val length = Math.min(maxLength, message.size - start)
            if (length <= 0) return null
            val result = ByteArray(length)
            System.arraycopy(message, start, result, 0, length)
            // launch Callback
            onDataSend.invoke(length)
            return result
        }
    }
}
