/*
 * Shows a list of unsaved sensor beans as rows built from item_sensor_device_unsaved. RecyclerView
 * calls onCreateViewHolder to inflate a row, and the ViewHolder looks up each child view once.
 * onBindViewHolder then fills those views for one position from the bean's sensor type, radio type
 * and rssi. It also attaches a click handler that forwards the bean to the optional listener. The
 * adapter reads mValues by index and size on every call, so rows always reflect that same list
 * object.
 */
package com.melnevel.globalapp.igs620.sensor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.sensor.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved

/**
 * [RecyclerView.Adapter] that can display a [SensorBeanUnsaved] and makes a call to the
 * specified [OnListFragmentInteractionListener].
 */
class SensorDeviceListUnsavedAdapter(
        private val mContext: Context,
        private val mValues: List<SensorBeanUnsaved>,
        private val mListener: OnListFragmentInteractionListener?
) : RecyclerView.Adapter<SensorDeviceListUnsavedAdapter.ViewHolder>() {

    /**
     * viewType is ignored because every row uses the same layout, so any holder can be rebound to
     * any position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sensor_device_unsaved, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is within 0 until getItemCount, which reads the same list, so this index lookup
        // matches the row count RecyclerView was given.
        val item = mValues[position]

        // The else branch below covers every other type, so these starting values are always
        // replaced.
        var sensorImageID = R.mipmap.icon_speed_sensor
        var sensorName = ""
        when(item.sensorType) {
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_HRM -> {
                sensorImageID = R.mipmap.icon_hr_sensor
                // Labels are resolved through mContext on each bind, so they follow the context's
                // current locale rather than a stored string.
                sensorName = mContext.getString(R.string.hr_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_SPD -> {
                sensorImageID = R.mipmap.icon_speed_sensor
                sensorName = mContext.getString(R.string.speed_sensor)
            }
            // Combined speed/cadence sensors reuse the speed icon but get their own label.
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_CBSC -> {
                sensorImageID = R.mipmap.icon_speed_sensor
                sensorName = mContext.getString(R.string.speed_cad_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_PEDAL_BPWR -> {
                sensorImageID = R.mipmap.icon_power_sensor
                sensorName = mContext.getString(R.string.power_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_OTHER_BPWR -> {
                sensorImageID = R.mipmap.icon_power_sensor
                sensorName = mContext.getString(R.string.power_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_CAD -> {
                sensorImageID = R.mipmap.icon_cadence_sensor
                sensorName = mContext.getString(R.string.cadence_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_SHFT -> {
                sensorImageID = R.mipmap.icon_transformer_sensor
                sensorName = mContext.getString(R.string.transformer_sensor)
            }
            Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_DI2 -> {
                sensorImageID = R.mipmap.icon_transformer_sensor
                sensorName = mContext.getString(R.string.transformer_sensor)
            }
            else -> {
                sensorImageID = R.mipmap.icon_speed_sensor
                sensorName = mContext.getString(R.string.other_sensor)
            }
        }
        holder.sensorImage.setImageResource(sensorImageID)
        // The label here comes only from the sensor type, so two sensors of the same type get
        // identical names and differ only by icon, radio type and ANT id.
        holder.tvSensorName.text = sensorName

        // 设备类型
        when(item.sensorRadioType) {
            Sensor.SENSOR_RADIO_TYPE.enum_SENSOR_RADIO_TYPE_BLE -> {
                holder.ivDeviceType.setImageResource(R.mipmap.icon_ble_device)
                // Holders are reused across positions, so each branch sets the ANT row's
                // visibility itself instead of relying on the layout default; a radio type
                // matching neither branch changes neither the icon nor the ANT row.
                holder.llAntId.visibility = View.GONE
            }
            // For ANT sensors item.key is shown as the ANT id; BLE rows hide that row.
            Sensor.SENSOR_RADIO_TYPE.enum_SENSOR_RADIO_TYPE_ANT -> {
                holder.ivDeviceType.setImageResource(R.mipmap.icon_ant_device)
                holder.llAntId.visibility = View.VISIBLE
                holder.tvAntId.text = item.key
            }
            else -> {}
        }

        // 信号强度
        var ImageRssi: Int = R.mipmap.icon_sensor_rssi_strong

        // RSSI buckets: -55 and above stays strong, -56 to -65 is medium, below -65 is weak. For
        // example, -50 is strong, -60 is medium and -70 is weak.
        if(item.rssi<-55){
            if (item.rssi>=-65&&item.rssi<=-56) {
                ImageRssi = R.mipmap.icon_sensor_rssi_medium
            }else if(item.rssi<-65){
                ImageRssi = R.mipmap.icon_sensor_rssi_weak
            }
        }

        // The signal icon is set on every bind, so a recycled holder does not keep the icon from
        // the item it showed before.
        holder.rssi.setImageResource(ImageRssi)

        // listener
        with(holder.mView) {
            // The tag is set to the bean, so code holding only the row view can read back the item
            // bound to it.
            tag = item
            // Unsaved rows hand the listener the whole bean, unlike the saved list, which passes
            // only detailInfo.
            setOnClickListener { v ->
                mListener?.onSensorDeviceListUnsavedItemClick(item)
            }
        }
    }

    /**
     * This count is read from the list on each call, so items added or removed from mValues change
     * the reported size.
     */
    override fun getItemCount(): Int = mValues.size

    /**
     * The child views are found once here, so each later bind only sets values on these cached
     * references.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val sensorImage: ImageView = mView.findViewById(R.id.iv_sensor_image)
        val tvSensorName: TextView = mView.findViewById(R.id.tv_sensor_name)
        val ivDeviceType: ImageView = mView.findViewById(R.id.iv_device_type)
        val llAntId: LinearLayout = mView.findViewById(R.id.ll_ant_id)
        val tvAntId: TextView = mView.findViewById(R.id.tv_ant_id)
        val rssi: ImageView = mView.findViewById(R.id.iv_rssi)

        override fun toString(): String {
            return super.toString()
        }
    }
}
