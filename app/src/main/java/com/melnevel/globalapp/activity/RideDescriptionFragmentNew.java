/*
 * Shows one ride's summary in a fragment hosted by RideDetailActivityNew. onCreateView takes the
 * summary, lap and track beans from the host activity, reads the user's unit settings and builds
 * the views, then calls renderCurrentPage to fill the text fields, append one row per lap and draw
 * the track on an embedded AMap fragment. A Mapbox ready-callback can also draw the track with
 * start and finish markers and fit the camera to it. For sharing, drawMap takes a screenshot of
 * the AMap and switchMapStatus(0) swaps the live map and lap table for a static image and a
 * header. drawContext then saves the scroll view as a cached image after a short delay. A
 * successful edit of the ride description returns through onActivityResult, which reloads the
 * summary and renders the page again.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.bumptech.glide.Glide;
import com.gigamole.library.ShadowLayout;
import com.melnevel.fitwrapper.Point;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v3.MapFullscreenActivityCn;
import com.melnevel.globalapp.adapter.ActivityLapsAdapter;
import com.melnevel.globalapp.bean.ActivityEditBean;
import com.melnevel.globalapp.bean.ActivityLapBean;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.ScreenUtil;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.AmapRender;
import com.melnevel.globalapp.uic.FragmentDrawable;
import com.melnevel.globalapp.util.UnitType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RideDescriptionFragmentNew extends Fragment implements FragmentDrawable {

    /**
     * Argument keys for newInstance; onCreate copies their values into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the edit screen opened by the edit button; onActivityResult reacts only to
     * this code together with result code 1.
     */
    private static final int REQUEST_CODE_EDIT_RIDE_DESCRIPTION = 0;
    private String mParam1;
    private String mParam2;

    /**
     * These three beans are taken from the host activity in onCreateView;
     * rideActivityDescriptionBean is replaced after a successful edit.
     */
    private RideActivityDescriptionBean rideActivityDescriptionBean;
    private List<ActivityLapBean> lapBeanList;
    private RideActivityTrackDataBean rideActivityTrackDataBean;

    private OnFragmentInteractionListener mListener;

    private Context mContext;
    /**
     * Both default to metric; init overwrites them from the system settings when the settings
     * exist and their unit mode is 0, 1 or 2.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    private CircleImageView civ_avatar_device_main;
    private ActivityLapsAdapter activityLapsAdapter;
    private TextView tv_datetime_desc_rideactivity_detail_fragment;
    private TextView tv_calorie_score_desc_rideactivity_detail_fragment;
    private TextView tv_time_desc_rideactivity_detail_fragment;
    private TextView tv_distance_desc_rideactivity_detail_fragment;
    private TextView tv_speed_desc_rideactivity_detail_fragment;
    private TextView tv_climp_desc_rideactivity_detail_fragment;
    private TextView tvDistanceUnit;
    private TextView tvSpeedUnit;
    private TextView tvAscentUnit;
    private View dividerWithChart;
    private LinearLayout linearLayout3, llHeader;
    private ScrollView sv_desc_rideactivity_detail_fragment;
    private LinearLayout liner_laps_desc_rideactivity_detail_fragment;
    private LinearLayout liner_map_controls_rideactivity_detail_fragment;

    /**
     * Package-private so MapSnapshotCallback can set its bitmap here; it holds the static map
     * image that switchMapStatus(0) shows in place of the live map controls.
     */
    ImageView img_maplayer_rideactivity_detail_fragment;
    private ImageView img_back_rideactivity_detail_fragment;
    private ImageView img_share_rideactivity_detail_fragment;
    private ImageView img_fullscreen_rideactivity_detail_fragment;
    private ImageView img_edit_rideactivity_detail_fragment;
    private View vw_line_rideactivity_detail_fragment;
    private TableLayout tlDescription;
    private FrameLayout amapFrameLayout;

    private MapFragment amapFragment;
    private TextView tvRideActivityTitle;

    private AMap aMap;
    private UiSettings uiSettings;

    private MapboxMap mMapboxMap;
    private MapView mapView;

    /**
     * Set true one second after mapReadyCallback has added the Mapbox track and its markers.
     */
    private boolean isGlobalMapLoadingCompleted = false;
    /**
     * Running lap number; renderCurrentPage sets it before each addRow call, and addRow reads it
     * to alternate row backgrounds.
     */
    private int lapIndex;
    /**
     * True only when the signed-in user's id matches the ride's member id; decides whether the
     * edit button and its divider stay visible.
     */
    private boolean ownCurrentUser = false;
    private int memberId = 0;
    private RideDetailActivityNew activity;

    /**
     * Binds the layout's views and starts the AMap fragment inside amapFrameLayout. activity must
     * already be set, because its fragment manager hosts the map. The header and chart divider
     * start hidden, which matches the live-map layout of switchMapStatus(1).
     */
    private void initUIViews(View view) {
        llHeader = view.findViewById(R.id.ll_header);
        llHeader.setVisibility(View.GONE);
        tvProductName=view.findViewById(R.id.tv_product_name);
        tvRideId=view.findViewById(R.id.tv_ride_id);
        tvStartTimeYMD=view.findViewById(R.id.tv_start_time_ymd);
        tvStartTimeHMS=view.findViewById(R.id.tv_start_time_hms);
        tvEndTimeYMD=view.findViewById(R.id.tv_end_time_ymd);
        tvEndTimeHMS=view.findViewById(R.id.tv_end_time_hms);

        amapFrameLayout = (FrameLayout) view.findViewById(R.id.amapFrameLayout);
        sv_desc_rideactivity_detail_fragment = view.findViewById(R.id.sv_desc_rideactivity_detail_fragment);
        amapFragment = MapFragment.newInstance();
        // Replace rather than add keeps a single map fragment in the container if the view is
        // created again.
        activity.getFragmentManager().beginTransaction().replace(R.id.amapFrameLayout, amapFragment).commit();
        img_maplayer_rideactivity_detail_fragment = view.findViewById(R.id.img_maplayer_rideactivity_detail_fragment);
        slBack = view.findViewById(R.id.sl_back);
        img_back_rideactivity_detail_fragment = view.findViewById(R.id.img_back_rideactivity_detail_fragment);
        liner_map_controls_rideactivity_detail_fragment = view.findViewById(R.id.liner_map_controls_rideactivity_detail_fragment);
        slEditAndShare = view.findViewById(R.id.sl_edit_share);
        img_edit_rideactivity_detail_fragment = view.findViewById(R.id.img_edit_rideactivity_detail_fragment);
        vw_line_rideactivity_detail_fragment = view.findViewById(R.id.vw_line_rideactivity_detail_fragment);
        img_share_rideactivity_detail_fragment = view.findViewById(R.id.img_share_rideactivity_detail_fragment);
        slFullscreen = view.findViewById(R.id.sl_fullscreen);
        img_fullscreen_rideactivity_detail_fragment = view.findViewById(R.id.img_fullscreen_rideactivity_detail_fragment);


        linearLayout3 = view.findViewById(R.id.linearLayout3);
        tvRideActivityTitle = view.findViewById(R.id.tv_rideactivity_title);
        tv_datetime_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_datetime_desc_rideactivity_detail_fragment);
        tv_calorie_score_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_calorie_score_desc_rideactivity_detail_fragment);
        civ_avatar_device_main = view.findViewById(R.id.civ_avatar_device_main);
        tv_time_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_time_desc_rideactivity_detail_fragment);
        tv_distance_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_distance_desc_rideactivity_detail_fragment);
        tvDistanceUnit = view.findViewById(R.id.tv_distance_unit);
        tv_speed_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_speed_desc_rideactivity_detail_fragment);
        tvSpeedUnit = view.findViewById(R.id.tv_speed_unit);
        tv_climp_desc_rideactivity_detail_fragment = view.findViewById(R.id.tv_climp_desc_rideactivity_detail_fragment);
        tvAscentUnit = view.findViewById(R.id.tv_ascent_unit);
        dividerWithChart = view.findViewById(R.id.divider_with_chart);
        dividerWithChart.setVisibility(View.GONE);
        tlDescription = view.findViewById(R.id.tl_description);
        liner_laps_desc_rideactivity_detail_fragment = view.findViewById(R.id.liner_laps_desc_rideactivity_detail_fragment);
        // Must run after the three ShadowLayout fields are bound above, because initShadow
        // dereferences them.
        initShadow();
    }

    /**
     * Gives the back, edit/share and fullscreen button containers the same shadow angle, radius,
     * distance and colour.
     */
    private void initShadow() {
        slBack.setIsShadowed(true);
        slBack.setShadowAngle(45f);
        slBack.setShadowRadius(10f);
        slBack.setShadowDistance(10f);
        slBack.setShadowColor(Color.parseColor("#32000000"));

        slEditAndShare.setIsShadowed(true);
        slEditAndShare.setShadowAngle(45f);
        slEditAndShare.setShadowRadius(10f);
        slEditAndShare.setShadowDistance(10f);
        slEditAndShare.setShadowColor(Color.parseColor("#32000000"));

        slFullscreen.setIsShadowed(true);
        slFullscreen.setShadowAngle(45f);
        slFullscreen.setShadowRadius(10f);
        slFullscreen.setShadowDistance(10f);
        slFullscreen.setShadowColor(Color.parseColor("#32000000"));
    }

    private UserIdentity userIdentity;
    private TextView tvProductName;
    private TextView tvRideId;
    private TextView tvStartTimeYMD;
    private TextView tvStartTimeHMS;
    private TextView tvEndTimeYMD;
    private TextView tvEndTimeHMS;
    private ShadowLayout slEditAndShare;
    private ShadowLayout slFullscreen;
    private ShadowLayout slBack;


    public RideDescriptionFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Factory that stores two strings in the argument bundle so they survive re-creation; onCreate
     * reads them back.
     */
    public static RideDescriptionFragmentNew newInstance(String param1, String param2) {
        RideDescriptionFragmentNew fragment = new RideDescriptionFragmentNew();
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
     * Listener with an empty body; map change events get no handling here.
     */
    private MapView.OnMapChangedListener mapChangedListener = new MapView.OnMapChangedListener() {
        @Override
        public void onMapChanged(int change) {
        }
    };

    /**
     * Runs once the Mapbox map is ready. It stores the map for drawMarker and drawCoordsOnMap,
     * filters the track while growing its bounding box, then draws the polyline and the start and
     * finish markers. When every point is filtered out nothing is drawn, and the loading flag
     * stays false.
     */
    private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(MapboxMap mapboxMap) {
            mMapboxMap = mapboxMap;

            // Each entry is read as [latitude, longitude].
            List<Double[]> coords = rideActivityTrackDataBean.getCoords();
            List<LatLng> coordPoints = new ArrayList<>();


            // Bounds start inverted so the first accepted point sets all four; for example, a
            // single point (30.5, 120.1) leaves both min and max at that point.
            double maxLat = -90, minLat = 90, minLon = 180, maxLon = -180;
            for (Double[] item : coords) {
                // Only points at exactly (0,0) are dropped here; a point with just one zero
                // coordinate is kept.
                if (item[0] == 0 && item[1] == 0) {//跳过无效的(0,0)坐标
                    continue;
                }
                // Taking absolute values lets one check reject out-of-range values in both
                // hemispheres; for example, latitude -95 becomes 95 and the point is skipped.
                double lat = Math.abs(item[0]);
                double lon = Math.abs(item[1]);
                if (lat < 0 || lat > 90 || lon < 0 || lon > 180) {
                    continue;
                }
                coordPoints.add(new LatLng(item[0], item[1]));
                if (minLat > item[0]) {
                    minLat = item[0];
                }
                if (minLon > item[1]) {
                    minLon = item[1];
                }
                if (maxLat < item[0]) {
                    maxLat = item[0];
                }
                if (maxLon < item[1]) {
                    maxLon = item[1];
                }
            }

            // The southwest corner comes from the minimums and the northeast corner from the
            // maximums; they are used only when at least one point survived.
            Point swc = new Point(minLat, minLon);
            Point nec = new Point(maxLat, maxLon);

            if (coordPoints.size() > 0) {
                drawCoordsOnMap(coordPoints, swc, nec);

                // The first and last kept points get the start and finish markers; with a single
                // point both markers sit on the same spot.
                drawMarker(coordPoints.get(0), R.drawable.track_start_marker);
                drawMarker(coordPoints.get(coordPoints.size() - 1), R.drawable.track_finish_marker);

                //让图标停留1s，并且手工方式标识全球地图渲染完成
                new Handler().postDelayed(() -> isGlobalMapLoadingCompleted = true, 1000);
            }
        }

    };

    /**
     * Order matters here. mContext must be set before init reads settings through it, and activity
     * before initUIViews uses its fragment manager. The beans must be fetched before
     * renderCurrentPage, and amapFragment must exist before getMap is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mContext = getActivity().getApplicationContext();

        try {
            // Initialises the AMap SDK before the map fragment is used; a RemoteException is only
            // printed, and setup continues.
            MapsInitializer.initialize(mContext);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The cast requires the host to be RideDetailActivityNew; the beans, ride id and fragment
        // manager all come from it.
        activity = (RideDetailActivityNew) getActivity();

        init();

        rideActivityDescriptionBean = activity.getRideActivityDescriptionBean();

        lapBeanList = activity.getActivityLapBeanList();

        rideActivityTrackDataBean = activity.getRideActivityTrackDataBean();

        View view = inflater.inflate(R.layout.fragment_ride_description_new_cn, container, false);
        initUIViews(view);


        // Edit starts invisible and is made visible below only for the ride's owner.
        img_edit_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);

        //渲染摘要
        aMap = amapFragment.getMap();
        // aMap comes from the fragment committed in initUIViews. renderCurrentPage draws on it,
        // and onActivityResult clears it before drawing again. Its zoom buttons are hidden.
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);


        renderCurrentPage();


        tv_climp_desc_rideactivity_detail_fragment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the climb value sends the host a debug action URI through the
                // listener set in onAttach.
                mListener.onFragmentInteraction(Uri.parse("?action=debug"));
                return true;
            }
        });

        img_back_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        img_share_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing is refused with a toast until AmapRender reports that the AMap track has
                // finished loading.
                if (!AmapRender.isCnMapLoadingCompleted) {
                    Toast.makeText(activity, R.string.please_wait_until_the_map_is_loaded_before_sharing, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The host receives ready-formatted strings: distance in the length unit, moving
                // time through secToTime, and ascent in the height unit.
                mListener.onShareClick(
                        ValueUnitConverter.getDistanceKmWithUnit(rideActivityDescriptionBean.getRideDistance(), unitTypeLength),
                        ValueHelper.secToTime(rideActivityDescriptionBean.getMovingTime()),
                        ValueUnitConverter.getAltitudeWithUnit(rideActivityDescriptionBean.getTotalAscent(), unitTypeHeight)
                );

            }
        });

        img_fullscreen_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fullscreen map screen with no extras.
                Intent intent = new Intent(activity, MapFullscreenActivityCn.class);
                startActivity(intent);
            }
        });

        img_edit_rideactivity_detail_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditRideActivity.class);
                // Packs title, description, ride id and open status into an ActivityEditBean
                // passed as the data extra; the result returns to onActivityResult under
                // REQUEST_CODE_EDIT_RIDE_DESCRIPTION.
                ActivityEditBean data = new ActivityEditBean();
                data.setTitle(rideActivityDescriptionBean.getTitle());
                data.setDesc(rideActivityDescriptionBean.getDescr());
                data.setRideid(activity.getRideid());
                data.setStatus(rideActivityDescriptionBean.getOpenStatus());
                intent.putExtra("data", data);
                startActivityForResult(intent, REQUEST_CODE_EDIT_RIDE_DESCRIPTION);
            }
        });

        try {
            // Any exception while reading the user id is swallowed and leaves ownCurrentUser
            // false, so the block below hides edit just as for a non-owner.
            UserIdentity userIdentity = new UserIdentity(getContext());
            memberId = userIdentity.getUserId();

            if (userIdentity.getUserId() == rideActivityDescriptionBean.getMemberId()) {
                img_edit_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
                ownCurrentUser = true;
            }

        } catch (Exception ex) {

        }


        // Avatar taps are consumed with no action.
        civ_avatar_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Non-owners lose both the edit button and its separator line; GONE also removes the space
        // they took.
        if (!ownCurrentUser) {
            img_edit_rideactivity_detail_fragment.setVisibility(View.GONE);
            vw_line_rideactivity_detail_fragment.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Chooses the length and height units from the saved settings. Mode 0 makes both metric and
     * mode 1 makes both statute. Mode 2 picks each one separately, where 0 means metric and any
     * other value means statute. Null settings or any other mode keep the metric defaults.
     * Example: mode 2 with length 1 and height 0 gives statute distance and speed with metric
     * ascent.
     */
    private void init() {
        userIdentity = new UserIdentity(this.mContext);
        SysSettingVer2 sys = userIdentity.getSysSettingVer2();
        if (sys != null) {
            if (sys.getUnitMetric() == 0) {
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (sys.getUnitMetric() == 1) {
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (sys.getUnitMetric() == 2) {
                unitTypeLength = (sys.getUnitLength() == 0) ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = (sys.getUnitHeight() == 0) ? UnitType.Metric : UnitType.Statute;
            }
        }


    }

    /**
     * Fills all views from the current beans. Lap rows come first and do not depend on the summary
     * bean. Lap rows added by an earlier call are removed before the current laps are added.
     */
    private void renderCurrentPage() {

        // lapHeaderCount is -1 until the first call, which records how many static header children
        // the lap container has; later calls delete everything after them. Example: one header row
        // and three laps make four children, and a re-render removes the three lap rows before
        // adding the new ones.
        if (lapHeaderCount < 0) {
            lapHeaderCount = liner_laps_desc_rideactivity_detail_fragment.getChildCount();
        } else {
            liner_laps_desc_rideactivity_detail_fragment.removeViews(lapHeaderCount,
                    liner_laps_desc_rideactivity_detail_fragment.getChildCount() - lapHeaderCount);
        }

        // Each lap is copied into a fresh bean whose lap number is its 1-based position in the
        // list, not any lap number the source bean carries.
        if (lapBeanList != null && lapBeanList.size() > 0) {
            lapIndex = 1;
            for (ActivityLapBean item : lapBeanList) {
                ActivityLapBean tmp = new ActivityLapBean();
                tmp.setLap(lapIndex);
                tmp.setDiffer(item.getDiffer());
                tmp.setDistance(item.getDistance());
                tmp.setSpeed(item.getSpeed());
                tmp.setTimes(item.getTimes());
                addRow(getContext(), liner_laps_desc_rideactivity_detail_fragment, tmp);
                lapIndex++;
            }
        }

        // Without a summary bean only the lap rows are filled, and the map is not drawn either,
        // because the map code comes after this return.
        if (rideActivityDescriptionBean == null) {
            return;
        }
        // Only an exactly empty product name hides the label.
        if ("".equals(rideActivityDescriptionBean.getProductName()))
            tvProductName.setVisibility(View.GONE);
        else {
            tvProductName.setVisibility(View.VISIBLE);
            tvProductName.setText(rideActivityDescriptionBean.getProductName());
        }
        // The ride id is shown with a # prefix and comes from the host activity rather than the
        // bean.
        tvRideId.setText("#"+activity.getRideid()+"");
        String start=rideActivityDescriptionBean.getStartTime();
        String end=rideActivityDescriptionBean.getEndTime();
        // Start and end times are parsed as yyyy-MM-dd HH:mm:ss and split into a date line in
        // yyyy.MM.dd form and a time line in HH:mm:ss form.
        tvStartTimeYMD.setText(ValueHelper.convertTime(start,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd"));
        tvStartTimeHMS.setText(ValueHelper.convertTime(start,"yyyy-MM-dd HH:mm:ss","HH:mm:ss"));
        tvEndTimeYMD.setText(ValueHelper.convertTime(end,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd"));
        tvEndTimeHMS.setText(ValueHelper.convertTime(end,"yyyy-MM-dd HH:mm:ss","HH:mm:ss"));

        if (rideActivityDescriptionBean.getTitle() != null && rideActivityDescriptionBean.getTitle().length() > 0) {
            tvRideActivityTitle.setText(rideActivityDescriptionBean.getTitle());
        }

        // The avatar loads only when the image path is longer than five characters; StringUtil
        // builds the full URL from Constants.APIHOST and that path.
        if (rideActivityDescriptionBean.getMemberImg() != null && rideActivityDescriptionBean.getMemberImg().length() > 5) {
            Glide.with(getContext())
                    .load(StringUtil.spliceAvatarUrl(Constants.APIHOST, rideActivityDescriptionBean.getMemberImg()))
                    .into(civ_avatar_device_main);
        }

        if (rideActivityDescriptionBean.getStartTime() != null && rideActivityDescriptionBean.getStartTime().length() > 5) {
            tv_datetime_desc_rideactivity_detail_fragment.setText(rideActivityDescriptionBean.getStartTime());
        }

        // Calories and score are shown together, and only when both are non-negative; the score is
        // formatted to one decimal, so 12.345 shows as 12.3.
        if (rideActivityDescriptionBean.getCalorie() >= 0 && rideActivityDescriptionBean.getFraction() >= 0) {
            tv_calorie_score_desc_rideactivity_detail_fragment.setText(
                    getString(R.string.calories) +
                            rideActivityDescriptionBean.getCalorie() +
                            " kcal      |       " +
                            getString(R.string.score) +
                            String.format("%.1f", rideActivityDescriptionBean.getFraction()) +
                            " " +
                            getString(R.string.fraction));
        }


        // Each metric below is written only when it is non-negative, so a negative value leaves
        // the layout's default text.
        if (rideActivityDescriptionBean.getMovingTime() >= 0) {
            tv_time_desc_rideactivity_detail_fragment.setText(ValueHelper.secToHH_mm(rideActivityDescriptionBean.getMovingTime()));
        }

        // The distance unit label is built by asking the converter for the unit string of a zero
        // value in the chosen length unit.
        if (rideActivityDescriptionBean.getRideDistance() >= 0) {
            tv_distance_desc_rideactivity_detail_fragment.setText(
                    String.format("%.1f", ValueUnitConverter.getDistanceKm(rideActivityDescriptionBean.getRideDistance(), unitTypeLength))
            );
            tvDistanceUnit.setText(getString(R.string.distance_no_unit) +"("+ ValueUnitConverter.getUnitDistanceKm(0, unitTypeLength)+")");
        }

        // Average speed is multiplied by 3.6 before unit conversion; for example, 5 becomes 18.0
        // before getHorizontalSpeed applies the length unit.
        if (rideActivityDescriptionBean.getAvgMovingSpeed() >= 0) {
            tv_speed_desc_rideactivity_detail_fragment.setText(
                    String.format("%.1f", ValueUnitConverter.getHorizontalSpeed(rideActivityDescriptionBean.getAvgMovingSpeed() * 3.6f, unitTypeLength))
            );
            tvSpeedUnit.setText(getString(R.string.avg_speed_no_unit) +"("+ ValueUnitConverter.getUnitHorizontalSpeed(0, unitTypeLength)+")");
        }

        if (rideActivityDescriptionBean.getTotalAscent() >= 0) {
            tv_climp_desc_rideactivity_detail_fragment.setText(
                    String.format("%.1f", ValueUnitConverter.getAltitude(rideActivityDescriptionBean.getTotalAscent(), unitTypeHeight))
            );
            tvAscentUnit.setText(getString(R.string.assent_no_unit) +"("+ ValueUnitConverter.getUnitAltitude(0, unitTypeHeight)+")");
        }

        //渲染地图部分
        if (rideActivityTrackDataBean == null) {
            return;
        }

        // The AMap track is drawn only when at least one coordinate exists.
        if (rideActivityTrackDataBean.getCoords().size() < 1) {
            return;
        }
        AmapRender.rendeMapByListArray(activity, aMap, rideActivityTrackDataBean.getCoords());


    }


    private View horizontalLine = null;
    /**
     * -1 means the number of fixed header children in the lap container has not been recorded yet.
     */
    private int lapHeaderCount = -1;


    //向LinearLayout中添加一行分段数据
    private void addRow(Context context, LinearLayout l_linear, ActivityLapBean data) {

        // Builds one lap row of five centred 12sp cells (lap, time, distance, speed, difference)
        // and appends it to l_linear. The lap and distance cells take weight 1 and the others 1.5,
        // so of a total weight of 6.5 the lap cell gets about 15% of the width.
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setPadding(0, ScreenUtils.dip2px(getContext(), 15), 0,
                ScreenUtils.dip2px(getContext(), 15));
        row.setLayoutParams(rowLayoutParams);
        // The background alternates on the lapIndex field, not on data.getLap(): odd laps are
        // white and even laps grey, so callers must set lapIndex before each call.
        if (lapIndex % 2 == 0) {
            row.setBackgroundColor(Color.parseColor("#F6F6F8"));
        } else {
            row.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        int darkTextColor = Color.parseColor("#010101");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f);

        TextView tv = new TextView(context);
        tv.setText(String.valueOf(data.getLap()));
        int fontSize = 12;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tv.setTextColor(darkTextColor);
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER);

        TextView tv2 = new TextView(context);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        int times = data.getTimes();
        // A negative lap time shows -- instead of a duration.
        if (times >= 0) {
            tv2.setText(ValueHelper.secToTime(times));
        } else {
            tv2.setText("--");
        }
        tv2.setTextColor(darkTextColor);
        tv2.setLayoutParams(layoutParams2);
        tv2.setGravity(Gravity.CENTER);

        TextView tv3 = new TextView(context);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        double distance = data.getDistance();
        // Distance is shown only in the open range (0, 5000000); zero, negative or larger values
        // leave the cell empty.
        if (distance > 0 && distance < 5000000) {
            tv3.setText(
                    String.format("%.1f", ValueUnitConverter.getDistanceKm(distance, unitTypeLength))
            );
        } else {
            tv3.setText("");
        }

        tv3.setTextColor(darkTextColor);
        tv3.setLayoutParams(layoutParams);
        tv3.setGravity(Gravity.CENTER);

        TextView tv4 = new TextView(context);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        double speed = data.getSpeed();
        // An out-of-range speed (negative, or 300 and above) puts -- in both the speed cell and
        // the distance cell, replacing any distance already written.
        if (speed >= 0 && speed < 300) {
            tv4.setText(
                    String.format("%.1f", ValueUnitConverter.getHorizontalSpeed(speed, unitTypeLength))
            );
        } else {
            tv4.setText("--");
            tv3.setText("--");
        }

        tv4.setTextColor(darkTextColor);
        tv4.setLayoutParams(layoutParams2);
        tv4.setGravity(Gravity.CENTER);

        TextView tv5 = new TextView(context);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // The sign of the difference picks the style: negative is green with a minus, positive is
        // red with a plus, and zero leaves the cell empty. Example: -65 shows as a minus followed
        // by secToTime(65).
        int differ = data.getDiffer();
        int absDiffer = Math.abs(differ);
        String differString = "";
        if (differ < 0) {
            tv5.setTextColor(Color.parseColor("#15A548"));
            differString = "-" + ValueHelper.secToTime(absDiffer);
            tv5.setText(differString);
        } else if (differ == 0) {
            tv5.setText("");

        } else {
            tv5.setTextColor(Color.parseColor("#FF3C1F"));
            differString = "+" + ValueHelper.secToTime(absDiffer);
            tv5.setText(differString);
        }
        tv5.setLayoutParams(layoutParams2);
        tv5.setGravity(Gravity.CENTER);
        //加入row
        row.addView(tv);
        row.addView(tv2);
        row.addView(tv3);
        row.addView(tv4);
        row.addView(tv5);

        //将row加入linear
        l_linear.addView(row);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the edit screen triggers a reload; the summary is fetched again
        // using Mapbox's application context.
        if (requestCode == REQUEST_CODE_EDIT_RIDE_DESCRIPTION && resultCode == 1) {
            NetSynchronizationHelper.getRideActivitySummary(Mapbox.getApplicationContext(), activity.getRideid(), (errCode, data1, err) -> {
                if (errCode == 0) {
                    rideActivityDescriptionBean = data1.getData();
                    // The AMap is cleared because renderCurrentPage draws the track again;
                    // renderCurrentPage resets the lap rows itself.
                    aMap.clear();
                    renderCurrentPage();
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Adds a marker with a drawable icon to the Mapbox map; mMapboxMap is set only once
     * mapReadyCallback has run, so this must not be called before that.
     */
    Marker drawMarker(LatLng point, int resourceId) {
        IconFactory iconFactory = IconFactory.getInstance(getActivity());
        Icon icon = iconFactory.fromResource(resourceId);


        return mMapboxMap.addMarker(
                new MarkerOptions().position(point).icon(icon)
        );
    }

    /**
     * Draws the track as a polyline of width 2 in the map polyline colour, then fits the camera to
     * the bounding box with 100 padding over 500 ms.
     */
    private void drawCoordsOnMap(List<LatLng> coordPoints, Point swc, Point nec) {

        mMapboxMap.addPolyline(
                new PolylineOptions()
                        .addAll(coordPoints)
                        .color(ContextCompat.getColor(mContext, R.color.map_polyline_color))
                        .width(2)
        );


        if (nec != null && swc != null) {

            double swcLat = swc.getLat();
            double swcLon = swc.getLon();
            double necLat = nec.getLat();
            double necLon = nec.getLon();

            // The camera move is skipped when any corner value is exactly 0 or at or beyond its
            // range limit, for example a southwest latitude of -90 or a longitude of 0; the
            // polyline is already drawn by then.
            if (swcLat == 0 || swcLat <= -90 || swcLat >= 90 ||
                    swcLon == 0 || swcLon <= -180 || swcLon >= 180 ||
                    necLat == 0 || necLat <= -90 || necLat >= 90 ||
                    necLon == 0 || necLon <= -180 || necLon >= 180) {
                return;
            }


            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(new LatLng(swcLat, swcLon)) // Southwest
                    .include(new LatLng(necLat, necLon))// Northeast
                    .build();

            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100), 500);
        } else {
            Log.e(getClass().getName(), "onMapReady: fit数据中,nec或swc有null值，因此无法确定地图视图区域!");
        }
    }

    /**
     * Forwards a URI to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws; this gives
        // the share and debug actions a way to reach the host.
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
        // Cleared on detach so the fragment holds no reference to a host that has gone.
        mListener = null;
    }


    /**
     * Called once the static map image is in place, by drawMap here and by MapSnapshotCallback.
     */
    interface OnDrawFinishCallback {
        public void onDrawFinish();
    }

    /**
     * Takes an AMap screenshot, shows it in the static image view, switches to the snapshot layout
     * and then calls back, so a caller can capture the page with a still map. Only the
     * two-argument screenshot callback does this work; the one-argument form does nothing.
     */
    public void drawMap(OnDrawFinishCallback callback) {

        // 截图并在回调方法获取截屏Bitmap
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                img_maplayer_rideactivity_detail_fragment.setImageBitmap(bitmap);
                switchMapStatus(0);
                callback.onDrawFinish();
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }
        });
    }

    /**
     * Status 0 shows the snapshot layout: header and map image visible, map controls and back
     * button invisible, divider shown, and the description table and laps gone. Status 1 restores
     * the live layout. Any other value changes nothing.
     */
    public void switchMapStatus(int status) {
        if (status == 0) {
            llHeader.setVisibility(View.VISIBLE);
            img_maplayer_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            liner_map_controls_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            slBack.setVisibility(View.INVISIBLE);

            dividerWithChart.setVisibility(View.VISIBLE);
            tlDescription.setVisibility(View.GONE);

            liner_laps_desc_rideactivity_detail_fragment.setVisibility(View.GONE);
        } else if (status == 1) {
            llHeader.setVisibility(View.GONE);
            img_maplayer_rideactivity_detail_fragment.setVisibility(View.INVISIBLE);
            liner_map_controls_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
            slBack.setVisibility(View.VISIBLE);

            dividerWithChart.setVisibility(View.GONE);
            tlDescription.setVisibility(View.VISIBLE);
            liner_laps_desc_rideactivity_detail_fragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a 300 ms delay, captures the whole scroll view and writes it as fragment_desc.jpg in
     * the external cache, deleting any older file first; failures are only logged.
     */
    @Override
    public void drawContext() {
        Log.d(getClass().getName(), "drawContext: 获取摘要截图");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 将摘要ScrollView截图保存到缓存目录
                try {

                    File img = new File(activity.getExternalCacheDir(), "fragment_desc.jpg");
                    if (img.exists()) {
                        img.delete();
                    }

                    PictureFileUtils.saveBitmapFile(ScreenUtil.shotScrollView(sv_desc_rideactivity_detail_fragment), img);

                } catch (Exception ex) {
                    Log.e(getClass().getName(), "drawContext: ", ex);
                }

            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The embedded AMap fragment receives this fragment's pause, resume and view-destruction
        // calls.
        amapFragment.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        amapFragment.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        amapFragment.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(getClass().getName(), "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, a fresh summary capture is scheduled.
        if (!hidden) {
            drawContext();
        }

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onShareClick(String distance, String time, String altitude);
    }
}
