/*
 * Shows a ride's track series as five line charts, each with maximum and average labels, inside a
 * scroll view, and saves a screenshot of that scroll view as a JPEG in the host's external cache.
 * onCreateView takes the track and summary beans from the host activity, binds the views through
 * initUIViews and sets both close controls to finish the host. Only when both beans are present
 * does it make each chart open a fullscreen activity and pass the series to ActivityChartRender.
 * drawContext runs when the fragment is shown again through onHiddenChanged, or when a caller uses
 * it through V3FragmentDrawable, and it schedules the capture 300 ms later. The host must be a
 * V3RideActivityDetailActivity for the cast in onCreateView, and must implement
 * OnFragmentInteractionListener or onAttach throws.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.content.Context;
import android.content.Intent;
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
import com.melnevel.igpsportandroidapp.common.ScreenUtil;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.melnevel.igpsportandroidapp.v3.uic.ActivityChartRender;
import com.melnevel.igpsportandroidapp.v3.uic.IgsLineChart;
import com.melnevel.igpsportandroidapp.v3.uic.V3FragmentDrawable;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link V3RideChartFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link V3RideChartFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class V3RideChartFragment extends Fragment implements V3FragmentDrawable {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreate from the arguments bundle; they stay null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The host seen as a listener. onAttach sets it and onDetach clears it, so onButtonPressed
     * forwards nothing while the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    //关闭图标
    private ImageView img_back_v3_data_fragment;
    //关闭文本
    private TextView tv_back_v3_chart_fragment;
    //滚动区域（截屏内容）
    private ScrollView sv_charts_desc_rideactivity_detail_fragment;


    //海拔图表
    private LinearLayout liner_altitude_v3_chart_fragment;
    //海拔最大值文本显示
    private TextView tv_maxAltitude_v3_chart_fragment;
    //海拔平均值文本显示
    private TextView tv_avgAltitude_v3_chart_fragment;
    //海拔曲线图
    private IgsLineChart chart_altitude_v3_chart_fragment;

    //速度图表
    private LinearLayout liner_speed_v3_chart_fragment;
    //速度最大值文本显示
    private TextView tv_maxspeed_v3_chart_fragment;
    //速度平均值文本显示
    private TextView tv_avgspeed_v3_chart_fragment;
    //速度曲线图
    private IgsLineChart chart_speed_v3_chart_fragment;

    //心率图表
    private LinearLayout liner_hrm_v3_chart_fragment;
    //心率最大值文本显示
    private TextView tv_maxHrm_v3_chart_fragment;
    //心率平均值文本显示
    private TextView tv_avgHrm_v3_chart_fragment;
    //心率曲线图
    private IgsLineChart chart_hrm_v3_chart_fragment;

    //踏频图表
    private LinearLayout liner_cad_v3_chart_fragment;
    //踏频最大值文本显示
    private TextView tv_maxCad_v3_chart_fragment;
    //踏频平均值文本显示
    private TextView tv_avgCad_v3_chart_fragment;
    //踏频曲线图
    private IgsLineChart chart_cad_v3_chart_fragment;

    //功率图表
    private LinearLayout liner_power_v3_chart_fragment;
    //功率最大值文本显示
    private TextView tv_maxPower_v3_chart_fragment;
    //功率平均值文本显示
    private TextView tv_avgPower_v3_chart_fragment;
    //功率曲线图
    private IgsLineChart chart_power_v3_chart_fragment;


    //轨迹数据
    private V3RideActivityTrackDataBean v3RideActivityTrackDataBean = null;
    //摘要数据
    private V3RideActivityDescriptionBean v3RideActivityDescriptionBean = null;
    /**
     * Host cached in onCreateView. The click handlers and the delayed capture in drawContext read
     * it, so they depend on onCreateView having run first.
     */
    private V3RideActivityDetailActivity activity;
    /**
     * Android recreates fragments through this no-argument constructor, which is why values go
     * through the arguments bundle in newInstance instead of constructor parameters.
     */
    public V3RideChartFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化组件服务
     */
    private void initUIViews(View view) {
        //关闭图标
        img_back_v3_data_fragment = (ImageView) view.findViewById(R.id.img_back_v3_data_fragment);
        //关闭提示文本
        tv_back_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_back_v3_chart_fragment);
        //滚动区域（截屏内容）
        sv_charts_desc_rideactivity_detail_fragment = (ScrollView) view.findViewById(R.id.sv_charts_desc_rideactivity_detail_fragment);
        //海拔图表
        liner_altitude_v3_chart_fragment = (LinearLayout) view.findViewById(R.id.liner_altitude_v3_chart_fragment);
        //海拔最大值文本显示
        tv_maxAltitude_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_maxAltitude_v3_chart_fragment);
        //海拔平均值文本显示
        tv_avgAltitude_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_avgAltitude_v3_chart_fragment);
        //海拔曲线图
        chart_altitude_v3_chart_fragment = (IgsLineChart) view.findViewById(R.id.chart_altitude_v3_chart_fragment);
        //速度图表
        liner_speed_v3_chart_fragment = (LinearLayout) view.findViewById(R.id.liner_speed_v3_chart_fragment);
        //速度最大值文本显示
        tv_maxspeed_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_maxspeed_v3_chart_fragment);
        //速度平均值文本显示
        tv_avgspeed_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_avgspeed_v3_chart_fragment);
        //速度曲线图
        chart_speed_v3_chart_fragment = (IgsLineChart) view.findViewById(R.id.chart_speed_v3_chart_fragment);
        //心率图表
        liner_hrm_v3_chart_fragment = (LinearLayout) view.findViewById(R.id.liner_hrm_v3_chart_fragment);
        //心率最大值文本显示
        tv_maxHrm_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_maxHrm_v3_chart_fragment);
        //心率平均值文本显示
        tv_avgHrm_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_avgHrm_v3_chart_fragment);
        //心率曲线图
        chart_hrm_v3_chart_fragment = (IgsLineChart) view.findViewById(R.id.chart_hrm_v3_chart_fragment);
        //踏频图表
        liner_cad_v3_chart_fragment = (LinearLayout) view.findViewById(R.id.liner_cad_v3_chart_fragment);
        //踏频最大值文本显示
        tv_maxCad_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_maxCad_v3_chart_fragment);
        //踏频平均值文本显示
        tv_avgCad_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_avgCad_v3_chart_fragment);
        //踏频曲线图
        chart_cad_v3_chart_fragment = (IgsLineChart) view.findViewById(R.id.chart_cad_v3_chart_fragment);
        //功率图表
        liner_power_v3_chart_fragment = (LinearLayout) view.findViewById(R.id.liner_power_v3_chart_fragment);
        //功率最大值文本显示
        tv_maxPower_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_maxPower_v3_chart_fragment);
        //功率平均值文本显示
        tv_avgPower_v3_chart_fragment = (TextView) view.findViewById(R.id.tv_avgPower_v3_chart_fragment);
        //功率曲线图
        chart_power_v3_chart_fragment = (IgsLineChart) view.findViewById(R.id.chart_power_v3_chart_fragment);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment V3RideChartFragment.
     */
    public static V3RideChartFragment newInstance(String param1, String param2) {
        // The parameters are stored in the arguments bundle, which the framework keeps across
        // recreation, and onCreate copies them back into mParam1 and mParam2.
        V3RideChartFragment fragment = new V3RideChartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor, so the
        // string fields keep their default null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //获取父窗口
        activity = (V3RideActivityDetailActivity) getActivity();
        // Both beans come from the host at view creation time. Either can be null, and in that
        // case the check further down skips all chart wiring and rendering, so the screen shows
        // only the empty layout.
        v3RideActivityTrackDataBean = activity.getV3RideActivityTrackDataBean();
        v3RideActivityDescriptionBean = activity.getmV3RideActivityDescriptionBean();

        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself. Attaching here as well would insert it twice.
        View view = inflater.inflate(R.layout.fragment_v3_ride_chart, container, false);
        initUIViews(view);

        // Both the text and the icon finish the whole host activity, not only this fragment.
        tv_back_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        img_back_v3_data_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                activity.finish();
            }
        });

        // Charts are wired and rendered only when both beans exist, because every render call
        // reads the track series and the summary values together. Each chart takes the distance
        // series as its x values. Every call passes the average before the maximum. Only the speed
        // summary values are scaled: the average moving speed and the maximum speed are multiplied
        // by the same factor, just under 3.6, so a summary value of 10 reaches the renderer as
        // about 36.0. The speed track series itself is passed unscaled.
        if(v3RideActivityDescriptionBean!=null&&v3RideActivityTrackDataBean!=null){
            // The intent carries only an int "type" extra, and the number picks the chart: 0
            // altitude, 1 speed, 2 heart rate, 3 cadence, 4 power. This is the same order the
            // charts are rendered in below.
            chart_altitude_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fullintent=new Intent(activity, V3ChartFullscreenActivity.class);
                    fullintent.putExtra("type",0);
                    startActivity(fullintent);
                }
            });
            chart_speed_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fullintent=new Intent(activity, V3ChartFullscreenActivity.class);
                    fullintent.putExtra("type",1);
                    startActivity(fullintent);
                }
            });
            chart_hrm_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fullintent=new Intent(activity, V3ChartFullscreenActivity.class);
                    fullintent.putExtra("type",2);
                    startActivity(fullintent);
                }
            });
            chart_cad_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fullintent=new Intent(activity, V3ChartFullscreenActivity.class);
                    fullintent.putExtra("type",3);
                    startActivity(fullintent);
                }
            });
            // Power is type 4, the last of the five fullscreen types.
            chart_power_v3_chart_fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fullintent=new Intent(activity, V3ChartFullscreenActivity.class);
                    fullintent.putExtra("type",4);
                    startActivity(fullintent);
                }
            });
            //渲染海拔区域图表
            ActivityChartRender.renderAltitudeChart(getActivity(),
                    liner_altitude_v3_chart_fragment,
                    chart_altitude_v3_chart_fragment,
                    v3RideActivityTrackDataBean.getDistance(),
                    v3RideActivityTrackDataBean.getAltitude(),
                    tv_maxAltitude_v3_chart_fragment,
                    tv_avgAltitude_v3_chart_fragment,
                    v3RideActivityDescriptionBean.getAvgAltitude(),
                    v3RideActivityDescriptionBean.getMaxAltitude());
            //渲染速度区域图表
            ActivityChartRender.renderSpeedChart(getActivity(),
                    liner_speed_v3_chart_fragment,
                    chart_speed_v3_chart_fragment,
                    v3RideActivityTrackDataBean.getDistance(),
                    v3RideActivityTrackDataBean.getSpeed(),
                    tv_maxspeed_v3_chart_fragment,
                    tv_avgspeed_v3_chart_fragment,
                    v3RideActivityDescriptionBean.getAvgMovingSpeed()*3.5999999046325684,
                    v3RideActivityDescriptionBean.getMaxSpeed()*3.5999999046325684);
            //渲染心率区域图表
            ActivityChartRender.renderHeartChart(getActivity(),
                    liner_hrm_v3_chart_fragment,
                    chart_hrm_v3_chart_fragment,
                    v3RideActivityTrackDataBean.getDistance(),
                    v3RideActivityTrackDataBean.getHeartRate(),
                    tv_maxHrm_v3_chart_fragment,
                    tv_avgHrm_v3_chart_fragment,
                    v3RideActivityDescriptionBean.getAvgHrm(),
                    v3RideActivityDescriptionBean.getMaxHrm());
            //渲染踏频区域图表
            ActivityChartRender.renderCadenceChart(getActivity(),
                    liner_cad_v3_chart_fragment,
                    chart_cad_v3_chart_fragment,
                    v3RideActivityTrackDataBean.getDistance(),
                    v3RideActivityTrackDataBean.getCadence(),
                    tv_maxCad_v3_chart_fragment,
                    tv_avgCad_v3_chart_fragment,
                    v3RideActivityDescriptionBean.getAvgCad(),
                    v3RideActivityDescriptionBean.getMaxCad());
            //渲染功率区域图表
            ActivityChartRender.renderPowerChart(getActivity(),
                    liner_power_v3_chart_fragment,
                    chart_power_v3_chart_fragment,
                    v3RideActivityTrackDataBean.getDistance(),
                    v3RideActivityTrackDataBean.getPower(),
                    tv_maxPower_v3_chart_fragment,
                    tv_avgPower_v3_chart_fragment,
                    v3RideActivityDescriptionBean.getAvgPower(),
                    v3RideActivityDescriptionBean.getMaxPower());


        }

        // The inflated view is returned whether or not the charts were rendered.
        return view;
    }

    /**
     * Forwards the uri to the host listener only while attached. After onDetach, mListener is null
     * and the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface. Any other context makes attachment fail
        // with a RuntimeException naming that context.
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
        // Releasing the host here keeps the fragment from holding a reference to a detached
        // activity.
        mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is logged before the superclass call, so the log shows every change, both hide
        // and show.
        Log.d(getClass().getName(), "onHiddenChanged: "+hidden);
        super.onHiddenChanged(hidden);
        // A capture is taken only when the fragment becomes visible. onHiddenChanged fires only
        // when the hidden state changes, not on the first add, so the first capture relies on a
        // caller invoking drawContext directly.
        if(!hidden){
            drawContext();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The single callback through which onButtonPressed hands a uri to the host.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Part of V3FragmentDrawable. It writes the current scroll view image to a fixed cache file,
     * so each capture replaces the previous one.
     */
    @Override
    public void drawContext() {
        Log.d(getClass().getName(), "drawContext: 获取图表截图");
        // new Handler() binds to the calling thread's Looper, so drawContext must be called on a
        // thread that has one, such as the main thread. The runnable runs 300 ms later on that
        // thread, after work already queued, such as layout, has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fixed name means the host and any reader always find the latest capture at
                    // the same path.
                    String fileName="fragment_chart.jpg";
                    // If getExternalCacheDir() returns null, java.io.File uses the child name
                    // alone, so the file resolves as a relative path.
                    File file= new File(activity.getExternalCacheDir(),fileName);
                    // The old file is removed before writing. The boolean result of delete is
                    // ignored, and the save that follows still targets the same path.
                    if(file.exists()){
                        //如果文件存在，则将其先删除
                        file.delete();
                    }
                    //获取滚动视图截图
                    Bitmap bitmap= ScreenUtil.shotScrollView(sv_charts_desc_rideactivity_detail_fragment);
                    //保存文件
                    PictureFileUtils.saveBitmapFile(bitmap,file);

                }catch (Exception e){
                    // Any failure, including a null activity or view when the capture runs before
                    // onCreateView, is logged and swallowed. No retry follows, and an earlier
                    // capture may already have been deleted by this point.
                    Log.e(getClass().getName(), "drawContext: ",e);
                }

            }
        },300);



    }

    /**
     * A non-static inner class, so each instance needs an enclosing fragment. Its five public
     * lists are meant to be read as parallel series indexed by the same sample position.
     */
    public class ChartDataBean {
        public List<String> Timestamp;
        public List<Double> Distance;
        public List<Double> Altitudes;
        public List<Double> Speed;
        public List<Integer> TimeSeconds;

        public ChartDataBean() {
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
        }

    }


}
