/*
 * Shows one ride's altitude, speed, heart-rate, cadence and power charts, using data taken from
 * the host RideDetailActivityNew. In onCreateView it reads the track and summary beans from the
 * host, resolves the user's length and height units, inflates the layout and passes each chart
 * with its max/avg labels to ActivityChartRender. Tapping a chart puts both beans into
 * CacheManager and opens ChartFullscreenActivity with a type index. Each time the fragment is
 * un-hidden it saves a screenshot of the chart scroll view to a jpg in external cache. The host
 * must be a RideDetailActivityNew and implement OnFragmentInteractionListener, or the cast in
 * onCreateView or the check in onAttach throws.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.ScreenUtil;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.ActivityChartRender;
import com.melnevel.globalapp.uic.FragmentDrawable;
import com.melnevel.globalapp.uic.IgsLineChart;
import com.melnevel.globalapp.util.UnitType;
import com.melnevel.igpsportandroid.R;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentDrawable through drawContext, which onHiddenChanged also calls to refresh the
 * chart screenshot.
 */
public class RideChartFragmentNew extends Fragment implements FragmentDrawable {

    /**
     * Container layouts, one per metric, each passed to its ActivityChartRender call together with
     * the matching chart and labels.
     */
    private LinearLayout liner_altitude_chart_fragment;
    private LinearLayout liner_speed_chart_fragment;
    private LinearLayout liner_hrm_chart_fragment;
    private LinearLayout liner_cad_chart_fragment;
    private LinearLayout liner_power_chart_fragment;

    /**
     * Chart views; each gets a click listener that opens the fullscreen chart, but only when both
     * ride beans are present.
     */
    private IgsLineChart chart_altitude_chart_fragment;
    private IgsLineChart chart_speed_chart_fragment;
    private IgsLineChart chart_hrm_chart_fragment;
    private IgsLineChart chart_cad_chart_fragment;
    private IgsLineChart chart_power_chart_fragment;
    /**
     * Max and average labels that the render calls receive next to the summary values.
     */
    private TextView tv_maxAltitude_chart_fragment;
    private TextView tv_avgAltitude_chart_fragment;
    private TextView tv_maxspeed_chart_fragment;
    private TextView tv_avgspeed_chart_fragment;

    private TextView tv_maxHrm_chart_fragment;
    private TextView tv_avgHrm_chart_fragment;
    private TextView tv_maxCad_chart_fragment;
    private TextView tv_avgCad_chart_fragment;
    private TextView tv_maxPower_chart_fragment;
    private TextView tv_avgPower_chart_fragment;

    //标题相关
    private TextView tvAltitudeTitle;
    private TextView tvSpeedTitle;
    private TextView tvHrmTitle;

    private TextView tvCadTitle;
    private TextView tvPowerTitle;
    private ImageView img_back_data_fragment;
    private ScrollView sv_charts_desc_rideactivity_detail_fragment;

    private UserIdentity userIdentity;

    /**
     * Dividers handed only to the heart, cadence and power renderers; the altitude and speed calls
     * take no divider.
     */
    private View dividerWithHrm;
    private View dividerWithCad;
    private View dividerWithPower;

    /**
     * Both stay null until onCreateView copies them from the host; if either is still null there,
     * no chart is rendered and no chart click is wired.
     */
    private RideActivityTrackDataBean rideActivityTrackDataBean = null;
    private RideActivityDescriptionBean rideActivityDescriptionBean = null;

