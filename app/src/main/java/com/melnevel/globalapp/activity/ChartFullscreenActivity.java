/*
 * Shows one ride chart full screen. The "type" intent extra selects altitude, speed, heart rate,
 * cadence or power, as 0 to 4. Track and summary beans come from the CacheManager singleton, so an
 * earlier screen must have stored them. Unit settings come from UserIdentity, and
 * ActivityChartRender draws into the single IgsLineChart with distance on the x axis. onCreate
 * must run init and initUIViews before rendering. onResume and onPause report the screen's session
 * to Umeng analytics.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.ActivityChartRender;
import com.melnevel.globalapp.uic.IgsLineChart;
import com.melnevel.globalapp.util.UnitType;
import com.umeng.analytics.MobclickAgent;

/**
 * 放大显示图表
 */
public class ChartFullscreenActivity extends AppCompatActivity {

    /**
     * Source of the saved system settings that init reads the unit choice from.
     */
    private UserIdentity userIdentity;

    /**
     * Metric stays in place when no settings exist or the unit code is not recognised.
     */
    private UnitType unitTypeLength = UnitType.Metric;

    private UnitType unitTypeHeight = UnitType.Metric;


    private RideActivityTrackDataBean rideActivityTrackDataBean = null;
    private RideActivityDescriptionBean rideActivityDescriptionBean = null;
    /**
     * -1 means no chart type was given; onCreate then stops before drawing.
     */
    private int chartType = -1;

    /**
     * unitMetric 0 makes both units Metric and 1 makes both Statute. With 2, each unit is chosen
     * on its own, where 0 means Metric and any other value means Statute. For example, unitMetric
     * 2, length 0 and height 1 give Metric distance and Statute altitude; other unitMetric values
     * leave the defaults.
     */
    private void init(){
        //获取配置数据
        userIdentity = new UserIdentity(this);
        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        if (sysSettingVer2!=null){
            if (sysSettingVer2.getUnitMetric() == 0){
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            }else if (sysSettingVer2.getUnitMetric() == 1){
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            }else if (sysSettingVer2.getUnitMetric() ==2){
                unitTypeLength = sysSettingVer2.getUnitLength()==0?UnitType.Metric:UnitType.Statute;
                unitTypeHeight = sysSettingVer2.getUnitHeight()==0?UnitType.Metric:UnitType.Statute;
            }
        }
    }


    /**
     * 主内容
     */
    private LinearLayout liner_main_chart_fullscreen;
    /**
     * 关闭TextView
     */
    private TextView tv_close_chart_fullscreen_activity;
    /**
     * 标题
     */
    private TextView tv_chartitle_chart_fullscreen_activity;
    /**
     * 海拔图
     */
    private IgsLineChart chart_altitude_chart_fullscreen;

