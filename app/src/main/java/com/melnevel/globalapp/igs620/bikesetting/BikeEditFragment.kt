/*
 * Builds the screen that edits an existing bike or creates a new one, with the form filled from
 * the view model's bike list. onCreateView reads the user's unit settings and fills the fields
 * from the bike whose index matches the argument. It then wires a save button that validates each
 * field in turn, converts the values to metric and passes a new BikeFromPBBean to the listener.
 * The listener is set in onAttach and cleared in onDetach, so the click handlers only act while
 * the fragment is attached. Tapping the wheel row opens TierSizeSelectFragment on top of this
 * screen.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.uic.NumDecimalTextWatcher
import com.melnevel.globalapp.util.UnitType
import java.util.Locale
import java.util.regex.Pattern

class BikeEditFragment : Fragment() {
    internal lateinit var bikeSettingViewModel: BikeSettingViewModel
    private var bikeItem: BikeFromPBBean? = null
    /**
     * Holds the bike's index value, not a list offset; null means the screen is adding a new bike.
     */
    internal var position: Int? = null
    internal var listener: OnListFragmentInteractionListener? = null
    private var userIdentity: UserIdentity? = null
    internal var unitTypeLength: UnitType = UnitType.Metric
    internal var unitTypeWeight: UnitType = UnitType.Metric

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws ClassCastException unless the host activity is BikeSettingActivity, whose view
        // model supplies bikeList.
        this.bikeSettingViewModel = (activity as BikeSettingActivity).viewModel
        userIdentity = UserIdentity(context)
        val ur = userIdentity?.sysSettingVer2
        if (ur != null) {
            // unitMetric 0 makes both units metric and 1 makes both statute. With 2, each unit is
            // chosen on its own, where 0 means metric. Any other value, or missing settings, keeps
            // the Metric defaults.
            if (ur.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (ur.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (ur.unitMetric == 2) {
                unitTypeLength =
                    if (ur.unitLength == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight =
                    if (ur.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }

        val rootView = inflater.inflate(R.layout.fragment_bike_edit, container, false)

        // Arguments exist only when newInstance got a position, so in add mode position stays
        // null.
        arguments?.let {
            this.position = it.getInt(BIKE_ITEM_ARG)

        }
        this.position?.let {
            val bike =
                bikeSettingViewModel.bikeList.value!!.first { bike -> bike.index == it }
            rootView.findViewById<TextView>(R.id.tv_title).text = bike.name
            rootView.findViewById<EditText>(R.id.bikeNameTextView)
                .setText(SpannableStringBuilder(bike.name))

            val bikeWeightTextView = rootView.findViewById<EditText>(R.id.bikeWeightTextView)
            bikeWeightTextView.addTextChangedListener(NumDecimalTextWatcher(bikeWeightTextView))
            bikeWeightTextView.setText(SpannableStringBuilder(
                ValueUnitConverter.getWeightWithOneDecimalPlace(bike.weight, unitTypeWeight)
                    .toString()
            ))
            rootView.findViewById<TextView>(R.id.weightUnit)
                .setText(ValueUnitConverter.getUnitWeight(bike.weight, unitTypeWeight))
            // A null wheelType means the stored wheel size is not in the preset map, so it is
            // treated as a custom size.
            val wheelType = TierSizeSelectFragment.tierSizeMap.toMap()[bike.wheelSize]
            // autoCal wins over the preset name for the label, but the unit and custom-layout
            // visibility below depend only on wheelType.
            val bikeWheel = if (bike.autoCal) {
                rootView.context.getString(R.string.automatic)
            } else if (wheelType == null) {
                rootView.context.getString(R.string.custom_size)
            } else {
                // The label is the preset name, a comma, then the size number.
                wheelType + "," + bike.wheelSize
            }

            rootView.findViewById<TextView>(R.id.bikeWheelTextView)
                .setText(bikeWheel)
            rootView.findViewById<TextView>(R.id.wheelSizeUnit).visibility =
                if (wheelType == null) View.GONE else View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.customWheelSizeLayout).visibility =
                if (wheelType == null) View.VISIBLE else View.GONE
            // The custom field is filled even for preset sizes, and the save handler always reads
            // the wheel size from this field.
            rootView.findViewById<EditText>(R.id.bikeCustomWheelTextView)
                .setText(SpannableStringBuilder("" + bike.wheelSize))
            val bikeTotalDistanceTextView =
                rootView.findViewById<EditText>(R.id.bikeTotalDistanceTextView)
            bikeTotalDistanceTextView.addTextChangedListener(
                NumDecimalTextWatcher(
                    bikeTotalDistanceTextView
                ).setDigits(2)
            )

            // The stored totalDistance is divided by 100 before the unit conversion, and the field
            // shows two decimals to match setDigits(2) on its watcher.
            bikeTotalDistanceTextView.setText(
                SpannableStringBuilder(
                    ValueUnitConverter.getDistanceKmWithTwoDecimalPlaces(
                        (bike.totalDistance.toDouble()) / 100,
                        unitTypeLength
                    ).toString()
                )
            )
            rootView.findViewById<TextView>(R.id.distanceUnit)
                .setText(ValueUnitConverter.getUnitDistanceKm(0.0, unitTypeLength))


        }
        if (this.position == null) {
            // The default name counts existing bikes, so with two bikes the field shows "bike3".
            rootView.findViewById<EditText>(R.id.bikeNameTextView).setText(SpannableStringBuilder("bike${(bikeSettingViewModel.bikeList.value?.size
                ?: 0) + 1}"))
            rootView.findViewById<TextView>(R.id.weightUnit).text =
                ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight)
            rootView.findViewById<TextView>(R.id.distanceUnit)
                .setText(ValueUnitConverter.getUnitDistanceKm(0.0, unitTypeLength))
        }

        val swipeRefreshLayout =
            rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        // Pulling to refresh only stops the spinner at once and reloads nothing.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }

        });

        val addButton = rootView.findViewById<TextView>(R.id.addButton)

        addButton.text = getString(if (this.position == null) R.string.add else R.string.string_save)
        // A new bike is marked in use only when there are no bikes yet
        val isUsing =
            if (!(bikeSettingViewModel.bikeList.value != null && bikeSettingViewModel.bikeList.value!!.isNotEmpty())) true else if (this.position == null) false else
                bikeSettingViewModel.bikeList.value!!.first { bikeFromPBBean -> bikeFromPBBean.index == this.position }.isUsing
        addButton.setOnClickListener {
            val bikeName = rootView.findViewById<EditText>(R.id.bikeNameTextView)
            // Names must be 1 to 19 characters long. Each failed check shows an error, moves focus
            // to the field and stops the save.
            if (bikeName.text.toString().length > 19 || bikeName.text.toString().isEmpty()
            ) {
                bikeName.error = "1-19"
                clearAllFocus(rootView, bikeName)
                return@setOnClickListener
            } else if (bikeName.text.toString().startsWith(" ")) {
                // After the loop, i is the name's length minus one, and it is used as the end of
                // the selection.
                var i = 0
                bikeName.text.toString().forEachIndexed { index, _ ->
                    i = index
                }
                bikeName.error = bikeName.context.getString(R.string.can_not_start_with_a_space)
                bikeName.setSelection(0, i)
                clearAllFocus(rootView, bikeName)
                return@setOnClickListener
            } else {
                // Spaces are dropped before matching, so what remains must be only ASCII letters
                // and digits. "My Bike 2" passes and "Bike-2" fails.
                var str = bikeName.text.toString()
                str = str.replace(" ", "")
                val pattern = Pattern.compile("[A-Za-z0-9]*")
                if (!pattern.matcher(str).matches()) {
                    bikeName.error =
                        bikeName.context.getString(R.string.digital_en_space)
                    clearAllFocus(rootView, bikeName)
                    return@setOnClickListener
                }
            }
            val bikeWeight = rootView.findViewById<EditText>(R.id.bikeWeightTextView)
            // An empty weight or a weight of zero is rejected before the range check.
            if (!(bikeWeight.text.toString().isNotEmpty() && bikeWeight.text.toString()
                    .toDouble() != 0.0)
            ) {
                bikeWeight.error = bikeWeight.context.getString(R.string.pls_input_correct_bike_weight)
                clearAllFocus(rootView, bikeWeight)
                return@setOnClickListener
            } else if (bikeWeight.text.toString()
                    .toDouble() > ValueUnitConverter.getWeightInteger(50.0,unitTypeWeight) || bikeWeight.text.toString()
                    .toDouble() < 0
            ) {
                bikeWeight.error =
                    if ((activity as BikeSettingActivity).mUnitWeight == UnitType.Metric) bikeWeight.context.getString(R.string.bike_weight_should_in_0_50_kg) else bikeWeight.context.getString(
                        R.string.bike_weight_should_in_0_110_lbs
                    )
                clearAllFocus(rootView, bikeWeight)
                return@setOnClickListener
            }

            val wheelSize = rootView.findViewById<EditText>(R.id.bikeCustomWheelTextView)

            // Wheel size must parse as an integer from 10 to 9999. Empty or zero is reported with
            // a different message.
            if (!(wheelSize.text.toString().isNotEmpty() && wheelSize.text.toString()
                    .toInt() != 0)
            ) {
                wheelSize.error =
                    wheelSize.context.getString(R.string.pls_input_correct_wheel_size)
                clearAllFocus(rootView, wheelSize)
                return@setOnClickListener
            } else if (wheelSize.text.toString()
                    .toInt() > 9999 || wheelSize.text.toString().toInt() < 10
            ) {
                wheelSize.error =
                    wheelSize.context.getString(R.string.wheel_size_should_be_in_0_9999)
                clearAllFocus(rootView, wheelSize)
                return@setOnClickListener
            }

            val totalDistance = rootView.findViewById<EditText>(R.id.bikeTotalDistanceTextView)
            if (totalDistance.text.toString().isEmpty()) {
                totalDistance.error =
                    totalDistance.context.getString(R.string.pls_input_correct_total_distance)
                clearAllFocus(rootView, totalDistance)
                return@setOnClickListener
            } else if (totalDistance.text.toString()
                    .toDouble() > ValueUnitConverter.getDistanceKmInteger(999999000.0,unitTypeLength) || totalDistance.text.toString()
                    .toDouble() < 0
            ) {
                totalDistance.error =
                    if (unitTypeLength == UnitType.Metric) totalDistance.context.getString(R.string.total_distance_should_be_in_0_999999_km) else totalDistance.context.getString(
                        R.string.total_distance_should_be_in_0_620999_mile
                    )
                clearAllFocus(rootView, totalDistance)
                return@setOnClickListener
            }
            // The new bean's index is always the current list size, even when editing. The edited
            // bike's position goes to the listener separately.
            val realSize = bikeSettingViewModel.bikeList.value?.size ?: 0
            val bikePbBean = BikeFromPBBean(
                realSize,
                rootView.findViewById<EditText>(R.id.bikeNameTextView).text.toString(),
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    ValueUnitConverter.setWeightInMetric(
                        rootView.findViewById<EditText>(R.id.bikeWeightTextView).text.toString()
                            .toDouble(),
                        unitTypeWeight)
                ).toDouble(),
                rootView.findViewById<EditText>(R.id.bikeCustomWheelTextView).text.toString()
                    .toInt(),
                (String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    ValueUnitConverter.setDistanceKmInMetric((rootView.findViewById<EditText>(
                        R.id.bikeTotalDistanceTextView
                    ).text.toString()
                        .toDouble()),unitTypeLength)
                ).toDouble() * 100000).toLong(),
                false,
                isUsing
            )
            // The onAddButtonClicked call gets a null position for a new bike.
            if (listener != null) {
                listener!!.onAddButtonClicked(position, bikePbBean)
            }
        }

        val deleteButton = rootView.findViewById<Button>(R.id.deleteButton)
        // Delete is hidden in add mode and for the bike whose index is 1.
        deleteButton.visibility = if (this.position == null || this.position == 1) View.GONE else
            View.VISIBLE

        // The button is only visible when position is non-null, which the !! here relies on.
        deleteButton.setOnClickListener { if (listener != null) {
            listener!!.onDeleteButtonClicked(
                position!!
            )
        } }

        // The wheel row and the wheel text both open the selector with this bike's position. The
        // selector is added over this fragment in R.id.container and put on the back stack, so
        // Back returns to this form.
        val wheelSizeLayout = rootView.findViewById<ConstraintLayout>(R.id.wheelSizeLayout)
        wheelSizeLayout.setOnClickListener {
            val tierSizeSelectFragment = TierSizeSelectFragment.newInstance(position)
            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container,
                tierSizeSelectFragment)?.commit()
        }
        val bikeWheelTextView = rootView.findViewById<TextView>(R.id.bikeWheelTextView)
        bikeWheelTextView.setOnClickListener {
            val tierSizeSelectFragment = TierSizeSelectFragment.newInstance(position)
            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container,
                tierSizeSelectFragment)?.commit()
        }


        // Going back is left to the host through the listener.
        rootView.findViewById<ImageView>(R.id.img_back_data_fragment).setOnClickListener {
            listener?.onBackClicked()
        }

        return rootView
    }

    /**
     * onAttach runs before onCreateView, so the click handlers can rely on listener. A host that
     * does not implement the interface makes attaching fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach are ignored by the null checks.
        listener = null
    }

    companion object {

        private val BIKE_ITEM_ARG = "BIKE_ITEM_ARG"

        const val TAG = "BikeEditFragment"

        /**
         * Passing null creates a fragment with no arguments, which opens the form in add mode.
         */
        fun newInstance(position: Int?): BikeEditFragment {
            val fragment = BikeEditFragment()
            if (position != null) {
                val args = Bundle()
                args.putInt(BIKE_ITEM_ARG, position)
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * 清除view下的所有view的焦点
     *
     * @param view
     */
    internal fun clearAllFocus(view: View, requestFocusView: View? = null) {
        // Recurses down to the leaf views and clears each one's focus, while the ViewGroups
        // themselves are not cleared. The inner calls pass no requestFocusView.
        if (view is ViewGroup) {
            for (child in view.children) {
                clearAllFocus(child)
            }
        } else {
            view.clearFocus()
        }
        // Only the outermost call has a target, so focus ends on the field that failed validation
        // and its error becomes visible.
        requestFocusView?.requestFocus()
    }
}
