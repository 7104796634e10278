/*
 * Shows the details of one recorded ride: it downloads the ride summary, the per-point track data
 * and the lap list, caches each JSON reply with GsonFileCacher, and builds the three tab fragments
 * only after all three have arrived. The three network callbacks share the pageLoadSteps counter
 * through onPageDataLoaded. The track request starts only after the summary has been cached,
 * because its URL comes from the summary. A 30-second timer closes the loading dialog if loading
 * has not finished by then. For sharing, it renders an off-screen chart layout and the description
 * fragment into bitmaps, merges and saves them in the external cache, and passes the file paths to
 * ShareActivityActivity.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.FragmentUtils;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ActivityLapBean;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.BitmapMerger;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.FileUtil;
import com.melnevel.globalapp.common.GsonFileCacher;
import com.melnevel.globalapp.common.Http2;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.GsonHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.NewApiHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.ActivityChartRender;
import com.melnevel.globalapp.uic.IgsChartConfigSingleton;
import com.melnevel.globalapp.uic.IgsLineChart;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.melnevel.globalapp.util.UnitType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RideDetailActivityNew extends AppCompatActivity implements RideDescriptionFragmentNew.OnFragmentInteractionListener
        , RideChartFragmentNew.OnFragmentInteractionListener
        , RideDataDetailFragmentNew.OnFragmentInteractionListener
        , PopupWindow.OnDismissListener{
    /**
     * Cache keys for GsonFileCacher, one per downloaded JSON reply: ride summary, lap list and
     * track points.
     */
    public static final String OP_RIDE_DESC = "ride-desc";
    public static final String OP_RIDE_LAP = "ride-lap";
    public static final String OP_RIDE_TRACK = "ride-track";
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen exists.
     */
    public static RideDetailActivityNew instance;
    private Bitmap b1;
    private Bitmap b2;
    private FrameLayout frame_activity_detail;
    private CircularProgressBar pbar_activity_detail;
    private NavigationTabStrip nav_activity_detail;


    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    private LoadingDialog loadingDialog;

    private int rideId;

    private UserIdentity userIdentity;

    /***
     * 已加载完成的页面数据数
     */
    private int pageLoadSteps = 0;

    /**
     * Set in the track callback even when the request fails, so it can be null after an error;
     * drawChart dereferences it without a check.
     */
    RideActivityTrackDataBean rideActivityTrackDataBean = null;
    private List<ActivityLapBean> lapBeanList = null;
    private RideActivityDescriptionBean rideActivityDescriptionBean =null;

    /**
     * Becomes true only when the third data set arrives; the 30-second timeout reads it to decide
     * whether to report a timeout.
     */
    private boolean isLoadSuccess = false;
    /**
     * Set in onDestroy so that network callbacks arriving afterwards stop in onPageDataLoaded
     * instead of touching released views.
     */
    private boolean activityDestroyed = false;

    /**
     * Created in init and used for the timeout; nulled in onDestroy after its pending callbacks
     * are removed.
     */
    private Handler mHandler = null;

    /**
     * Both default to metric and keep that value when the user has no saved settings or the unit
     * mode is not 0, 1 or 2.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;

    /**
     * Creates the handler and reads the unit preference: mode 0 makes length and height metric,
     * mode 1 makes both statute, and mode 2 picks each one separately, where 0 means metric and
     * any other value statute.
     */
    private void init(){
        mHandler = new Handler();
        userIdentity = new UserIdentity(this);

        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        if(sysSettingVer2!=null){
            if(sysSettingVer2.getUnitMetric()==0){
                this.unitTypeLength = UnitType.Metric;
                this.unitTypeHeight = UnitType.Metric;
            }else if(sysSettingVer2.getUnitMetric()==1){
                this.unitTypeLength = UnitType.Statute;
                this.unitTypeHeight = UnitType.Statute;
            }else if(sysSettingVer2.getUnitMetric()==2){
                this.unitTypeLength = sysSettingVer2.getUnitLength()==0 ?UnitType.Metric : UnitType.Statute;
                this.unitTypeHeight = sysSettingVer2.getUnitHeight()==0 ?UnitType.Metric : UnitType.Statute;
            }
        }
    }
    /**
     * Binds the fragment container, the progress spinner and the tab strip from
     * activity_ride_detail_new; it must run after setContentView.
     */
    private void initUIViews(){
        frame_activity_detail = (FrameLayout) findViewById(R.id.frame_activity_detail);
        pbar_activity_detail = (CircularProgressBar) findViewById(R.id.pbar_activity_detail);
        nav_activity_detail = (NavigationTabStrip) findViewById(R.id.nav_activity_detail);
    }
    /**
     * Accessors for the downloaded data; each value stays null until its request has succeeded.
     */
    public RideActivityTrackDataBean getRideActivityTrackDataBean(){
        return rideActivityTrackDataBean;
    }
    public List<ActivityLapBean> getActivityLapBeanList(){
        return this.lapBeanList;
    }

    public RideActivityDescriptionBean getRideActivityDescriptionBean(){
        return this.rideActivityDescriptionBean;
    }

    public int getRideid(){
        return rideId;
    }

    /**
     * Starts three independent requests: summary, then track once the summary is in, and laps in
     * parallel. Each successful, cached reply calls onPageDataLoaded once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_ride_detail_new);
        instance = this;

        fragmentManager = getSupportFragmentManager();

        init();
        initUIViews();

        // A missing extra gives 0, which passes the negative check below, so only an explicitly
        // negative id closes the screen.
        rideId = getIntent().getIntExtra("rideid",0);
        if(rideId<0){
            finish();
        }else{
            Log.e(getClass().getName(), "onCreate: 打开单次详细,rideid="+rideId);
            // The dialog stays up until all three data sets load, an error is shown, or the
            // timeout fires.
            loadingDialog = LoadingDialog.showDialog(this);
            loadingDialog.show();


            // Prepares the shared chart configuration before any chart is rendered by the
            // fragments or by drawChart.
            IgsChartConfigSingleton.instance.init();

            //设置导航第一页
            nav_activity_detail.setTabIndex(0);

            // The callback code decides the outcome: 0 means success, -2 means the server returned
            // an error status, and -1 means a network failure. Any other code does nothing here.
            NetSynchronizationHelper.getRideActivitySummary(getApplicationContext(), rideId
                    , (code, response, errorResponse) ->{
                if(code==0){
                    rideActivityDescriptionBean = response.getData();

                    // The step counts, and the track download starts, only when the summary JSON
                    // was written to the cache; if the write fails, loading stalls until the
                    // timeout.
                    if(GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_DESC, GsonHelper.toString(response))){
                        onPageDataLoaded();

                        // The track URL comes from the summary, which is why this request is
                        // nested rather than started alongside the others.
                        NewApiHelper.getRideActivityTrackData(getApplicationContext(),response.getData().getJsonUrl()
                                , new Http2.HttpResultCallback<RideActivityTrackDataBean>() {
                                    @Override
                                    public void onResultCallback(RideActivityTrackDataBean data, String json, final Throwable throwable) {
                                        super.onResultCallback(data, json,throwable);
                                        // Assigned before the error check, so a failed request
                                        // leaves the field null.
                                        rideActivityTrackDataBean = data;

                                        if(throwable!=null){
                                            showError(throwable);
                                        }

                                        // A reply shorter than two characters cannot hold even an
                                        // empty JSON object such as "{}", so it is neither cached
                                        // nor counted.
                                        if(data==null)return;
                                        if(json.length()<2)return;
                                        if(GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_TRACK, json)){
                                            onPageDataLoaded();
                                        }
                                    }
                                });

                    }
                }else if(code==-2){
                    // Closes the dialog first, so the server error toast is not hidden behind it.
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }

                    // Status -1 maps to a busy message and 20002 to an invalid ride id. Any other
                    // status leaves 0, which shows an empty toast.
                    int title_msg_resid = 0;
                    switch (errorResponse.getStatus()){
                        case -1: //service maintence

                            title_msg_resid = R.string.system_busy;
                            break;
                        case 20002:

                            title_msg_resid = R.string.invalid_rideId;
                            break;
                    }
                    Toast.makeText(this, title_msg_resid==0?"": getString(title_msg_resid), Toast.LENGTH_SHORT).show();
                }else if(code==-1){
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    // A network failure on the summary also means the track request is never sent,
                    // so the screen stays without data.
                    Toast.makeText(this, getString(R.string.network_anomalies_please_try_again_later), Toast.LENGTH_SHORT).show();
                }
            });


            //获取分段
            NewApiHelper.getRideActivityLaps(getApplicationContext(), rideId, new Http2.HttpResultCallback<ActivityLapBean>(){
                // The lap callback has the same shape as the track one: report any error, ignore a
                // null or too-short reply, then cache it and count a step.
                @Override
                public void onResultListCallback(List<ActivityLapBean> data, String json, final Throwable throwable) {
                    super.onResultListCallback(data,json,throwable);
                    if(throwable!=null){
                        showError(throwable);
                    }

                    if(data==null)return;
                    if(json.length()<2)return;

                    // Stored only for a usable reply, unlike the track field, so lapBeanList stays
                    // null on failure.
                    lapBeanList = data;
                    if(GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_LAP, json)){
                        onPageDataLoaded();
                    }
                }
            });

            // 30秒超时
            Handler handler = mHandler;
            // The timeout toast appears only if the dialog is still showing. If showError already
            // closed it, the user sees just the error message.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isLoadSuccess==false) {
                        // 这里是超时提示语句
                        if (loadingDialog!=null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            Toast.makeText(RideDetailActivityNew.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, 1000 * 30);
        }
    }

    /**
     * Guards showError so that only the first failure among the parallel requests produces a
     * message.
     */
    private boolean errorOccured = false;
    /**
     * May be called by both the track and lap callbacks. A null throwable is ignored, and the
     * first real error locks out later ones.
     */
    final void showError(Throwable throwable){
        if(errorOccured)return;
        if(throwable==null)return;

        errorOccured = true;

        // getMessage can be null, which is why the message is null-checked before the text test
        // below.
        String errMsg = throwable.getMessage();
        Log.e("RideDetail","errMsg = " + errMsg);

        // A message containing this marker text is shown to the user as it is. Any other failure
        // appends the time and ride id to a text file on a background thread and shows a generic
        // message.
        if(errMsg!=null && errMsg.contains("未返回数据")){
            Toast.makeText(getApplicationContext(), errMsg,Toast.LENGTH_LONG).show();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtil.writeTxt(ValueHelper.getFormattedTimeString(new Date())+ "-" + rideId);
                }
            }).start();
            Toast.makeText(RideDetailActivityNew.this, getString(R.string.data_loading_failed_please_try_again), Toast.LENGTH_LONG).show();
        }

        // Closes the loading dialog, but pageLoadSteps is not reset, so the screen stays without
        // fragments.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /***
     * 当分段数据，详细描纬度数据，航点数据等3个必须要的一个页面数据加载完成时，调用
     */
    final void onPageDataLoaded(){
        // Returns early after onDestroy, so a late reply does not build fragments on a finished
        // activity.
        if(activityDestroyed)return;

        // Counts the summary, track and lap replies in whatever order they arrive. With all three,
        // the count reaches 3, for example summary then laps then track. Because the test is an
        // exact match, fragments are built only once.
        pageLoadSteps++;
        if(pageLoadSteps==3){
            isLoadSuccess = true;
            loadingDialog.dismiss();
            pbar_activity_detail.setVisibility(View.GONE);

            // The fragments read their data from this activity, so they must not be created before
            // all three beans are set.
            initFragments();

            // Only the start of a tab selection is handled; the end callback is left empty.
            nav_activity_detail.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {

                @Override
                public void onStartTabSelected(String title, int index) {
                    showFragment(index);
                }

                @Override
                public void onEndTabSelected(String title, int index) {

                }
            });
            // Shows the description tab to match the tab index set in onCreate.
            showFragment(0);
        }
    }

    /**
     * Shows the fragment at the given index and hides the other two. An index outside 0 to 2
     * changes nothing. The method requires initFragments to have run, because fragmentList is null
     * before that.
     */
    private void showFragment(int index){
        if(index==0){
            FragmentUtils.showHide(fragmentList.get(0),fragmentList.get(1),fragmentList.get(2));
        }else if(index==1){
            FragmentUtils.showHide(fragmentList.get(1),fragmentList.get(0),fragmentList.get(2));
        }else if(index==2){
            FragmentUtils.showHide(fragmentList.get(2),fragmentList.get(0),fragmentList.get(1));
        }
    }

    /**
     * Creates the three tab fragments in tab order: description, charts, data detail.
     */
    private void initFragments(){
        if(fragmentList==null){
            fragmentList = new ArrayList<>();
        }
        // Clearing first keeps the list at exactly three entries, which showFragment's fixed
        // indexes rely on.
        fragmentList.clear();

        fragmentList.add(RideDescriptionFragmentNew.newInstance(null, null));
        fragmentList.add(RideChartFragmentNew.newInstance(null, null));
        fragmentList.add(RideDataDetailFragmentNew.newInstance(null, null));

        // The trailing true adds each fragment hidden to frame_activity_detail, leaving
        // showFragment to decide which one is visible.
        for (Fragment fragment: fragmentList) {
            FragmentUtils.add(fragmentManager,fragment,R.id.frame_activity_detail,true);
        }
    }

    /**
     * Handles URIs sent by the fragments. Only an "action" query value of "debug", in any letter
     * case, does anything: it shows the ride id.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        String op = "";
        // A missing action parameter makes toLowerCase throw on null; the catch turns that into an
        // empty operation.
        try{
            op = uri.getQueryParameter("action").toLowerCase();
        }catch (Exception e){
            op = "";
        }
        if(op.equals("debug")){
            Toast.makeText(getApplicationContext(), "线路编号:"+rideId,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by a fragment's share button; the platform, title and text are passed through
     * unchanged to the share screen.
     */
    @Override
    public void onShareClick(String platformName, String title, String text) {
        shareActivity(platformName, title, text);
    }

    /**
     * Holds the description fragment while a share is in progress, so the drawMap callback can
     * capture its views.
     */
    private RideDescriptionFragmentNew rideDescriptionFragmentNew = null;
    /**
     * Renders a view at its current width and full content height. For example, a 1080-pixel-wide
     * view with 2400 pixels of content gives a 1080 by 2400 ARGB_8888 bitmap of about 10.4 MB. The
     * view is re-laid out at that size, so its on-screen layout is changed.
     */
    public Bitmap loadBitmapFromView(View v) {
        // An exact width and an unspecified height let the view report the height of all its
        // content, not just the part visible on screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
                v.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.draw(canvas);
        return returnedBitmap;
    }

    //获得chart baitmap

    public Bitmap drawChart(int width){
        // Inflates the chart layout off screen without a parent, fills in five charts from the
        // loaded beans, and draws them into a bitmap of the given width. The method needs both the
        // track and summary beans to be non-null.
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.chart_scroll, null);

        LinearLayout liner_altitude_chart_fragment;
        TextView tv_alt_title,tv_maxAltitude,tv_avgAltitude;
        IgsLineChart chart_altitude_chart_fragment;

        LinearLayout liner_speed_chart_fragment;
        TextView tv_spd_title,tv_maxSpeed,tv_avgSpeed;
        IgsLineChart chart_speed_chart_fragment;

        View divider_with_hrm;

        LinearLayout liner_hrm_chart_fragment;
        TextView tv_hrm_title,tv_maxHrm,tv_avgHrm;
        IgsLineChart chart_hrm_chart_fragment;

        View divider_with_cad;

        LinearLayout liner_cad_chart_fragment;
        TextView tv_cad_title,tv_maxCad,tv_avgCad;
        IgsLineChart chart_cad_chart_fragment;

        View divider_with_power;
        LinearLayout liner_power_chart_fragment;
        TextView tv_pwr_title,tv_maxPower,tv_avgPower;
        IgsLineChart chart_power_chart_fragment;




        liner_altitude_chart_fragment = (LinearLayout) v.findViewById(R.id.liner_altitude_chart_fragment);
        tv_alt_title = (TextView) v.findViewById(R.id.tv_alt_title);
        tv_maxAltitude = (TextView) v.findViewById(R.id.tv_maxAltitude_chart_fragment);
        tv_avgAltitude = (TextView) v.findViewById(R.id.tv_avgAltitude_chart_fragment);
        chart_altitude_chart_fragment = (IgsLineChart) v.findViewById(R.id.chart_altitude_chart_fragment);

        liner_speed_chart_fragment = (LinearLayout) v.findViewById(R.id.liner_speed_chart_fragment);
        tv_spd_title = (TextView) v.findViewById(R.id.tv_spd_title);
        tv_maxSpeed = (TextView) v.findViewById(R.id.tv_maxspeed_chart_fragment);
        tv_avgSpeed = (TextView) v.findViewById(R.id.tv_avgspeed_chart_fragment);
        chart_speed_chart_fragment = (IgsLineChart) v.findViewById( R.id.chart_speed_chart_fragment);

        divider_with_hrm = (View) v.findViewById(R.id.divider_with_hrm);
        liner_hrm_chart_fragment = (LinearLayout) v.findViewById(R.id.liner_hrm_chart_fragment);
        tv_hrm_title = (TextView) v.findViewById(R.id.tv_hrm_title);
        tv_maxHrm = (TextView) v.findViewById(R.id.tv_maxHrm_chart_fragment);
        tv_avgHrm = (TextView) v.findViewById(R.id.tv_avgHrm_chart_fragment);
        chart_hrm_chart_fragment = (IgsLineChart) v.findViewById(R.id.chart_hrm_chart_fragment);

        divider_with_cad = (View) v.findViewById(R.id.divider_with_cad);
        liner_cad_chart_fragment = (LinearLayout) v.findViewById(R.id.liner_cad_chart_fragment);
        tv_cad_title = (TextView) v.findViewById(R.id.tv_cad_title);
        tv_maxCad = (TextView) v.findViewById(R.id.tv_maxCad_chart_fragment);
        tv_avgCad = (TextView) v.findViewById(R.id.tv_avgCad_chart_fragment);
        chart_cad_chart_fragment = (IgsLineChart) v.findViewById(R.id.chart_cad_chart_fragment);


        divider_with_power = (View) v.findViewById(R.id.divider_with_power);
        liner_power_chart_fragment = (LinearLayout) v.findViewById(R.id.liner_power_chart_fragment);
        tv_pwr_title = (TextView) v.findViewById(R.id.tv_pwr_title);
        tv_maxPower = (TextView) v.findViewById(R.id.tv_maxPower_chart_fragment);
        tv_avgPower = (TextView) v.findViewById(R.id.tv_avgPower_chart_fragment);
        chart_power_chart_fragment = (IgsLineChart) v.findViewById(R.id.chart_power_chart_fragment);


        // The titles carry unit labels that follow the user's unit settings; heart rate, cadence
        // and power always use bpm, rpm and watts.
        tv_alt_title.setText(getString(R.string.string_elevation)+"("+ ValueUnitConverter.getUnitAltitude(0, unitTypeHeight)+")");
        tv_spd_title.setText(getString(R.string.string_speed)+"("+ ValueUnitConverter.getUnitHorizontalSpeed(0, unitTypeLength)+")");
        tv_hrm_title.setText(getString(R.string.string_hrm)+"(bpm)");
        tv_cad_title.setText(getString(R.string.string_cadence)+"(rpm)");
        tv_pwr_title.setText(getString(R.string.string_power)+"(w)");

        ActivityChartRender.renderAltitudeChart(
                this, unitTypeLength, unitTypeHeight
                , liner_altitude_chart_fragment
                , chart_altitude_chart_fragment
                , rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getAltitude()
                , tv_maxAltitude, tv_avgAltitude
                , this.rideActivityDescriptionBean.getAvgAltitude()
                , this.rideActivityDescriptionBean.getMaxAltitude());

        // The summary speeds are converted from m/s to km/h by multiplying by 3.6; for example, 5
        // m/s becomes 18 km/h.
        ActivityChartRender.renderSpeedChart(
                this, unitTypeLength
                , liner_speed_chart_fragment
                , chart_speed_chart_fragment
                , this.rideActivityTrackDataBean.getDistance()
                , this.rideActivityTrackDataBean.getSpeed()//m/s 需要转为km/h
                , tv_maxSpeed, tv_avgSpeed
                , this.rideActivityDescriptionBean.getAvgMovingSpeed()*3.6f
                , this.rideActivityDescriptionBean.getMaxSpeed()*3.6f);

        // Heart rate, cadence and power also receive their divider views, along with the same
        // distance axis used for altitude and speed.
        ActivityChartRender.renderHeartChart(
                this, unitTypeLength
                , divider_with_hrm
                , liner_hrm_chart_fragment
                , chart_hrm_chart_fragment
                , this.rideActivityTrackDataBean.getDistance()
                , this.rideActivityTrackDataBean.getHeartRate()
                , tv_maxHrm, tv_avgHrm
                , this.rideActivityDescriptionBean.getAvgHrm()
                , this.rideActivityDescriptionBean.getMaxHrm());

        ActivityChartRender.renderCadenceChart(
                this, unitTypeLength
                , divider_with_cad
                , liner_cad_chart_fragment
                , chart_cad_chart_fragment
                , this.rideActivityTrackDataBean.getDistance()
                , this.rideActivityTrackDataBean.getCadence()
                , tv_maxCad, tv_avgCad
                , this.rideActivityDescriptionBean.getAvgCad()
                , this.rideActivityDescriptionBean.getMaxCad());

        ActivityChartRender.renderPowerChart(
                this, unitTypeLength
                , divider_with_power
                , liner_power_chart_fragment
                , chart_power_chart_fragment
                , this.rideActivityTrackDataBean.getDistance()
                , this.rideActivityTrackDataBean.getPower()
                , tv_maxPower, tv_avgPower
                , this.rideActivityDescriptionBean.getAvgPower()
                , this.rideActivityDescriptionBean.getMaxPower());

        // The first pass measures the natural content height at the requested width; that height
        // sizes the target bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The bitmap is width pixels wide and as tall as all five chart sections together.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        v.setDrawingCacheEnabled(true);
        // The second pass pins the view to the exact bitmap size before layout, so the drawing
        // cache matches the canvas pixel for pixel.
        v.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The drawing cache is copied onto the new bitmap, so the returned image is a separate
        // bitmap from the view's cache.
        Bitmap bitmap = v.getDrawingCache();
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return returnedBitmap;
    }

    /**
     * Charts are captured at once. The map and page are captured only after drawMap reports that
     * the map image is ready. The page and charts are then merged top to bottom and saved, and the
     * paths go to the share screen.
     */
    private void shareActivity(String platformName, String title, String text){

        //截取图表
        rideDescriptionFragmentNew = (RideDescriptionFragmentNew) fragmentList.get(0);
        // The charts are drawn at the description fragment's width, so the merged image has a
        // single width.
        Bitmap bitmap1 = drawChart(rideDescriptionFragmentNew.getView().getWidth());

        // The callback runs after the map has been drawn, which is why the page and map captures
        // happen inside it and not before.
        rideDescriptionFragmentNew.drawMap(() -> {
            try {
                // loadBitmapFromView re-lays out the fragment view, so these captures change how
                // the live fragment is laid out.
                Bitmap bitmap2 = loadBitmapFromView(rideDescriptionFragmentNew.getView());
                //截取地图
                Bitmap bitmap3 = loadBitmapFromView(rideDescriptionFragmentNew.getView().findViewById(R.id.img_maplayer_rideactivity_detail_fragment));
                // Switches the map display in the fragment after the captures have been taken.
                rideDescriptionFragmentNew.switchMapStatus(1);
                //拼接页面+图表
                Bitmap bitmap4 = combineBitmap(bitmap2, bitmap1);
                // The link shared alongside the images opens the web view of this ride by its id.
                String url_share = Constants.ANALYZE_APIHOST + "/mobile/activity?rideid=" + rideId;

                // Two time-stamped files are written to the external cache: the map image alone
                // and the merged page-plus-charts image.
                ShareActivityActivity.jump(this, platformName, title, text, saveBitmapWithTime(bitmap3).getPath(), saveBitmapWithTime(bitmap4).getPath(), url_share);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during capture or saving becomes a generic loading-failed toast, and
                // nothing is shared.
                Toast.makeText(RideDetailActivityNew.this, getString(R.string.data_loading_failed_please_try_again), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens the save sheet at the bottom of the screen for the given bitmap and dims the window; a
     * second call while the sheet is showing does nothing.
     */
    private void openPopupWindow(Bitmap bitmap){
        // Prevents stacking popups, which would leave the window dimmed after only one of them was
        // dismissed.
        if(popupWindow!=null&&popupWindow.isShowing()){
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_share_or_save, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with the focusable and outside-touch settings, lets
        // touches outside the sheet close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // The sheet is anchored to the fragment container and slides in with the PopupWindow
        // animation style.
        popupWindow.showAtLocation(this.frame_activity_detail, Gravity.BOTTOM,0,0);
        //添加pop窗口关闭事件

        popupWindow.setOnDismissListener(this);
        // The dismiss listener is this activity, so onDismiss restores full opacity however the
        // sheet is closed.
        setOnPopupViewClick(contentView,bitmap);

        // Dims the whole activity window to half opacity while the sheet is open.
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置popupwindow中保存按钮的点击事件
     */
    private void setOnPopupViewClick(View contentView,Bitmap bitmap) {
        // The save button writes the bitmap under a time-stamped name and then closes the sheet.
        ImageView save = (ImageView) contentView.findViewById(R.id.iv_save);

        //保存按钮监听
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fourteen digits of local time followed by the ride id; for ride 42, the name is
                // those 14 digits, then "42", then ".JPEG".
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date curDate    =   new   Date(System.currentTimeMillis());
                String bitmapName = format.format(curDate) + rideId + ".JPEG";
                Log.i("setOnPopupViewClick", "onClick: bitmapName = "+bitmapName);
                // A success toast is shown only when saving succeeds; on failure the sheet simply
                // closes.
                if (Util.saveBitmap(getApplicationContext(), bitmap, bitmapName)) {
                    Toast.makeText(RideDetailActivityNew.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                }
                // Closing the sheet triggers onDismiss, which removes the dimming.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置窗口的背景透明度
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's window itself, so everything behind the popup fades
        // together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    /**
     * popupwindow隐藏回调(监听)
     */
    @Override
    public void onDismiss() {
        // Returns the window to full opacity; this pairs with the 0.5 set in openPopupWindow.
        setBackgroundAlpha(1.0f);
    }
    /**
     * Non-null after the first openPopupWindow call; it is reused only to check whether a sheet is
     * already showing.
     */
    private PopupWindow popupWindow;

    /**
     * Shares a local image file through ShareSDK's one-key sheet. Every text and URL field is
     * empty, so only the image and the site name are passed.
     */
    private void callShareSdkToShareActivity(String path){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The text and URL fields are set to empty strings, not left unset.
        oks.setTitle("");
        oks.setTitleUrl("");
        oks.setText("");
        // imagePath是图片的本地路径
        oks.setImagePath(path);
        oks.setUrl("");
        oks.setComment("");
        oks.setSite("melneVel");
        oks.setSiteUrl("");

        // Only a completed share gets a toast; errors and cancellations are silently ignored.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(getApplicationContext(), "分享成功",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // 启动分享GUI
        oks.show(this.getApplicationContext());
    }

    /**
     * Merges the two bitmaps top to bottom and writes the result to bigshare_i.jpg in the external
     * cache. The same i overwrites the earlier file.
     */
    private File combineBitmap(int i,Bitmap bitmap1,Bitmap bitmap2){
        File file = new File(this.getExternalCacheDir(),"bigshare"+"_"+i+".jpg");
        Bitmap bitmap = BitmapMerger.mergeBitmap_TB(bitmap1,bitmap2, true);
        PictureFileUtils.saveBitmapFile(bitmap,file);
        return file;
    }

    /**
     * Merges bitmap1 above bitmap2 in memory without writing a file; shareActivity uses it for the
     * page-and-charts image.
     */
    private Bitmap combineBitmap(Bitmap bitmap1, Bitmap bitmap2){
        return BitmapMerger.mergeBitmap_TB(bitmap1, bitmap2, true);
    }

    /**
     * Writes the bitmap to a fixed name built from i, so repeated calls with the same i replace
     * the file.
     */
    private File saveBitmap(int i, Bitmap bitmap){
        File file = new File(this.getExternalCacheDir(),"bigshare"+"_"+i+".jpg");
        PictureFileUtils.saveBitmapFile(bitmap, file);
        return file;
    }

    /**
     * The name is built from the current millisecond, so successive shares produce new files
     * instead of overwriting old ones.
     */
    private File saveBitmapWithTime(Bitmap bitmap){
        File file = new File(this.getExternalCacheDir(),"bigshare"+"_"+System.currentTimeMillis()+".jpg");
        PictureFileUtils.saveBitmapFile(bitmap, file);
        return file;
    }

    /**
     * Returns the fragment view's drawing cache; the fragment must have a view, or getView returns
     * null and this fails.
     */
    private Bitmap getFragmentBitmap(Fragment fragment){
        View view = fragment.getView();
        // false builds the cache without automatic scaling.
        view.buildDrawingCache(false);
        return view.getDrawingCache();
    }

    /**
     * The Umeng session tracking calls come in a pair: onResume here and onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * The pause is reported to Umeng so the analytics session for this screen ends.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    /**
     * Cleans up in an order the callbacks rely on: clear the static reference, cancel the timeout,
     * then mark the activity destroyed for late network replies.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Removing every pending callback stops the 30-second timeout from showing a toast after
        // the screen has closed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // onPageDataLoaded checks this flag, so replies arriving after this point are ignored.
        activityDestroyed = true;
    }

    /**
     * Wraps the base context with a language setting before any resources are loaded, so every
     * string on this screen uses that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
            // The index starts at 0, so a failed read or an unknown stored value leaves it at the
            // first entry.
            int langIndex = 0;
            try{
                // The stored language value defaults to 1 when it has never been saved.
                SharedPreferences sharedPreferences = newBase.getSharedPreferences("langConfig", MODE_PRIVATE);
                int langValue = sharedPreferences.getInt("langValue", 1);
                // Finds the position of the stored value in LANG_VALUE_LIST and stops at the first
                // match.
                for(int i=0;i<Constants.LANG_VALUE_LIST.length;i++){
                    if(langValue == Constants.LANG_VALUE_LIST[i]){
                        langIndex = i;
                        break;
                    }
                }
            }
            catch (Exception e){

            }
            // The wrapped context receives the language entry at index 5 of LANG_LIST.
            if(langIndex>=0){
                super.attachBaseContext(MyContextWrapper.wrap(newBase,Constants.LANG_LIST[5]));
            }else{
                super.attachBaseContext(newBase);
            }
    }

}
