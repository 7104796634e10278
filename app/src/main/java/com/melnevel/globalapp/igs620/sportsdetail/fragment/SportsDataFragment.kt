/*
 * Shows one ride's summary in the layout: the fragment takes its view model and unit settings from
 * the host SportsDetailActivity, and fills the inflated views each time the view model's
 * rideActivitySummary gives a non-null value. Values are grouped into rows for distance, speed,
 * time, climb, grade, altitude, temperature, heart rate, cadence and power, and a row is hidden
 * only when every value in it fails its RideDataValuevalidator check. Back clicks go to the host
 * through OnListFragmentInteractionListener. The lifecycle order matters: onAttach checks the
 * listener, onCreate reads the view model, and onCreateView relies on that view model already
 * being set.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.RideDataValuevalidator
import com.melnevel.globalapp.igs620.sportsdetail.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.igs620.sportsdetail.model.SportsDetailViewModel
import com.melnevel.globalapp.util.DigitalDisplayUtil
import kotlinx.android.synthetic.main.fragment_sports_data.view.*

/**
 * Shows the summary data of a ride.
 * Activities containing this fragment MUST implement the [OnListFragmentInteractionListener]
 * interface.
 * Use the newInstance factory method to create instances of this fragment.
 */
class SportsDataFragment : Fragment() {

    // Set in onCreate from the host activity, so the fragment shares the activity's view model
    // rather than owning one; reading it before onCreate would throw because it is lateinit.
    private lateinit var sportsDetailViewModel: SportsDetailViewModel

    // Holds the host activity between onAttach and onDetach and is null outside that window.
    private var listener: OnListFragmentInteractionListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast needs the host to be a SportsDetailActivity, otherwise it throws
        // ClassCastException; onCreateView depends on this assignment running first.
        sportsDetailViewModel = (activity as SportsDetailActivity).viewModel
        arguments?.let { }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view =
            inflater.inflate(R.layout.fragment_sports_data, container, false)

        // With the safe call, a click that arrives after onDetach has cleared the listener does
        // nothing.
        view.iv_back.setOnClickListener { listener?.onBackClicked() }

        // The observer writes into the view inflated in this call each time the summary changes.
        // It stops when the lifecycle of this fragment's view ends.
        sportsDetailViewModel.rideActivitySummary.observe(viewLifecycleOwner, Observer { bean ->
            if (bean != null) {
                // The ride id comes from the host activity, not from the summary bean.
                view.tv_ride_id.text = (activity as SportsDetailActivity).rideId.toString()
                view.tv_start_time.text = bean.startTime
                view.tv_end_time.text = bean.endTime
                view.tv_dev_type.text = bean.productName

                // The distance row is hidden only when all three distances are invalid. For
                // example, if rideDistance passes and the slope distances fail, the row stays and
                // only the ride distance text is written. A field that fails inside a shown row
                // keeps whatever text it already had.
                if (!RideDataValuevalidator.isDistanceValid(bean.rideDistance.toDouble()) &&
                    !RideDataValuevalidator.isDistanceValid(bean.upslopeDistance.toDouble()) &&
                    !RideDataValuevalidator.isDistanceValid(bean.downslopeDistance)) {
                    view.liner_distance_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isDistanceValid(bean.rideDistance.toDouble())) {
                        // The unit is read from the host's unitTypeLength at the moment the
                        // observer runs, so the text follows the host's current setting.
                        view.tv_ride_distance_activity_detail_data_fragment.text =
                            ValueUnitConverter.getDistanceKmWithUnit(
                                bean.rideDistance.toDouble(), (activity as SportsDetailActivity).unitTypeLength
                            )
                    }
                    if (RideDataValuevalidator.isDistanceValid(bean.upslopeDistance.toDouble())) {
                        view.tv_postive_distance_activity_detail_data_fragment.text =
                            ValueUnitConverter.getDistanceKmWithUnit(
                                bean.upslopeDistance.toDouble(), (activity as SportsDetailActivity).unitTypeLength
                            )
                    }
                    if (RideDataValuevalidator.isDistanceValid(bean.downslopeDistance)) {
                        view.tv_negative_distance_activity_detail_data_fragment.text =
                            ValueUnitConverter.getDistanceKmWithUnit(
                                bean.downslopeDistance, (activity as SportsDetailActivity).unitTypeLength
                            )
                    }
                }

                // The same rule applies here: the speed row goes only if both the average moving
                // speed and the maximum speed fail isSpeedValid.
                if (!RideDataValuevalidator.isSpeedValid(bean.avgMovingSpeed) &&
                    !RideDataValuevalidator.isSpeedValid(bean.maxSpeed)) {
                    view.liner_speed_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isSpeedValid(bean.avgMovingSpeed)) {
                        // The raw speed is multiplied by 3.6 before it is converted, so a stored
                        // 5.0 is passed as 18.0.
                        view.tv_avg_speed_activity_detail_data_fragment.text =
                            ValueUnitConverter.getHorizontalSpeedWithUnit(bean.avgMovingSpeed * 3.6f, (activity as SportsDetailActivity).unitTypeLength)
                    }
                    if (RideDataValuevalidator.isSpeedValid(bean.maxSpeed)) {
                        view.tv_max_speed_activity_detail_data_fragment.text =
                            ValueUnitConverter.getHorizontalSpeedWithUnit(bean.maxSpeed * 3.6f, (activity as SportsDetailActivity).unitTypeLength)
                    }
                }



                // Both times are in seconds and go through secondToTime for display; the row is
                // hidden only when both fail isTimeValid.
                if (!RideDataValuevalidator.isTimeValid(bean.totalTime) &&
                    !RideDataValuevalidator.isTimeValid(bean.movingTime)) {
                    view.liner_time_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isTimeValid(bean.totalTime)) {
                        view.tv_total_time_activity_detail_data_fragment.text =
                            DigitalDisplayUtil.secondToTime(bean.totalTime)
                    }
                    if (RideDataValuevalidator.isTimeValid(bean.movingTime)) {
                        view.tv_moving_time_activity_detail_data_fragment.text =
                            DigitalDisplayUtil.secondToTime(bean.movingTime)
                    }
                }

