/*
 * A Fragment that shows one ride's summary. It reads the ride description, lap list and GPS track
 * from its host activity, then fills a header, a summary table, a striped lap table and an AMap
 * map. It has two display modes that mirror each other, set by switchMapStatus: a live map with
 * the table and laps, or a static screenshot of the map with the header. drawMap takes the map
 * screenshot and then switches to the static mode. drawContext, also run when the fragment becomes
 * visible, saves a snapshot of the whole scroll view to a cache file. The MapView's lifecycle is
 * forwarded from the fragment's own callbacks, and the share and debug actions reach the host
 * through OnFragmentInteractionListener.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.gigamole.library.ShadowLayout;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.ScreenUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v3.adapters.V3ActivityLapsAdapter;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityEditBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.melnevel.igpsportandroidapp.v3.uic.AmapRender;
import com.melnevel.igpsportandroidapp.v3.uic.V3FragmentDrawable;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class V3RideDescriptionFragment extends Fragment implements V3FragmentDrawable {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private V3RideActivityDetailActivity activity;
    private OnFragmentInteractionListener mListener;
    private MapView map_v3_desc_rideactivity_detail_fragment;

    private TextView tv_datetime_v3_desc_rideactivity_detail_fragment;
    private TextView tv_time_v3_desc_rideactivity_detail_fragment;
    private TextView tv_distance_v3_desc_rideactivity_detail_fragment;
    private TextView tv_speed_v3_desc_rideactivity_detail_fragment;
    private TextView tv_climp_v3_desc_rideactivity_detail_fragment;

    /**
     * Set only when the signed-in user's id equals the ride's member id; it decides whether the
     * edit button and its divider stay in the layout.
     */
    private boolean ownCurrentUser = false;
    private int memberId = 0;
    private CircleImageView civ_avatar_device_main;
    private View horizontalLine = null;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Shared row counter: renderCurrentPage sets it before each addRow call, and addRow reads it
     * to choose the stripe colour, so the two must run in step.
     */
    private int lapIndex;

    /**
     * Sentinel start values: any real latitude or longitude is smaller than 65535 and larger than
     * -65535, so the first compared point replaces both bounds.
     */
    private double minLat = 65535, minLng = 65535;
    private double maxLat = -65535, maxLng = -65535;

    private View dividerWithChart;
    private ScrollView sv_v3_desc_rideactivity_detail_fragment;
    private ImageView img_v3_maplayer_rideactivity_detail_fragment, img_v3_back_rideactivity_detail_fragment;
    private ImageView img_v3_fullscreen_rideactivity_detail_fragment;
    private ImageView img_v3_share_rideactivity_detail_fragment;
    private ImageView img_v3_edit_rideactivity_detail_fragment;
    //header
    private LinearLayout llHeader;
    private TextView tvProductName;
    private TextView tvRideId;
    private TextView tvStartTimeYMD;
    private TextView tvStartTimeHMS;
    private TextView tvEndTimeYMD;
    private TextView tvEndTimeHMS;
    private View vw_line_rideactivity_detail_fragment;

    private ShadowLayout slBack;
    private ShadowLayout slFullscreen;
    private ShadowLayout slEditAndShare;
    private LinearLayout linearLayout3;
    private TextView tvActivityTitle;

    private V3ActivityLapsAdapter v3ActivityLapsAdapter;
    private LinearLayout liner_laps_v3_desc_rideactivity_detail_fragment;
    private TextView tv_calorie_score_v3_desc_rideactivity_detail_fragment;
    private LinearLayout liner_v3_map_controls_rideactivity_detail_fragment;
    private TableLayout tlDescription;

    private V3RideActivityDescriptionBean v3RideActivityDescriptionBean;

    private V3RideActivityTrackDataBean v3RideActivityTrackDataBean;
    private List<V3ActivityLapBean> v3LapBeanList;


    /**
     * Looks up every view the fragment touches. It must run before renderCurrentPage or any click
     * wiring, because those use these fields without null checks.
     */
    private void initUIViews(View view){
        llHeader = view.findViewById(R.id.ll_header);
        // The header and the divider start hidden; only the static-screenshot mode of
        // switchMapStatus shows them.
        llHeader.setVisibility(View.GONE);
        tvProductName = view.findViewById(R.id.tv_product_name);
        tvRideId = view.findViewById(R.id.tv_ride_id);
        tvStartTimeYMD = view.findViewById(R.id.tv_start_time_ymd);
        tvStartTimeHMS = view.findViewById(R.id.tv_start_time_hms);
        tvEndTimeYMD = view.findViewById(R.id.tv_end_time_ymd);
        tvEndTimeHMS = view.findViewById(R.id.tv_end_time_hms);

        sv_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.sv_v3_desc_rideactivity_detail_fragment);


        map_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.map_v3_desc_rideactivity_detail_fragment);
        img_v3_maplayer_rideactivity_detail_fragment = view.findViewById(R.id.img_v3_maplayer_rideactivity_detail_fragment);
        slBack = view.findViewById(R.id.sl_back);
        img_v3_back_rideactivity_detail_fragment = view.findViewById(R.id.img_v3_back_rideactivity_detail_fragment);
        liner_v3_map_controls_rideactivity_detail_fragment = view.findViewById(R.id.liner_v3_map_controls_rideactivity_detail_fragment);
        slEditAndShare = view.findViewById(R.id.sl_edit_share);
        img_v3_edit_rideactivity_detail_fragment = view.findViewById(R.id.img_v3_edit_rideactivity_detail_fragment);
        vw_line_rideactivity_detail_fragment = view.findViewById(R.id.vw_line_rideactivity_detail_fragment);
        img_v3_share_rideactivity_detail_fragment = view.findViewById(R.id.img_v3_share_rideactivity_detail_fragment);
        slFullscreen = view.findViewById(R.id.sl_fullscreen);
        img_v3_fullscreen_rideactivity_detail_fragment = view.findViewById(R.id.img_v3_fullscreen_rideactivity_detail_fragment);
        linearLayout3 = view.findViewById(R.id.linearLayout3);
        tvActivityTitle = view.findViewById(R.id.tv_activity_title);


        tv_datetime_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_datetime_v3_desc_rideactivity_detail_fragment);
        tv_calorie_score_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_calorie_score_v3_desc_rideactivity_detail_fragment);
        civ_avatar_device_main = view.findViewById(R.id.civ_avatar_device_main);
        tv_time_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_time_v3_desc_rideactivity_detail_fragment);
        tv_distance_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_distance_v3_desc_rideactivity_detail_fragment);
        tv_speed_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_speed_v3_desc_rideactivity_detail_fragment);
        tv_climp_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_climp_v3_desc_rideactivity_detail_fragment);
        dividerWithChart = view.findViewById(R.id.divider_with_chart);
        dividerWithChart.setVisibility(View.GONE);
        tlDescription = view.findViewById(R.id.tl_description);
        liner_laps_v3_desc_rideactivity_detail_fragment = view.findViewById(R.id.liner_laps_v3_desc_rideactivity_detail_fragment);

        initShadow();
    }

    /**
     * Gives the back, edit/share and fullscreen overlays the same shadow: 45° angle, radius and
     * distance 10, colour black at alpha 0x32 out of 0xFF.
     */
    private void initShadow() {
        //shadowLayout
        slBack.setIsShadowed(true);
        slBack.setShadowAngle(45);
        slBack.setShadowRadius(10);
        slBack.setShadowDistance(10);
        slBack.setShadowColor(Color.parseColor("#32000000"));


        slEditAndShare.setIsShadowed(true);
        slEditAndShare.setShadowAngle(45);
        slEditAndShare.setShadowRadius(10);
        slEditAndShare.setShadowDistance(10);
        slEditAndShare.setShadowColor(Color.parseColor("#32000000"));


        slFullscreen.setIsShadowed(true);
        slFullscreen.setShadowAngle(45);
        slFullscreen.setShadowRadius(10);
        slFullscreen.setShadowDistance(10);
        slFullscreen.setShadowColor(Color.parseColor("#32000000"));

    }

    public V3RideDescriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments Bundle so they are restored by onCreate when the
     * system recreates the fragment.
     */
    public static V3RideDescriptionFragment newInstance(String param1, String param2) {
        V3RideDescriptionFragment fragment = new V3RideDescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Builds the view: it takes the data beans from the host, inflates and binds views, starts the
     * map, renders all data, wires the buttons, and then decides edit-button visibility from
     * ownership.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cast requires the host to be V3RideActivityDetailActivity; any other host throws
        // ClassCastException here.
        activity = (V3RideActivityDetailActivity) getActivity();

        // The beans are read once at view creation, so data the host loads later is not shown
        // until the view is recreated.
        v3RideActivityDescriptionBean = activity.getmV3RideActivityDescriptionBean();
        v3LapBeanList = activity.getmV3ActivityLapBeanList();
        v3RideActivityTrackDataBean = activity.getV3RideActivityTrackDataBean();
        View vw = inflater.inflate(R.layout.fragment_v3_ride_description, container, false);
        initUIViews(vw);

        img_v3_edit_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
        aMap = map_v3_desc_rideactivity_detail_fragment.getMap();
        // The MapView must receive onCreate with the saved state before use; the later lifecycle
        // overrides forward pause, resume, destroy and save in the same way.
        map_v3_desc_rideactivity_detail_fragment.onCreate(savedInstanceState);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Rendering happens after uiSettings is set and before the listeners are attached, so
        // every field it writes is already bound.
        renderCurrentPage();

        // A long press on the climb value sends a debug action URI to the host; mListener is set
        // in onAttach, which runs before onCreateView.
        tv_climp_v3_desc_rideactivity_detail_fragment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onFragmentInteraction(Uri.parse("?action=debug"));
                return true;
            }
        });
        img_v3_back_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        img_v3_share_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFragmentInteraction(Uri.parse("?action=share"));
            }
        });

        //打开全屏地图
        img_v3_fullscreen_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen map is opened with no extras, so that activity must get its track
                // data from somewhere other than this intent.
                Intent fullmap = new Intent(activity, V3MapFullscreenActivity.class);
                startActivity(fullmap);
            }
        });

        //打开编辑活动信息的界面
        img_v3_edit_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies title, description, ride id and status into an edit bean passed under the
                // "data" key; the click can only happen when the button is visible, which is only
                // for the ride's owner.
                Intent editactivity = new Intent(activity, V3EditRideActivity.class);
                V3ActivityEditBean v3ActivityEditBean = new V3ActivityEditBean();

                //标题
                v3ActivityEditBean.setTitle(v3RideActivityDescriptionBean.getTitle());
                //描述
                v3ActivityEditBean.setDesc(v3RideActivityDescriptionBean.getDescr());
                v3ActivityEditBean.setRideid(activity.getRideid());
                v3ActivityEditBean.setStatus(v3RideActivityDescriptionBean.getStatus());

                //启动编辑活动页
                editactivity.putExtra("data", v3ActivityEditBean);
                startActivity(editactivity);
            }
        });


        // Any exception while reading the user id leaves ownCurrentUser false, and the check below
        // then removes the edit button.
        try {

            UserIdentity userIdentity = new UserIdentity(getContext());
            memberId = userIdentity.getUserId();
            //仅当前账户的活动显示编辑按钮
            if (userIdentity.getUserId() == v3RideActivityDescriptionBean.getMemberId()) {
                img_v3_edit_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
                ownCurrentUser = true;
            }
        } catch (Exception exp) {

        }

        civ_avatar_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        // Non-owners lose both the edit button and its divider line. GONE also removes the space
        // the INVISIBLE button held since onCreateView.
        if (!ownCurrentUser) {
            img_v3_edit_rideactivity_detail_fragment.setVisibility(View.GONE);
            vw_line_rideactivity_detail_fragment.setVisibility(View.GONE);
        }



        return vw;
    }

    //根据lapIndex以及列表数据集填充1行ui对象
    private void addRow(Context context, LinearLayout layout, V3ActivityLapBean v3ActivityLapBean) {
        // Adds one lap row: a fixed 65 dp lap-number cell, then four equally weighted cells for
        // time, distance, speed and time difference, all 12 sp and centred.
        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rowLayout.setPadding(0, ScreenUtils.dip2px(getContext(), 15), 0, ScreenUtils.dip2px(getContext(), 15));

        rowLayout.setLayoutParams(rowParams);

        // renderCurrentPage numbers laps from 1, so odd laps (1, 3, …) get white and even laps (2,
        // 4, …) get the grey #F6F6F8.
        if (lapIndex % 2 == 0) {
            rowLayout.setBackgroundColor(Color.parseColor("#F6F6F8"));
        } else {
            rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        int textColor = Color.parseColor("#010101");
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.weight = 1;
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;

        final int alin = Gravity.CENTER_HORIZONTAL;
        int fontSize = 12;

        TextView tvLapIndex = new TextView(context);

        tvLapIndex.setText(String.valueOf(v3ActivityLapBean.getLap()));
        tvLapIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvLapIndex.setTextColor(textColor);
        tvLapIndex.setWidth(ScreenUtils.dip2px(getContext(), 65));
        tvLapIndex.setGravity(alin);


        TextView tvTimes = new TextView(context);
        tvTimes.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // A negative lap time shows "--"; zero or more is formatted by ValueHelper.secToTime.
        int itemTimes = v3ActivityLapBean.getTimes();
        if (itemTimes >= 0) {
            tvTimes.setText(ValueHelper.secToTime(itemTimes));
        } else {
            tvTimes.setText("--");
        }
        tvTimes.setTextColor(textColor);
        tvTimes.setLayoutParams(textViewParams);
        tvTimes.setGravity(alin);

        TextView tvDistance = new TextView(context);
        tvDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Distance is divided by 1000 and shown with one decimal, e.g. 12345 becomes "12.3".
        // Values of zero or below, or of 5,000,000 and above, leave the cell blank.
        int itemDistance = v3ActivityLapBean.getDistance();
        if (itemDistance > 0 && itemDistance < 5000000) {
            tvDistance.setText(String.format("%.1f", (float) itemDistance / 1000));
        } else {
            tvDistance.setText("");
        }
        tvDistance.setTextColor(textColor);
        tvDistance.setLayoutParams(textViewParams);
        tvDistance.setGravity(alin);

        TextView tvSpeed = new TextView(context);
        tvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        double itemSpeed = v3ActivityLapBean.getSpeed();
        // Speed is shown as is, with one decimal, only inside [0, 300). Outside that range, both
        // speed and distance show "--", overwriting any distance written above.
        if (itemSpeed >= 0 && itemSpeed < 300) {
            tvSpeed.setText(String.format("%.1f", itemSpeed));
        } else {
            tvSpeed.setText("--");
            tvDistance.setText("--");
        }
        tvSpeed.setTextColor(textColor);
        tvSpeed.setLayoutParams(textViewParams);
        tvSpeed.setGravity(alin);

        TextView tvDiffer = new TextView(context);
        tvDiffer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The difference is signed in seconds. Negative values show green with "-", e.g. -75 gives
        // "-" plus secToTime(75). Positive values show red with "+", and zero leaves the cell
        // blank with the default colour.
        int itemDiffer = v3ActivityLapBean.getDiffer();
        int itemAbdDiffer = Math.abs(itemDiffer);

        if (itemDiffer < 0) {
            tvDiffer.setTextColor(Color.parseColor("#15A548"));
            tvDiffer.setText("-" + ValueHelper.secToTime(itemAbdDiffer));
        } else if (itemDiffer == 0) {
            tvDiffer.setText("");
        } else {
            tvDiffer.setTextColor(Color.parseColor("#FF3C1F"));
            tvDiffer.setText("+" + ValueHelper.secToTime(itemAbdDiffer));
        }
        tvDiffer.setLayoutParams(textViewParams);
        tvDiffer.setGravity(alin);

        // The order of the addView calls sets the column order and must match the lap table's
        // column headings in the layout.
        rowLayout.addView(tvLapIndex);
        rowLayout.addView(tvTimes);
        rowLayout.addView(tvDistance);
        rowLayout.addView(tvSpeed);
        rowLayout.addView(tvDiffer);

        layout.addView(rowLayout);

    }


    //渲染当前页面的数据（基本信息以及地图）
    @SuppressLint("SetTextI18n")
    private void renderCurrentPage() {


        //渲染lap数据集
        if (v3LapBeanList != null && v3LapBeanList.size() > 0) {
            // Each lap is copied into a new bean whose lap number is its 1-based position in the
            // list, so the shown index never depends on the lap field from the server.
            V3ActivityLapBean v3ActivityLapBean;
            lapIndex = 1;
            for (V3ActivityLapBean lap : v3LapBeanList) {
                v3ActivityLapBean = new V3ActivityLapBean();
                v3ActivityLapBean.setLap(lapIndex);
                v3ActivityLapBean.setDiffer(lap.getDiffer());
                v3ActivityLapBean.setDistance(lap.getDistance());
                v3ActivityLapBean.setSpeed(lap.getSpeed());
                v3ActivityLapBean.setTimes(lap.getTimes());

                //添加一行
                addRow(getContext(), liner_laps_v3_desc_rideactivity_detail_fragment, v3ActivityLapBean);

                lapIndex++;
            }

        }


        //渲染摘要表数据
        if (v3RideActivityDescriptionBean != null) {

            // An empty product name hides its view. The start and end times are then split into
            // date and time parts. The later summary fields are each written only when their value
            // is present or non-negative, so the layout's default text stays otherwise. The
            // calorie and score line needs both values to be non-negative.
            if (v3RideActivityDescriptionBean.getProductName().equals("")) {
                tvProductName.setVisibility(View.GONE);
            } else {
                tvProductName.setVisibility(View.VISIBLE);
                tvProductName.setText(v3RideActivityDescriptionBean.getProductName());
            }
            // The ride id shown comes from the host activity, not from the description bean.
            tvRideId.setText("#" + String.valueOf(activity.getRideid()));
            // Both times are parsed with the pattern "yyyy-MM-dd HH:mm:ss" and printed twice, e.g.
            // "2020-05-01 08:30:00" gives "2020.05.01" and "08:30:00".
            String startTime = v3RideActivityDescriptionBean.getStartTime();
            String endTime = v3RideActivityDescriptionBean.getEndTime();
            tvStartTimeYMD.setText(ValueHelper.convertTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
            tvStartTimeHMS.setText(ValueHelper.convertTime(startTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
            tvEndTimeYMD.setText(ValueHelper.convertTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
            tvEndTimeHMS.setText(ValueHelper.convertTime(endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));

            //title
            if (v3RideActivityDescriptionBean.getTitle() != null && v3RideActivityDescriptionBean.getTitle().length() > 0) {
                // Only a non-empty title replaces the layout's placeholder. Further down, average
                // speed is multiplied by 3.6, e.g. 5 becomes "18.0", and ride distance is divided
                // by 1000, e.g. 42195 becomes "42.2".
                tvActivityTitle.setText(v3RideActivityDescriptionBean.getTitle());
            }
            //头像
            if (v3RideActivityDescriptionBean.getMemberImg() != null && v3RideActivityDescriptionBean.getMemberImg().length() > 5)
                Glide.with(getContext())
                        .load("http://api.example" + v3RideActivityDescriptionBean.getMemberImg())
                        .into(civ_avatar_device_main);
            //骑行日期
            if (v3RideActivityDescriptionBean.getStartTime() != null && v3RideActivityDescriptionBean.getStartTime().length() > 5)
                tv_datetime_v3_desc_rideactivity_detail_fragment.setText(v3RideActivityDescriptionBean.getStartTime());
            //卡路里和得分
            if (v3RideActivityDescriptionBean.getCalorie() >= 0 && v3RideActivityDescriptionBean.getFraction() >= 0)
                tv_calorie_score_v3_desc_rideactivity_detail_fragment.setText("卡路里 : " + v3RideActivityDescriptionBean.getCalorie() + " kcal      |      " + "得分 : " + String.format("%.1f", v3RideActivityDescriptionBean.getFraction()) + " 分");
            //时长
            if (v3RideActivityDescriptionBean.getMovingTime() >= 0)
                tv_time_v3_desc_rideactivity_detail_fragment.setText(ValueHelper.secToHH_mm(v3RideActivityDescriptionBean.getMovingTime()));
            //距离
            if (v3RideActivityDescriptionBean.getRideDistance() >= 0)
                tv_distance_v3_desc_rideactivity_detail_fragment.setText(String.format("%.1f", (float) v3RideActivityDescriptionBean.getRideDistance() / 1000));
            //平均速度
            if (v3RideActivityDescriptionBean.getAvgMovingSpeed() >= 0)
                tv_speed_v3_desc_rideactivity_detail_fragment.setText(String.format("%.1f", v3RideActivityDescriptionBean.getAvgMovingSpeed() * 3.6f));
            //爬升
            if (v3RideActivityDescriptionBean.getTotalAscent() >= 0)
                tv_climp_v3_desc_rideactivity_detail_fragment.setText(String.valueOf(v3RideActivityDescriptionBean.getTotalAscent()));


            //渲染地图走行信息
            if (v3RideActivityTrackDataBean != null) {
                // The track is drawn only when the description bean is present and the coordinate
                // list has at least one point; AmapRender does the drawing on aMap.
                if (v3RideActivityTrackDataBean.getCoords().size() >= 1) {
                    AmapRender.rendeMapByListArray(activity, aMap, v3RideActivityTrackDataBean.getCoords());
                }

            }

        }
    }


    /**
     * Moves the camera to the box spanned by the min and max fields, with 12 pixels of padding. It
     * does nothing if either corner is outside China according to GpsMath.
     */
    private void fitMap() {

        if (GpsMath.outOfChina(minLat, minLng) || GpsMath.outOfChina(maxLat, maxLng))
            return;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)), 12);
        aMap.moveCamera(cameraUpdate);

    }

    /**
     * Adds a flat, non-draggable marker whose icon is the drawable resource res decoded to a
     * bitmap.
     */
    private void addMarker(LatLng latLng, int res) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }


    /**
     * Forwards uri to the host only while attached; unlike the direct listener calls in
     * onCreateView, this skips the call when mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Attaching fails fast with a RuntimeException if the host context does not implement
     * OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Cleared on detach so the fragment does not keep its activity alive after it goes away.
        mListener = null;
    }


    /**
     * The screenshot is asynchronous. The fragment switches to static mode only in the
     * two-argument callback, after the bitmap has been placed in the image view; the one-argument
     * callback does nothing.
     */
    public void drawMap() {
        //获取截图,显示到图片
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap mapScreenBmp) {
            }

            @Override
            public void onMapScreenShot(Bitmap mapScreenBmp, int i) {
                //mapScreenBmp被图片控件直接引用，此处不可recycle
                img_v3_maplayer_rideactivity_detail_fragment.setImageBitmap(mapScreenBmp);

                switchMapStatus(0);
            }
        });
    }

    /**
     * Pause, destroy, resume and save are each passed to the MapView after the fragment's super
     * call, as the MapView needs.
     */
    @Override
    public void onPause() {
        super.onPause();
        map_v3_desc_rideactivity_detail_fragment.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map_v3_desc_rideactivity_detail_fragment.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        map_v3_desc_rideactivity_detail_fragment.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_v3_desc_rideactivity_detail_fragment.onSaveInstanceState(outState);
    }


    /**
     * The host receives actions as URIs whose query holds the action, e.g. "?action=share" or
     * "?action=debug".
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }


    /**
     * Each time the fragment is shown again, a fresh snapshot of its content is saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(getClass().getName(), "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            drawContext();
        }
    }

    /**
     * 控制fragment内部状态
     * 0 静态地图显示  1 动态地图显示
     *
     * @param type
     */
    public void switchMapStatus(int type) {

        // The two branches set the same views to opposite states. Any type other than 0 or 1
        // changes nothing. Static mode removes the description table and laps, leaving the header,
        // the map image and the divider in the scroll view.
        if (type == 0) {
            //0 静态地图显示
            llHeader.setVisibility(View.VISIBLE);
            img_v3_maplayer_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            map_v3_desc_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            liner_v3_map_controls_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            img_v3_back_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            dividerWithChart.setVisibility(View.VISIBLE);
            tlDescription.setVisibility(View.GONE);
            liner_laps_v3_desc_rideactivity_detail_fragment.setVisibility(View.GONE);
        } else if (type == 1) {
            //1 动态地图显示
            llHeader.setVisibility(View.GONE);
            img_v3_maplayer_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            map_v3_desc_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            liner_v3_map_controls_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            img_v3_back_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            dividerWithChart.setVisibility(View.GONE);
            tlDescription.setVisibility(View.VISIBLE);
            liner_laps_v3_desc_rideactivity_detail_fragment.setVisibility(View.VISIBLE);


        }

    }

    /**
     * 获取fragment内容截图保存在文件系统
     */
    @Override
    public void drawContext() {

        // The capture is posted 300 ms later on a Handler bound to the calling thread's Looper,
        // which gives earlier visibility changes time to lay out. Any existing "fragment_desc.jpg"
        // in the external cache directory is deleted, and the scroll view is drawn to a bitmap and
        // saved under that name. Failures are only logged.
        Log.d(getClass().getName(), "drawContext: 获取摘要截图");

        //摘要截图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    File file = new File(activity.getExternalCacheDir(), "fragment_desc.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    Bitmap bitmap = ScreenUtil.shotScrollView(sv_v3_desc_rideactivity_detail_fragment);
                    PictureFileUtils.saveBitmapFile(bitmap, file);

                } catch (Exception exp) {
                    Log.e(getClass().getName(), "drawContext: ", exp);
                }

            }
        }, 300);

    }
}
