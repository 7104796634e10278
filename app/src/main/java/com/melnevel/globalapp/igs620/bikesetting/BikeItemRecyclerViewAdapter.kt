/*
 * Binds each BikeFromPBBean to a row of R.layout.fragment_bike and converts weight and distance
 * into the unit types given at construction. The list and the units stay fixed for the adapter's
 * life, and the list fragment builds a new adapter whenever the bike list changes. Row taps and
 * switch changes go to the optional listener with the bean's own index, not the row position.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.util.UnitType
import com.suke.widget.SwitchButton

/**
 * [RecyclerView.Adapter] that can display a [BikeFromPBBean].
 */
class BikeItemRecyclerViewAdapter(
        private val mValues: List<BikeFromPBBean>,
        private val mListener: OnListFragmentInteractionListener?,
        private val unitTypeLength: UnitType,
        private val unitTypeWeight: UnitType
) : RecyclerView.Adapter<BikeItemRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_bike, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.bikeNameTextView.text = item.name
        holder.bikeWeightTextView.text = ValueUnitConverter.getWeightWithOneDecimalPlace(item.weight, unitTypeWeight).toString()
        holder.weightUnit.text = ValueUnitConverter.getUnitWeight(item.weight, unitTypeWeight)
        // Looks the wheel size up in the tier-size table shared with TierSizeSelectFragment,
        // giving null when the size has no entry.
        val string = TierSizeSelectFragment.tierSizeMap.toMap()[item.wheelSize]
        // Auto calibration takes precedence: autoCal shows "Automatic". Otherwise a size with a
        // table label L, such as 2096, shows "L,2096", and a size with no label shows just "2096".
        var tierSize = if (item.autoCal) "Automatic"
        else if (string == null) "${item.wheelSize}"
        else "${string},${item.wheelSize}"
        holder.bikeWheelTextView.text = tierSize

        // The wheel unit label is hidden only for automatic rows, where no number is shown.
        holder.wheelSizeUnit.visibility = if (item.autoCal) View.GONE else View.VISIBLE
        // The stored distance is divided by 100 before conversion, so 123456 becomes 1234.56.
        holder.bikeTotalDistanceTextView.text = ValueUnitConverter.getDistanceKmInteger(item.totalDistance / 100.0, unitTypeLength).toString()
        // The value 0.0 is passed only to get the unit label for the chosen unit type.
        holder.distanceUnit.text = ValueUnitConverter.getUnitDistanceKm(0.0, unitTypeLength)

        with(holder.mView) {
            tag = item
            // Clicks report item.index, the bean's index, rather than the adapter position.
            setOnClickListener { mListener?.onListFragmentInteraction(item.index) }
        }
        holder.isBikeUsedCheckBox.apply {
            isChecked = item.isUsing
            // The bike in use shows its switch on and disabled, so it cannot be turned off here;
            // only another bike can be picked.
            isEnabled = !item.isUsing
            // Any change reports true for this bike, whatever the new checked state; the adapter
            // itself never unchecks other rows.
            setOnCheckedChangeListener { button, isChecked ->
                mListener?.onItemCheckChanged(item.index, true)
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {


        val bikeNameTextView: TextView = mView.findViewById(R.id.bikeNameTextView)
        val isBikeUsedCheckBox: SwitchButton = mView.findViewById(R.id.isBikeUsedCheckBox)
        val bikeWeightTextView: TextView = mView.findViewById(R.id.bikeWeightTextView)

        val weightUnit: TextView = mView.findViewById(R.id.weightUnit)

        val bikeWheelTextView: TextView = mView

                .findViewById(R.id.bikeWheelTextView)

        val wheelSizeUnit: TextView = mView.findViewById(R.id.wheelSizeUnit)


        val bikeTotalDistanceTextView: TextView = mView.findViewById(R.id.bikeTotalDistanceTextView)
        val distanceUnit: TextView = mView.findViewById(R.id.distanceUnit)


        override fun toString(): String {
            return "${super.toString()} '${bikeNameTextView.text}'"
        }
    }
}