                // Ascent and descent use the height unit setting, not the length unit that the
                // distances use.
                if (!RideDataValuevalidator.isClimpValid(bean.totalAscent) &&
                    !RideDataValuevalidator.isClimpValid(bean.totalDescent)) {
                    view.liner_climp_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isClimpValid(bean.totalAscent)) {
                        view.tv_total_upslope_activity_detail_data_fragment.text =
                            ValueUnitConverter.getAltitudeWithUnit(
                                bean.totalAscent.toDouble(), (activity as SportsDetailActivity).unitTypeHeight
                            )
                    }
                    if (RideDataValuevalidator.isClimpValid(bean.totalDescent)) {
                        // The descent is shown with a leading minus sign added here, so a descent
                        // of 120 is shown as "-" followed by the converted text for 120.
                        view.tv_total_downslope_activity_detail_data_fragment.text =
                            "-" + ValueUnitConverter.getAltitudeWithUnit(
                                bean.totalDescent.toDouble(), (activity as SportsDetailActivity).unitTypeHeight
                            )
                    }
                }

                // The grade row needs all four grades to be invalid before it is hidden; any
                // single valid grade keeps it.
                if (!RideDataValuevalidator.isGradeValid(bean.upslopeAvgGrade) &&
                    !RideDataValuevalidator.isGradeValid(bean.upslopeMaxGrade) &&
                    !RideDataValuevalidator.isGradeValid(bean.downslopeAvgGrade) &&
                    !RideDataValuevalidator.isGradeValid(bean.downslopeMaxGrade)) {
                    view.liner_grade_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isGradeValid(bean.upslopeAvgGrade)) {
                        // String.format with "%.1f" rounds to one decimal place, so 7.46 becomes
                        // "7.5%". It uses the default locale, so some locales show a comma as the
                        // decimal separator.
                        view.tv_grade_avg_upslope_activity_detail_data_fragment.text =
                            String.format("%.1f",bean.upslopeAvgGrade) + "%"
                    }
                    if (RideDataValuevalidator.isGradeValid(bean.upslopeMaxGrade)) {
                        view.tv_grade_max_upslope_activity_detail_data_fragment.text =
                            String.format("%.1f",bean.upslopeMaxGrade) + "%"
                    }
                    if (RideDataValuevalidator.isGradeValid(bean.downslopeAvgGrade)) {
                        view.tv_grade_avg_downslope_activity_detail_data_fragment.text =
                            String.format("%.1f",bean.downslopeAvgGrade) + "%"
                    }
                    if (RideDataValuevalidator.isGradeValid(bean.downslopeMaxGrade)) {
                        view.tv_grade_max_downslope_activity_detail_data_fragment.text =
                            String.format("%.1f",bean.downslopeMaxGrade) + "%"
                    }
                }

                // Min, average and max altitude each pass their own check and share the height
                // unit with the climb row.
                if (!RideDataValuevalidator.isAltitudeValid(bean.minAltitude) &&
                    !RideDataValuevalidator.isAltitudeValid(bean.avgAltitude) &&
                    !RideDataValuevalidator.isAltitudeValid(bean.maxAltitude)) {
                    view.liner_altitude_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isAltitudeValid(bean.minAltitude)) {
                        view.tv_min_altitude_activity_detail_data_fragment.text =
                            ValueUnitConverter.getAltitudeWithUnit(
                                bean.minAltitude.toDouble(), (activity as SportsDetailActivity).unitTypeHeight
                            )
                    }
                    if (RideDataValuevalidator.isAltitudeValid(bean.avgAltitude)) {
                        view.tv_avg_altitude_activity_detail_data_fragment.text =
                            ValueUnitConverter.getAltitudeWithUnit(
                                bean.avgAltitude.toDouble(), (activity as SportsDetailActivity).unitTypeHeight
                            )
                    }
                    if (RideDataValuevalidator.isAltitudeValid(bean.maxAltitude)) {
                        view.tv_max_altitude_activity_detail_data_fragment.text =
                            ValueUnitConverter.getAltitudeWithUnit(
                                bean.maxAltitude.toDouble(), (activity as SportsDetailActivity).unitTypeHeight
                            )
                    }
                }

                // Temperatures are shown as whole numbers through getTemperatureIntegerWithUnit,
                // using the host's unitTemperature.
                if (!RideDataValuevalidator.isTemperatureValid(bean.avgTemperature) &&
                    !RideDataValuevalidator.isTemperatureValid(bean.maxTemperature)) {
                    view.liner_temp_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isTemperatureValid(bean.avgTemperature)) {
                        view.tv_avg_temperature_activity_detail_data_fragment.text =
                            ValueUnitConverter.getTemperatureIntegerWithUnit(
                                bean.avgTemperature.toDouble(), (activity as SportsDetailActivity).unitTemperature
                            )
                    }
                    if (RideDataValuevalidator.isTemperatureValid(bean.maxTemperature)) {
                        view.tv_max_temperature_activity_detail_data_fragment.text =
                            ValueUnitConverter.getTemperatureIntegerWithUnit(
                                bean.maxTemperature.toDouble(), (activity as SportsDetailActivity).unitTemperature
                            )
                    }
                }

                // Heart rate, cadence and power are written as raw values with a unit suffix and
                // no space, so 142 becomes "142bpm".
                if (!RideDataValuevalidator.isHrmValid(bean.avgHrm) &&
                    !RideDataValuevalidator.isHrmValid(bean.maxHrm)) {
                    view.liner_hrm_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isHrmValid(bean.avgHrm)) {
                        view.tv_avg_hrm_activity_detail_data_fragment.text =
                            "${bean.avgHrm}bpm"
                    }
                    if (RideDataValuevalidator.isHrmValid(bean.maxHrm)) {
                        view.tv_max_hrm_activity_detail_data_fragment.text =
                            "${bean.maxHrm}bpm"
                    }
                }

                // Cadence follows the same pattern: the row is hidden when both values fail
                // isCadValid, and otherwise each valid value is written as, for example, "90rpm".
                if (!RideDataValuevalidator.isCadValid(bean.avgCad) &&
                    !RideDataValuevalidator.isCadValid(bean.maxCad)) {
                    view.liner_cad_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isCadValid(bean.avgCad)) {
                        view.tv_avg_cad_activity_detail_data_fragment.text =
                            "${bean.avgCad}rpm"
                    }
                    if (RideDataValuevalidator.isCadValid(bean.maxCad)) {
                        view.tv_max_cad_activity_detail_data_fragment.text =
                            "${bean.maxCad}rpm"
                    }
                }

                // A power of 250 is shown as "250w".
                if (!RideDataValuevalidator.isPowerValid(bean.avgPower) &&
                    !RideDataValuevalidator.isPowerValid(bean.maxPower)) {
                    view.liner_power_activity_detail_data_fragment.visibility= LinearLayout.GONE
                } else {
                    if (RideDataValuevalidator.isPowerValid(bean.avgPower)) {
                        view.tv_avg_power_activity_detail_data_fragment.text =
                            "${bean.avgPower}w"
                    }
                    if (RideDataValuevalidator.isPowerValid(bean.maxPower)) {
                        view.tv_max_power_activity_detail_data_fragment.text =
                            "${bean.maxPower}w"
                    }
                }

                // Only an exactly empty description hides this row. A description made only of
                // spaces still counts as present, and its row is shown.
                if (bean.descr == "") {
                    view.ll_line_description.visibility =  LinearLayout.GONE
                } else {
                    // This row is set back to visible explicitly, so a later summary that has a
                    // description shows it again after an earlier one hid it.
                    view.ll_line_description.visibility =  LinearLayout.VISIBLE
                    view.tv_line_description.text = bean.descr
                }
            }


        })

        // The same view is captured by the observer above, and the observer writes into it on each
        // update.
        return view
    }

    // onAttach runs before onCreate, so a host that does not implement the listener fails here
    // with a RuntimeException that has no message, before the view model is read.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException()
        }
    }

    // Clearing the reference stops the fragment from holding on to the activity after it has been
    // detached.
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * The tag string matches the class name.
         */
        const val TAG = "SportsDataFragment"

        /**
         * Creates the fragment with no arguments bundle, so arguments is null when onCreate runs.
         */
        fun newInstance() =
            SportsDataFragment()

    }
}
