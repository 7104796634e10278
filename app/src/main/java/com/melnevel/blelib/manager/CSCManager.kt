/*
 * Decodes Cycling Speed and Cadence measurement packets into distance, speed, crank cadence and
 * gear ratio, on top of FourthUARTManager. The GATT callback finds the measurement characteristic
 * and, on disconnect, clears it along with all sample history. Subclasses pass payloads to
 * onCSCDataReceived, which checks the length and hands the wheel and crank fields to two private
 * handlers. These handlers keep the previous counts and times between packets and report the
 * differences to mReceivedCallback.
 */
package com.melnevel.blelib.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import no.nordicsemi.android.ble.data.Data
import java.util.UUID

abstract class CSCManager<T : CSCManager.CSCManagerCallback>(context: Context) : FourthUARTManager<T>(context) {

    companion object {
        internal val CYCLING_SPEED_AND_CADENCE_SERVICE_UUID = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb")
        internal val CSC_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb")
    }

    protected var mCSCMeasurementCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Wheel count of the first packet on this connection; rideDistance is measured from it, and -1
     * means none yet.
     */
    private var mInitialWheelRevolutions: Long = -1
    private var mLastWheelRevolutions: Long = -1
    /**
     * For the history fields, -1 means no earlier sample, so the first real sample only sets the
     * baseline.
     */
    private var mLastWheelEventTime: Int = -1
    private var mLastCrankRevolutions: Int = -1
    private var mLastCrankEventTime: Int = -1
    /**
     * Latest wheel revolutions per minute, kept for the gear ratio; it stays -1 until two wheel
     * samples arrive.
     */
    private var mWheelCadence = -1f
    private val WHEEL_CIRCUMFERENCE_DEFAULT = 2340f
    /**
     * CSCManagerGattCallback extends FourthUARTManagerGattCallback
     */
    protected abstract inner class CSCManagerGattCallback : FourthUARTManager<T>.FourthUARTManagerGattCallback() {
        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(CYCLING_SPEED_AND_CADENCE_SERVICE_UUID)
            if (service != null) {
                mCSCMeasurementCharacteristic = service.getCharacteristic(CSC_MEASUREMENT_CHARACTERISTIC_UUID)
            }
            return super.isOptionalServiceSupported(gatt) || mCSCMeasurementCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            // The characteristic and the revolution and event-time history are cleared, so the
            // next connection starts from fresh samples.
            super.onDeviceDisconnected()
            mCSCMeasurementCharacteristic = null
            mInitialWheelRevolutions = -1
            mLastWheelRevolutions = -1
            mLastWheelEventTime = -1
            mLastCrankRevolutions = -1
            mLastCrankEventTime = -1
            mWheelCadence = -1f
        }
    }


    /**
     * CSCManagerCallback extends FourthUARTManagerCallback
     */
    interface CSCManagerCallback : FourthUARTManager.FourthUARTManagerCallback {
        fun onDistanceChanged(device: BluetoothDevice, totalDistance: Float, distance: Float, speed: Float)
        fun onCrankDataChanged(device: BluetoothDevice, crankCadence: Float, gearRatio: Float)
        fun onInvalidDataReceived(device: BluetoothDevice, data: Data)
    }

    /**
     * Payloads that are empty or shorter than their flags require go to onInvalidDataReceived and
     * change no state.
     */
    protected fun onCSCDataReceived(device: BluetoothDevice, data: Data) {
        if (data.size() < 1) {
            mReceivedCallback?.onInvalidDataReceived(device, data)
            return
        }

        val flags = data.getByte(0)!!

        val hasWheelData = flags.toInt() and 0x01 != 0x00
        val hasCrankData = flags.toInt() and 0x02 != 0x00
        // Bit 0 adds 4-byte revolutions plus a 2-byte time, and bit 1 adds two 2-byte fields;
        // flags 0x03 need 1+6+4 = 11 bytes, and 0x01 need 7.
        val expectedLength = 1 + (if (hasWheelData) 6 else 0) + (if (hasCrankData) 4 else 0)

        if (data.size() < expectedLength) {
            mReceivedCallback?.onInvalidDataReceived(device, data)
            return
        }

        var offset = 1
        if (hasWheelData) {
            val wheelRevolutions = data.getIntValue(Data.FORMAT_UINT32, offset)!!
            offset += 4

            val lastWheelEventTime = data.getIntValue(Data.FORMAT_UINT16, offset)!!
            offset += 2

            // This is set before the wheel handler runs, so the first packet's count is the
            // ride-distance baseline even though that packet reports nothing.
            if (mInitialWheelRevolutions < 0) {
                mInitialWheelRevolutions = wheelRevolutions.toLong()
            }

            onWheelMeasurementReceived(device, wheelRevolutions.toLong(), lastWheelEventTime)
        }
        // Wheel data is handled first, so a packet carrying both updates mWheelCadence before the
        // gear ratio reads it.
        if (hasCrankData) {
            val crankRevolutions = data.getIntValue(Data.FORMAT_UINT16, offset)!!
            offset += 2

            val lastCrankEventTime = data.getIntValue(Data.FORMAT_UINT16, offset)!!
            onCrankMeasurementReceived(device, crankRevolutions, lastCrankEventTime)
        }
    }

    private fun onWheelMeasurementReceived(device: BluetoothDevice, wheelRevolutions: Long, lastWheelEventTime: Int) {
        // A repeated event time means no new timed revolution; the sample is dropped without
        // updating history, which also avoids dividing by zero.
        if (mLastWheelEventTime == lastWheelEventTime) return
        if (mLastWheelRevolutions >= 0) {
            val wheelCircumference = WHEEL_CIRCUMFERENCE_DEFAULT
            // event time is in 1/1024 s and wraps around at 16 bits
            val timeDifference = (if (lastWheelEventTime < mLastWheelEventTime)
                65536 + (lastWheelEventTime - mLastWheelEventTime).toFloat()
            else
                (lastWheelEventTime - mLastWheelEventTime).toFloat()) / 1024

            // Example: previous 100 revolutions at time 1024, now 102 at 3072, start 90. The time
            // difference is 2048/1024 = 2 s, total = 2340*102/1000 = 238.68, ride = 2340*12/1000 =
            // 28.08, speed = 2340*2/1000/2 = 2.34, and cadence = 60*2/2 = 60 per minute.
            val totalRideDistance = wheelCircumference * wheelRevolutions / 1000
            val rideDistance = wheelCircumference * (wheelRevolutions - mInitialWheelRevolutions) / 1000
            val speed = wheelCircumference * (wheelRevolutions - mLastWheelRevolutions) / 1000 / timeDifference
            mWheelCadence = 60 * (wheelRevolutions - mLastWheelRevolutions) / timeDifference

            mReceivedCallback?.onDistanceChanged(device, totalRideDistance, rideDistance, speed)
        }

        mLastWheelRevolutions = wheelRevolutions
        mLastWheelEventTime = lastWheelEventTime
    }


    private fun onCrankMeasurementReceived(device: BluetoothDevice, crankRevolutions: Int, lastCrankEventTime: Int) {
        if (mLastCrankEventTime == lastCrankEventTime) return
        if (mLastCrankRevolutions >= 0) {
            // The 16-bit wrap works as for the wheel: previous 65000, now 500 gives 65536 + (500 -
            // 65000) = 1036 ticks, about 1.01 s.
            val timeDifference = (if (lastCrankEventTime < mLastCrankEventTime)
                65536 + (lastCrankEventTime - mLastCrankEventTime).toFloat()
            else
                (lastCrankEventTime - mLastCrankEventTime).toFloat()) / 1024

            // Example: 1 more revolution over 2 s gives 60*1/2 = 30 per minute; with a wheel
            // cadence of 60 the gear ratio is 60/30 = 2, and with no wheel cadence yet it is 0.
            val crankCadence = 60 * (crankRevolutions - mLastCrankRevolutions) / timeDifference
            // A cadence of zero or below sends no callback, but the counts are still stored below
            // as the new baseline.
            if (crankCadence > 0.0f) {
                val gearRatio = if (mWheelCadence >= 0) mWheelCadence / crankCadence else 0.0f
                mReceivedCallback?.onCrankDataChanged(device, crankCadence, gearRatio)
            }
        }

        mLastCrankRevolutions = crankRevolutions
        mLastCrankEventTime = lastCrankEventTime


    }
}