    /**
     * Host cast in onCreateView and used afterwards for finish, the fullscreen Intent,
     * UserIdentity and the screenshot cache directory.
     */
    private RideDetailActivityNew activity;
    //视图初始化
    private void initUIViews(View view) {
        img_back_data_fragment = view.findViewById(R.id.img_back_data_fragment);
        sv_charts_desc_rideactivity_detail_fragment = view.findViewById(com.melnevel.globalapp.R.id.sv_charts_desc_rideactivity_detail_fragment);
        liner_altitude_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.liner_altitude_chart_fragment);
        tvAltitudeTitle = view.findViewById(com.melnevel.globalapp.R.id.tv_alt_title);
        tv_maxAltitude_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_maxAltitude_chart_fragment);
        tv_avgAltitude_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_avgAltitude_chart_fragment);
        chart_altitude_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.chart_altitude_chart_fragment);

        liner_speed_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.liner_speed_chart_fragment);
        tvSpeedTitle = view.findViewById(com.melnevel.globalapp.R.id.tv_spd_title);

        tv_maxspeed_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_maxspeed_chart_fragment);
        tv_avgspeed_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_avgspeed_chart_fragment);
        chart_speed_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.chart_speed_chart_fragment);

        dividerWithHrm = view.findViewById(com.melnevel.globalapp.R.id.divider_with_hrm);

        liner_hrm_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.liner_hrm_chart_fragment);
        tvHrmTitle = view.findViewById(com.melnevel.globalapp.R.id.tv_hrm_title);
        tv_maxHrm_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_maxHrm_chart_fragment);
        tv_avgHrm_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_avgHrm_chart_fragment);
        chart_hrm_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.chart_hrm_chart_fragment);

        dividerWithCad = view.findViewById(com.melnevel.globalapp.R.id.divider_with_cad);

        liner_cad_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.liner_cad_chart_fragment);
        tvCadTitle = view.findViewById(com.melnevel.globalapp.R.id.tv_cad_title);
        tv_maxCad_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_maxCad_chart_fragment);
        tv_avgCad_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_avgCad_chart_fragment);
        chart_cad_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.chart_cad_chart_fragment);

        dividerWithPower = view.findViewById(com.melnevel.globalapp.R.id.divider_with_power);
        liner_power_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.liner_power_chart_fragment);
        tvPowerTitle = view.findViewById(com.melnevel.globalapp.R.id.tv_pwr_title);
        tv_maxPower_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_maxPower_chart_fragment);
        tv_avgPower_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.tv_avgPower_chart_fragment);
        chart_power_chart_fragment = view.findViewById(com.melnevel.globalapp.R.id.chart_power_chart_fragment);
    }

    /**
     * Stores both strings as arguments so that onCreate can restore them after the fragment is
     * recreated.
     */
    public static RideChartFragmentNew newInstance(String param1, String param2) {
        RideChartFragmentNew fragment = new RideChartFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: the beans and init() must be ready before rendering, and init() needs
        // activity set because it builds UserIdentity from it.
        activity=(RideDetailActivityNew) getActivity();
        rideActivityTrackDataBean = activity.getRideActivityTrackDataBean();
        rideActivityDescriptionBean = activity.getRideActivityDescriptionBean();
        init();
        View view = inflater.inflate(com.melnevel.globalapp.R.layout.fragment_ride_chart_new, container, false);
        initUIViews(view);
        img_back_data_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // With either bean missing, the inflated view is returned as is: titles keep their layout
        // text and chart taps do nothing.
        if (rideActivityDescriptionBean != null && rideActivityTrackDataBean != null) {
            chart_altitude_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type indexes are 0 altitude, 1 speed, 2 heart rate, 3 cadence and 4 power;
                    // each is sent as the "type" Intent extra.
                    enterFullChartActivity(0);
                }
            });
            chart_speed_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullChartActivity(1);
                }
            });
            chart_hrm_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullChartActivity(2);
                }
            });
            chart_cad_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullChartActivity(3);
                }
            });
            chart_power_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullChartActivity(4);
                }
            });
            // Altitude and speed titles take their unit from the converter, called with 0.0 and
            // the resolved unit type, and show it in parentheses; the other three titles use fixed
            // unit strings.
            tvAltitudeTitle.setText(getString(com.melnevel.globalapp.R.string.string_elevation) + "(" + ValueUnitConverter.getUnitAltitude(0.0, unitTypeHeight) + ")");
            tvSpeedTitle.setText(getString(com.melnevel.globalapp.R.string.string_speed) + "(" + ValueUnitConverter.getUnitHorizontalSpeed(0.0, unitTypeLength) + ")");
            tvHrmTitle.setText(getString(com.melnevel.globalapp.R.string.string_hrm) + "(bpm)");
            tvCadTitle.setText(getString(com.melnevel.globalapp.R.string.string_cadence) + "(rpm)");
            // In the speed render below, only the summary average and max are multiplied by 3.6
            // (for example 5 m/s becomes 18), while the track speed list is passed as stored.
            tvPowerTitle.setText(getString(com.melnevel.globalapp.R.string.string_power) + "(w)");
            //渲染海拔图表
            ActivityChartRender.renderAltitudeChart(getActivity(), unitTypeLength, unitTypeHeight, liner_altitude_chart_fragment, chart_altitude_chart_fragment, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getAltitude(), tv_maxAltitude_chart_fragment, tv_avgAltitude_chart_fragment, rideActivityDescriptionBean.getAvgAltitude(), rideActivityDescriptionBean.getMaxAltitude());
            //渲染速度图表（m/s 转 km/h）
            ActivityChartRender.renderSpeedChart(getActivity(), unitTypeLength, liner_speed_chart_fragment, chart_speed_chart_fragment, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getSpeed(), tv_maxspeed_chart_fragment, tv_avgspeed_chart_fragment, rideActivityDescriptionBean.getAvgMovingSpeed() * 3.6f, rideActivityDescriptionBean.getMaxSpeed() * 3.6f);
            //渲染心率图表
            ActivityChartRender.renderHeartChart(getActivity(), unitTypeLength, dividerWithHrm, liner_hrm_chart_fragment, chart_hrm_chart_fragment, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getHeartRate(), tv_maxHrm_chart_fragment, tv_avgHrm_chart_fragment, rideActivityDescriptionBean.getAvgHrm(), rideActivityDescriptionBean.getMaxHrm());
            //渲染踏频图表
            ActivityChartRender.renderCadenceChart(getActivity(), unitTypeLength, dividerWithCad, liner_cad_chart_fragment, chart_cad_chart_fragment, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getCadence(), tv_maxCad_chart_fragment, tv_avgCad_chart_fragment, rideActivityDescriptionBean.getAvgCad(), rideActivityDescriptionBean.getMaxCad());
            //渲染功率图表
            ActivityChartRender.renderPowerChart(getActivity(), unitTypeLength, dividerWithPower, liner_power_chart_fragment, chart_power_chart_fragment, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getPower(), tv_maxPower_chart_fragment, tv_avgPower_chart_fragment, rideActivityDescriptionBean.getAvgPower(), rideActivityDescriptionBean.getMaxPower());
        }
        return view;
    }
    /**
     * Only the int type travels in the Intent; both beans are placed in the CacheManager singleton
     * first, so they are stored before the new activity is started.
     */
    private void enterFullChartActivity(int type) {
        Intent intent=new Intent(activity,ChartFullscreenActivity.class);
        intent.putExtra("type",type);
        CacheManager.getInstance().setRideActivityTrackDataBean(rideActivityTrackDataBean);
        CacheManager.getInstance().setRideActivityDescriptionBean(rideActivityDescriptionBean);
        startActivity(intent);
    }
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public RideChartFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Forwards the uri to the host listener, and does nothing once the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time with a
        // RuntimeException.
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
        mListener = null;
    }

    /**
     * Only becoming visible (hidden == false) triggers a new screenshot; hiding does nothing
     * beyond the log and the super call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(getClass().getName(), "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            drawContext();
        }
    }

    /**
     * The capture runs about 300 ms later, through a Handler tied to the calling thread's Looper,
     * so it does not happen within this call. Any exception inside it is logged and dropped.
     */
    @Override
    public void drawContext() {
        Log.d(getClass().getName(), "drawContext: 获取图表截图");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // One fixed file name, so each capture replaces the last one; if saving fails
                    // after the delete, no screenshot file is left.
                    File contextScreenFile = new File(activity.getExternalCacheDir(), "fragment_chart.jpg");
                    if (contextScreenFile.exists()) {
                        contextScreenFile.delete();
                    }
                    PictureFileUtils.saveBitmapFile(ScreenUtil.shotScrollView(sv_charts_desc_rideactivity_detail_fragment), contextScreenFile);
                } catch (Exception e) {
                    Log.e(getClass().getName(), "drawContext: ", e);
                }
            }
        }, 300);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Inner non-static class, so creating an instance requires an enclosing fragment. The
     * constructor's lists are not assigned to any field, so all five fields start null.
     */
    public class ChartDataBean {
        public ChartDataBean() {
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
        }

        public List<Integer> TimeSeconds;
        public List<String> Timestamp;
        public List<Double> Altitudes;
        public List<Double> Speed;
        public List<Double> Distance;
    }

    /**
     * Both default to Metric and keep that value unless init() finds a recognised unit setting.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    /**
     * Maps the user's unit setting: 0 makes both units Metric, 1 makes both Statute, and 2 chooses
     * each one separately, where 0 means Metric and any other value means Statute. For example
     * unitMetric 2, unitLength 0 and unitHeight 1 give Metric length and Statute height. Null
     * settings or any other unitMetric value leave the defaults.
     */
    private void init() {
        userIdentity = new UserIdentity(activity);
        SysSettingVer2 ss = userIdentity.getSysSettingVer2();
        if (ss != null) {
            if (ss.getUnitMetric() == 0) {
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (ss.getUnitMetric() == 1) {
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (ss.getUnitMetric() == 2) {
                unitTypeLength = (ss.getUnitLength() == 0) ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = (ss.getUnitHeight() == 0) ? UnitType.Metric : UnitType.Statute;
            }
        }
    }

}
