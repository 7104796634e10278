/*
 * Turns a sensor type from the BLE library into a localized display name read from string
 * resources, so callers get text for the user instead of the enum constant.
 */
package com.melnevel.globalapp.igs620.sensor.util

import android.content.Context
import com.melnevel.blelib.bean.Sensor.SENSOR_TYPE
import com.melnevel.globalapp.R

object SensorUtil {
    fun getSensorTypeName(context: Context, sensorType: SENSOR_TYPE): String {
        return when (sensorType) {
            SENSOR_TYPE.enum_SENSOR_TYPE_HRM -> context.getString(R.string.hr_sensor)
            SENSOR_TYPE.enum_SENSOR_TYPE_CBSC -> context.getString(R.string.speed_cad_sensor)
            // Pedal and other power meters share one power label, and SHFT and DI2 share the
            // transformer label; any type not listed here gets the generic other-sensor text.
            SENSOR_TYPE.enum_SENSOR_TYPE_PEDAL_BPWR, SENSOR_TYPE.enum_SENSOR_TYPE_OTHER_BPWR -> context.getString(
                R.string.power_sensor
            )

            SENSOR_TYPE.enum_SENSOR_TYPE_CAD -> context.getString(R.string.cadence_sensor)
            SENSOR_TYPE.enum_SENSOR_TYPE_SPD -> context.getString(R.string.speed_sensor)
            SENSOR_TYPE.enum_SENSOR_TYPE_SHFT, SENSOR_TYPE.enum_SENSOR_TYPE_DI2 -> context.getString(
                R.string.transformer_sensor
            )

            else -> context.getString(R.string.other_sensor)
        }
    }

}
