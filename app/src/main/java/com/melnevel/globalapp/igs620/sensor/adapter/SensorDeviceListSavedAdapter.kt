/*
 * Shows a list of saved sensor records as RecyclerView rows. Each row has a type icon, a name, a
 * radio-type icon with an optional ANT identifier, an optional battery bar and a connected marker.
 * The RecyclerView calls onCreateViewHolder to inflate a row and look up its views once per
 * holder. It then calls onBindViewHolder for each position, which reads the record at that index
 * and sets the row's views from it. Tapping a row passes the record's detailInfo to the optional
 * listener, and with a null listener taps do nothing.
 */
package com.melnevel.globalapp.igs620.sensor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.sensor.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanSaved

/**
 * [RecyclerView.Adapter] that can display a [SensorBeanSaved] and makes a call to the
 * specified [OnListFragmentInteractionListener].
 */
class SensorDeviceListSavedAdapter(
        private val mContext: Context,
        private val mValues: List<SensorBeanSaved>,
        private val mListener: OnListFragmentInteractionListener?
) : RecyclerView.Adapter<SensorDeviceListSavedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself,
        // and the parent is passed so the layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sensor_device_saved, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]

        // The speed sensor icon is the default and stays for any type not matched below.
        var sensorImageID = R.mipmap.icon_speed_sensor
        when(item.sensorType) {
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_HRM -> {
                sensorImageID = R.mipmap.icon_hr_sensor
            }
            // Both power sensor types share one icon, and shift and DI2 likewise share the
            // transformer icon.
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_PEDAL_BPWR -> {
                sensorImageID = R.mipmap.icon_power_sensor
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_OTHER_BPWR -> {
                sensorImageID = R.mipmap.icon_power_sensor
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_CAD -> {
                sensorImageID = R.mipmap.icon_cadence_sensor
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_SHFT -> {
                sensorImageID = R.mipmap.icon_transformer_sensor
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_DI2 -> {
                sensorImageID = R.mipmap.icon_transformer_sensor
            }
            else -> {}
        }
        holder.sensorImage.setImageResource(sensorImageID)
        holder.tvSensorName.text = item.name

        // 设备类型
        when(item.sensorRadioType) {
            // BLE hides the ANT id row and ANT shows it with the record's key, while any other
            // radio type leaves both views unchanged.
            Sensor.SENSOR_RADIO_TYPE.enum_SENSOR_RADIO_TYPE_BLE -> {
                holder.ivDeviceType.setImageResource(R.mipmap.icon_ble_device)
                holder.llAntId.visibility = View.GONE
            }
            Sensor.SENSOR_RADIO_TYPE.enum_SENSOR_RADIO_TYPE_ANT -> {
                holder.ivDeviceType.setImageResource(R.mipmap.icon_ant_device)
                holder.llAntId.visibility = View.VISIBLE
                holder.tvAntId.text = item.key
            }
            else -> {}
        }

        // 电量
        if (null != item.batteryPower) {
            // One integer drives both the bar and the label, so 87 sets progress to 87 and shows
            // "87%".
            val batteryPower = item.batteryPower!!.toInt()
            holder.llBatteryPower.visibility = View.VISIBLE
            holder.pbBatteryPower.progress = batteryPower
            holder.tvBatteryPower.text = "$batteryPower%"
        } else {
            // With no battery reading the whole battery row is hidden.
            holder.llBatteryPower.visibility = View.GONE
        }

        // 连接状态
        holder.ivConnected.visibility = if (item.isConnected) View.VISIBLE else View.GONE

        // listener
        with(holder.mView) {
            // The record is also stored as the row's tag, and the click lambda captures the same
            // item directly.
            tag = item
            setOnClickListener { v ->
                mListener?.onSensorDeviceListSavedItemClick(item.detailInfo)
            }
        }
    }

    /**
     * The row count is the list's size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = mValues.size

    /**
     * The holder finds each child view once at creation, so binding never searches the view tree.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val sensorImage: ImageView = mView.findViewById(R.id.iv_sensor_image)
        val tvSensorName: TextView = mView.findViewById(R.id.tv_sensor_name)
        val ivDeviceType: ImageView = mView.findViewById(R.id.iv_device_type)
        val llAntId: LinearLayout = mView.findViewById(R.id.ll_ant_id)
        val tvAntId: TextView = mView.findViewById(R.id.tv_ant_id)
        val llBatteryPower: LinearLayout = mView.findViewById(R.id.ll_battery_power)
        val pbBatteryPower: ProgressBar = mView.findViewById(R.id.pb_battery_power)
        val tvBatteryPower: TextView = mView.findViewById(R.id.tv_battery_power)
        val ivConnected: ImageView = mView.findViewById(R.id.iv_connected)

        override fun toString(): String {
            return super.toString()
        }
    }

}
