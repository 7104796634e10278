/*
 * Shows the summary figures of one recorded ride and can save a picture of them to a cache file.
 * In onCreateView the fragment takes the description bean from its host detail activity, inflates
 * the layout, binds every view through initUIViews and, when the bean is present, renderData fills
 * the rows. Each metric group runs through RideDataValuevalidator: a group with no valid value is
 * hidden, and inside a visible group any invalid value shows as "--" followed by its unit.
 * Whenever the fragment is shown again, drawContext waits 300 ms and writes the scroll view as
 * fragment_data.jpg to the external cache dir. The host must be a V3RideActivityDetailActivity and
 * must also implement OnFragmentInteractionListener, or creation fails.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.RideDataValuevalidator;
import com.melnevel.igpsportandroidapp.common.ScreenUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.uic.V3FragmentDrawable;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link V3RideDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 * -------------------------------------
 * 骑行数据fragment
 */
public class V3RideDataFragment extends Fragment  implements V3FragmentDrawable {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both places must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the argument bundle in onCreate; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    // 上级activity
    private V3RideActivityDetailActivity v3RideActivityDetailActivity;

    /**
     * Image half of the back control; its click handler and the one on tv_back_v3_data_fragment
     * both finish the host activity.
     */
    private ImageView img_back_v3_data_fragment;

    /**
     * One TextView per metric, bound in initUIViews and filled at the end of renderData with a
     * formatted value or "--" plus a unit suffix.
     */
    private TextView tv_ride_distance_v3_activity_detail_data_fragment,
            tv_postive_distance_v3_activity_detail_data_fragment,
            tv_negative_distance_v3_activity_detail_data_fragment,
            tv_avg_speed_v3_activity_detail_data_fragment,
            tv_max_speed_v3_activity_detail_data_fragment,
            tv_total_time_v3_activity_detail_data_fragment,
            tv_moving_time_v3_activity_detail_data_fragment,
            tv_total_upslope_v3_activity_detail_data_fragment,
            tv_total_downslope_v3_activity_detail_data_fragment,
            tv_vspeed_avg_upslope_v3_activity_detail_data_fragment,
            tv_vspeed_max_upslope_v3_activity_detail_data_fragment,
            tv_vpseed_avg_downslope_v3_activity_detail_data_fragment,
            tv_vspeed_max_downslope_v3_activity_detail_data_fragment,
            tv_grade_avg_upslope_v3_activity_detail_data_fragment,
            tv_grade_max_upslope_v3_activity_detail_data_fragment,
            tv_grade_avg_downslope_v3_activity_detail_data_fragment,
            tv_grade_max_downslope_v3_activity_detail_data_fragment,
            tv_min_altitude_v3_activity_detail_data_fragment,
            tv_avg_altitude_v3_activity_detail_data_fragment,
            tv_max_altitude_v3_activity_detail_data_fragment,
            tv_avg_temperature_v3_activity_detail_data_fragment,
            tv_max_temperature_v3_activity_detail_data_fragment,
            tv_avg_hrm_v3_activity_detail_data_fragment,
            tv_max_hrm_v3_activity_detail_data_fragment,
            tv_avg_cad_v3_activity_detail_data_fragment,
            tv_max_cad_v3_activity_detail_data_fragment,
            tv_avg_power_v3_activity_detail_data_fragment,
            tv_max_power_v3_activity_detail_data_fragment,
            tv_ride_start_time_v3_activity_detail_data_fragment,
            tv_ride_stop_time_v3_activity_detail_data_fragment,
            tv_back_v3_data_fragment;
    /**
     * One container per metric group; renderData sets a group to GONE when none of its values pass
     * validation, while the date-time group never has its visibility changed there.
     */
    private LinearLayout liner_distance_v3_activity_detail_data_fragment,
            liner_speed_v3_activity_detail_data_fragment,
            liner_time_v3_activity_detail_data_fragment,
            liner_climp_v3_activity_detail_data_fragment,
            liner_vspeed_v3_activity_detail_data_fragment,
            liner_grade_v3_activity_detail_data_fragment,
            liner_altitude_v3_activity_detail_data_fragment,
            liner_temp_v3_activity_detail_data_fragment,
            liner_hrm_v3_activity_detail_data_fragment,
            liner_cad_v3_activity_detail_data_fragment,
            liner_power_v3_activity_detail_data_fragment,
            liner_datetime_v3_activity_detail_data_fragment;

