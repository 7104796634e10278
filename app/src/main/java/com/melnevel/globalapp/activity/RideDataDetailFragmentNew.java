/*
 * Shows the summary figures for one ride inside the host ride-detail activity, and saves a
 * screenshot of them. When the view is created, the fragment takes the ride bean from the host.
 * init then resolves the length, height and temperature units from the user's stored settings,
 * initUIViews binds every widget, and renderData turns each raw value into display text or hides
 * any group whose values all fail validation. That order is required: units must be decided and
 * views cached before anything is rendered. Each time the fragment becomes visible again,
 * drawContext waits 300 ms and writes a JPEG of the scroll view into the activity's external cache
 * directory.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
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
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.RideDataValuevalidator;
import com.melnevel.globalapp.common.ScreenUtil;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.FragmentDrawable;
import com.melnevel.globalapp.util.UnitType;
import com.melnevel.igpsportandroid.R;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * Statistics page for one ride. Implementing FragmentDrawable lets the host request a screenshot
 * through drawContext. The host must be a RideDetailActivityNew and must also implement
 * OnFragmentInteractionListener, or the cast in onCreateView or the check in onAttach throws.
 */
public class RideDataDetailFragmentNew
        extends Fragment
        implements FragmentDrawable {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so the two places must use the
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled from the arguments bundle in onCreate. They stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;                                     // 用于保存和获取传过来的参数
    private String mParam2;
    /**
     * Set in onAttach from the host and cleared in onDetach, so it is non-null only while the
     * fragment is attached; onButtonPressed checks for null before using it.
     */
    private OnFragmentInteractionListener mListener;            // 用于与宿主Activity交互的接口
    /**
     * Application context taken in onCreateView. init needs it to build UserIdentity, so it must
     * be assigned before init runs.
     */
    private Context mContext;                                   // 上下文
    private UserIdentity userIdentity;                          // 用户信息
    /**
     * Taken from the host on each onCreateView. When it is null, renderData is skipped and every
     * view keeps whatever text the layout gives it.
     */
    private RideActivityDescriptionBean rideActivityDescriptionBean;      // 骑行记录描述
    /**
     * Host activity kept after the cast in onCreateView; renderData asks it for the ride id shown
     * in the header.
     */
    private RideDetailActivityNew rideDetailActivityNew;
    /**
     * All three unit fields start as metric and keep that value unless init finds stored settings
     * that choose otherwise.
     */
    private UnitType unitTypeLength = UnitType.Metric;                // 长度单位
    private UnitType unitTypeHeight = UnitType.Metric;                // 海拔单位
    /**
     * Temperature has its own unit field, so it can differ from length and height when the
     * settings choose units per dimension.
     */
    private UnitType unitTypeTemperature = UnitType.Metric;           // 温度单位

    // 用于截图
    private ScrollView sv_data_rideactivity_detail_fragment;

    // ui界面的声明
    private TextView tvRideId;//骑行ID
    private TextView tvDevType;//设备的名称
    private TextView tvStartTime;//开始骑行的时间
    private TextView tvEndTime;//结束骑行的时间
    /**
     * Only this row's visibility is switched both ways in renderData; the statistic groups below
     * are only ever set to GONE.
     */
    private LinearLayout llLineDescription;//骑行记录描述的父布局，没有描述时隐藏
    private TextView tvLineDescription;//骑行记录描述的内容

    private ImageView img_back_data_fragment;                   // 返回按钮
    private LinearLayout liner_distance_activity_detail_data_fragment;          // 距离模块
    private TextView tv_ride_distance_activity_detail_data_fragment;            // 骑行距离
    private TextView tv_postive_distance_activity_detail_data_fragment;         // 爬升距离
    private TextView tv_negative_distance_activity_detail_data_fragment;        // 下降距离

    private LinearLayout liner_speed_activity_detail_data_fragment;             // 车速模块
    private TextView tv_avg_speed_activity_detail_data_fragment;                // 平均车速
    private TextView tv_max_speed_activity_detail_data_fragment;                // 最大车速

    private LinearLayout liner_time_activity_detail_data_fragment;              // 时间模块
    private TextView tv_total_time_activity_detail_data_fragment;               // 总骑行时间
    private TextView tv_moving_time_activity_detail_data_fragment;              // 移动时间

    private LinearLayout liner_climp_activity_detail_data_fragment;             // 爬升模块
    private TextView tv_total_upslope_activity_detail_data_fragment;            // 总爬升
    private TextView tv_total_downslope_activity_detail_data_fragment;          // 总下降

    private LinearLayout liner_vspeed_activity_detail_data_fragment;            // 垂直速度模块
    private TextView tv_vspeed_avg_upslope_activity_detail_data_fragment;       // 爬升平均垂直速度
    private TextView tv_vspeed_max_upslope_activity_detail_data_fragment;       // 爬升最大垂直速度
    private TextView tv_vpseed_avg_downslope_activity_detail_data_fragment;     // 下坡平均垂直速度
    private TextView tv_vspeed_max_downslope_activity_detail_data_fragment;     // 下坡最大垂直速度

    private LinearLayout liner_grade_activity_detail_data_fragment;             // 坡度模块
    private TextView tv_grade_avg_upslope_activity_detail_data_fragment;        // 上坡平均坡度
    private TextView tv_grade_max_upslope_activity_detail_data_fragment;        // 上坡最大坡度
    private TextView tv_grade_avg_downslope_activity_detail_data_fragment;      // 下坡平均坡度
    private TextView tv_grade_max_downslope_activity_detail_data_fragment;      // 下坡最大坡度

    private LinearLayout liner_altitude_activity_detail_data_fragment;          // 海拔模块
    private TextView tv_min_altitude_activity_detail_data_fragment;             // 最低海拔
    private TextView tv_avg_altitude_activity_detail_data_fragment;             // 平均海拔
    private TextView tv_max_altitude_activity_detail_data_fragment;             // 最高海拔

    private LinearLayout liner_temp_activity_detail_data_fragment;              // 温度模块
    private TextView tv_avg_temperature_activity_detail_data_fragment;          // 平均温度
    private TextView tv_max_temperature_activity_detail_data_fragment;          // 最大温度

    private LinearLayout liner_hrm_activity_detail_data_fragment;               // 心率模块
    private TextView tv_avg_hrm_activity_detail_data_fragment;                  // 平均心率
    private TextView tv_max_hrm_activity_detail_data_fragment;                  // 最大心率

    private LinearLayout liner_cad_activity_detail_data_fragment;               // 踏频模块
    private TextView tv_avg_cad_activity_detail_data_fragment;                  // 平均踏频
    private TextView tv_max_cad_activity_detail_data_fragment;                  // 最大踏频

    private LinearLayout liner_power_activity_detail_data_fragment;             // 功率模块
    private TextView tv_avg_power_activity_detail_data_fragment;                // 平均功率
    private TextView tv_max_power_activity_detail_data_fragment;                // 最大功率

    private LinearLayout liner_datetime_activity_detail_data_fragment;          // 时间模块
    private TextView tv_ride_start_time_activity_detail_data_fragment;          // 骑行开始时间
    private TextView tv_ride_stop_time_activity_detail_data_fragment;           // 骑行结束时间

    /**
     * The framework recreates fragments through this constructor, so any parameters must travel in
     * the arguments bundle built by newInstance, not through constructor arguments.
     */
    public RideDataDetailFragmentNew() {            // 必须包含一个无参构造函数，该构造函数为空即可

    }

    /**
     * Looks up every widget once and caches it in the fields that renderData and drawContext use,
     * so it must run on the freshly inflated view before either of them. If an id is not in the
     * inflated layout, findViewById returns null and the later setText or setVisibility call on
     * that field throws.
     */
    private void initUIViews(View view) {
        // The back button is bound here, but its click listener is attached in onCreateView after
        // this method returns.
        img_back_data_fragment = (ImageView) view.findViewById(R.id.img_back_data_fragment);
        // This ScrollView is what drawContext captures, so it must be bound before the fragment is
        // first shown again.
        sv_data_rideactivity_detail_fragment = (ScrollView) view.findViewById(com.melnevel.globalapp.R.id.sv_data_rideactivity_detail_fragment);
        // Header views for ride id, start and end time, device name and description; renderData
        // fills them separately from the statistic groups.
        tvRideId=(TextView) view.findViewById(R.id.tv_ride_id);
        tvStartTime=(TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime=(TextView) view.findViewById(R.id.tv_end_time);
        tvDevType=(TextView) view.findViewById(R.id.tv_dev_type);
        llLineDescription=(LinearLayout) view.findViewById(R.id.ll_line_description);
        tvLineDescription=(TextView) view.findViewById(R.id.tv_line_description);

        // Each statistic group is a LinearLayout wrapping its text views; renderData hides the
        // whole layout when every value in the group is invalid.
        liner_distance_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_distance_activity_detail_data_fragment);
        tv_ride_distance_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_ride_distance_activity_detail_data_fragment);
        tv_postive_distance_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_postive_distance_activity_detail_data_fragment);
        tv_negative_distance_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_negative_distance_activity_detail_data_fragment);

        liner_speed_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_speed_activity_detail_data_fragment);
        tv_avg_speed_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_speed_activity_detail_data_fragment);
        tv_max_speed_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_speed_activity_detail_data_fragment);

        liner_time_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_time_activity_detail_data_fragment);
        tv_total_time_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_total_time_activity_detail_data_fragment);
        tv_moving_time_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_moving_time_activity_detail_data_fragment);

        liner_climp_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_climp_activity_detail_data_fragment);
        tv_total_upslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_total_upslope_activity_detail_data_fragment);
        tv_total_downslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_total_downslope_activity_detail_data_fragment);

        liner_vspeed_activity_detail_data_fragment = (LinearLayout) view.findViewById(com.melnevel.globalapp.R.id.liner_vspeed_activity_detail_data_fragment);
        tv_vspeed_avg_upslope_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_vspeed_avg_upslope_activity_detail_data_fragment);
        tv_vspeed_max_upslope_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_vspeed_max_upslope_activity_detail_data_fragment);
        tv_vpseed_avg_downslope_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_vpseed_avg_downslope_activity_detail_data_fragment);
        tv_vspeed_max_downslope_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_vspeed_max_downslope_activity_detail_data_fragment);

        liner_grade_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_grade_activity_detail_data_fragment);
        tv_grade_avg_upslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_grade_avg_upslope_activity_detail_data_fragment);
        tv_grade_max_upslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_grade_max_upslope_activity_detail_data_fragment);
        tv_grade_avg_downslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_grade_avg_downslope_activity_detail_data_fragment);
        tv_grade_max_downslope_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_grade_max_downslope_activity_detail_data_fragment);

        liner_altitude_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_altitude_activity_detail_data_fragment);
        tv_min_altitude_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_min_altitude_activity_detail_data_fragment);
        tv_avg_altitude_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_altitude_activity_detail_data_fragment);
        tv_max_altitude_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_altitude_activity_detail_data_fragment);

        liner_temp_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_temp_activity_detail_data_fragment);
        tv_avg_temperature_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_temperature_activity_detail_data_fragment);
        tv_max_temperature_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_temperature_activity_detail_data_fragment);

        liner_hrm_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_hrm_activity_detail_data_fragment);
        tv_avg_hrm_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_hrm_activity_detail_data_fragment);
        tv_max_hrm_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_hrm_activity_detail_data_fragment);

        liner_cad_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_cad_activity_detail_data_fragment);
        tv_avg_cad_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_cad_activity_detail_data_fragment);
        tv_max_cad_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_cad_activity_detail_data_fragment);

        liner_power_activity_detail_data_fragment = (LinearLayout) view.findViewById(R.id.liner_power_activity_detail_data_fragment);
        tv_avg_power_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_avg_power_activity_detail_data_fragment);
        tv_max_power_activity_detail_data_fragment = (TextView) view.findViewById(R.id.tv_max_power_activity_detail_data_fragment);

        liner_datetime_activity_detail_data_fragment = (LinearLayout) view.findViewById(com.melnevel.globalapp.R.id.liner_datetime_activity_detail_data_fragment);
        tv_ride_start_time_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_ride_start_time_activity_detail_data_fragment);
        tv_ride_stop_time_activity_detail_data_fragment = (TextView) view.findViewById(com.melnevel.globalapp.R.id.tv_ride_stop_time_activity_detail_data_fragment);
    }

    /**
     * @return A new instance of fragment RideDataDetailFragmentNew.
     */
    public static RideDataDetailFragmentNew newInstance(String param1, String param2) {
        // Factory that stores both strings in the arguments bundle, so they survive when the
        // framework recreates the fragment; onCreate reads them back.
        RideDataDetailFragmentNew fragment = new RideDataDetailFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在fragment被创建时被调用
     * 用于创建fragment，初始化非ui需要的组件和变量
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. The parameters are read only when a bundle was set, so a
        // fragment made through the bare constructor keeps both as null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 在fragment创建view时被调用，
     * 用于初始化fragment ui和数据加载
     *
     * @param inflater           将xml布局文件实例化为一个view的填充器
     * @param container          父布局，onCreateView不应该向其中添加一个子布局
     * @param savedInstanceState 如果fragment不是从之前保存的状态中重建的，该参数为null。
     * @return fragment的根view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();

        // 获取用于显示的骑行记录信息
        rideDetailActivityNew = (RideDetailActivityNew) getActivity();
        // The ride bean comes from the host, not from the arguments bundle. If the host is not a
        // RideDetailActivityNew, the cast on the line above throws ClassCastException.
        rideActivityDescriptionBean = rideDetailActivityNew.getRideActivityDescriptionBean();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.melnevel.globalapp.R.layout.fragment_sports_data, container, false);
        // init runs before renderData so the unit fields already hold the user's choice when
        // values are formatted. It relies on mContext, which is set above.
        init();
        // Widgets must be bound before the click listener below and before renderData, because
        // both use the cached fields.
        initUIViews(view);
        // Pressing back finishes the whole host activity rather than just removing this fragment.
        img_back_data_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // 渲染数据
        if (rideActivityDescriptionBean != null) {
            // With a null bean, no text is set and no group is hidden, so the layout defaults stay
            // on screen.
            renderData();
        }

        return view;
    }

    /**
     * 初始化变量
     */
    private void init() {
        // A new UserIdentity is built on every call, and the settings it returns decide the three
        // unit fields below.
        userIdentity = new UserIdentity(mContext);
        SysSettingVer2 settings = userIdentity.getSysSettingVer2();

        // Unit rules: unitMetric 0 sets all three to metric, 1 sets all three to statute, and 2
        // decides each dimension separately. Any other unitMetric value, or null settings, leaves
        // the metric defaults in place. Example: unitMetric 2, unitLength 1, unitHeight 0,
        // unitTemperature 3 gives statute length, metric height and statute temperature.
        if (settings != null) {
            if (settings.getUnitMetric() == 0) {        // 使用标准单位
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
                unitTypeTemperature = UnitType.Metric;
            } else if (settings.getUnitMetric() == 1) { // 使用英制单位
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
                unitTypeTemperature = UnitType.Statute;
            } else if (settings.getUnitMetric() == 2) { // 长度、高度和温度的单位分别设置
                // In the per-dimension case only 0 selects metric; any non-zero code, not just 1,
                // selects statute.
                unitTypeLength = settings.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = settings.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeTemperature = settings.getUnitTemperature() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }
    }

    /**
     * 数据渲染
     */
    private void renderData() {
        // 取出数据
        String tv_ride_distance_activity_detail_data_fragment_text = "--";                  // 骑行距离
        // Every text starts as "--" and is replaced only when its validator accepts the value. So
        // an invalid figure inside a visible group shows as the placeholder plus any suffix added
        // at the end, for example "--bpm".
        String tv_postive_distance_activity_detail_data_fragment_text = "--";               // 爬升距离
        String tv_negative_distance_activity_detail_data_fragment_text = "--";              // 下降距离
        String tv_avg_speed_activity_detail_data_fragment_text = "--";                      // 平均车速
        String tv_max_speed_activity_detail_data_fragment_text = "--";                      // 最大车速
        String tv_total_time_activity_detail_data_fragment_text = "--";                     // 骑行总时间
        String tv_moving_time_activity_detail_data_fragment_text = "--";                    // 移动时间
        String tv_total_upslope_activity_detail_data_fragment_text = "--";                  // 总爬升高度
        String tv_total_downslope_activity_detail_data_fragment_text = "--";                // 总下降高度
        String tv_vspeed_avg_upslope_activity_detail_data_fragment_text = "--";             // 平均上坡垂直速度
        String tv_vspeed_max_upslope_activity_detail_data_fragment_text = "--";             // 最大上坡垂直速度
        String tv_vpseed_avg_downslope_activity_detail_data_fragment_text = "--";           // 平均下坡垂直速度
        String tv_vspeed_max_downslope_activity_detail_data_fragment_text = "--";           // 最大下坡垂直速度
        String tv_grade_avg_upslope_activity_detail_data_fragment_text = "--";              // 平均上坡坡度
        String tv_grade_max_upslope_activity_detail_data_fragment_text = "--";              // 最大上坡坡度
        String tv_grade_avg_downslope_activity_detail_data_fragment_text = "--";            // 平均下坡坡度
        String tv_grade_max_downslope_activity_detail_data_fragment_text = "--";            // 最大下坡坡度
        String tv_min_altitude_activity_detail_data_fragment_text = "--";                   // 最低海拔
        String tv_avg_altitude_activity_detail_data_fragment_text = "--";                   // 平均海拔
        String tv_max_altitude_activity_detail_data_fragment_text = "--";                   // 最大海拔
        String tv_avg_temperature_activity_detail_data_fragment_text = "--";                // 平均温度
        String tv_max_temperature_activity_detail_data_fragment_text = "--";                // 最大温度
        String tv_avg_hrm_activity_detail_data_fragment_text = "--";                        // 平均心率
        String tv_max_hrm_activity_detail_data_fragment_text = "--";                        // 最大心率
        String tv_avg_cad_activity_detail_data_fragment_text = "--";                        // 平均踏频
        String tv_max_cad_activity_detail_data_fragment_text = "--";                        // 最大踏频
        String tv_avg_power_activity_detail_data_fragment_text = "--";                      // 平均功率
        String tv_max_power_activity_detail_data_fragment_text = "--";                      // 最大功率
        // The two time strings get no placeholder because they are always assigned from the bean
        // before use.
        String tv_ride_start_time_activity_detail_data_fragment_text;                       // 骑行开始时间
        String tv_ride_stop_time_activity_detail_data_fragment_text;                        // 骑行结束时间

        //
        // 距离模块
        //
        // 如果距离的模块均不合法，则隐藏整个模块
        if (!RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getRideDistance()) &&
                !RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getUpslopeDistance()) &&
                !RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getDownslopeDistance())) {
            // A group disappears only when all of its values fail; if any one passes, the group
            // stays and each failing value keeps "--". Example: a valid ride distance with both
            // slope distances invalid shows the converted ride distance next to two "--" entries.
            liner_distance_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // Distances go to the converter unchanged, together with the length unit. The
            // converter supplies both the number format and the unit text.
            if (RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getRideDistance())) {
                tv_ride_distance_activity_detail_data_fragment_text =
                        ValueUnitConverter.getDistanceKmWithUnit(
                                rideActivityDescriptionBean.getRideDistance(),
                                unitTypeLength);
            }
            // The upslope and downslope distances are checked and formatted independently of the
            // total, with the same validator and unit.
            if (RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getUpslopeDistance())) {
                tv_postive_distance_activity_detail_data_fragment_text =
                        ValueUnitConverter.getDistanceKmWithUnit(
                                rideActivityDescriptionBean.getUpslopeDistance(),
                                unitTypeLength);
            }
            if (RideDataValuevalidator.isDistanceValid(rideActivityDescriptionBean.getDownslopeDistance())) {
                tv_negative_distance_activity_detail_data_fragment_text =
                        ValueUnitConverter.getDistanceKmWithUnit(
                                rideActivityDescriptionBean.getDownslopeDistance(),
                                unitTypeLength);
            }
        }

        //
        // 车速模块
        //
        // 如果速度的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isSpeedValid(rideActivityDescriptionBean.getAvgMovingSpeed()) &&
                !RideDataValuevalidator.isSpeedValid(rideActivityDescriptionBean.getMaxSpeed())) {
            liner_speed_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // 赋予单位（两个速度从m/s转换为km/h需乘以3.6）
            if (RideDataValuevalidator.isSpeedValid(rideActivityDescriptionBean.getAvgMovingSpeed())) {
                // Example: an average moving speed of 5.0 m/s becomes 18.0 before the converter
                // applies the chosen length unit.
                tv_avg_speed_activity_detail_data_fragment_text =
                        ValueUnitConverter.getHorizontalSpeedWithUnit(
                                rideActivityDescriptionBean.getAvgMovingSpeed() * 3.6F,
                                unitTypeLength);
            }
            // Maximum speed goes through the same 3.6 scaling and converter as the average, so the
            // two always share one unit.
            if (RideDataValuevalidator.isSpeedValid(rideActivityDescriptionBean.getMaxSpeed())) {
                tv_max_speed_activity_detail_data_fragment_text =
                        ValueUnitConverter.getHorizontalSpeedWithUnit(
                                rideActivityDescriptionBean.getMaxSpeed() * 3.6F,
                                unitTypeLength);
            }
        }

        //
        // 时间模块
        //
        // 如果时间的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isTimeValid(rideActivityDescriptionBean.getTotalTime()) &&
                !RideDataValuevalidator.isTimeValid(rideActivityDescriptionBean.getMovingTime())) {
            liner_time_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // 赋予单位
            if (RideDataValuevalidator.isTimeValid(rideActivityDescriptionBean.getTotalTime())) {
                // Total and moving time go straight to ValueHelper.secToTime, which builds the
                // displayed text; the unit settings play no part in time.
                tv_total_time_activity_detail_data_fragment_text =
                        ValueHelper.secToTime(rideActivityDescriptionBean.getTotalTime());
            }
            if (RideDataValuevalidator.isTimeValid(rideActivityDescriptionBean.getMovingTime())) {
                tv_moving_time_activity_detail_data_fragment_text =
                        ValueHelper.secToTime(rideActivityDescriptionBean.getMovingTime());
            }
        }

        //
        // 爬升模块
        //
        // 如果爬升的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isClimpValid(rideActivityDescriptionBean.getTotalAscent()) &&
                !RideDataValuevalidator.isClimpValid(rideActivityDescriptionBean.getTotalDescent())) {
            liner_climp_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // 赋予单位
            if (RideDataValuevalidator.isClimpValid(rideActivityDescriptionBean.getTotalAscent())) {
                // Ascent and descent use the height unit and the same converter as the altitude
                // group, so both groups switch units together.
                tv_total_upslope_activity_detail_data_fragment_text =
                        ValueUnitConverter.getAltitudeWithUnit(
                                rideActivityDescriptionBean.getTotalAscent(),
                                unitTypeHeight);
            }
            if (RideDataValuevalidator.isClimpValid(rideActivityDescriptionBean.getTotalDescent())) {
                // The minus sign is added in front of the converter's text, and only when the
                // value is valid; an invalid descent shows the plain "--".
                tv_total_downslope_activity_detail_data_fragment_text = "-" +
                        ValueUnitConverter.getAltitudeWithUnit(
                                rideActivityDescriptionBean.getTotalDescent(),
                                unitTypeHeight);
            }
        }

        //
        // 垂直速度模块
        //
        // 如果**四个**垂直速度均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getUpslopeAvgVerticalSpeed()) &&
                !RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getUpslopeMaxVerticalSpeed()) &&
                !RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getDownslopeAvgVerticalSpeed()) &&
                !RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getDownslopeMaxVerticalSpeed())) {
            liner_vspeed_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            if (RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getUpslopeAvgVerticalSpeed())) {
                // Vertical speeds are shown through String.valueOf with no unit conversion. The
                // fixed suffix "m/h" is added when the views are filled, whatever length unit is
                // chosen.
                tv_vspeed_avg_upslope_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getUpslopeAvgVerticalSpeed());
            }
            if (RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getUpslopeMaxVerticalSpeed())) {
                tv_vspeed_max_upslope_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getUpslopeMaxVerticalSpeed());
            }
            if (RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getDownslopeAvgVerticalSpeed())) {
                tv_vpseed_avg_downslope_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getDownslopeAvgVerticalSpeed());
            }
            if (RideDataValuevalidator.isVspeedValid(rideActivityDescriptionBean.getDownslopeMaxVerticalSpeed())) {
                tv_vspeed_max_downslope_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getDownslopeMaxVerticalSpeed());
            }
        }

        //
        // 坡度模块
        //
        // 如果**四个**坡度均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getUpslopeAvgGrade()) &&
                !RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getUpslopeMaxGrade()) &&
                !RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getDownslopeAvgGrade()) &&
                !RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getDownslopeMaxGrade())) {
            liner_grade_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // 保留一位小数
            if (RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getUpslopeAvgGrade())) {
                // String.format uses the device's default locale, so the decimal separator follows
                // the device. Example: a grade of 4.56 shows as 4.6, and the percent sign is added
                // later.
                tv_grade_avg_upslope_activity_detail_data_fragment_text =
                        String.format("%.1f", rideActivityDescriptionBean.getUpslopeAvgGrade());
            }
            if (RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getUpslopeMaxGrade())) {
                tv_grade_max_upslope_activity_detail_data_fragment_text =
                        String.format("%.1f", rideActivityDescriptionBean.getUpslopeMaxGrade());
            }
            // Downslope grades are formatted the same way as upslope ones. Any sign comes only
            // from the stored value, because nothing is prepended here.
            if (RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getDownslopeAvgGrade())) {
                tv_grade_avg_downslope_activity_detail_data_fragment_text =
                        String.format("%.1f", rideActivityDescriptionBean.getDownslopeAvgGrade());
            }
            if (RideDataValuevalidator.isGradeValid(rideActivityDescriptionBean.getDownslopeMaxGrade())) {
                tv_grade_max_downslope_activity_detail_data_fragment_text =
                        String.format("%.1f", rideActivityDescriptionBean.getDownslopeMaxGrade());
            }
        }

        //
        // 海拔模块
        //
        // 如果海拔的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getMinAltitude()) &&
                !RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getAvgAltitude()) &&
                !RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getMaxAltitude())) {
            liner_altitude_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            // 赋予单位
            if (RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getMinAltitude())) {
                // Minimum, average and maximum altitude are each validated separately, so any
                // subset of the three can appear while the rest show "--".
                tv_min_altitude_activity_detail_data_fragment_text =
                        ValueUnitConverter.getAltitudeWithUnit(
                                rideActivityDescriptionBean.getMinAltitude(),
                                unitTypeHeight);
            }
            if (RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getAvgAltitude())) {
                tv_avg_altitude_activity_detail_data_fragment_text =
                        ValueUnitConverter.getAltitudeWithUnit(
                                rideActivityDescriptionBean.getAvgAltitude(),
                                unitTypeHeight);
            }
            if (RideDataValuevalidator.isAltitudeValid(rideActivityDescriptionBean.getMaxAltitude())) {
                tv_max_altitude_activity_detail_data_fragment_text =
                        ValueUnitConverter.getAltitudeWithUnit(
                                rideActivityDescriptionBean.getMaxAltitude(),
                                unitTypeHeight);
            }
        }

        //
        // 温度模块
        //
        // 如果温度的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isTemperatureValid(rideActivityDescriptionBean.getAvgTemperature()) &&
                !RideDataValuevalidator.isTemperatureValid(rideActivityDescriptionBean.getMaxTemperature())) {
            liner_temp_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            if (RideDataValuevalidator.isTemperatureValid(rideActivityDescriptionBean.getAvgTemperature())) {
                // Temperatures follow their own unit setting, which can differ from length and
                // height when unitMetric is 2.
                tv_avg_temperature_activity_detail_data_fragment_text =
                        ValueUnitConverter.getTemperatureWithUnit(
                                rideActivityDescriptionBean.getAvgTemperature(),
                                unitTypeTemperature);
            }
            if (RideDataValuevalidator.isTemperatureValid(rideActivityDescriptionBean.getMaxTemperature())) {
                tv_max_temperature_activity_detail_data_fragment_text =
                        ValueUnitConverter.getTemperatureWithUnit(
                                rideActivityDescriptionBean.getMaxTemperature(),
                                unitTypeTemperature);
            }
        }

        //
        // 心率模块
        //
        // 如果心率的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isHrmValid(rideActivityDescriptionBean.getAvgHrm()) &&
                !RideDataValuevalidator.isHrmValid(rideActivityDescriptionBean.getMaxHrm())) {
            liner_hrm_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            if (RideDataValuevalidator.isHrmValid(rideActivityDescriptionBean.getAvgHrm())) {
                // Heart rate, cadence and power are shown as raw numbers through String.valueOf.
                // Their fixed suffixes bpm, rpm and w are added when the views are filled.
                tv_avg_hrm_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getAvgHrm());
            }
            if (RideDataValuevalidator.isHrmValid(rideActivityDescriptionBean.getMaxHrm())) {
                tv_max_hrm_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getMaxHrm());
            }
        }

        //
        // 踏频模块
        //
        // 如果踏频的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isCadValid(rideActivityDescriptionBean.getAvgCad()) &&
                !RideDataValuevalidator.isCadValid(rideActivityDescriptionBean.getMaxCad())) {
            liner_cad_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            if (RideDataValuevalidator.isCadValid(rideActivityDescriptionBean.getAvgCad())) {
                tv_avg_cad_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getAvgCad());
            }
            if (RideDataValuevalidator.isCadValid(rideActivityDescriptionBean.getMaxCad())) {
                tv_max_cad_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getMaxCad());
            }
        }

        //
        // 功率模块
        //
        // 如果功率的模块均不合法，则隐藏本模块
        if (!RideDataValuevalidator.isPowerValid(rideActivityDescriptionBean.getAvgPower()) &&
                !RideDataValuevalidator.isPowerValid(rideActivityDescriptionBean.getMaxPower())) {
            liner_power_activity_detail_data_fragment.setVisibility(View.GONE);
        } else {
            if (RideDataValuevalidator.isPowerValid(rideActivityDescriptionBean.getAvgPower())) {
                tv_avg_power_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getAvgPower());
            }
            if (RideDataValuevalidator.isPowerValid(rideActivityDescriptionBean.getMaxPower())) {
                tv_max_power_activity_detail_data_fragment_text =
                        String.valueOf(rideActivityDescriptionBean.getMaxPower());
            }
        }

        //
        // 时间模块
        //
        tv_ride_start_time_activity_detail_data_fragment_text = rideActivityDescriptionBean.getStartTime();
        // Start and end times are copied exactly as the bean supplies them, with no validation or
        // formatting. They feed both the header views and the date-time group.
        tv_ride_stop_time_activity_detail_data_fragment_text = rideActivityDescriptionBean.getEndTime();

        //
        // 设置 骑行记录描述和时间 的数据
        //
        try{
            // The four header values are set inside a try block. If one line throws, the stack
            // trace is printed, the rest of this block is skipped, and the description and
            // statistics below still render.
            tvRideId.setText(String.valueOf(rideDetailActivityNew.getRideid()));
            tvStartTime.setText(tv_ride_start_time_activity_detail_data_fragment_text);
            tvEndTime.setText(tv_ride_stop_time_activity_detail_data_fragment_text);
            tvDevType.setText(rideActivityDescriptionBean.getProductName());
        }catch (Exception e){
            e.printStackTrace();
        }


        // An empty description hides the description row; any other text shows the row and fills
        // it in.
        if(rideActivityDescriptionBean.getDescr().equals("")){
            llLineDescription.setVisibility(View.GONE);
        }else {
            llLineDescription.setVisibility(View.VISIBLE);
            tvLineDescription.setText(rideActivityDescriptionBean.getDescr());
        }


        // All texts are written to their views in one pass, after every value has been decided.
        // Views in hidden groups still receive text, but it is not visible.
        tv_ride_distance_activity_detail_data_fragment.setText(tv_ride_distance_activity_detail_data_fragment_text);
        tv_postive_distance_activity_detail_data_fragment.setText(tv_postive_distance_activity_detail_data_fragment_text);
        tv_negative_distance_activity_detail_data_fragment.setText(tv_negative_distance_activity_detail_data_fragment_text);
        tv_avg_speed_activity_detail_data_fragment.setText(tv_avg_speed_activity_detail_data_fragment_text);
        tv_max_speed_activity_detail_data_fragment.setText(tv_max_speed_activity_detail_data_fragment_text);
        tv_total_time_activity_detail_data_fragment.setText(tv_total_time_activity_detail_data_fragment_text);
        tv_moving_time_activity_detail_data_fragment.setText(tv_moving_time_activity_detail_data_fragment_text);
        tv_total_upslope_activity_detail_data_fragment.setText(tv_total_upslope_activity_detail_data_fragment_text);
        tv_total_downslope_activity_detail_data_fragment.setText(tv_total_downslope_activity_detail_data_fragment_text);
        // The suffix is appended even to the placeholder, so an invalid vertical speed reads
        // "--m/h".
        tv_vspeed_avg_upslope_activity_detail_data_fragment.setText(tv_vspeed_avg_upslope_activity_detail_data_fragment_text + "m/h");
        tv_vspeed_max_upslope_activity_detail_data_fragment.setText(tv_vspeed_max_upslope_activity_detail_data_fragment_text + "m/h");
        tv_vpseed_avg_downslope_activity_detail_data_fragment.setText(tv_vpseed_avg_downslope_activity_detail_data_fragment_text + "m/h");
        tv_vspeed_max_downslope_activity_detail_data_fragment.setText(tv_vspeed_max_downslope_activity_detail_data_fragment_text + "m/h");
        // Grades get "%" after the one-decimal value, for example "4.6%", or "--%" when the value
        // is invalid.
        tv_grade_avg_upslope_activity_detail_data_fragment.setText(tv_grade_avg_upslope_activity_detail_data_fragment_text + "%");
        tv_grade_max_upslope_activity_detail_data_fragment.setText(tv_grade_max_upslope_activity_detail_data_fragment_text + "%");
        tv_grade_avg_downslope_activity_detail_data_fragment.setText(tv_grade_avg_downslope_activity_detail_data_fragment_text + "%");
        tv_grade_max_downslope_activity_detail_data_fragment.setText(tv_grade_max_downslope_activity_detail_data_fragment_text + "%");
        tv_min_altitude_activity_detail_data_fragment.setText(tv_min_altitude_activity_detail_data_fragment_text);
        tv_avg_altitude_activity_detail_data_fragment.setText(tv_avg_altitude_activity_detail_data_fragment_text);
        tv_max_altitude_activity_detail_data_fragment.setText(tv_max_altitude_activity_detail_data_fragment_text);
        tv_avg_temperature_activity_detail_data_fragment.setText(tv_avg_temperature_activity_detail_data_fragment_text);
        tv_max_temperature_activity_detail_data_fragment.setText(tv_max_temperature_activity_detail_data_fragment_text);
        // Heart rate, cadence and power get their suffixes here; for example, an average heart
        // rate of 142 shows as "142bpm".
        tv_avg_hrm_activity_detail_data_fragment.setText(tv_avg_hrm_activity_detail_data_fragment_text + "bpm");
        tv_max_hrm_activity_detail_data_fragment.setText(tv_max_hrm_activity_detail_data_fragment_text + "bpm");
        tv_avg_cad_activity_detail_data_fragment.setText(tv_avg_cad_activity_detail_data_fragment_text + "rpm");
        tv_max_cad_activity_detail_data_fragment.setText(tv_max_cad_activity_detail_data_fragment_text + "rpm");
        tv_avg_power_activity_detail_data_fragment.setText(tv_avg_power_activity_detail_data_fragment_text + "w");
        tv_max_power_activity_detail_data_fragment.setText(tv_max_power_activity_detail_data_fragment_text + "w");
        // The date-time group shows the same start and stop strings that were set on the header
        // views earlier.
        tv_ride_start_time_activity_detail_data_fragment.setText(tv_ride_start_time_activity_detail_data_fragment_text);
        tv_ride_stop_time_activity_detail_data_fragment.setText(tv_ride_stop_time_activity_detail_data_fragment_text);
    }

    /**
     * 与Activity交互的接口
     *
     * @param uri
     */
    public void onButtonPressed(Uri uri) {
        // Forwards the uri to the host only while attached; after onDetach the call does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * 在fragment绑定到Activity时被调用
     * 主要检查fragment绑定到的Activity是否实现了OnFragmentInteractionListener
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener makes onAttach throw RuntimeException
        // with the context's toString in the message, so attaching fails immediately.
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
        // Clearing the reference after detach stops onButtonPressed from calling into a host the
        // fragment no longer belongs to.
        mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The log tag is this fragment's class name; inside the Runnable in drawContext the same
        // expression names the anonymous Runnable class instead.
        Log.d(this.getClass().getName(), "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // Only a change to shown leads to a screenshot; hiding the fragment just logs.
        if (!hidden) {    // 当fragment显示出来时获取整个fragment的截图
            this.drawContext();
        }
    }

    @Override
    public void drawContext() {
        Log.d(this.getClass().getName(), "drawContext: 获取数据截图");
        // new Handler() binds to the Looper of the calling thread. Since onHiddenChanged is called
        // on the main thread, the capture also runs there, 300 ms after this call rather than
        // during the show itself.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {                                 // 等待300毫秒再执行
            @Override
            public void run() {
                // 获取整个ScrollView的bitmap
                try {
                    // Every capture goes to the same fixed file name in the activity's external
                    // cache directory, and any existing copy is deleted first. If getActivity()
                    // returns null because the fragment was detached during the delay, the
                    // exception is logged and no file is written.
                    File imgFile = new File(getActivity().getExternalCacheDir(), "fragment_data.jpg");
                    if (imgFile.exists()) {
                        imgFile.delete();
                    }
                    PictureFileUtils.saveBitmapFile(ScreenUtil.shotScrollView(sv_data_rideactivity_detail_fragment), imgFile);
                } catch (Exception e) {
                    // Any failure, whether in file handling, the capture or the save, is only
                    // logged; nothing is retried and the host is not told.
                    Log.e(this.getClass().getName(), "drawContext: ", e);
                }
            }
        }, 300);
    }

    /**
     * 该接口必须由宿主Activity来实现，fragment通过该接口与宿主Activity进行交互
     */
    public interface OnFragmentInteractionListener {
        /**
         * The single callback through which onButtonPressed passes a uri to the host activity.
         */
        void onFragmentInteraction(Uri uri);
    }
}
