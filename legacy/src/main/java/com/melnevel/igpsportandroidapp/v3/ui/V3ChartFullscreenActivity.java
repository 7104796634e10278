/*
 * Shows one ride chart full screen, chosen by the integer "type" extra of the starting intent.
 * onCreate inflates the layout and binds the views. It then loads the track series and the ride
 * summary from the Gson file cache under the keys "ride-track" and "ride-desc". When the type is
 * set and both objects loaded, it sets the title text and colour, then hands the chart view,
 * Distance as the x series, the chosen series and the summary's average and maximum to the
 * matching ActivityChartRender method. onResume and onPause forward to MobclickAgent.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.GsonFileCacher;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.melnevel.igpsportandroidapp.v3.uic.ActivityChartRender;
import com.melnevel.igpsportandroidapp.v3.uic.IgsLineChart;
import com.umeng.analytics.MobclickAgent;

public class V3ChartFullscreenActivity extends AppCompatActivity {

    //线性布局图表
    private LinearLayout liner_main_chart_fullscreen ;
    //返回
    private TextView tv_close_chart_fullscreen_activity ;
    //标题
    private TextView tv_chartitle_chart_fullscreen_activity ;

    private IgsLineChart chart_altitude_v3_chart_fullscreen ;

    /**
     * Filled only in onCreate from the cache; it stays null if the read fails, and then no chart
     * is drawn.
     */
    private V3RideActivityTrackDataBean v3RideActivityTrackDataBean=null ;

    private V3RideActivityDescriptionBean v3RideActivityDescriptionBean=null ;

    /**
     * 0 altitude, 1 speed, 2 heart rate, 3 cadence, 4 power; -1 means no extra was given, and any
     * value outside 0 to 4 leaves the chart empty.
     */
    private int chartType=-1 ;

    //初始化UI
    private void initUIViews(){
        // findViewById searches the current content view, so this must run after setContentView,
        // or every field ends up null.
        liner_main_chart_fullscreen = (LinearLayout)findViewById(R.id.liner_main_chart_fullscreen) ;
        tv_close_chart_fullscreen_activity = (TextView) findViewById(R.id.tv_close_chart_fullscreen_activity) ;
        tv_chartitle_chart_fullscreen_activity = (TextView) findViewById(R.id.tv_chartitle_chart_fullscreen_activity) ;
        chart_altitude_v3_chart_fullscreen = (IgsLineChart) findViewById(R.id.chart_altitude_v3_chart_fullscreen) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch absorbs
            // the resulting exception so the screen still opens.
            getSupportActionBar().hide();
        }catch (Exception e){}
        setContentView(R.layout.activity_v3_chart_fullscreen);

        //初始化UI引用
        initUIViews();
        //点击关闭
        tv_close_chart_fullscreen_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完成自己
                V3ChartFullscreenActivity.this.finish();
            }
        });
        //读取数据
        try{
            chartType = getIntent().getIntExtra("type",-1) ;

            // Any exception from the cache reads is swallowed, so a missing or unreadable entry
            // just leaves the bean null and the guard below skips rendering.
            v3RideActivityTrackDataBean= GsonFileCacher.getObject(getApplicationContext(),"ride-track",V3RideActivityTrackDataBean.class);
            v3RideActivityDescriptionBean= GsonFileCacher.getObject(getApplicationContext(),"ride-desc",V3RideActivityDescriptionBean.class);
        }catch (Exception e){}
        // If any check fails, the title keeps its layout text and the chart gets no data, with no
        // message to the user.
        if(chartType!=-1&&v3RideActivityTrackDataBean!=null&&v3RideActivityDescriptionBean!=null){

            //创建图表
            if(chartType==0){
                //海拔
                tv_chartitle_chart_fullscreen_activity.setText("海拔(m)");
                tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#33CC33"));
                // Every branch passes null in the second, fifth and sixth argument positions, so
                // the five calls differ only in the series and the summary values.
                ActivityChartRender.renderAltitudeChart(V3ChartFullscreenActivity.this,null,chart_altitude_v3_chart_fullscreen,
                        v3RideActivityTrackDataBean.getDistance(),v3RideActivityTrackDataBean.getAltitude(),null,null,v3RideActivityDescriptionBean.getAvgAltitude(),v3RideActivityDescriptionBean.getMaxAltitude());
            }else if(chartType==1){
                //速度
                tv_chartitle_chart_fullscreen_activity.setText("速度(km/h)");
                tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#3D8BFF"));
                // Only this branch scales the summary values: multiplying by 3.6 turns metres per
                // second into km/h to match the title, so 10 m/s becomes 36 km/h, while the speed
                // series itself is passed unchanged.
                ActivityChartRender.renderSpeedChart(V3ChartFullscreenActivity.this,null,chart_altitude_v3_chart_fullscreen,
                        v3RideActivityTrackDataBean.getDistance(),v3RideActivityTrackDataBean.getSpeed(),null,null,v3RideActivityDescriptionBean.getAvgMovingSpeed()*3.6f,v3RideActivityDescriptionBean.getMaxSpeed()*3.6f);
            }else if(chartType==2){
                //心率
                tv_chartitle_chart_fullscreen_activity.setText("心率(bpm)");
                tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#FF0030"));
                ActivityChartRender.renderHeartChart(V3ChartFullscreenActivity.this,null,chart_altitude_v3_chart_fullscreen,
                        v3RideActivityTrackDataBean.getDistance(),v3RideActivityTrackDataBean.getHeartRate(),null,null,v3RideActivityDescriptionBean.getAvgHrm(),v3RideActivityDescriptionBean.getMaxHrm());
            }else if(chartType==3){
                //踏频
                tv_chartitle_chart_fullscreen_activity.setText("踏频(rpm)");
                tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#FFB13D"));
                ActivityChartRender.renderCadenceChart(V3ChartFullscreenActivity.this,null,chart_altitude_v3_chart_fullscreen,
                        v3RideActivityTrackDataBean.getDistance(),v3RideActivityTrackDataBean.getCadence(),null,null,v3RideActivityDescriptionBean.getAvgCad(),v3RideActivityDescriptionBean.getMaxCad());
            }else if(chartType==4){
                //功率
                tv_chartitle_chart_fullscreen_activity.setText("功率(w)");
                tv_chartitle_chart_fullscreen_activity.setTextColor(Color.parseColor("#A72796"));
                ActivityChartRender.renderPowerChart(V3ChartFullscreenActivity.this,null,chart_altitude_v3_chart_fullscreen,
                        v3RideActivityTrackDataBean.getDistance(),v3RideActivityTrackDataBean.getPower(),null,null,v3RideActivityDescriptionBean.getAvgPower(),v3RideActivityDescriptionBean.getMaxPower());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Kept paired with the call in onPause so the analytics library sees this screen open and
        // close.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