    /**
     * Must run after setContentView; before that, findViewById returns null for these ids.
     */
    private void initUIViews(){
        liner_main_chart_fullscreen = (LinearLayout)findViewById(R.id.liner_main_chart_fullscreen);
        tv_close_chart_fullscreen_activity = (TextView)findViewById(com.melnevel.igpsportandroid.R.id.tv_close_chart_fullscreen_activity);
        tv_chartitle_chart_fullscreen_activity = (TextView)findViewById(R.id.tv_chartitle_chart_fullscreen_activity);
        chart_altitude_chart_fullscreen = (IgsLineChart)findViewById(R.id.chart_altitude_chart_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With no action bar, getSupportActionBar returns null, and the exception from hide()
            // is ignored.
            getSupportActionBar().hide();
        } catch (Exception ex) {

        }
        setContentView(R.layout.activity_chart_fullscreen);
        // Units are set before rendering because every render call below takes unitTypeLength.
        init();
        initUIViews();
        tv_close_chart_fullscreen_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // If reading the extra or the cache throws, the fields keep -1 or null, and the check
            // below leaves an empty screen with only the close button working.
            chartType = getIntent().getIntExtra("type", -1);
            rideActivityTrackDataBean = CacheManager.getInstance().getRideActivityTrackDataBean();
            rideActivityDescriptionBean = CacheManager.getInstance().getRideActivityDescriptionBean();
        } catch (Exception ex) {

        }
        // Both beans are needed because the track bean gives the data series and the description
        // bean gives the average and maximum lines.
        if (chartType == -1 || rideActivityTrackDataBean == null || rideActivityDescriptionBean == null) {
            return;
        }
        // Altitude is the only chart that uses the height unit, both in its title and in the
        // render call.
        if (chartType == 0) {
            tv_chartitle_chart_fullscreen_activity.setText(getString(R.string.alititude) + "(" + ValueUnitConverter.getUnitAltitude(0, unitTypeHeight) + ")");
            tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#33CC33"));
            ActivityChartRender.renderAltitudeChart(this, unitTypeLength, unitTypeHeight, null,
                    chart_altitude_chart_fullscreen, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getAltitude(), null,
                    null, rideActivityDescriptionBean.getAvgAltitude(), rideActivityDescriptionBean.getMaxAltitude());

        } else if (chartType == 1) {
            tv_chartitle_chart_fullscreen_activity.setText(getString(R.string.speed) + "(" + ValueUnitConverter.getUnitHorizontalSpeed(0.0, unitTypeLength) + ")");
            tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#3D8BFF"));

            // The average moving speed and the maximum speed are multiplied by 3.6, the factor
            // from metres per second to kilometres per hour; for example, 5 becomes 18.
            ActivityChartRender.renderSpeedChart(this, unitTypeLength, null, chart_altitude_chart_fullscreen,
                    rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getSpeed(), null,
                    null, rideActivityDescriptionBean.getAvgMovingSpeed() * 3.6f, rideActivityDescriptionBean.getMaxSpeed() * 3.6f);


        } else if (chartType == 2) {
            // Heart rate, cadence and power titles are fixed string resources, and the length unit
            // only scales the distance axis.
            tv_chartitle_chart_fullscreen_activity.setText(R.string.heart_rate_bpm1);
            tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#FF0030"));

            ActivityChartRender.renderHeartChart(this, unitTypeLength, null, null,
                    chart_altitude_chart_fullscreen, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getHeartRate(),
                    null, null, rideActivityDescriptionBean.getAvgHrm(), rideActivityDescriptionBean.getMaxHrm());

        } else if (chartType == 3) {
            tv_chartitle_chart_fullscreen_activity.setText(R.string.cadence_rpm1);
            tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#FFB13D"));
            ActivityChartRender.renderCadenceChart(this, unitTypeLength, null, null,
                    chart_altitude_chart_fullscreen, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getCadence(),
                    null, null, rideActivityDescriptionBean.getAvgCad(), rideActivityDescriptionBean.getMaxCad());

        } else if (chartType == 4) {
            tv_chartitle_chart_fullscreen_activity.setText(R.string.power_w1);
            tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#FFCA7A"));

            ActivityChartRender.renderPowerChart(this, unitTypeLength, null, null,
                    chart_altitude_chart_fullscreen, rideActivityTrackDataBean.getDistance(), rideActivityTrackDataBean.getPower(),
                    null, null, rideActivityDescriptionBean.getAvgPower(), rideActivityDescriptionBean.getMaxPower());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng expects onResume and onPause in pairs to measure time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // langIndex starts at 0 and the loop only ever sets it to a matching index, so the first
        // branch below runs.
        int langIndex = 0;
        try{
            // The default of 1 is used when no language is stored, and the loop looks for that
            // value in LANG_VALUE_LIST.
            int langValue = newBase.getSharedPreferences("langConfig",Context.MODE_PRIVATE).getInt("langValue",1);
            for ( int i = 0 ; i < Constants.LANG_VALUE_LIST.length; i ++ ){
                if ( langValue == Constants.LANG_VALUE_LIST[i] ){
                    langIndex = i;
                    break;
                }
            }
        }catch (Exception e){}

        if (langIndex >= 0 ) {
            // The context is wrapped with the locale at index 5 of Constants.LANG_LIST, whatever
            // index was found.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