    /**
     * Header rows: the ride id comes from the host activity, while the start time, end time and
     * product name come from the description bean.
     */
    private TextView tvRideId, tvStartTime, tvEndTime, tvDevType;
    /**
     * Description block, hidden by renderData when the bean's description is the empty string.
     */
    private LinearLayout llLineDescription;
    private TextView tvLineDescription;

    // 描述bean
    private V3RideActivityDescriptionBean v3RideActivityDescriptionBean;
    // 滚动
    private ScrollView sv_v3_data_rideactivity_detail_fragment;


    /**
     * The framework re-creates fragments through this no-argument constructor, so any arguments
     * must travel in the bundle set by newInstance.
     */
    public V3RideDataFragment() {
        // Required empty public constructor
    }


    /**
     * Binds every field used by renderData and drawContext; it must run on the freshly inflated
     * view before either of them. An id missing from the layout leaves its field null, and the
     * later setText or setVisibility on it would throw.
     */
    private void initUIViews(View view){
        img_back_v3_data_fragment = view.findViewById(R.id.img_back_v3_data_fragment);
        tv_back_v3_data_fragment = view.findViewById(R.id.tv_back_v3_data_fragment);
        sv_v3_data_rideactivity_detail_fragment = view.findViewById(R.id.sv_v3_data_rideactivity_detail_fragment);
        tvRideId = view.findViewById(R.id.tv_ride_id);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvDevType = view.findViewById(R.id.tv_dev_type);
        llLineDescription = view.findViewById(R.id.ll_line_description);
        tvLineDescription = view.findViewById(R.id.tv_line_description);

        liner_distance_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_distance_v3_activity_detail_data_fragment);
        tv_ride_distance_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_ride_distance_v3_activity_detail_data_fragment);
        tv_postive_distance_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_postive_distance_v3_activity_detail_data_fragment);
        tv_negative_distance_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_negative_distance_v3_activity_detail_data_fragment);

        liner_speed_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_speed_v3_activity_detail_data_fragment);
        tv_avg_speed_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_speed_v3_activity_detail_data_fragment);
        tv_max_speed_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_speed_v3_activity_detail_data_fragment);

        liner_time_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_time_v3_activity_detail_data_fragment);
        tv_total_time_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_total_time_v3_activity_detail_data_fragment);
        tv_moving_time_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_moving_time_v3_activity_detail_data_fragment);

        liner_climp_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_climp_v3_activity_detail_data_fragment);
        tv_total_upslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_total_upslope_v3_activity_detail_data_fragment);
        tv_total_downslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_total_downslope_v3_activity_detail_data_fragment);

        liner_vspeed_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_vspeed_v3_activity_detail_data_fragment);
        tv_vspeed_avg_upslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_vspeed_avg_upslope_v3_activity_detail_data_fragment);
        tv_vspeed_max_upslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_vspeed_max_upslope_v3_activity_detail_data_fragment);
        tv_vpseed_avg_downslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_vpseed_avg_downslope_v3_activity_detail_data_fragment);
        tv_vspeed_max_downslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_vspeed_max_downslope_v3_activity_detail_data_fragment);

        liner_grade_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_grade_v3_activity_detail_data_fragment);
        tv_grade_avg_upslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_grade_avg_upslope_v3_activity_detail_data_fragment);
        tv_grade_max_upslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_grade_max_upslope_v3_activity_detail_data_fragment);
        tv_grade_avg_downslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_grade_avg_downslope_v3_activity_detail_data_fragment);
        tv_grade_max_downslope_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_grade_max_downslope_v3_activity_detail_data_fragment);

        liner_altitude_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_altitude_v3_activity_detail_data_fragment);
        tv_min_altitude_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_min_altitude_v3_activity_detail_data_fragment);
        tv_avg_altitude_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_altitude_v3_activity_detail_data_fragment);
        tv_max_altitude_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_altitude_v3_activity_detail_data_fragment);

        liner_temp_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_temp_v3_activity_detail_data_fragment);
        tv_avg_temperature_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_temperature_v3_activity_detail_data_fragment);
        tv_max_temperature_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_temperature_v3_activity_detail_data_fragment);

        liner_hrm_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_hrm_v3_activity_detail_data_fragment);
        tv_avg_hrm_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_hrm_v3_activity_detail_data_fragment);
        tv_max_hrm_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_hrm_v3_activity_detail_data_fragment);

        liner_cad_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_cad_v3_activity_detail_data_fragment);
        tv_avg_cad_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_cad_v3_activity_detail_data_fragment);
        tv_max_cad_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_cad_v3_activity_detail_data_fragment);

        liner_power_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_power_v3_activity_detail_data_fragment);
        tv_avg_power_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_avg_power_v3_activity_detail_data_fragment);
        tv_max_power_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_max_power_v3_activity_detail_data_fragment);

        liner_datetime_v3_activity_detail_data_fragment = view.findViewById(R.id.liner_datetime_v3_activity_detail_data_fragment);
        tv_ride_start_time_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_ride_start_time_v3_activity_detail_data_fragment);
        tv_ride_stop_time_v3_activity_detail_data_fragment = view.findViewById(R.id.tv_ride_stop_time_v3_activity_detail_data_fragment);



    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment V3RideDataFragment.
     */
    public static V3RideDataFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle via setArguments, so they survive re-creation of the
        // fragment, unlike values passed to a constructor.
        V3RideDataFragment fragment = new V3RideDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v3RideActivityDetailActivity = (V3RideActivityDetailActivity) getActivity();
        // The bean is read once from the host activity, and the cast above requires the host to be
        // a V3RideActivityDetailActivity or it throws ClassCastException. When the bean is null,
        // renderData is skipped and the inflated layout keeps its default texts and visibility.
        v3RideActivityDescriptionBean = v3RideActivityDetailActivity.getmV3RideActivityDescriptionBean();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_v3_ride_data, container, false);
        initUIViews(view);
        // Both back controls finish the whole host activity instead of popping this fragment, so
        // going back closes the detail screen.
        img_back_v3_data_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_back_v3_data_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Only a non-null bean is rendered, because every step of renderData dereferences it.
        if(v3RideActivityDescriptionBean!=null){
            renderData();
        }
        return view;
    }

    /**
     * Works in three passes: it seeds every metric string with "--", overwrites the valid ones
     * group by group while hiding groups with nothing valid, and then writes all strings with
     * their unit suffixes. Because each unit is appended unconditionally, an invalid value inside
     * a visible group shows as, for example, "--km". String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    @SuppressLint("SetTextI18n")
    private void renderData(){
        // "--" stays for every value that is not valid
        String
                s_ride_distance = "--",
                s_postive_distance = "--",
                s_negative_distance = "--",
                s_avg_speed = "--",
                s_max_speed = "--",
                s_total_time = "--",
                s_moving_time = "--",
                s_total_upslope = "--",
                s_total_downslope = "--",
                s_vspeed_avg_upslope = "--",
                s_vspeed_max_upslope = "--",
                s_vpseed_avg_downslope = "--",
                s_vspeed_max_downslope = "--",
                s_grade_avg_upslope = "--",
                s_grade_max_upslope = "--",
                s_grade_avg_downslope = "--",
                s_grade_max_downslope = "--",
                s_min_altitude = "--",
                s_avg_altitude = "--",
                s_max_altitude = "--",
                s_avg_temperature = "--",
                s_max_temperature = "--",
                s_avg_hrm = "--",
                s_max_hrm = "--",
                s_avg_cad = "--",
                s_max_cad = "--",
                s_avg_power = "--",
                s_max_power = "--";

        // The distance group hides only when all three distances are invalid; if any one passes,
        // the row stays and the others show "--".
        if(!RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getRideDistance())
                && !RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getUpslopeDistance())
                && !RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getDownslopeDistance())
        ){
            liner_distance_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else{
            if(RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getRideDistance())){
                // The value is divided by 1000 and printed to one decimal, so 12345 becomes 12.345
                // and shows as "12.3km".
                s_ride_distance = String.format("%.1f",(v3RideActivityDescriptionBean.getRideDistance()/1000.0f));
            }
            if(RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getUpslopeDistance())){
                s_postive_distance = String.format("%.1f",(v3RideActivityDescriptionBean.getUpslopeDistance()/1000.0f));
            }
            if(RideDataValuevalidator.isDistanceValid(v3RideActivityDescriptionBean.getDownslopeDistance())){
                // This divides by the double 1000.0 instead of the float 1000.0f used by the two
                // lines above; the result is printed with the same one-decimal pattern.
                s_negative_distance = String.format("%.1f",(v3RideActivityDescriptionBean.getDownslopeDistance()/1000.0));
            }
        }

        // Speeds are multiplied by 3.6 and printed to one decimal, so an average of 5.0 shows as
        // "18.0km/h".
        if(!RideDataValuevalidator.isSpeedValid(v3RideActivityDescriptionBean.getAvgMovingSpeed())
                && !RideDataValuevalidator.isSpeedValid(v3RideActivityDescriptionBean.getMaxSpeed())
        ){
            liner_speed_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else{
            if(RideDataValuevalidator.isSpeedValid(v3RideActivityDescriptionBean.getAvgMovingSpeed())){
                s_avg_speed = String.format("%.1f", (v3RideActivityDescriptionBean.getAvgMovingSpeed() * 3.6f));
            }
            if(RideDataValuevalidator.isSpeedValid(v3RideActivityDescriptionBean.getMaxSpeed())){
                s_max_speed = String.format("%.1f", (v3RideActivityDescriptionBean.getMaxSpeed() * 3.6f));
            }
        }

        // Times go through ValueHelper.secToTime, which produces the full text, so no unit is
        // appended for these two rows later.
        if(!RideDataValuevalidator.isTimeValid(v3RideActivityDescriptionBean.getTotalTime())
                && !RideDataValuevalidator.isTimeValid(v3RideActivityDescriptionBean.getMovingTime())
        ){
            liner_time_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else{
            if (RideDataValuevalidator.isTimeValid(v3RideActivityDescriptionBean.getTotalTime())){
                s_total_time = ValueHelper.secToTime(v3RideActivityDescriptionBean.getTotalTime());
            }
            if (RideDataValuevalidator.isTimeValid(v3RideActivityDescriptionBean.getMovingTime())){
                s_moving_time = ValueHelper.secToTime(v3RideActivityDescriptionBean.getMovingTime());
            }

        }

        // Ascent and descent are printed as raw values through String.valueOf, with no rounding
        // applied here.
        if(!RideDataValuevalidator.isClimpValid(v3RideActivityDescriptionBean.getTotalAscent())
                && !RideDataValuevalidator.isClimpValid(v3RideActivityDescriptionBean.getTotalDescent())
        ){
            liner_climp_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else{
            if(RideDataValuevalidator.isClimpValid(v3RideActivityDescriptionBean.getTotalAscent())){
                s_total_upslope = String.valueOf(v3RideActivityDescriptionBean.getTotalAscent());
            }
            if(RideDataValuevalidator.isClimpValid(v3RideActivityDescriptionBean.getTotalDescent())){
                // A "-" is prepended to the descent value, so 250 displays as "-250m".
                s_total_downslope = "-"+String.valueOf(v3RideActivityDescriptionBean.getTotalDescent());
            }
        }

        // All four vertical-speed values must fail validation to hide this group; the valid ones
        // are printed unrounded and get "m/h" appended later.
        if(!RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getUpslopeAvgVerticalSpeed())
                && !RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getUpslopeMaxVerticalSpeed())
                && !RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getDownslopeAvgVerticalSpeed())
                && !RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getDownslopeMaxVerticalSpeed())
        ){
            liner_vspeed_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if(RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getUpslopeAvgVerticalSpeed())){
                s_vspeed_avg_upslope = String.valueOf(v3RideActivityDescriptionBean.getUpslopeAvgVerticalSpeed());
            }
            if(RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getUpslopeMaxVerticalSpeed())){
                s_vspeed_max_upslope = String.valueOf(v3RideActivityDescriptionBean.getUpslopeMaxVerticalSpeed());
            }
            if(RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getDownslopeAvgVerticalSpeed())){
                s_vpseed_avg_downslope = String.valueOf(v3RideActivityDescriptionBean.getDownslopeAvgVerticalSpeed());
            }
            if(RideDataValuevalidator.isVspeedValid(v3RideActivityDescriptionBean.getDownslopeMaxVerticalSpeed())){
                s_vspeed_max_downslope = String.valueOf(v3RideActivityDescriptionBean.getDownslopeMaxVerticalSpeed());
            }
        }

        // Grades are printed to one decimal with half-up rounding, so 4.56 shows as "4.6%"; the
        // group hides only when all four grades are invalid.
        if(!RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getUpslopeAvgGrade())
                && !RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getUpslopeMaxGrade())
                && !RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getDownslopeAvgGrade())
                && !RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getDownslopeMaxGrade())
        ){
            liner_grade_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if (RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getUpslopeAvgGrade())){
                s_grade_avg_upslope = String.format("%.1f",v3RideActivityDescriptionBean.getUpslopeAvgGrade());
            }
            if (RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getUpslopeMaxGrade())){
                s_grade_max_upslope = String.format("%.1f",v3RideActivityDescriptionBean.getUpslopeMaxGrade());
            }
            if (RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getDownslopeAvgGrade())){
                s_grade_avg_downslope = String.format("%.1f",v3RideActivityDescriptionBean.getDownslopeAvgGrade());
            }
            if (RideDataValuevalidator.isGradeValid(v3RideActivityDescriptionBean.getDownslopeMaxGrade())){
                s_grade_max_downslope = String.format("%.1f",v3RideActivityDescriptionBean.getDownslopeMaxGrade());
            }
        }

        // Altitudes are printed through String.valueOf without rounding, and the group hides only
        // when the minimum, average and maximum are all invalid.
        if(!RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getMinAltitude())
                && !RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getAvgAltitude())
                && !RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getMaxAltitude())
        ){
            liner_altitude_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else{
            if(RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getMinAltitude())){
                s_min_altitude = String.valueOf((v3RideActivityDescriptionBean.getMinAltitude()));
            }
            if(RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getAvgAltitude())){
                s_avg_altitude = String.valueOf((v3RideActivityDescriptionBean.getAvgAltitude()));
            }
            if(RideDataValuevalidator.isAltitudeValid(v3RideActivityDescriptionBean.getMaxAltitude())){
                s_max_altitude = String.valueOf((v3RideActivityDescriptionBean.getMaxAltitude()));
            }
        }

        // Temperatures follow the same pattern: the group hides only when both values are invalid,
        // and a valid value is printed raw with "℃" appended later.
        if(!RideDataValuevalidator.isTemperatureValid(v3RideActivityDescriptionBean.getAvgTemperature())
                && !RideDataValuevalidator.isTemperatureValid(v3RideActivityDescriptionBean.getMaxTemperature())
        ){
            liner_temp_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if(RideDataValuevalidator.isTemperatureValid(v3RideActivityDescriptionBean.getAvgTemperature())){
                s_avg_temperature = String.valueOf((v3RideActivityDescriptionBean.getAvgTemperature()));
            }
            if(RideDataValuevalidator.isTemperatureValid(v3RideActivityDescriptionBean.getMaxTemperature())){
                s_max_temperature = String.valueOf((v3RideActivityDescriptionBean.getMaxTemperature()));
            }
        }

        // Heart-rate values are printed raw and get "bpm" appended; the group hides only when both
        // average and maximum fail isHrmValid.
        if (!RideDataValuevalidator.isHrmValid(v3RideActivityDescriptionBean.getAvgHrm())
                && !RideDataValuevalidator.isHrmValid(v3RideActivityDescriptionBean.getMaxHrm())
        ){
            liner_hrm_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if (RideDataValuevalidator.isHrmValid(v3RideActivityDescriptionBean.getAvgHrm())){
                s_avg_hrm = String.valueOf((v3RideActivityDescriptionBean.getAvgHrm()));
            }
            if (RideDataValuevalidator.isHrmValid(v3RideActivityDescriptionBean.getMaxHrm())){
                s_max_hrm = String.valueOf((v3RideActivityDescriptionBean.getMaxHrm()));
            }
        }

        // Cadence values are printed raw with "rpm" appended later; the group stays visible if
        // either value passes isCadValid.
        if (!RideDataValuevalidator.isCadValid(v3RideActivityDescriptionBean.getAvgCad())
                && !RideDataValuevalidator.isCadValid(v3RideActivityDescriptionBean.getMaxCad())
        ){
            liner_cad_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if (RideDataValuevalidator.isCadValid(v3RideActivityDescriptionBean.getAvgCad())){
                s_avg_cad = String.valueOf((v3RideActivityDescriptionBean.getAvgCad()));
            }
            if (RideDataValuevalidator.isCadValid(v3RideActivityDescriptionBean.getMaxCad())){
                s_max_cad = String.valueOf((v3RideActivityDescriptionBean.getMaxCad()));
            }
        }

        // Power values are printed raw with "w" appended later; the group stays visible if either
        // value passes isPowerValid.
        if (!RideDataValuevalidator.isPowerValid(v3RideActivityDescriptionBean.getAvgPower())
                && !RideDataValuevalidator.isPowerValid(v3RideActivityDescriptionBean.getMaxPower())
        ){
            liner_power_v3_activity_detail_data_fragment.setVisibility(View.GONE);
        }else {
            if (RideDataValuevalidator.isPowerValid(v3RideActivityDescriptionBean.getAvgPower())){
                s_avg_power = String.valueOf((v3RideActivityDescriptionBean.getAvgPower()));
            }
            if (RideDataValuevalidator.isPowerValid(v3RideActivityDescriptionBean.getMaxPower())){
                s_max_power = String.valueOf((v3RideActivityDescriptionBean.getMaxPower()));
            }
        }

      // The start and end strings are not validated. They fill both the header rows and the
      // date-time rows at the bottom, and a null string shows as empty text in a TextView.
      String s_ride_start_time = v3RideActivityDescriptionBean.getStartTime();
      String s_ride_stop_time = v3RideActivityDescriptionBean.getEndTime();


        // Any exception raised in this header block is only printed, so the description and metric
        // rows below are still filled in.
        try {
            tvRideId.setText(String.valueOf(v3RideActivityDetailActivity.getRideid()));
            tvStartTime.setText(s_ride_start_time);
            tvEndTime.setText(s_ride_stop_time);

            tvDevType.setText(v3RideActivityDescriptionBean.getProductName());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The description must be non-null, because this equals call sits outside the try block
        // and a null would end renderData before any metric row is filled.
        if(v3RideActivityDescriptionBean.getDescr().equals("")){
            llLineDescription.setVisibility(View.GONE);
        }else{
            llLineDescription.setVisibility(View.VISIBLE);
            tvLineDescription.setText(v3RideActivityDescriptionBean.getDescr());
        }

        // 赋值
        tv_ride_distance_v3_activity_detail_data_fragment.setText(s_ride_distance+"km");
        // Every metric row is written whether or not its group is visible; hidden groups simply
        // receive "--" plus the unit.
        tv_postive_distance_v3_activity_detail_data_fragment.setText(s_postive_distance+"km");
        tv_negative_distance_v3_activity_detail_data_fragment.setText(s_negative_distance+"km");
        tv_avg_speed_v3_activity_detail_data_fragment.setText(s_avg_speed+"km/h");
        tv_max_speed_v3_activity_detail_data_fragment.setText(s_max_speed+"km/h");
        tv_total_time_v3_activity_detail_data_fragment.setText(s_total_time);
        tv_moving_time_v3_activity_detail_data_fragment.setText(s_moving_time);
        tv_total_upslope_v3_activity_detail_data_fragment.setText(s_total_upslope+"m");
        tv_total_downslope_v3_activity_detail_data_fragment.setText(s_total_downslope+"m");
        tv_vspeed_avg_upslope_v3_activity_detail_data_fragment.setText(s_vspeed_avg_upslope+"m/h");
        tv_vspeed_max_upslope_v3_activity_detail_data_fragment.setText(s_vspeed_max_upslope+"m/h");
        tv_vpseed_avg_downslope_v3_activity_detail_data_fragment.setText(s_vpseed_avg_downslope+"m/h");
        tv_vspeed_max_downslope_v3_activity_detail_data_fragment.setText(s_vspeed_max_downslope+"m/h");
        tv_grade_avg_upslope_v3_activity_detail_data_fragment.setText(s_grade_avg_upslope+"%");
        tv_grade_max_upslope_v3_activity_detail_data_fragment.setText(s_grade_max_upslope+"%");
        tv_grade_avg_downslope_v3_activity_detail_data_fragment.setText(s_grade_avg_downslope+"%");
        tv_grade_max_downslope_v3_activity_detail_data_fragment.setText(s_grade_max_downslope+"%");
        tv_min_altitude_v3_activity_detail_data_fragment.setText(s_min_altitude+"m");
        tv_avg_altitude_v3_activity_detail_data_fragment.setText(s_avg_altitude+"m");
        tv_max_altitude_v3_activity_detail_data_fragment.setText(s_max_altitude+"m");
        tv_avg_temperature_v3_activity_detail_data_fragment.setText(s_avg_temperature+"℃");
        tv_max_temperature_v3_activity_detail_data_fragment.setText(s_max_temperature+"℃");
        tv_avg_hrm_v3_activity_detail_data_fragment.setText(s_avg_hrm+"bpm");
        tv_max_hrm_v3_activity_detail_data_fragment.setText(s_max_hrm+"bpm");
        tv_avg_cad_v3_activity_detail_data_fragment.setText(s_avg_cad+"rpm");
        tv_max_cad_v3_activity_detail_data_fragment.setText(s_max_cad+"rpm");
        tv_avg_power_v3_activity_detail_data_fragment.setText(s_avg_power+"w");
        tv_max_power_v3_activity_detail_data_fragment.setText(s_max_power+"w");

        // The same start and end strings as the header, repeated in the date-time group, which
        // renderData never hides.
        tv_ride_start_time_v3_activity_detail_data_fragment.setText(s_ride_start_time);
        tv_ride_stop_time_v3_activity_detail_data_fragment.setText(s_ride_stop_time);



    }

    /**
     * Forwards the uri to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface throws, so the fragment
        // cannot be hosted anywhere else.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach keeps a detached fragment from holding on to its former
        // host.
        mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a fragment transaction shows or hides this fragment; each time it becomes
        // visible, a fresh screenshot is taken.
        Log.d(getClass().getName(), "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            drawContext();
        }
    }

    @Override
    public void drawContext() {
        Log.d(getClass().getName(), "drawContext: 获取数据截图");
        // The capture is posted with a 300 ms delay on a Handler tied to the calling thread's
        // looper, so it runs after pending layout and drawing work on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fixed file name in the external cache dir means each capture replaces the
                    // previous one; if the fragment was detached during the delay, getActivity()
                    // is null and the resulting exception is caught below.
                    File file = new File(getActivity().getExternalCacheDir(), "fragment_data.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    // ScreenUtil builds the bitmap from the scroll view, and PictureFileUtils then
                    // writes it into the file deleted just before.
                    Bitmap bmp = ScreenUtil.shotScrollView(sv_v3_data_rideactivity_detail_fragment);
                    PictureFileUtils.saveBitmapFile(bmp, file);


                } catch (Exception e) {
                    // A failed capture is only logged, with no retry, so the cache file may be
                    // missing or still hold an older image.
                    Log.e(getClass().getName(), "drawContext: ", e);
                }

            }
        }, 300);


    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the uri passed to onButtonPressed; the host activity supplies the
         * implementation.
         */
        void onFragmentInteraction(Uri uri);
    }
}
